/*
 * Holds a mutable integer rectangle as four edges, with width and height derived as right minus
 * left and bottom minus top.
 */
package com.zalratec.android.jigae.MFCLib;

import android.graphics.Rect;

public class CRect {
	public int left;
	public int top;
	public int right;
	public int bottom;


	public CRect() {
		SetRect(0, 0, 0, 0);
	}

	public CRect(int left_, int top_, int right_, int bottom_) {
		SetRect(left_, top_, right_, bottom_);

	}

	/**
	 * The size becomes the far edges, e.g. corner (2,3) with size 10x4 gives right 12, bottom 7.
	 */
	public CRect(CPoint topLeft_, CSize dimension_) {
		left = topLeft_.x;
		top = topLeft_.y;
		right = left + dimension_.width;
		bottom = top + dimension_.height;
	}

	public CRect(Rect aRect) {
		left = aRect.left;
		top = aRect.top;
		right = aRect.right;
		bottom = aRect.bottom;
	}

	
	public void SetRect(int left_, int top_, int right_, int bottom_) {
		left = left_;
		top = top_;
		right = right_;
		bottom = bottom_;
	}

	public int Width() {
		return right - left;
	}

	public int Height() {
		return bottom - top;
	}


	/**
	 * Both edges on each axis move by the same amount, so Width and Height stay unchanged.
	 */
	public void OffsetRect(int cx, int cy) {
		left += cx;
		right += cx;

		top += cy;
		bottom += cy;
	}


	/**
	 * Both far edges count as inside: for 0,0,10,10 the point (10,10) returns true even though
	 * Width is 10.
	 */
	public boolean PtInRect(CPoint pt) {
		return (pt.x >= left && pt.x <= right && pt.y >= top && pt.y <= bottom);
	}

}
