/*
 * Checks the find screen, reached from the start menu by find(), whose grid lists the dish names
 * of one section at a time. cell builds a grid cell from the adapter and reads its text. arrow
 * sends a key-down to a section button and returns whether it was handled. One test moves to
 * section 12 and opens a dish by touch and by item click, checking the recorded code and the
 * from-find flag; the other walks the sections with arrow keys and checks that both ends refuse to
 * move.
 */
package com.zalratec.android.jigae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.zalratec.android.jigae.common.JigaeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FindTest {

	static String cell(GridView grid, int position) {
		return ((TextView) grid.getAdapter().getView(position, null, grid)).getText().toString();
	}

	/**
	 * dispatchKeyEvent returns false when nothing consumed the key, which is how the tests detect
	 * the first and last section.
	 */
	static boolean arrow(View button, int keyCode) {
		return button.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
	}

	static Activity find() throws Exception {
		return JigaeApp.touch(JigaeApp.next(JigaeApp.launch()), R.id.find_button);
	}

	@Test
	public void sectionGridEntryOpensTheDishPage() throws Exception {
		Activity find = find();
		GridView grid = find.findViewById(R.id.grid);

		assertEquals("갈비찜", cell(grid, 0));
		JigaeApp.tap(find.findViewById(R.id.find_12));
		assertEquals(2, grid.getAdapter().getCount());
		assertEquals("배찜", cell(grid, 1));

		// Touching the cell view itself opens the dish page for cell 1 and sets the from-find
		// flag, which getFromFind must then read as true.
		JigaeApp.tap(grid.getAdapter().getView(1, null, grid));
		Activity page = JigaeApp.next(find);
		assertTrue(page instanceof JigaeSecMainActivity);
		assertEquals("4C_2S", JigaeUtil.getTextInfo().code);
		assertTrue(JigaeUtil.getFromFind());

		// An item click on cell 0 also starts the dish page, and the code becomes 4C_1S instead of
		// 4C_2S.
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		assertEquals(JigaeSecMainActivity.class.getName(),
				shadowOf(find).getNextStartedActivity().getComponent().getClassName());
		assertEquals("4C_1S", JigaeUtil.getTextInfo().code);
	}

	@Test
	public void arrowKeysStepThroughSectionsOneToEighteen() throws Exception {
		Activity find = find();
		GridView grid = find.findViewById(R.id.grid);
		View button = find.findViewById(R.id.find_1);

		// Section 1 is the first, so left is refused; right moves to section 2, whose first cell
		// is 북어해장국.
		assertFalse(arrow(button, KeyEvent.KEYCODE_DPAD_LEFT));
		assertTrue(arrow(button, KeyEvent.KEYCODE_DPAD_RIGHT));
		assertEquals("북어해장국", cell(grid, 0));
		// Sixteen more right presses, i running from 2 to 17, reach section 18, where one further
		// right is refused.
		for (int i = 2; i < 18; i++)
			arrow(button, KeyEvent.KEYCODE_DPAD_RIGHT);
		assertFalse(arrow(button, KeyEvent.KEYCODE_DPAD_RIGHT));
		assertEquals("감자오븐찌개", cell(grid, 0));
	}
}
