/*
 * Shows one cooking chapter as a list of its sub-items beside a picture of the highlighted item.
 * The chapter index comes from a global that the previous screen set, and the rows come from
 * Jg_MngText as child texts of that chapter. List clicks and D-pad keys all move one shared
 * selection, mSelectedItem, and redraw the picture for it. Confirming the selection, or touching
 * the picture, first stores the chosen Jg_TextInfo globally and then starts the next activity,
 * which reads it from there.
 */
package com.zalratec.android.jigae;

import android.app.ListActivity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.zalratec.android.jigae.common.Jg_TextInfo;
import com.zalratec.android.jigae.common.JigaeListAdapter;
import com.zalratec.android.jigae.common.JigaeUtil;
import com.zalratec.android.jigae.common.ScreenCode;
import com.zalratec.android.jigae.manage.Jg_MngText;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public class JigaeCpMainActivity extends ListActivity implements View.OnTouchListener {
	/**
	 * Read once in onCreate; it also names the asset folder that holds the item pictures.
	 */
	private int mMainCookIndex = 0;
	private ScreenCode mCode = new ScreenCode();
	/**
	 * Display texts in the same order as sectionStrings, so an index into one matches the other.
	 */
	private String mSectionStrings[] = null;
	private Vector<Jg_TextInfo> sectionStrings = null;
	/**
	 * Zero-based row that is both highlighted and pictured; every handler keeps it within the
	 * list's bounds.
	 */
	private int mSelectedItem = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.cpmain_activity);
		
		// 요리 메인 항목 Index 지정 (즉, 본 Activity에서의 chapter Index)		
		mMainCookIndex = JigaeUtil.getClickedItemIndex();
		
		// 좌측 상단 메인 항목 이미지 지정
		ImageView cpmain_title = (ImageView) findViewById(R.id.cpmain_title);
		JigaeUtil.setImageButtonBitmap(
				JigaeCpMainActivity.this, 
				cpmain_title,
				"image/cook/main/" + mMainCookIndex + "c_b.png");

		// 요리 메인 항목에 해당되는 요리 세부 항목들을 가져온다.
		mCode.bChapterNo = mMainCookIndex;
		// The chapter number and this screen type together form the query passed to GetChildTexts
		// below.
		mCode.bType = JigaeUtil.SCR_COOK_CHAPTER_MAIN;

		Jg_MngText mTextMng = new Jg_MngText();
		sectionStrings = mTextMng.GetChildTexts(mCode);
		int nSectionNum = sectionStrings.size();
		mSectionStrings = new String[nSectionNum];
		for (int i = 0; i < nSectionNum; i++) {
			mSectionStrings[i] = sectionStrings.get(i).text;
		}

		JigaeListAdapter adapter = new JigaeListAdapter(this);
		adapter.setDataStrings(mSectionStrings, nSectionNum);
		// Row 0 is highlighted here and pictured just below by setItemImage, which reads
		// sectionStrings entry 0, so the chapter needs at least one child text.
		adapter.setSelectedItem(mSelectedItem);
			
		// 요리 세부 항목에 해당되는 첫 번째 이미지를 표시한다.
		setItemImage(mSelectedItem);
			
		setListAdapter(adapter);
	}
	
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
    	
        // A first tap on a row only moves the highlight and picture; a second tap on the row that
        // is already highlighted opens JigaeSecMainActivity. setSelectedItem runs before the
        // comparison, so the adapter's highlight is right whichever branch follows.
        JigaeListAdapter adapter = ((JigaeListAdapter)getListAdapter());
        adapter.setSelectedItem(position);
        if (position == mSelectedItem) {
        	// 선택한 항목(==이미 선택되어 있는 항목) 재클릭 시 해당 요리 상세 항목 Activity로 번져.
        	Intent intent = new Intent(this, JigaeSecMainActivity.class);
            
			// 요리 세부설명의 텍스트 정보를 전역변수에 저장.
        	JigaeUtil.setTextInfo(sectionStrings.get(mSelectedItem));
            
			// The next screen reads the text info stored just above, so the store has to come
			// before the start.
			startActivity(intent); 
        }
        else {
        	// List에서 선택한 요리 세부항목에 대한 이미지 셋팅.
        	setItemImage(position);
        	mSelectedItem = position;
        }
    }
    
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Up and down move the highlight one row and consume the key. At the first or last row the
        // key is not consumed and goes to default handling; for example, with 5 rows and row 4
        // selected, down falls through to super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN
                && event.getAction() == KeyEvent.ACTION_DOWN) {
        	if (mSelectedItem < mSectionStrings.length - 1) {
                // The picture is drawn for the new row before mSelectedItem changes; if that
                // picture fails to load, the old picture stays beside the new highlight.
                setItemImage(mSelectedItem + 1);
                mSelectedItem++;
            	((JigaeListAdapter)getListAdapter()).setSelectedItem(mSelectedItem);
        		return true;
        	}
        }
        else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP
                && event.getAction() == KeyEvent.ACTION_DOWN) {
        	if (mSelectedItem > 0) {
                setItemImage(mSelectedItem - 1);
                mSelectedItem--;
            	((JigaeListAdapter)getListAdapter()).setSelectedItem(mSelectedItem);
        		return true;
        	}
        } else if ((event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) && event.getAction() == KeyEvent.ACTION_DOWN) {
        	// Center opens the selected row at once, without the two-tap rule that list clicks
        	// follow.
        	Intent intent = new Intent(this, JigaeSecMainActivity.class);

        	// 요리 세부설명에 대한 텍스트 정보를 전역변수에 저장.
        	JigaeUtil.setTextInfo(sectionStrings.get(mSelectedItem));

        	startActivity(intent);
        	return true;
		}
        return super.dispatchKeyEvent(event);
    }
    
    // 선택한 요리 세부 항목에 해당되는 이미지를 표시한다.
    private void setItemImage(int idx) {
        // The item's code names its picture: in chapter 2, an item with code abc loads
        // image/data/chapter2/abc.jpg.
        String imgTitle = sectionStrings.get(idx).code;
    	
    	Bitmap bp = null;
    	try {
    		AssetManager am = getAssets();
    		InputStream inputStream = am.open("image/data/chapter" + mMainCookIndex +"/" + imgTitle + ".jpg");
    		bp = BitmapFactory.decodeStream(inputStream);
			inputStream.close(); 		    		
		} catch (FileNotFoundException e) { 
			e.printStackTrace(); 
		} catch (IOException e) {
			e.printStackTrace();
		}    		    	    	

    	if (bp != null) {
    		ImageView itemImage1 = (ImageView) findViewById(R.id.cpmain_item_image1);
    		ImageView itemImage2 = (ImageView) findViewById(R.id.cpmain_item_image2);

    		// Pictures wider than they are tall go to the second view, and all others, square ones
    		// included, go to the first; only one of the two is visible at a time.
    		if (bp.getWidth() > bp.getHeight()) {
    			itemImage1.setVisibility(View.GONE);
    			itemImage2.setImageBitmap(bp);
    			itemImage2.setVisibility(View.VISIBLE);
    		}
    		else {
    			itemImage1.setImageBitmap(bp);
    			itemImage1.setVisibility(View.VISIBLE);
    			itemImage2.setVisibility(View.GONE);
    		}

    		// The listeners are attached here, so the pictures respond to touch only after some
    		// picture has loaded once.
    		itemImage1.setOnTouchListener(this);    		
			itemImage2.setOnTouchListener(this);
			itemImage1.setBackgroundColor(Color.TRANSPARENT);
			itemImage2.setBackgroundColor(Color.TRANSPARENT);
    	}
    }
    

	public boolean onTouch(View v, MotionEvent event) {
		// The event's action is not checked, so each touch event delivered for either picture
		// opens the detail screen.
		switch(v.getId()) {
		case R.id.cpmain_item_image1:
		case R.id.cpmain_item_image2:
			runSecInfoActivity(); 
			break;
		}
		
		// Returns what the activity's own onTouchEvent gives for this event.
		return super.onTouchEvent(event);
	}
	
	// 요리 세부항목 Activity로 다시 번져주는 함수.
	private boolean runSecInfoActivity() {
		// Opens JigaeSecInfoActivity, a different screen from the one that list clicks and the
		// center key open. The result is always true, and onTouch does not use it.
		Intent intent = new Intent(
				JigaeCpMainActivity.this, 
				JigaeSecInfoActivity.class);
		
		// 요리 세부설명에 대한 텍스트 정보를 전역변수에 저장.
		JigaeUtil.setTextInfo(sectionStrings.get(mSelectedItem));

		startActivity(intent);
		
		return true;
	}
}
