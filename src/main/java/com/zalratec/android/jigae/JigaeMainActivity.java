/*
 * Shows a menu of nine image buttons over an auto-flipping strip of ten pictures, and opens
 * JigaeCpMainActivity for the chosen button after storing its number 1 to 9 through
 * JigaeUtil.setClickedItemIndex. The touch, focus and click handlers all share mItemDownIndex:
 * each maps the button's id to its number, swaps the button between its normal (_u) and pressed
 * (_f) image, and resets the field to -1 once it launches or the focus change is handled. Touch
 * drives the pressed look and the launch for finger input, focus drives the highlight for key
 * navigation, and onClick launches for clicks that do not come through onTouch.
 */
package com.zalratec.android.jigae;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.zalratec.android.jigae.common.JigaeUtil;

public class JigaeMainActivity extends Activity implements View.OnTouchListener, View.OnClickListener,
		View.OnFocusChangeListener {
	/**
	 * Number of the menu button being pressed or focused, 1 to 9, with -1 meaning none; it indexes
	 * menu_ids after subtracting 1.
	 */
	private int mItemDownIndex = -1;
	
	/**
	 * Position k in this array holds the button whose number is k+1, and so whose images are
	 * k+1_u.png and k+1_f.png.
	 */
	private int[] menu_ids = { 
		R.id.main_1_button, R.id.main_2_button, R.id.main_3_button,
		R.id.main_4_button, R.id.main_5_button, R.id.main_6_button,
		R.id.main_7_button, R.id.main_8_button, R.id.main_9_button 
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity);

		// Counts from 1 so the image names run from 1_u.png to 9_u.png while menu_ids is read at
		// i-1.
		for (int i=1; i <= menu_ids.length; i++) {
			ImageButton menu = (ImageButton)findViewById(menu_ids[i-1]);
			JigaeUtil.setImageButtonBitmap(this, menu, 
					"image/cook/main/"+i+"_u.png");
			menu.setBackgroundColor(Color.TRANSPARENT);
			menu.setOnTouchListener(this);
			menu.setOnClickListener(this);
			menu.setOnFocusChangeListener(this);
		}
		
		int[] cook_ids = { 
			R.id.main0, R.id.main1, R.id.main2, R.id.main3, R.id.main4, 
			R.id.main5, R.id.main6, R.id.main7, R.id.main8, R.id.main9
		};
		
		// These ten pictures are named 0.png to 9.png, unlike the menu images which start at 1.
		for (int i=0; i < cook_ids.length; i++) {
			ImageView cook = (ImageView)findViewById(cook_ids[i]);
			JigaeUtil.setImageButtonBitmap(this, cook, 
				"image/cook/main/"+i+".png");
		}
		
		// 자동으로 화면을 넘기는 Flipper 구현
		ViewFlipper mFlipper = (ViewFlipper)findViewById(R.id.main_flipper);
		mFlipper.startFlipping();
		mFlipper.setInAnimation(AnimationUtils.loadAnimation(this, 
				android.R.anim.fade_in));
		mFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, 
				android.R.anim.fade_out));
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean retval = false;
		
		// For a recorded press this returns true, which consumes the touch, so the button's own
		// click handling does not run for it and onClick is left to other clicks such as a key
		// press.
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			switch (v.getId()) {
				case R.id.main_1_button: mItemDownIndex = 1; break;
				case R.id.main_2_button: mItemDownIndex = 2; break;
				case R.id.main_3_button: mItemDownIndex = 3; break;
				case R.id.main_4_button: mItemDownIndex = 4; break;
				case R.id.main_5_button: mItemDownIndex = 5; break;
				case R.id.main_6_button: mItemDownIndex = 6; break;
				case R.id.main_7_button: mItemDownIndex = 7; break;
				case R.id.main_8_button: mItemDownIndex = 8; break;
				case R.id.main_9_button: mItemDownIndex = 9; break;
			}
			
			if (mItemDownIndex > 0) {
				ImageButton button = (ImageButton)
						findViewById(menu_ids[mItemDownIndex-1]);
				JigaeUtil.setImageButtonBitmap(this, button,
						"image/cook/main/"+mItemDownIndex+"_f.png");
				retval = true;
			}
		} else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
			// The launch happens only when the finger lifts on the same button whose number
			// ACTION_DOWN recorded; otherwise that button just returns to its normal image.
			switch (v.getId()) {
				case R.id.main_1_button: if (mItemDownIndex == 1) retval = true; break;
				case R.id.main_2_button: if (mItemDownIndex == 2) retval = true; break;
				case R.id.main_3_button: if (mItemDownIndex == 3) retval = true; break;
				case R.id.main_4_button: if (mItemDownIndex == 4) retval = true; break;
				case R.id.main_5_button: if (mItemDownIndex == 5) retval = true; break;
				case R.id.main_6_button: if (mItemDownIndex == 6) retval = true; break;
				case R.id.main_7_button: if (mItemDownIndex == 7) retval = true; break;
				case R.id.main_8_button: if (mItemDownIndex == 8) retval = true; break;
				case R.id.main_9_button: if (mItemDownIndex == 9) retval = true; break;
			}
			
			if (mItemDownIndex > 0) {
				ImageButton button = (ImageButton)
						findViewById(menu_ids[mItemDownIndex-1]);
				JigaeUtil.setImageButtonBitmap(this, button, 
						"image/cook/main/"+mItemDownIndex+"_u.png");
				
				if (retval) {
					JigaeUtil.setClickedItemIndex(mItemDownIndex);
					Intent intent = new Intent(this, JigaeCpMainActivity.class);
					startActivity(intent);
					mItemDownIndex = -1;
				}
			}
		}
		
		return retval;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		switch (v.getId()) {
			case R.id.main_1_button: mItemDownIndex = 1; break;
			case R.id.main_2_button: mItemDownIndex = 2; break;
			case R.id.main_3_button: mItemDownIndex = 3; break;
			case R.id.main_4_button: mItemDownIndex = 4; break;
			case R.id.main_5_button: mItemDownIndex = 5; break;
			case R.id.main_6_button: mItemDownIndex = 6; break;
			case R.id.main_7_button: mItemDownIndex = 7; break;
			case R.id.main_8_button: mItemDownIndex = 8; break;
			case R.id.main_9_button: mItemDownIndex = 9; break;
		}
		
		if (mItemDownIndex > 0) {
			ImageButton button = (ImageButton)
					findViewById(menu_ids[mItemDownIndex-1]);
			
			// Gaining focus shows the pressed image as a highlight and losing it restores the
			// normal one; the field is then cleared, so a focus change leaves no press pending.
			if (hasFocus)
				JigaeUtil.setImageButtonBitmap(this, button,
						"image/cook/main/"+mItemDownIndex+"_f.png");
			else
				JigaeUtil.setImageButtonBitmap(this, button, 
						"image/cook/main/"+mItemDownIndex+"_u.png");
			mItemDownIndex = -1;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.main_1_button: mItemDownIndex = 1; break;
			case R.id.main_2_button: mItemDownIndex = 2; break;
			case R.id.main_3_button: mItemDownIndex = 3; break;
			case R.id.main_4_button: mItemDownIndex = 4; break;
			case R.id.main_5_button: mItemDownIndex = 5; break;
			case R.id.main_6_button: mItemDownIndex = 6; break;
			case R.id.main_7_button: mItemDownIndex = 7; break;
			case R.id.main_8_button: mItemDownIndex = 8; break;
			case R.id.main_9_button: mItemDownIndex = 9; break;
		}
		
		// Reached for clicks that onTouch did not consume; it does the same index hand-off and
		// launch as a completed touch.
		if (mItemDownIndex > 0) {
			JigaeUtil.setClickedItemIndex(mItemDownIndex);
			Intent intent = new Intent(this, JigaeCpMainActivity.class);
			startActivity(intent);
			mItemDownIndex = -1;
		}
	}
}
