/*
 * Lecture menu with three image buttons, each drawn from a normal d asset or a highlighted f
 * asset. Touch down and focus gain show the highlighted image, and touch up and focus loss bring
 * back the normal one. Both touch up and click store the chosen lecture number, 1 to 3, in a
 * shared global and open JigaeLectureChildActivity, which reads it. Touch up is consumed, so
 * clicks come from the keypad or other non-touch paths.
 */
package com.zalratec.android.jigae;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import com.zalratec.android.jigae.common.JigaeUtil;

public class JigaeLectureActivity extends Activity 
	implements
			View.OnTouchListener,
			View.OnFocusChangeListener,
			View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.lecture_activity);

		// 각 ImageButton에 해당하는 객체 정보 획득.
		ImageButton lectureButton1 = (ImageButton) findViewById(R.id.lecture_1_button);
		ImageButton lectureButton2 = (ImageButton) findViewById(R.id.lecture_2_button);
		ImageButton lectureButton3 = (ImageButton) findViewById(R.id.lecture_3_button);

		// ImageButton 속성 설정.
		JigaeUtil.setImageButtonBitmap(
				JigaeLectureActivity.this, 
				lectureButton1,
				"image/lecture/lecture_1d.png");
		JigaeUtil.setImageButtonBitmap(
				JigaeLectureActivity.this, 
				lectureButton2,
				"image/lecture/lecture_2d.png");
		JigaeUtil.setImageButtonBitmap(
				JigaeLectureActivity.this, 
				lectureButton3,
				"image/lecture/lecture_3d.png");
		// Each button gets all three listeners: touch for finger input, focus for the keypad
		// highlight, and click for keypad selection.
		lectureButton1.setOnTouchListener(this);
		lectureButton2.setOnTouchListener(this);
		lectureButton3.setOnTouchListener(this);
		lectureButton1.setOnClickListener(this);
		lectureButton2.setOnClickListener(this);
		lectureButton3.setOnClickListener(this);
		lectureButton1.setOnFocusChangeListener(this);
		lectureButton2.setOnFocusChangeListener(this);
		lectureButton3.setOnFocusChangeListener(this);

		lectureButton1.setBackgroundColor(Color.TRANSPARENT);
		lectureButton2.setBackgroundColor(Color.TRANSPARENT);
		lectureButton3.setBackgroundColor(Color.TRANSPARENT);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// True only for ACTION_UP on one of the three buttons; it is both the return value and the
		// signal to open the lecture.
		boolean rv = false;
		int xIndex = 0;
		String imgFile = "";

		// Only DOWN and UP choose an image path; other actions such as move choose none.
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			
			// 손을 Down시킬 때 해당 버튼의 이미지를 Focused Image로 정정.
			switch(v.getId()) {
			case R.id.lecture_1_button :
				imgFile = "image/lecture/lecture_1f.png";
				break;
			case R.id.lecture_2_button :
				imgFile = "image/lecture/lecture_2f.png";
				break;
			case R.id.lecture_3_button :
				imgFile = "image/lecture/lecture_3f.png";
				break;
			default :
				break;
			}
			
		} else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
			
			// 손을 Up시킬 때 해당 버튼의 이미지를 Normal Image로 정정.
			// 그리고 Touch에 의해 Click 작동시키도로.
			switch(v.getId()) {
			// Example: releasing lecture_2_button restores lecture_2d.png, sets xIndex to 2 and
			// sets rv to true.
			case R.id.lecture_1_button :
				imgFile = "image/lecture/lecture_1d.png";
				xIndex = 1;
				rv = true;
				break;
			case R.id.lecture_2_button :
				imgFile = "image/lecture/lecture_2d.png";
				xIndex = 2;
				rv = true;
				break;
			case R.id.lecture_3_button :
				imgFile = "image/lecture/lecture_3d.png";
				xIndex = 3;
				rv = true;
				break;
			default :
				break;
			}

		}

		ImageButton lectureButton = (ImageButton) findViewById(v.getId());
		// Runs for every action, including those for which no path was chosen above.
		JigaeUtil.setImageButtonBitmap(
				JigaeLectureActivity.this, 
				lectureButton,
				imgFile);
		
		// The index has to be stored before the start, because the child screen reads it from the
		// global.
		if (rv) {
			Intent intent = new Intent(this, JigaeLectureChildActivity.class);

			// activity를 활성화함.
			JigaeUtil.setClickedItemIndex(xIndex);
			startActivity(intent);
		}
		
		// Returning true on UP consumes the event, so the button's own click is not raised by
		// touch and the lecture starts once. Returning false on DOWN lets the button keep its
		// normal press handling.
		return rv;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {

		String imgFile = "";
		
		// Keeps the keypad highlight in step with focus, using the same image pairs as touch.
		if (hasFocus) {
			
			switch(v.getId()) {
			case R.id.lecture_1_button :
				imgFile = "image/lecture/lecture_1f.png";
				break;
			case R.id.lecture_2_button :
				imgFile = "image/lecture/lecture_2f.png";
				break;
			case R.id.lecture_3_button :
				imgFile = "image/lecture/lecture_3f.png";
				break;
			default :
				break;
			}
			
		} else {
			
			switch(v.getId()) {
			case R.id.lecture_1_button :
				imgFile = "image/lecture/lecture_1d.png";
				break;
			case R.id.lecture_2_button :
				imgFile = "image/lecture/lecture_2d.png";
				break;
			case R.id.lecture_3_button :
				imgFile = "image/lecture/lecture_3d.png";
				break;
			default :
				break;
			}
			
		}
		
		ImageButton lectureButton = (ImageButton) findViewById(v.getId());
		JigaeUtil.setImageButtonBitmap(
				JigaeLectureActivity.this, 
				lectureButton,
				imgFile);
		
	}

	@Override
	public void onClick(View v) {
		
		// Stays 0 for an id not listed here, and that 0 is still stored and the child screen is
		// still started.
		int xIndex = 0;
		
		switch(v.getId()) {
		case R.id.lecture_1_button :
			xIndex = 1;
			break;
		case R.id.lecture_2_button :
			xIndex = 2;
			break;
		case R.id.lecture_3_button :
			xIndex = 3;
			break;
		default :
			break;
		}

		Intent intent = new Intent(this, JigaeLectureChildActivity.class);

		// activity를 활성화함.
		JigaeUtil.setClickedItemIndex(xIndex);
		// The index is stored just above, before the start, for the same reason as in onTouch.
		startActivity(intent);
		
	}

}
