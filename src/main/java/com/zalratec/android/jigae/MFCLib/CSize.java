package com.zalratec.android.jigae.MFCLib;

/**
 * Integer width and height, as CRect(CPoint, CSize) reads them.
 */
public class CSize {
	public int width;
	public int height;

	public CSize(int width_, int height_) {
		width = width_;
		height = height_;
	}
}
