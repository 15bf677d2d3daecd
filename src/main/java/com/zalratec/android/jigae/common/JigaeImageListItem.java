/*
 * Lays out one horizontal list row that holds an image and a text line, with all text sized in raw
 * pixels. The three-argument constructor puts the image on the left. The four-argument one puts
 * the text first with weight 1 and then an image capped in size, or only the text when the path is
 * null. The two setters let an adapter reuse a row for other data.
 */
package com.zalratec.android.jigae.common;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class JigaeImageListItem extends LinearLayout{
	private Context context;
	private ImageView mImage;
	private TextView mText;
	
	public JigaeImageListItem(Context context, String ImgPath, String text) {
		super(context);
		this.context = context;
		
		this.setOrientation(LinearLayout.HORIZONTAL);

		mImage	= new ImageView(context);
		JigaeUtil.setImageButtonBitmap(context, mImage, ImgPath);
		mImage.setPadding(5, 5, 5, 5); 
		addView(mImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		
		mText = new TextView(context);
		mText.setText(text);	
		mText.setTextSize(TypedValue.COMPLEX_UNIT_PX, JigaeUtil.NORMAL_FONT);
		// The shared typeface is applied only on API level 17 and below.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1)
			mText.setTypeface(JigaeUtil.font);
		mText.setTextColor(JigaeUtil.COLOR_BLANK);
		// Adds 1 px to each line and multiplies line height by 1.5.
		mText.setLineSpacing(1, 1.5f);	// 글자수가 많을 경우 자간 설정
		mText.setPadding(5, 5, 0, 5);
		addView(mText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}
	
	public JigaeImageListItem(Context context, String ImgPath, String text, boolean reserve){
		super(context);
		this.context = context;
		
		this.setOrientation(LinearLayout.HORIZONTAL);
		
		mText = new TextView(context);
		mText.setText(text);
		mText.setTextSize(TypedValue.COMPLEX_UNIT_PX, JigaeUtil.NORMAL_FONT);
		mText.setTextColor(JigaeUtil.COLOR_BLANK);
		if(ImgPath != null) {
			// Capping text at 308 px leaves room in the row for the image added after it.
			mText.setMaxWidth(308);
		}
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1)
			mText.setTypeface(JigaeUtil.font);
		mText.setLineSpacing(1, 1.5f);	// 글자수가 많을 경우 자간 설정
		
		if(ImgPath != null) {
			
			// Weight 1 makes the text take the space left over, which pushes the image to the
			// right edge.
			addView(mText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0f));
			
			mImage	= new ImageView(context);									// 결과적으로 오른쪽
			JigaeUtil.setImageButtonBitmap(context, mImage, ImgPath);
			// Limits the image to at most 142 by 124 px.
			mImage.setMaxWidth(142);
			mImage.setMaxHeight(124);
			addView(mImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		}
		else {
			addView(mText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}
	
	/**
	 * Any exception from loading the bitmap is swallowed, and the row keeps its previous image.
	 */
	public void setImage(String path) {
		try {
			JigaeUtil.setImageButtonBitmap(context, mImage, path);
		} catch(Exception e){
			return;
		}
	}

	public void setText(String text) {
		mText.setText(text);
	}
}
