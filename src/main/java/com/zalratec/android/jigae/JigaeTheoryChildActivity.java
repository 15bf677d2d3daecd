/*
 * Shows one section of theory content: a row of type buttons, a list of entries for the chosen
 * type, and the body text of the selected entry. onCreate reads the section index, shows that
 * section's buttons, builds the list and then the text view. Touches on the type buttons, D-pad
 * left/right and list clicks change the selection, and each change reruns generateTheoryList
 * and/or generateTextView. The fields mClickedButtonIndex, mDownedButtonIndex and m_TheoryNumber
 * carry the selection between these handlers.
 */
package com.zalratec.android.jigae;

import android.app.ListActivity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalratec.android.jigae.common.Jg_TextInfo;
import com.zalratec.android.jigae.common.JigaeListAdapter;
import com.zalratec.android.jigae.common.JigaeUtil;
import com.zalratec.android.jigae.common.ScreenCode;
import com.zalratec.android.jigae.manage.Jg_MngText;

import java.util.Vector;

public class JigaeTheoryChildActivity extends ListActivity implements View.OnTouchListener {
	/**
	 * Section index (1 to 3) from the previous screen; it picks the visible buttons, the title
	 * image and m_code.bSectionNo.
	 */
	private int	mMainTheoryIndex = 0; 
	/**
	 * 1-based number of the type button that currently shows its "f" image; it stays 0 only if the
	 * section index is outside 1 to 3.
	 */
	private int	mClickedButtonIndex = 0;
	/**
	 * 1-based number of the pressed button, or 0 for none; generateTheoryList also reads it to
	 * derive the part number, so callers set it before rebuilding and clear it after.
	 */
	private int mDownedButtonIndex = 0;
	/**
	 * Query key for Jg_MngText.GetChildTexts; chapter and type are fixed in onCreate, and section
	 * and part are set on each list rebuild.
	 */
	private ScreenCode m_code = new ScreenCode();
	private int		m_TheoryNumber = 0;		// 해당 데이터
	/**
	 * Entries of the current list: text fills the list rows and child is the body shown for the
	 * entry at m_TheoryNumber.
	 */
	private Vector<Jg_TextInfo>	 m_TheoryInfos = null;
	/**
	 * Button number i maps to element i-1, so all button code indexes with number minus one.
	 */
	private int[] type_button_ids = { R.id.theorychild_type1_button, R.id.theorychild_type2_button,
			R.id.theorychild_type3_button, R.id.theorychild_type4_button,
			R.id.theorychild_type5_button, R.id.theorychild_type6_button,
			R.id.theorychild_type7_button
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.theorychild_activity);
		mMainTheoryIndex = JigaeUtil.getClickedItemIndex();
		
		m_code.bChapterNo = JigaeUtil.CHAP_THEORY;
		m_code.bType = 103;
		
		//버튼 동적할당
		for(int i=1; i<=type_button_ids.length; i++) {
			ImageButton type_button = (ImageButton) findViewById(type_button_ids[i-1]);
			// Every button starts with its "u" image; only the selected one is later swapped to
			// its "f" image.
			JigaeUtil.setImageButtonBitmap(this, type_button, "image/theory/theory_typebutton_"+i+"u.png");
			type_button.setBackgroundColor(Color.TRANSPARENT);
			type_button.setOnTouchListener(this);
		}
		
		// Section 1 shows buttons 1-3, section 2 shows 4-5 and section 3 shows 6-7, and the first
		// button of the group starts selected.
		switch(mMainTheoryIndex) {
		case 1:
			for(int i=1; i<4; i++) {
				ImageButton type_button = (ImageButton) findViewById(type_button_ids[i-1]);
				type_button.setVisibility(View.VISIBLE);
			}
			mClickedButtonIndex = 1;
			break;
		case 2:
			for(int i=4; i<6; i++) {
				ImageButton type_button = (ImageButton) findViewById(type_button_ids[i-1]);
				type_button.setVisibility(View.VISIBLE);
			}
			mClickedButtonIndex = 4;
			break;
		case 3:
			for(int i=6; i<8; i++) {
				ImageButton type_button = (ImageButton) findViewById(type_button_ids[i-1]);
				type_button.setVisibility(View.VISIBLE);
			}
			mClickedButtonIndex = 6;
			break;
		}
		ImageButton focusedButton = (ImageButton) findViewById(type_button_ids[mClickedButtonIndex-1]);
		JigaeUtil.setImageButtonBitmap(this, focusedButton, "image/theory/theory_typebutton_"+mClickedButtonIndex+"f.png");
		
		ImageView theorychild_title = (ImageView) findViewById(R.id.theorychild_title);
		JigaeUtil.setImageButtonBitmap(this, theorychild_title, "image/theory/child_title"+mMainTheoryIndex+".png");
		
