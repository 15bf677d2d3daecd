/*
 * Shows three theory buttons and opens the theory child screen for the chosen one. mItemDownIndex
 * holds the 1-based number of the pressed or focused button, or -1, and that number both names the
 * image files and picks the theory_ids slot (number - 1). onTouch consumes a touch: DOWN shows the
 * f image, and an UP on the same button restores the u image, stores the number with
 * JigaeUtil.setClickedItemIndex and starts the child screen. onClick does the same for clicks that
 * are not touches.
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

public class JigaeTheoryActivity extends Activity implements View.OnTouchListener, View.OnClickListener, View.OnFocusChangeListener{

	/**
	 * -1 means no button; 1 to 3 match theory_ids[0..2] and the digit in theory_<n>u.png and
	 * theory_<n>f.png. The touch, focus and click handlers all write it.
	 */
	private int mItemDownIndex = -1;
	int[] theory_ids = { R.id.theory_1_button, R.id.theory_2_button, R.id.theory_3_button
			};
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.theory_activity);
		
		// i runs from 1 to 3 so it can name the image; button 1 takes theory_ids[0] and gets
		// image/theory/theory_1u.png.
		for(int i = 1; i <= theory_ids.length; i++){
			ImageButton theory = (ImageButton) findViewById(theory_ids[i - 1]);
			
			JigaeUtil.setImageButtonBitmap(this, theory, "image/theory/theory_" + i + "u.png");
			theory.setBackgroundColor(Color.TRANSPARENT);
			
			theory.setOnTouchListener(this);
			theory.setOnClickListener(this);
			theory.setOnFocusChangeListener(this);
		}
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean retval = false;
		
		if(event.getActionMasked() == android.view.MotionEvent.ACTION_DOWN){
			switch(v.getId()){
				case R.id.theory_1_button:
					mItemDownIndex = 1;
					break;
				case R.id.theory_2_button:
					mItemDownIndex = 2;
					break;
				case R.id.theory_3_button:
					mItemDownIndex = 3;
					break;
			}
			
			// Returning true consumes the DOWN, so the view's own click handling does not run for
			// touches.
			if(mItemDownIndex > 0){
				ImageButton button = (ImageButton) findViewById(theory_ids[mItemDownIndex - 1]);
				
				JigaeUtil.setImageButtonBitmap(JigaeTheoryActivity.this, button, "image/theory/theory_" + mItemDownIndex + "f.png");
				retval = true;				
			}			
		}else if(event.getActionMasked() == android.view.MotionEvent.ACTION_UP){
			// The UP counts as a tap only when it lands on the button that the DOWN recorded; the
			// u image is restored either way, and when they don't match the index stays set.
			switch(v.getId()){
				case R.id.theory_1_button:
					if(mItemDownIndex == 1)
						retval = true;
					break;
				case R.id.theory_2_button:
					if(mItemDownIndex == 2)
						retval = true;
					break;
				case R.id.theory_3_button:
					if(mItemDownIndex == 3)
						retval = true;
					break;
			}
			
			if(mItemDownIndex > 0){
				ImageButton button = (ImageButton) findViewById(theory_ids[mItemDownIndex - 1]);
				
				JigaeUtil.setImageButtonBitmap(JigaeTheoryActivity.this, button, "image/theory/theory_" + mItemDownIndex + "u.png");
				
				// Press and release button 2: DOWN sets 2 and shows theory_2f.png; UP restores
				// theory_2u.png, stores 2, starts the child screen and resets the index to -1.
				if(retval){
					JigaeUtil.setClickedItemIndex(mItemDownIndex);
					
					Intent i = new Intent(this, JigaeTheoryChildActivity.class);

					startActivity(i);
					
					mItemDownIndex = -1;
				}				
			}
		}
		
		return retval;
	}

	/**
	 * Writes the same index the touch path reads, both on gaining and on losing focus, and leaves
	 * it set after the image swap.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		switch(v.getId()){
			case R.id.theory_1_button:
				mItemDownIndex = 1;
				break;
			case R.id.theory_2_button:
				mItemDownIndex = 2;
				break;
			case R.id.theory_3_button:
				mItemDownIndex = 3;
				break;
		}
		
		if(mItemDownIndex > 0){
			ImageButton button = (ImageButton) findViewById(theory_ids[mItemDownIndex - 1]);
			
			if(hasFocus){
				JigaeUtil.setImageButtonBitmap(JigaeTheoryActivity.this, button, "image/theory/theory_" + mItemDownIndex + "f.png");
			}else{
				JigaeUtil.setImageButtonBitmap(JigaeTheoryActivity.this, button, "image/theory/theory_" + mItemDownIndex + "u.png");
			}
		}
	}

	/**
	 * Runs for clicks that onTouch did not consume, such as key presses; the index is stored
	 * before the child screen starts and reset afterwards.
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.theory_1_button:
				mItemDownIndex = 1;
				break;
			case R.id.theory_2_button:
				mItemDownIndex = 2;
				break;
			case R.id.theory_3_button:
				mItemDownIndex = 3;
				break;
		}
		
		if(mItemDownIndex > 0){
			JigaeUtil.setClickedItemIndex(mItemDownIndex);
			
			Intent i = new Intent(this, JigaeTheoryChildActivity.class);

			startActivity(i);
			
			mItemDownIndex = -1;
		}
	}
}
