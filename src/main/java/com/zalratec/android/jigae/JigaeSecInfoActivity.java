/*
 * Shows the cooking-information picture for the entry JigaeUtil holds, then goes back to
 * JigaeSecMainActivity when the picture is tapped. setCookImage loads the picture straight from
 * the assets and puts it in the horizontal or vertical view by its shape; only that view gets the
 * touch listener, and lifting the finger on it hands the same entry back through
 * JigaeUtil.setTextInfo before starting the next screen and finishing this one.
 */
package com.zalratec.android.jigae;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.zalratec.android.jigae.common.Jg_TextInfo;
import com.zalratec.android.jigae.common.JigaeUtil;

import java.io.IOException;
import java.io.InputStream;

public class JigaeSecInfoActivity extends Activity implements View.OnTouchListener {
	private Jg_TextInfo m_TextInfo = null; 
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.secinfo_activity);
		
		setCookImage();
	}

	private void setCookImage() {
		m_TextInfo = JigaeUtil.getTextInfo();
		
		// 요리정보 비트맵을 Asset에서 직접 읽고, 가로/세로 비율에 맞는 뷰에 표시한다.
		String path = "image/data/chapter"+m_TextInfo.screenCode.bChapterNo
				+"/"+m_TextInfo.code+"_.jpg";
		
		// If the asset cannot be opened the error is only printed and no view gets the touch
		// listener, so there is nothing to tap.
		try {
			AssetManager am = getAssets();
			InputStream is = am.open(path);
			Bitmap srcImg = BitmapFactory.decodeStream(is);
			int img_id;
			
			// A picture at least as wide as it is tall, square included, goes to the horizontal
			// view: 800 by 600 goes to cook_hinfo, 600 by 800 to cook_vinfo.
			if (srcImg.getWidth() >= srcImg.getHeight())
				img_id = R.id.cook_hinfo;
			else
				img_id = R.id.cook_vinfo;
			
			ImageView view = (ImageView)findViewById(img_id);
			view.setImageBitmap(srcImg);
			view.setBackgroundColor(Color.TRANSPARENT);
			is.close();
			view.setOnTouchListener(this);
		} catch (IOException e) {e.printStackTrace();}
	}
	
	private void runSecMainActivity() {
		Intent intent = new Intent(this, JigaeSecMainActivity.class);
		JigaeUtil.setTextInfo(m_TextInfo);
		startActivity(intent);
		finish();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_UP) {
			switch (v.getId()) {
				case R.id.cook_hinfo:
				case R.id.cook_vinfo:
					runSecMainActivity();
					break;
			}
		}
		return true;
	}
}