		// The list must be built first, because generateTextView reads m_TheoryInfos.
		generateTheoryList();
		generateTextView();
	}
	
	/**
	 * 해당 타입의 이론 List를 생성한다.
	 */
	private void generateTheoryList() {
		int section = mMainTheoryIndex;
		int part = 0;
		
		// Part is the button's position inside its section group, e.g. button 5 gives 5-3=2 and
		// button 7 gives 7-5=2.
		switch(mDownedButtonIndex) {
		case 1: case 2: case 3:
			part = mDownedButtonIndex == 0 ? 1 : mDownedButtonIndex;
			break;
		case 4: case 5:
			part = mDownedButtonIndex == 0 ? 1 : mDownedButtonIndex - 3;
			break;
		case 6: case 7:
			part = mDownedButtonIndex == 0 ? 1 : mDownedButtonIndex - 5;
			break;
		}
		// With no pressed button, as on the first build from onCreate, the first part is loaded.
		if(mDownedButtonIndex == 0 ){
			part = 1;
		}
		
		m_code.bSectionNo = section;
		m_code.bPartNo = part;
		
		// The previous list's entries are cleared before the vector is replaced by a new query
		// result.
		if(m_TheoryInfos != null) {
			m_TheoryInfos.removeAllElements();
		}
		Jg_MngText mng = new Jg_MngText();
		m_TheoryInfos = mng.GetChildTexts(m_code);
		
		int size = m_TheoryInfos.size();
		String[] infos = new String[size];
		for(int i=0; i<size; ++i) infos[i] = m_TheoryInfos.get(i).text;
		JigaeListAdapter adapter = new JigaeListAdapter(this);
		adapter.setDataStrings(infos, size);
		// Callers reset m_TheoryNumber to 0 before rebuilding for a new type, so the first row is
		// highlighted.
		adapter.setSelectedItem(m_TheoryNumber);
		setListAdapter(adapter);
	}
	
	/**
	 * 해당 타입 이론의 설명글을 출력한다.
	 */
	private void generateTextView() {
		TextView mCookVText = (TextView) findViewById(R.id.theory_text);
		// m_TheoryNumber must lie in 0..size-1 of the current list.
		char[] cVContents = (m_TheoryInfos.get(m_TheoryNumber).child).toCharArray();
		mCookVText.setText(cVContents, 0, cVContents.length);
		mCookVText.setTextSize(TypedValue.COMPLEX_UNIT_PX, JigaeUtil.NORMAL_FONT);
		mCookVText.setFadingEdgeLength(20);
		// The custom typeface is applied only on API 17 or lower.
		if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1)
			mCookVText.setTypeface(JigaeUtil.font);
		
		ScrollView mScroll = (ScrollView)findViewById(R.id.theory_scroll);
		// Jumps to the top so a newly chosen entry is read from its start.
		if(mScroll != null)
			mScroll.fullScroll(ScrollView.FOCUS_UP);
	}
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		((JigaeListAdapter)getListAdapter()).setSelectedItem(position);
		m_TheoryNumber = position;
		generateTextView();
	}

	
	/**
	 * 키보드 입력에 따른 BACK, FORWARD 방향키 처리 부분<br>
	 * 상,하는 선택한 index를 증가/감소<br>
	 * 좌,우는 클릭된 버튼 index를 증가/감소
	 */
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Up and down consume the key only when the selection actually moves; at the first or last
		// entry the event goes on to super.
		if(event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// Foward 이동(Down key)
			if(m_TheoryNumber < m_TheoryInfos.size() - 1) {
				m_TheoryNumber++;
				((JigaeListAdapter)getListAdapter()).setSelectedItem(m_TheoryNumber);
				generateTextView();
				return true;
			}
		} else if(event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP 
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// Back 이동(Up Key)
			if(m_TheoryNumber > 0) {
				m_TheoryNumber--;
				((JigaeListAdapter)getListAdapter()).setSelectedItem(m_TheoryNumber);
				generateTextView();
				return true;
			}
		} else if(event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// Forward 이동(Right Key)
			ImageButton prev_button = (ImageButton) findViewById(type_button_ids[mClickedButtonIndex-1]);
			JigaeUtil.setImageButtonBitmap(this, prev_button, "image/theory/theory_typebutton_"+mClickedButtonIndex+"u.png");
			// Moves right only inside the section's group (1-3, 4-5, 6-7). At 3, 5 or 7 the index
			// stays the same, but the list is still rebuilt and reset to its first entry.
			if(mClickedButtonIndex < 3) {
				mClickedButtonIndex++;
			} else if(3<mClickedButtonIndex && mClickedButtonIndex < 5) {
				mClickedButtonIndex++;
			} else if(5<mClickedButtonIndex && mClickedButtonIndex < 7) {
				mClickedButtonIndex++;
			}
			// Copied here only so generateTheoryList derives the right part, then cleared again
			// after the rebuild.
			mDownedButtonIndex = mClickedButtonIndex;
			ImageButton button = (ImageButton) findViewById(type_button_ids[mClickedButtonIndex-1]);
			JigaeUtil.setImageButtonBitmap(this, button, "image/theory/theory_typebutton_"+mClickedButtonIndex+"f.png");
			m_TheoryNumber = 0;
			generateTheoryList();
			generateTextView();
			mDownedButtonIndex = 0;
		} else if(event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// Back 이동(Left Key)
			ImageButton prev_button = (ImageButton) findViewById(type_button_ids[mClickedButtonIndex-1]);
			JigaeUtil.setImageButtonBitmap(this, prev_button, "image/theory/theory_typebutton_"+mClickedButtonIndex+"u.png");
			// Mirror of the right key: 7 becomes 6, 5 becomes 4, and 3 or 2 step down. Buttons 1,
			// 4 and 6 stay put.
			if(mClickedButtonIndex > 6) {
				mClickedButtonIndex--;
			} else if(4<mClickedButtonIndex && mClickedButtonIndex < 6) {
				mClickedButtonIndex--;
			} else if(1<mClickedButtonIndex && mClickedButtonIndex < 4) {
				mClickedButtonIndex--;
			}
			mDownedButtonIndex = mClickedButtonIndex;
			ImageButton button = (ImageButton) findViewById(type_button_ids[mClickedButtonIndex-1]);
			JigaeUtil.setImageButtonBitmap(this, button, "image/theory/theory_typebutton_"+mClickedButtonIndex+"f.png");
			m_TheoryNumber = 0;
			generateTheoryList();
			generateTextView();
			mDownedButtonIndex = 0;
		}
		// Left and right are never consumed here, so super always sees them after the rebuild.
		return super.dispatchKeyEvent(event);
	}
	
	/**
	 * 터치 UP,Down에 따라 타입 버튼 처리<br>
	 * 터치한 버튼이 이전에 선택한 버튼과 다를 경우 해당 버튼의 text tab을 보여줌<br>
	 */
	public boolean onTouch(View v, MotionEvent event) {
		boolean retval = false;
		// On press, the button number is recorded. The "f" image is shown and true is returned
		// only when the press is on a button other than the selected one.
		if(event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			switch(v.getId())
			{
			case R.id.theorychild_type1_button:
				mDownedButtonIndex = 1;
				break;
			case R.id.theorychild_type2_button:
				mDownedButtonIndex = 2;
				break;
			case R.id.theorychild_type3_button:
				mDownedButtonIndex = 3;
				break;
			case R.id.theorychild_type4_button:
				mDownedButtonIndex = 4;
				break;
			case R.id.theorychild_type5_button:
				mDownedButtonIndex = 5;
				break;
			case R.id.theorychild_type6_button:
				mDownedButtonIndex = 6;
				break;
			case R.id.theorychild_type7_button:
				mDownedButtonIndex = 7;
				break;
			}

			if(mDownedButtonIndex != mClickedButtonIndex) {
				ImageButton button = (ImageButton) findViewById(type_button_ids[mDownedButtonIndex-1]);
				JigaeUtil.setImageButtonBitmap(this, button, "image/theory/theory_typebutton_"+mDownedButtonIndex+"f.png");
				retval = true;
			}
		} else if(event.getActionMasked() == MotionEvent.ACTION_UP) {
			// Number of the button the release came from, or 0 if the view is none of the seven.
			int upItemIndex = 0;
			switch(v.getId())
			{
			case R.id.theorychild_type1_button:
				upItemIndex = 1;
				break;
			case R.id.theorychild_type2_button:
				upItemIndex = 2;
				break;
			case R.id.theorychild_type3_button:
				upItemIndex = 3;
				break;
			case R.id.theorychild_type4_button:
				upItemIndex = 4;
				break;
			case R.id.theorychild_type5_button:
				upItemIndex = 5;
				break;
			case R.id.theorychild_type6_button:
				upItemIndex = 6;
				break;
			case R.id.theorychild_type7_button:
				upItemIndex = 7;
				break;
			}

			// On release over the pressed button, a different button becomes the selected one and
			// its list and text load. A release elsewhere restores the pressed button's "u" image.
			// A release on the already selected button changes nothing.
			if(mDownedButtonIndex > 0)
				if(mDownedButtonIndex == upItemIndex) {
					if(mDownedButtonIndex != mClickedButtonIndex) {
						// The old selection goes back to its "u" image; the new one already got
						// its "f" image on press.
						ImageButton prev_button = (ImageButton) findViewById(type_button_ids[mClickedButtonIndex-1]);
						JigaeUtil.setImageButtonBitmap(this, prev_button, "image/theory/theory_typebutton_"+mClickedButtonIndex+"u.png");
						mClickedButtonIndex = upItemIndex;
						
						m_TheoryNumber = 0;
						generateTheoryList();
						generateTextView();
						mDownedButtonIndex = 0;
					}
				} else {
					// The press is cancelled: the pressed button returns to its "u" image and the
					// selection is unchanged.
					ImageButton button = (ImageButton) findViewById(type_button_ids[mDownedButtonIndex-1]);
					JigaeUtil.setImageButtonBitmap(this, button, "image/theory/theory_typebutton_"+mDownedButtonIndex+"u.png");
					mDownedButtonIndex = 0;
				}
		}
		return retval;
	}
}
