/*
 * Shows a plain list of strings as single text rows. The row at mSelectedItem gets the active
 * color and every other row the chapter color. setDataStrings replaces the data and
 * setSelectedItem moves the highlight, and both ask the list to redraw.
 */
package com.zalratec.android.jigae.common;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class JigaeListAdapter extends BaseAdapter {
	private Context mContext = null;

	private ArrayList<String> mDataStrings = new ArrayList<String>();
	/**
	 * Starts at 0, so the first row is highlighted until setSelectedItem is called.
	 */
	private int mSelectedItem = 0;
	private int mDataCount = 0;

	public JigaeListAdapter(Context context) {
		super();
		
		mContext = context;
	}
	
	public int getCount() {
		return mDataStrings.size();
	}

	/**
	 * Returns the string itself, which differs from the other adapters here that return the
	 * position.
	 */
	public Object getItem(int position) {
		return mDataStrings.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh TextView is built on every call and convertView is not reused, so each row shows
		// the current selection color.
		TextView textview = new TextView(mContext);
		textview.setText(mDataStrings.get(position));
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1)
			textview.setTypeface(JigaeUtil.font);
		textview.setLayoutParams( new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		if (mSelectedItem == position)
			textview.setTextColor(JigaeUtil.COLOR_COOK_ACTIVE_TEXT);
		else
			textview.setTextColor(JigaeUtil.COLOR_COOK_CHAPTER_TEXT);
		int padding = 5;
		textview.setPadding(0, padding, 0, padding);
		textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, JigaeUtil.LARGE_FONT);
		
		return textview;
	}
	
	/**
	 * Only the first DataCount entries are copied. A count larger than the array length throws,
	 * and zero or a negative count leaves the list empty.
	 */
	public void setDataStrings(String[] dataStrings, int DataCount) {
		mDataCount = DataCount;
		mDataStrings.clear();
		for (int i = 0; i < mDataCount; i++) {
			mDataStrings.add(dataStrings[i]);
		}
		notifyDataSetChanged();
	}
	
	public void setSelectedItem(int selectedItem) {
		mSelectedItem = selectedItem;
		notifyDataSetChanged();
	}
}
