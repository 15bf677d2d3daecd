/*
 * Robolectric tests for Jg_MngText against the app's real text data, which each test reloads into
 * the static JigaeUtil.m_Text list. They check parsing of screen-code strings, parent and child
 * rules, child listing, text and image-name lookups, and the find code for a dish. Because the
 * list is shared, any test that swaps an entry puts the old one back.
 */
package com.zalratec.android.jigae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zalratec.android.jigae.common.Jg_TextInfo;
import com.zalratec.android.jigae.common.JigaeUtil;
import com.zalratec.android.jigae.common.ScreenCode;
import com.zalratec.android.jigae.manage.Jg_MngText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
public class TextDatabaseTest {
	private final Jg_MngText text = new Jg_MngText();

	@Before
	public void load() {
		// The list is static, so without clearing it each reload would append the data again.
		JigaeUtil.m_Text.clear();
		assertTrue(text.LoadTextData(RuntimeEnvironment.getApplication()));
		JigaeUtil.pTextDataLoad = true;
	}

	/**
	 * Fields fill chapter, section, part, position and reserve in that order, and unset ones stay
	 * 0, so code(3, 2) gives 3, 2, 0, 0, 0; a sixth field makes arraycopy throw.
	 */
	static ScreenCode code(int... fields) {
		ScreenCode code = new ScreenCode();
		int[] all = new int[5];
		System.arraycopy(fields, 0, all, 0, fields.length);
		code.bChapterNo = all[0];
		code.bSectionNo = all[1];
		code.bPartNo = all[2];
		code.bPositionNo = all[3];
		code.bReserveNo = all[4];
		return code;
	}

	@Test
	public void screenCodeFromString() {
		// Each underscore-separated part fills the next field, and "01S" parses as 1.
		assertTrue(text.GetScreenCodeFromStr("3C_2S_1_4").equalsTo(code(3, 2, 1, 4)));
		assertTrue(text.GetScreenCodeFromStr("7C").equalsTo(code(7)));
		assertTrue(text.GetScreenCodeFromStr("11C_01S").equalsTo(code(11, 1)));
		assertEquals(5, text.GetScreenCodeFromStr("3C_1S_4_1_5").bReserveNo);
		assertTrue(text.GetScreenCodeFromStr("D").isEmpty());
		try {
			// A part that is not numeric is expected to raise NumberFormatException.
			text.GetScreenCodeFromStr("3C_XS");
			fail();
		} catch (NumberFormatException expected) {
		}
	}

	@Test
	public void isChildOnlyOneLevelDown() {
		// A child must share every field of the parent and add exactly one more level, not two.
		assertTrue(text.IsChild(code(3), code(3, 1)));
		assertFalse(text.IsChild(code(3), code(3, 1, 1)));
		assertFalse(text.IsChild(code(3), code(4, 1)));
		assertTrue(text.IsChild(code(3, 2), code(3, 2, 1)));
		assertFalse(text.IsChild(code(3, 2), code(3, 1, 1)));
		assertTrue(text.IsChild(code(3, 2, 1), code(3, 2, 1, 2)));
		assertFalse(text.IsChild(code(3, 2, 1), code(3, 2, 1, 2, 1)));
		assertTrue(text.IsChild(code(3, 2, 1, 2), code(3, 2, 1, 2, 1)));
		assertFalse(text.IsChild(code(3, 2, 1, 2, 1), code(3, 2, 1, 2, 2)));
	}

	@Test
	public void childTextsInFileOrderLeavingOutSelfChildren() {
		Vector<Jg_TextInfo> dishes = text.GetChildTexts(code(3));
		assertEquals(2, dishes.size());
		assertEquals("3C_1S", dishes.get(0).code);
		assertEquals("3C_2S", dishes.get(1).code);

		// Puts an entry whose child names its own code into the middle of the list, then checks
		// that it adds nothing to chapter 3's children.
		int fill = JigaeUtil.m_Text.size() / 2;
		Jg_TextInfo self = new Jg_TextInfo();
		self.code = self.child = "3C_3S";
		self.screenCode = text.GetScreenCodeFromStr(self.code);
		Jg_TextInfo old = JigaeUtil.m_Text.set(fill, self);
		assertEquals(2, text.GetChildTexts(code(3)).size());
		JigaeUtil.m_Text.set(fill, old);
	}

	@Test
	public void textLookups() {
		assertEquals("3C_2S", text.GetText(code(3, 2)).code);
		// The lookup ignores reserve 5 here and still returns the entry with no reserve, yet with
		// reserve 9 the lookup on the next lines returns null.
		assertEquals("10C_1S_1_1", text.GetText(code(10, 1, 1, 1, 5)).code);
		assertEquals("3C_1S_4_1_1", text.GetText(code(3, 1, 4, 1, 1)).code);
		assertNull(text.GetText(code(3, 1, 4, 1, 9)));

		ScreenCode named = text.GetScreenCodeFromText("사과찌개");
		assertEquals(14, named.bChapterNo);
		assertTrue(text.GetScreenCodeFromText("해장국").isEmpty());
	}

	@Test
	public void imageFileNames() {
		// Chapter 0 yields no image name.
		assertNull(text.GetImageFileName(code(0, 2)));
		assertEquals("image/data/chapter3/3C_2S", text.GetImageFileName(code(3, 2)));
		ScreenCode named = text.GetScreenCodeFromText("사과찌개");
		assertEquals("image/data/chapter14/" + text.GetText(named).code, text.GetImageFileName(named));
	}

	@Test
	public void findCodeOfADish() {
		ScreenCode found = text.GetFindCodeFromFood(text.GetScreenCodeFromStr("9C_1S"));
		assertTrue(found.equalsTo(text.GetScreenCodeFromStr("12C_4S_1")));
		// A dish with no find code is expected to give chapter 12 with type 107.
		ScreenCode none = text.GetFindCodeFromFood(text.GetScreenCodeFromStr("5C_2S"));
		assertTrue(none.equalsTo(text.GetScreenCodeFromStr("12C")));
		assertEquals(107, none.bType);
	}
}
