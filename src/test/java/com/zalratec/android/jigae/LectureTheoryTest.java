/*
 * Checks the lecture and theory child screens with native graphics, so button images are real
 * bitmaps whose pixels can be read. child goes from launch through the start menu to one menu and
 * then one of its buttons. bitmap and colour read an ImageView's bitmap and its pixel at (1,1) to
 * compare with the three expected button colours, and key sends a key-down to the whole activity.
 * The lecture tests cover the entry list, paging the image with next and prev, and the disabled
 * look at both ends; the theory tests cover part buttons, list text and arrow keys between
 * sections.
 */
package com.zalratec.android.jigae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalratec.android.jigae.common.JigaeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LectureTheoryTest {
	/**
	 * Pixel colours expected at (1,1) of a button image for a resting, a chosen and a disabled
	 * button.
	 */
	static final int RESTING = 0xFF2E7D32, CHOSEN = 0xFFE65100, DISABLED = 0xFFBDBDBD;

	static Activity child(int menuButton, int button) throws Exception {
		Activity menu = JigaeApp.touch(JigaeApp.next(JigaeApp.launch()), menuButton);
		return JigaeApp.touch(menu, button);
	}

	static Bitmap bitmap(Activity activity, int id) {
		// Throws ClassCastException when the drawable is not a BitmapDrawable, so it only suits
		// image views that hold bitmaps.
		return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
	}

	static int colour(Activity activity, int id) {
		return bitmap(activity, id).getPixel(1, 1);
	}

	static void key(Activity activity, int keyCode) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
	}

	@Test
	public void lectureListsEntriesAndPagesThroughImages() throws Exception {
		Activity lecture = child(R.id.lecture_button, R.id.lecture_2_button);
		ListView list = CookTest.list(lecture);

		assertTrue(lecture instanceof JigaeLectureChildActivity);
		assertEquals(2, list.getCount());
		assertEquals("양념장 만들기", CookTest.text(list, 0));
		// Bitmap.sameAs compares pixels, so two nexts must change the picture and two prevs must
		// bring back exactly the first one.
		Bitmap first = bitmap(lecture, R.id.lecture_child_image);
		JigaeApp.tap(lecture.findViewById(R.id.lecture_child_next));
		JigaeApp.tap(lecture.findViewById(R.id.lecture_child_next));
		assertFalse(first.sameAs(bitmap(lecture, R.id.lecture_child_image)));
		JigaeApp.tap(lecture.findViewById(R.id.lecture_child_prev));
		JigaeApp.tap(lecture.findViewById(R.id.lecture_child_prev));
		assertTrue(first.sameAs(bitmap(lecture, R.id.lecture_child_image)));
	}

	@Test
	public void lectureWithNoEntriesLeavesTheCentreKeyAlone() throws Exception {
		Activity start = JigaeApp.next(JigaeApp.launch());
		// Setting the clicked item index to 4 before creating the screen directly makes it open an
		// entry with no rows; the centre key must then run on the empty list without throwing.
		JigaeUtil.setClickedItemIndex(4);
		Activity lecture = JigaeApp.create(new Intent(start, JigaeLectureChildActivity.class));

		assertEquals(0, CookTest.list(lecture).getCount());
		key(lecture, KeyEvent.KEYCODE_DPAD_CENTER);
	}

	@Test
	public void lecturePagingButtonsDisableAtEachEnd() throws Exception {
		Activity lecture = child(R.id.lecture_button, R.id.lecture_1_button);

		// On the first page prev shows disabled and next resting; tapping prev changes nothing,
		// one next enables prev, and after a second next the next button shows disabled.
		assertEquals(DISABLED, colour(lecture, R.id.lecture_child_prev));
		assertEquals(RESTING, colour(lecture, R.id.lecture_child_next));
		JigaeApp.tap(lecture.findViewById(R.id.lecture_child_prev));
		assertEquals(DISABLED, colour(lecture, R.id.lecture_child_prev));
		JigaeApp.tap(lecture.findViewById(R.id.lecture_child_next));
		assertEquals(RESTING, colour(lecture, R.id.lecture_child_prev));
		JigaeApp.tap(lecture.findViewById(R.id.lecture_child_next));
		assertEquals(DISABLED, colour(lecture, R.id.lecture_child_next));

		// The down key leaves both paging buttons disabled, and the up key brings next back to
		// resting.
		key(lecture, KeyEvent.KEYCODE_DPAD_DOWN);
		assertEquals(DISABLED, colour(lecture, R.id.lecture_child_prev));
		assertEquals(DISABLED, colour(lecture, R.id.lecture_child_next));
		key(lecture, KeyEvent.KEYCODE_DPAD_UP);
		assertEquals(RESTING, colour(lecture, R.id.lecture_child_next));
	}

	@Test
	public void theoryListsPartItemsWithTheirText() throws Exception {
		Activity theory = child(R.id.theory_button, R.id.theory_1_button);
		ListView list = CookTest.list(theory);
		TextView text = theory.findViewById(R.id.theory_text);

		assertTrue(theory instanceof JigaeTheoryChildActivity);
		// Theory 1 shows the type3 button but hides type4, so which part buttons appear depends on
		// the entry.
		assertEquals(View.VISIBLE, theory.findViewById(R.id.theorychild_type3_button).getVisibility());
		assertEquals(View.GONE, theory.findViewById(R.id.theorychild_type4_button).getVisibility());
		assertEquals(2, list.getCount());
		// The text view starts with text holding a newline; clicking row 1 replaces it with text
		// that starts with 단백질의 요령.
		assertTrue(text.getText().toString().contains("\n"));
		list.performItemClick(list.getChildAt(1), 1, 1);
		assertTrue(text.getText().toString().startsWith("단백질의 요령"));

		// Switching to part 2 reloads the list and recolours the buttons, type2 chosen and type1
		// back to resting.
		JigaeApp.tap(theory.findViewById(R.id.theorychild_type2_button));
		assertEquals("비타민란 무엇인가", CookTest.text(CookTest.list(theory), 0));
		assertEquals(CHOSEN, colour(theory, R.id.theorychild_type2_button));
		assertEquals(RESTING, colour(theory, R.id.theorychild_type1_button));
	}

	@Test
	public void theoryArrowKeysStayInTheSectionsButtonGroup() throws Exception {
		Activity theory = child(R.id.theory_button, R.id.theory_2_button);

		// In theory 2 left selects type4; of the two rights the first moves to type5 and the
		// second keeps type5 chosen, so the key does not leave the button group past its last
		// button.
		key(theory, KeyEvent.KEYCODE_DPAD_LEFT);
		assertEquals(CHOSEN, colour(theory, R.id.theorychild_type4_button));
		key(theory, KeyEvent.KEYCODE_DPAD_RIGHT);
		key(theory, KeyEvent.KEYCODE_DPAD_RIGHT);
		assertEquals(CHOSEN, colour(theory, R.id.theorychild_type5_button));
		assertEquals("보관하기란 무엇인가", CookTest.text(CookTest.list(theory), 0));
		key(theory, KeyEvent.KEYCODE_DPAD_LEFT);
		assertEquals(CHOSEN, colour(theory, R.id.theorychild_type4_button));
		assertEquals(RESTING, colour(theory, R.id.theorychild_type5_button));
	}
}
