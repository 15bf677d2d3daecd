/*
 * Plain unit tests, without Robolectric, for small helpers: CRect built from a CPoint and a CSize,
 * JigaeUtil's colour, format and string functions, its one-shot from-find flag, and ScreenCode's
 * copy, emptiness and comparison.
 */
package com.zalratec.android.jigae;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zalratec.android.jigae.MFCLib.CPoint;
import com.zalratec.android.jigae.MFCLib.CRect;
import com.zalratec.android.jigae.MFCLib.CSize;
import com.zalratec.android.jigae.common.JigaeUtil;
import com.zalratec.android.jigae.common.ScreenCode;

import org.junit.Test;

public class HelpersTest {

	@Test
	public void rectFromPointAndSize() {
		CRect rect = new CRect(new CPoint(10, 20), new CSize(30, 40));

		// Right and bottom are origin plus size, 10+30=40 and 20+40=60; PtInRect accepts (40,60)
		// but not (41,60), so the right and bottom edges count as inside.
		assertEquals(40, rect.right);
		assertEquals(60, rect.bottom);
		assertEquals(30, rect.Width());
		assertEquals(40, rect.Height());
		assertTrue(rect.PtInRect(new CPoint(40, 60)));
		assertFalse(rect.PtInRect(new CPoint(41, 60)));
	}

	@Test
	public void stringHelpers() {
		// RGB puts 0xFF in the alpha byte, so 0xff, 0xff, 0xc8 gives 0xFFFFFFC8.
		assertEquals(0xFFFFFFC8, JigaeUtil.RGB(0xff, 0xff, 0xc8));
		assertEquals("image/cook/3C.png", String.format(JigaeUtil.str_cook_chapter_info, 3));
		assertEquals(1, JigaeUtil.getCharIndexFromString("a,b", ','));
		assertEquals(-1, JigaeUtil.getCharIndexFromString(null, ','));
		// With -1 as the last argument getSubString copies from index 2 to the end and appends a 0
		// char, while (4, 3) on the same six characters yields null.
		assertArrayEquals(new char[] {'c', 'd', 'e', 'f', 0}, JigaeUtil.getSubString("abcdef", 2, -1));
		assertNull(JigaeUtil.getSubString("abcdef", 4, 3));
	}

	@Test
	public void fromFindFlagIsReadOnce() {
		JigaeUtil.setFromFind();
		assertTrue(JigaeUtil.getFromFind());
		// The second read returns false, so reading the flag also clears it.
		assertFalse(JigaeUtil.getFromFind());
	}

	@Test
	public void screenCodeComparesCopiesAndEmpties() {
		ScreenCode code = new ScreenCode();
		assertTrue(code.isEmpty());
		code.bChapterNo = 3;
		code.bReserveNo = 7;
		ScreenCode copy = new ScreenCode();
		copy.setCode(code);
		assertFalse(copy.isEmpty());
		// equalsTo ignores bReserveNo, since 1 against 7 still compares equal, but a changed
		// bPositionNo makes it false.
		copy.bReserveNo = 1;
		assertTrue(copy.equalsTo(code));
		copy.bPositionNo = 1;
		assertFalse(copy.equalsTo(code));
	}
}
