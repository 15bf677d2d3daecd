/*
 * Drives the cooking chapters through the whole app under Robolectric. dishList walks from the
 * logo screen through the start menu and cook menu to one chapter's dish list. list lays that
 * ListActivity's list out at a fixed size so child rows exist, and text and shows read back a row
 * label or whether an image view holds a bitmap. The tests check the list contents and the
 * pick-then-open behaviour of rows. They also check the info screen and the dish page's part
 * buttons, reading the chosen screen from JigaeUtil.getTextInfo(), which is set when a dish page
 * is started.
 */
package com.zalratec.android.jigae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalratec.android.jigae.common.JigaeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CookTest {

	/**
	 * chapter counts from 1, so chapter 3 takes index 2 of the array, main_3_button; 0 or anything
	 * above 9 throws ArrayIndexOutOfBoundsException.
	 */
	static Activity dishList(int chapter) throws Exception {
		// launch creates the logo screen, next waits for the start menu that the logo starts, and
		// touching main_button yields the cook menu.
		Activity main = JigaeApp.touch(JigaeApp.next(JigaeApp.launch()), R.id.main_button);
		return JigaeApp.touch(main, new int[] {R.id.main_1_button, R.id.main_2_button,
				R.id.main_3_button, R.id.main_4_button, R.id.main_5_button, R.id.main_6_button,
				R.id.main_7_button, R.id.main_8_button, R.id.main_9_button}[chapter - 1]);
	}

	/**
	 * Without an explicit measure and layout the list has no child views, so getChildAt in the
	 * tests would return null; the fixed 480 by 2000 size makes it create children for its leading
	 * rows.
	 */
	static ListView list(Activity activity) {
		ListView list = ((ListActivity) activity).getListView();
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 2000);
		return list;
	}

	static String text(ListView list, int row) {
		// Builds a fresh row view from the adapter instead of reading a laid-out child, so any row
		// can be read; a row whose view is not a TextView yields the empty string.
		View view = list.getAdapter().getView(row, null, list);
		return view instanceof TextView ? ((TextView) view).getText().toString() : "";
	}

	static boolean shows(Activity activity, int id) {
		ImageView view = activity.findViewById(id);
		// True only when the view is visible and its drawable is a BitmapDrawable, so a hidden
		// image or one with another kind of drawable counts as not shown.
		return view.getVisibility() == View.VISIBLE && view.getDrawable() instanceof BitmapDrawable;
	}

	@Test
	public void chapterOpensItsDishList() throws Exception {
		Activity list = dishList(3);

		assertTrue(list instanceof JigaeCpMainActivity);
		ListView dishes = list(list);
		assertEquals(2, dishes.getCount());
		assertEquals("콩나물해장국", text(dishes, 0));
		// The picture for row 0 is already showing before any click, so the list opens with its
		// first dish selected.
		assertTrue(shows(list, R.id.cpmain_title));
		assertTrue(shows(list, R.id.cpmain_item_image1));
	}

	@Test
	public void dishListPicksThenOpensTheDishPage() throws Exception {
		Activity list = dishList(3);
		ListView dishes = list(list);

		// A first click on row 1 only selects it: the picture switches from image1 to image2 and
		// no activity is started.
		dishes.performItemClick(dishes.getChildAt(1), 1, 1);
		assertTrue(shows(list, R.id.cpmain_item_image2));
		assertEquals(View.GONE, list.findViewById(R.id.cpmain_item_image1).getVisibility());
		assertNull(shadowOf(list).getNextStartedActivity());

		// Clicking the already selected row again opens the dish page, and row 1 sets the recorded
		// code to 3C_2S.
		dishes.performItemClick(dishes.getChildAt(1), 1, 1);
		assertEquals(JigaeSecMainActivity.class.getName(),
				shadowOf(list).getNextStartedActivity().getComponent().getClassName());
		assertEquals("3C_2S", JigaeUtil.getTextInfo().code);

		// The up key moves the selection back to row 0 and the centre key opens it, so the code
		// becomes 3C_1S; the started intent is read off only so it does not stay queued.
		list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
		assertTrue(shows(list, R.id.cpmain_item_image1));
		list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
		shadowOf(list).getNextStartedActivity();
		assertEquals("3C_1S", JigaeUtil.getTextInfo().code);
	}

	@Test
	public void dishImageOpensDishInfoAndInfoOpensDishPage() throws Exception {
		Activity list = dishList(1);
		// Touching a dish image skips the selection step and opens the info screen directly.
		Activity info = JigaeApp.touch(list, R.id.cpmain_item_image1);

		assertTrue(info instanceof JigaeSecInfoActivity);
		assertTrue(shows(info, R.id.cook_vinfo));
		assertTrue(JigaeApp.touch(info, R.id.cook_vinfo) instanceof JigaeSecMainActivity);
		// Opening the dish page from the info screen also finishes the info screen.
		assertTrue(info.isFinishing());
	}

	@Test
	public void dishPageShowsEachPartType() throws Exception {
		Activity list = dishList(3);
		// Since row 0 starts selected, the centre key alone opens chapter 3's first dish page.
		list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
		Activity page = JigaeApp.next(list);
		ListView rows = list(page);

		// 289: ingredient rows, a row with a body expands on a click
		assertEquals(View.VISIBLE, page.findViewById(R.id.secmain_btn4).getVisibility());
		assertTrue(shows(page, R.id.secmain_cook_name));
		assertTrue(shows(page, R.id.secmain_mark_name));
		assertEquals(3, rows.getCount());
		// After the click the row view is rebuilt from the adapter; its second child, the body,
		// must then be visible.
		rows.performItemClick(rows.getChildAt(0), 0, 0);
		ViewGroup first = (ViewGroup) rows.getAdapter().getView(0, null, rows);
		assertEquals(View.VISIBLE, first.getChildAt(1).getVisibility());

		// 290: steps with their images
		JigaeApp.tap(page.findViewById(R.id.secmain_btn2));
		// list is called again after each part button because the rows and their count change with
		// the part shown.
		assertEquals(2, list(page).getCount());
		// The first child of a step row is its image view, which must hold a drawable.
		ViewGroup step = (ViewGroup) list(page).getAdapter().getView(0, null, rows);
		assertNotNull(((ImageView) step.getChildAt(0)).getDrawable());

		// 291: the text of a position
		page.findViewById(R.id.secmain_btn3).performClick();
		// btn3 is pressed with performClick rather than tap, so the main looper is idled by hand
		// before the text view is read.
		shadowOf(Looper.getMainLooper()).idle();
		TextView other = page.findViewById(R.id.other_text);
		assertEquals(View.VISIBLE, other.getVisibility());
		assertTrue(other.getText().length() > 0);

		// 292: the rows under position 1, the first with the part's image
		JigaeApp.tap(page.findViewById(R.id.secmain_btn4));
		assertEquals(2, list(page).getCount());
		assertTrue(shows(page, R.id.secmain_mark_name));
	}

	@Test
	public void namedPartTakesItsButtonsMarkAndNameFromChapter14() throws Exception {
		// Chapter 4's first dish page is expected to show two rows, the cook and mark name images,
		// and an image on btn1.
		Activity list = dishList(4);
		list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
		Activity page = JigaeApp.next(list);

		assertEquals(2, list(page).getCount());
		assertTrue(shows(page, R.id.secmain_cook_name));
		assertTrue(shows(page, R.id.secmain_mark_name));
		assertTrue(shows(page, R.id.secmain_btn1));
	}
}
