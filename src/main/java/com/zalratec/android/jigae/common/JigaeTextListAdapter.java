/*
 * Drives an accordion-style list where each row has a title, a body and two flags: whether it can
 * expand and whether it is expanded now. The four vectors are parallel by position. setTitles,
 * setBodys and setExpanded must all be filled before rows are drawn, and toggle then keeps at most
 * one row open.
 */
package com.zalratec.android.jigae.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.Vector;

public class JigaeTextListAdapter extends BaseAdapter{
	private Context mContext;
	
	private Vector<String> mTitles	= new Vector<String>();
	private Vector<String> mBody	= new Vector<String>();
	private Vector<Boolean> mExpandable	= new Vector<Boolean>();
	private Vector<Boolean> mExpand	= new Vector<Boolean>();
	
	public JigaeTextListAdapter(Context c){
		mContext = c;
	}
	
	/**
	 * The count comes from titles, so the other three vectors must be at least this long.
	 */
	public int getCount() {
		return mTitles.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		String mTitle	= mTitles.get(position);
		String mText	= mBody.get(position);
		
		// A new item is built on every call, so its expanded state always matches mExpand.
		JigaeTextListItem mJigaeTextListItem = new JigaeTextListItem(mContext, mTitle, mText, mExpandable.get(position), mExpand.get(position));
		
		return mJigaeTextListItem;
	}

	// 토글 : 이 함수는 호출되면 해당 클릭된 위치로 상태를 변경해주는 함수이다.
	public void toggle(int aPosition) {
		// Every row is closed first, so only one stays open. For example, [F,T,F] becomes [F,F,T]
		// after toggle(2), and toggling an open row leaves it open. An out-of-range position
		// throws.
		for(int i = 0;i < mExpand.size(); i++) {
			mExpand.set(i, false);
		}
		mExpand.set(aPosition, true); 
		
		notifyDataSetChanged();
	}
	
	public void setTitles(Vector<String> array) {
		this.mTitles.removeAllElements();
		for(int i = 0;i < array.size(); i++){
			this.mTitles.add(array.get(i));
		}
	}
	
	public void setBodys(Vector<String> array) {
		this.mBody.removeAllElements();
		for(int i = 0;i < array.size(); i++){
			this.mBody.add(array.get(i));
		}
	}

	// 초기 설정
	public void setExpanded(Vector<Boolean> array) {
		this.mExpandable.removeAllElements();
		this.mExpand.removeAllElements();
		for(int i = 0;i < array.size(); i++){
			this.mExpandable.add(array.get(i));
			this.mExpand.add(false);
		}
	}
	
	public void setSelectedItem(int position) {
		notifyDataSetChanged();
	}
}
