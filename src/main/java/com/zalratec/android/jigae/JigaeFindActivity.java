/*
 * Search screen with a row of 18 section buttons and a grid of entries for the selected section.
 * m_sIndex holds the 1-based section. Each change to it, by touch or by the left and right keys,
 * redraws every button image and rebuilds the grid from the Jg_MngText child texts of that
 * section. Both the cell touch handler and the grid's item click turn the chosen entry into a
 * Jg_TextInfo, take its screen code from its child value, store it globally, mark the jump as
 * coming from search, and open JigaeSecMainActivity. Each cell view carries its position as its
 * id, and the handlers use that id to index m_TextInfos.
 */
package com.zalratec.android.jigae;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zalratec.android.jigae.common.Jg_TextInfo;
import com.zalratec.android.jigae.common.JigaeUtil;
import com.zalratec.android.jigae.common.ScreenCode;
import com.zalratec.android.jigae.manage.Jg_MngText;

import java.util.Vector;

public class JigaeFindActivity extends Activity 
	implements 
			View.OnTouchListener, 
			View.OnKeyListener, 
			AdapterView.OnItemClickListener {

	/**
	 * Ranges from 1 to find_ids.length, and section k uses button find_ids[k-1].
	 */
	private int m_sIndex = 1;
	private Vector<String> m_sStrList = new Vector<String>();
	private ScreenCode m_code = new ScreenCode();
	/**
	 * Entries of the current section, and a grid cell's id is its index here, so this must be the
	 * list the grid was last built from.
	 */
	private Vector<Jg_TextInfo> m_TextInfos = new Vector<Jg_TextInfo>();
	/**
	 * Order matters: entry i stands for section i+1 and for the images find_(i+1)u.png and
	 * find_(i+1)f.png.
	 */
	private int find_ids[] = {R.id.find_1, R.id.find_2, R.id.find_3, R.id.find_4, R.id.find_5, 
				R.id.find_6, R.id.find_7, R.id.find_8, R.id.find_9, R.id.find_10, R.id.find_11, 
				R.id.find_12, R.id.find_13, R.id.find_14, R.id.find_15, R.id.find_16, R.id.find_17, R.id.find_18 };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	      this.setContentView(R.layout.find_activity);
	    	      
	      setButtonState();

	    	m_code.bChapterNo = JigaeUtil.CHAP_FIND; // '찾아보기' 챕터 번호 : 12
		m_code.bType = JigaeUtil.SCR_SEARCH_MAIN; // '찾아보기' 타입 : 107
		generateGridData();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		boolean retval = false;
		
		// Only ACTION_DOWN changes the section, but the buttons are redrawn and the grid is
		// rebuilt for every touch event, move and up included.
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			
			// 선택한 버튼에 해당하는 섹션번호 매칭.
			switch(v.getId()) {
			
			case R.id.find_1 :
				m_sIndex = 1;				
				break;
			case R.id.find_2 :
				m_sIndex = 2;
				break;
			case R.id.find_3 :
				m_sIndex = 3;				
				break;
			case R.id.find_4 :
				m_sIndex = 4;
				break;
			case R.id.find_5 :	
				m_sIndex = 5;
				break;
			case R.id.find_6 :
				m_sIndex = 6;
				break;
			case R.id.find_7 :
				m_sIndex = 7;
				break;
			case R.id.find_8 :
				m_sIndex = 8;
				break;
			case R.id.find_9 :
				m_sIndex = 9;
				break;
			case R.id.find_10 :
				m_sIndex = 10;
				break;
			case R.id.find_11 :
				m_sIndex = 11;
				break;
			case R.id.find_12 :
				m_sIndex = 12;
				break;
			case R.id.find_13 :
				m_sIndex = 13;
				break;
			case R.id.find_14 :
				m_sIndex = 14;
				break;
			case R.id.find_15 :	
				m_sIndex = 15;
				break;
			case R.id.find_16 :
				m_sIndex = 16;
				break;
			case R.id.find_17 :
				m_sIndex = 17;
				break;
			case R.id.find_18 :
				m_sIndex = 18;
				break;				
			default :
				break;
			
			}
			
		}
				
		setButtonState();
		generateGridData();

		// Returning false leaves the event to the button's own handling.
		return retval;
	}
	
	// 해당 버튼의 상태(선택 여부)에 따라 이미지 셋팅.
	private void setButtonState() {

		// Every button is redrawn, so the one selected before goes back to its unselected image.
		// For example, with m_sIndex 3, button 3 gets find_3f.png and the other 17 get their u
		// image.
		for ( int i = 0 ; i < find_ids.length ; i++ ) {
			
			ImageButton findButton = (ImageButton) findViewById(find_ids[i]);
			String imgFileName = "image/search/find_" + (i+1) + "u.png" ;

			if (i+1 == m_sIndex)
				imgFileName = "image/search/find_" + (i+1) + "f.png" ;
			
			// ImageButton 속성 설정.
			JigaeUtil.setImageButtonBitmap(
					JigaeFindActivity.this, 
					findButton,
					imgFileName);
			findButton.setBackgroundColor(Color.TRANSPARENT);
			// The listeners are set again on every redraw, and each set replaces the listener set
			// before.
			findButton.setOnTouchListener(this);
			findButton.setOnKeyListener(this);
	      
		}
		
	}

	// 각 섹션별 세부섹션에 해당하는 항목(key) 설정 및 출력.
	private void generateGridData() {

		m_sStrList.removeAllElements();
		m_TextInfos.removeAllElements();
		
		Jg_MngText mText = new Jg_MngText();
		// Only the section number changes between calls. The chapter and type come from onCreate,
		// which sets them before its first call here.
		m_code.bSectionNo = m_sIndex;
		m_TextInfos = mText.GetChildTexts(m_code);

		for (int i = 0; i < m_TextInfos.size(); i++) {
			m_sStrList.add(m_TextInfos.get(i).text);
		}
		
		GridView g = (GridView) findViewById(R.id.grid);
		// A new adapter is built on every call, and setGridDatas adds the strings one by one into
		// the adapter's own vector, so later changes to m_sStrList do not reach it.
		JigaeGridAdapter adapter = new JigaeGridAdapter(this);
		adapter.setGridDatas(m_sStrList);

		g.setAdapter(adapter);
		g.setOnItemClickListener(this);

	}

	public class JigaeGridAdapter extends BaseAdapter implements View.OnTouchListener {
		
		private Vector<String> gridLists = new Vector<String>();
		private Context mContext;

		public JigaeGridAdapter(Context c) {
			mContext = c;
		}

		public int getCount() {
			return gridLists.size();
		}

		public Object getItem(int position) {
			return gridLists.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			
			TextView textView;
			if (convertView == null) {
				textView = new TextView(mContext);
				
			} else {
				// A recycled view gets its text, style and id set again below, so nothing is left
				// over from its old position.
				textView = (TextView) convertView;

			}
			
			textView.setText(gridLists.get(position));
			textView.setTextColor(JigaeUtil.COLOR_BLANK);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, JigaeUtil.SMALL_FONT);
			if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) { // 4.2 버전 이하
				textView.setTypeface(JigaeUtil.font);
			}
			textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			// The position becomes the view id, and the click handlers use that id to index
			// m_TextInfos.
			textView.setId(position);
			textView.setOnTouchListener(this);

			return textView;
		}

		public void setGridDatas(Vector<String> array) {
			gridLists.removeAllElements();
			int count = array.size();
			for(int i = 0 ; i < count ; i++) {
				gridLists.add(array.get(i));
			}
			this.notifyDataSetChanged();
		}
		
		// 해당 Grid에서 ACTION_UP시 해당 세부항목으로...
		public boolean onTouch(View v, MotionEvent event) {
			
			// Only ACTION_UP opens the entry. Returning true consumes every event of the gesture,
			// so touching a cell does not also raise the grid's item click.
			if (event.getActionMasked() == MotionEvent.ACTION_UP){
				
				Intent intent = new Intent(
						mContext, 
						JigaeSecMainActivity.class);
				
				Jg_TextInfo jInfo = new Jg_TextInfo();
				jInfo.setTextInfo(m_TextInfos.get(v.getId()));
				
				Jg_MngText m = new Jg_MngText();
				// A new Jg_TextInfo is filled from the touched entry, and then its screenCode and
				// code are replaced with the screen code derived from child and with child itself.
				jInfo.screenCode = m.GetScreenCodeFromStr(jInfo.child);
				jInfo.code = jInfo.child;
				
				// 요리 세부설명에 대한 텍스트 정보를 전역변수에 저장.
				JigaeUtil.setTextInfo(jInfo);
				
				// From Find
				JigaeUtil.setFromFind();
				// Both globals are set before the start, because the new screen reads them.
				startActivity(intent);
				
			}
						
			return true;
		}

	}

	public boolean onKey(View v, int keyCode, KeyEvent event) {
		
		if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// Right and left step one section within 1..18 and consume the key. At either end the
			// key is not consumed; for example, right with m_sIndex 18 returns false.
			if (m_sIndex < find_ids.length) {
				m_sIndex++;
				setButtonState();
				generateGridData();

				return true;
			}
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if (m_sIndex > 1) {
				m_sIndex--;
				setButtonState();
				generateGridData();

				return true;
			}
		}		
		
		return false;
	}
	
	/**
	 * Touches on cells are consumed by the adapter's listener, so this handles item clicks that
	 * arrive some other way, such as keypad selection. It repeats the cell's ACTION_UP path.
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(
				this, 
				JigaeSecMainActivity.class);
		
		Jg_TextInfo jInfo = new Jg_TextInfo();
		// view.getId() equals position here, because getView sets it that way.
		jInfo.setTextInfo(m_TextInfos.get(view.getId()));
		
		Jg_MngText m = new Jg_MngText();
		jInfo.screenCode = m.GetScreenCodeFromStr(jInfo.child);
		jInfo.code = jInfo.child;
		
		// 요리 세부설명에 대한 텍스트 정보를 전역변수에 저장.
		JigaeUtil.setTextInfo(jInfo);
		
		// From Find
		JigaeUtil.setFromFind();
		startActivity(intent);
	}
	
}
