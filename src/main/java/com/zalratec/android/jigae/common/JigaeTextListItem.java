/*
 * Builds one vertical accordion row: a title whose color shows whether the row can expand, and,
 * only for expandable rows, a smaller body below it. Its visibility follows the expand flag. The
 * setters update text, color and state after the row is built.
 */
package com.zalratec.android.jigae.common;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class JigaeTextListItem extends LinearLayout{
	private TextView mTitle	= null;
	private TextView mBody	= null;
	
	private boolean isExpandable	= false;
	
	public JigaeTextListItem(Context context, String title, String body, boolean expandable, boolean expand) {
		super(context);
		
		this.setOrientation(LinearLayout.VERTICAL);

		isExpandable	= expandable;
		
		mTitle	= new TextView(context);
		mTitle.setText(title);
		mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, JigaeUtil.NORMAL_FONT);
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1)
			mTitle.setTypeface(JigaeUtil.font);
		mTitle.setLineSpacing(1, 1.5f);	// 글자수가 많을 경우 자간 설정
		
		// 확장가능 여부에 따라 글자색 설정
		if(expandable)
			mTitle.setTextColor(JigaeUtil.COLOR_COOK_SELECTABLE_TEXT);
		else
			mTitle.setTextColor(JigaeUtil.COLOR_COOK_CHAPTER_TEXT);
		
		// The title is always the first child, and the body, if any, goes under it.
		addView(mTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		
		
		// 확장가능하다면
		if(expandable) {
			// When the row is not expandable, mBody stays null and the setters that touch the body
			// do nothing.
			mBody	= new TextView(context);
			mBody.setText(body);
			mBody.setTextSize(TypedValue.COMPLEX_UNIT_PX, JigaeUtil.SMALL_FONT);
			mBody.setTextColor(JigaeUtil.COLOR_COOK_ACTIVE_TEXT);
			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1)
				mBody.setTypeface(JigaeUtil.font);
			mBody.setLineSpacing(1, 1.5f);	// 글자수가 많을 경우 자간 설정
			addView(mBody, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			// GONE removes the body from the layout entirely, so a collapsed row is only as tall
			// as its title.
			mBody.setVisibility((expand) ? View.VISIBLE : View.GONE);
		}
		
	}

	public void setTitle(String mText) {
		if( mTitle != null )
			mTitle.setText(mText);
	}
	
	/**
	 * Only the color changes here, and isExpandable keeps its value.
	 */
	public void setTitleColor(boolean isSelectable) {
		// 확장가능 여부에 따라 글자색 설정
		if(isSelectable)
			mTitle.setTextColor(JigaeUtil.COLOR_COOK_SELECTABLE_TEXT);
		else
			mTitle.setTextColor(JigaeUtil.COLOR_COOK_CHAPTER_TEXT);
	}
	
	public void setBody(String mText) {
		if( mBody != null )
			mBody.setText(mText);
	}
	
	/**
	 * Both the flag and an existing body are needed: setExpandable(true) on a row built
	 * non-expandable still has no body to show.
	 */
	public void setExpand(boolean expand) {
		if( isExpandable && mBody != null ) mBody.setVisibility((expand) ? View.VISIBLE : View.GONE);
	}

	public void setExpandable(boolean expandable) {
		isExpandable	= expandable;
	}
}
