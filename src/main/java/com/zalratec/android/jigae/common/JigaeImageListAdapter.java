/*
 * Feeds a list with rows that each pair an image path with a text line, held in two parallel
 * vectors indexed by row position. Callers fill the vectors through setDataArray or the two
 * setters, and choose a row layout with setReserved before rows are first drawn. getView builds a
 * JigaeImageListItem for a new row, or refreshes the image and text of a recycled one.
 */
package com.zalratec.android.jigae.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.Vector;

public class JigaeImageListAdapter extends BaseAdapter {
	private Context mContext;
	
	private Vector<String> pathArray	= new Vector<String>();
	private Vector<String> textArray	= new Vector<String>();
	
	private boolean reserve	= false;
	
	public JigaeImageListAdapter(Context c){
		mContext = c;
	}
	
	/**
	 * Row count comes from the paths alone, so textArray needs at least as many entries or getView
	 * throws.
	 */
	public int getCount() {
		return pathArray.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		String imagePath = pathArray.get(position);
		String textValue = textArray.get(position);
		
		JigaeImageListItem mJigaeImageListItem = null;
		// A recycled row keeps the layout it was built with, so changing reserve later affects
		// only newly created rows.
		if (convertView == null) {
			if(isReserved()) {
				mJigaeImageListItem = new JigaeImageListItem(mContext, imagePath, textValue, reserve);
			} else {
				mJigaeImageListItem = new JigaeImageListItem(mContext, imagePath, textValue);
			}
		} else {
			mJigaeImageListItem = (JigaeImageListItem)convertView;
			mJigaeImageListItem.setImage(imagePath);
			mJigaeImageListItem.setText(textValue);
		}
		return mJigaeImageListItem;
	}
	
	
	/**
	 * Each path is addPath, chapter number, slash, code, ".jpg", e.g. "img/" with chapter 3 and
	 * code "A01" gives "img/3/A01.jpg". No change notice is sent here.
	 */
	public void setDataArray(Vector<Jg_TextInfo> aArray, String addPath){
		this.pathArray.removeAllElements();
		this.textArray.removeAllElements();
		
		String ext  = ".jpg";	// 확장자
		for(int i = 0;i < aArray.size(); i++){
			
			Jg_TextInfo aInfo = aArray.get(i);  
			String path = addPath + aInfo.screenCode.bChapterNo + "/" + aInfo.code + ext;
			this.pathArray.add(path);
			this.textArray.add(aInfo.text);
		}		
	}
	
	/**
	 * The elements are copied into the adapter's own vector, so later changes to the caller's
	 * vector do not reach it.
	 */
	public void setPathString(Vector<String> aArray) {
		this.pathArray.removeAllElements();
		for(int i = 0;i < aArray.size(); i++){
			this.pathArray.add(aArray.get(i));
		}
	}
	
	public void setTextString(Vector<String> aArray) {
		this.textArray.removeAllElements();
		for(int i = 0;i < aArray.size(); i++){
			this.textArray.add(aArray.get(i));
		}
	}
	
	public void setSelectedItem(int position) {
		notifyDataSetChanged();
	}
	
	public void setReserved(boolean blt) {
		this.reserve	= blt;
	}
	
	public boolean isReserved() {
		return this.reserve;
	}
}
