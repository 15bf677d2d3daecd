package com.zalratec.android.jigae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zalratec.android.jigae.common.JigaeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherLoadsTheTextDatabaseAndOpensTheStartMenu() throws Exception {
		JigaeUtil.m_Text.clear();
		JigaeUtil.pTextDataLoad = false;
		Activity logo = JigaeApp.launch();

		assertTrue(logo instanceof JigaeLogoActivity);
		assertEquals(4061, JigaeUtil.m_Text.size());
		assertNotNull(JigaeUtil.font);
		Intent next = JigaeApp.waitForStart(logo);
		assertEquals(JigaeStartActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(logo.isFinishing());
	}

	@Test
	public void startMenuButtonsOpenTheirScreens() throws Exception {
		Activity start = JigaeApp.next(JigaeApp.launch());
		int[] buttons = {R.id.main_button, R.id.lecture_button, R.id.theory_button, R.id.find_button};
		Class<?>[] screens = {JigaeMainActivity.class, JigaeLectureActivity.class,
				JigaeTheoryActivity.class, JigaeFindActivity.class};

		for (int i = 0; i < buttons.length; i++) {
			JigaeApp.tap(start.findViewById(buttons[i]));
			assertEquals(screens[i].getName(),
					shadowOf(start).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
