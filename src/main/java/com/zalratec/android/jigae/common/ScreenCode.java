/*
 * A plain record of seven int fields, where each method considers a different subset: setCode
 * copies all seven, isEmpty checks six, and equalsTo compares four.
 */
package com.zalratec.android.jigae.common;

public class ScreenCode {

	public int bChapterNo = 0;
	public int bSectionNo = 0;
	public int bPartNo = 0;
	public int bPositionNo = 0;
	public int bReserveNo = 0;
	public int bType = 0;
	public int bReserved;
	
	/**
	 * Codes differing only in bReserveNo, bType or bReserved count as equal; code2 must not be
	 * null.
	 */
	public boolean equalsTo (ScreenCode code2)
	{
		if ((bChapterNo != code2.bChapterNo)
				|| (bSectionNo != code2.bSectionNo)
				|| (bPartNo != code2.bPartNo)
				|| (bPositionNo != code2.bPositionNo))
			return false;
		
		return true;
	}

	public boolean isEmpty ()
	{
		if (bChapterNo != 0)
			return false;

		if (bSectionNo != 0)
			return false;

		if (bPartNo != 0)
			return false;

		if (bPositionNo != 0)
			return false;

		if (bReserveNo != 0)
			return false;
		
		if (bType != 0)
			return false;
		
		return true;
	}
	
	public void setCode(ScreenCode code)
	{
		this.bChapterNo = code.bChapterNo;
		this.bPartNo = code.bPartNo;
		this.bPositionNo = code.bPositionNo;
		this.bReserved = code.bReserved;
		this.bReserveNo = code.bReserveNo;
		this.bSectionNo = code.bSectionNo;
		this.bType = code.bType;
	}
}
