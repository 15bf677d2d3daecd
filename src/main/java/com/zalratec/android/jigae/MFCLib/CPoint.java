/*
 * Holds a mutable integer x/y pair; every constructor routes through SetPoint, which overwrites
 * both coordinates together.
 */
package com.zalratec.android.jigae.MFCLib;

import android.graphics.Point;

public class CPoint {
	public int x;
	public int y;
	
	public CPoint() {
		SetPoint(0, 0);
	}
	
	public CPoint(int x_, int y_) {
		SetPoint(x_, y_);		
	}
	
	public CPoint(Point aPoint) {
		SetPoint(aPoint.x, aPoint.y);
	}


	public void SetPoint(int x_, int y_) {
		x = x_;
		y = y_;
	}

}
