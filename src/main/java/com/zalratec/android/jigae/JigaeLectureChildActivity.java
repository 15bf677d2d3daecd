/*
 * Shows the lecture entries for the item picked on an earlier screen as a list, with one picture
 * area and prev/next buttons that step through the pictures of the selected entry. onCreate builds
 * a ScreenCode from the clicked index, asks Jg_MngText for its child entries and fills the list.
 * Selecting an entry by touch or by the up/down keys goes through setSelectedImage, which shows
 * the entry's first picture and sets the arrows. selIndex, imageNumber and the blPrev/blNext flags
 * are shared by these handlers: onTouch moves imageNumber only while the matching flag is set, and
 * changeButtonState recomputes both flags after each step.
 */
package com.zalratec.android.jigae;

import android.app.ListActivity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;

import com.zalratec.android.jigae.common.Jg_TextInfo;
import com.zalratec.android.jigae.common.JigaeListAdapter;
import com.zalratec.android.jigae.common.JigaeUtil;
import com.zalratec.android.jigae.common.ScreenCode;
import com.zalratec.android.jigae.manage.Jg_MngText;

import java.util.Vector;

public class JigaeLectureChildActivity extends ListActivity implements View.OnTouchListener {
	/**
	 * Clicked item index read in onCreate; it goes into the title image name and into the picture
	 * names built by onTouch.
	 */
	private int m_CookIndex = 0;

	private ScreenCode m_Code = new ScreenCode();
	private ScreenCode m_sOldCode = new ScreenCode();

	private String[] m_SectionStrings = null;
	private Vector<Jg_TextInfo> textInfos = null;
	/**
	 * These flags gate the next and prev buttons: onTouch ignores a button whose flag is false.
	 */
	private boolean blNext = false;
	private boolean blPrev = false;
	/**
	 * 1-based number of the picture shown for the selected entry; every new selection resets it to
	 * 1.
	 */
	private int imageNumber = 1;
	/**
	 * Position of the selected entry, both in textInfos and in the list.
	 */
	private int selIndex = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lecture_child_activity);

		// UI초기화면 설정하고 데이타를 read 한다.
		m_CookIndex = JigaeUtil.getClickedItemIndex();
		ImageView titleImage = (ImageView) findViewById(R.id.lecture_child_title);

		// For example index 3 gives image/lecture/lecture_c3x.png.
		String titleImgFile = "image/lecture/lecture_c" + m_CookIndex + "x.png";
		JigaeUtil.setImageButtonBitmap(this, titleImage, titleImgFile);

		// 코드를 설정한다.
		m_Code.bChapterNo = JigaeUtil.CHAP_LECTURE;
		m_Code.bSectionNo = m_CookIndex;
		m_Code.bType = JigaeUtil.SCR_LECTURE_CHILD;

		if (m_sOldCode.bSectionNo != m_Code.bSectionNo) {
			m_Code = CheckCode(m_Code);
		}

		m_Code.bPartNo = 0;
		m_Code.bPositionNo = 0;

		// 섹션텍스트 파일을 얻는다.
		Jg_MngText mngText = new Jg_MngText();

		textInfos = mngText.GetChildTexts(m_Code);
		int size = textInfos.size();
		m_SectionStrings = new String[size];

		for (int i = 0; i < size; i++)
			m_SectionStrings[i] = textInfos.get(i).text;

		// With no entries no adapter is set and no picture is shown; the key handler checks the
		// length before indexing textInfos.
		if (m_SectionStrings.length != 0) {
			JigaeListAdapter adapter = new JigaeListAdapter(this);
			adapter.setDataStrings(m_SectionStrings, size);
			setListAdapter(adapter);

			// 영상자료값 설정
			setSelectedImage(0, textInfos.get(0));
		}
	}

	/**
	 * istate UP, DOWN and DISABLE pick the d, f and x images (normal, pressed, disabled). Each call
	 * registers this activity as the button's touch listener again.
	 */
	private void setStateImage(int istate, boolean prev) {
		ImageButton button = null;
		String imageName;

		if (prev) {
			button = (ImageButton) findViewById(R.id.lecture_child_prev);
			imageName = "image/lecture/prev_";
		}
		else {
			button = (ImageButton) findViewById(R.id.lecture_child_next);
			imageName = "image/lecture/next_";
		}

		button.setOnTouchListener(this);

		switch (istate) {
		case JigaeUtil.UP: // 기본 상태
			imageName += "d.png";
			break;
		case JigaeUtil.DOWN: // 눌리운 상태
			imageName += "f.png";
			break;
		case JigaeUtil.DISABLE: // 비활성화 상태
			imageName += "x.png";
			break;
		}

		button.setBackgroundColor(Color.TRANSPARENT);
		JigaeUtil.setImageButtonBitmap(this, button, imageName);
	}

	private void setSelectedImage(int nsel, Jg_TextInfo textInfo) {
		String imgString;
		ImageView cookImg = (ImageView) findViewById(R.id.lecture_child_image);
		Jg_MngText text = new Jg_MngText();
		// The number of children of the entry decides the picture and the arrows: one child means
		// a single picture, more means next starts enabled.
		Vector<Jg_TextInfo> childTexts = text.GetChildTexts(textInfo.screenCode);

		// 영상자료 화일 이름 얻고 교체
		if (childTexts.size() == 1) {
			imgString = "image/data/chapter11/" + textInfo.code + ".jpg";
			blPrev = false;
			blNext = false;
		}
		else {
			// With several children the first child's code names the picture, matching imageNumber
			// 1; for example three children show child one with prev disabled and next enabled.
			imgString = "image/data/chapter11/" + childTexts.get(0).code
					+ ".jpg";
			blPrev = false;
			blNext = true;
		}

		JigaeUtil.setImageButtonBitmap(this, cookImg, imgString);

		// 버튼교체
		setStateImage(JigaeUtil.DISABLE, true);
		setStateImage(JigaeUtil.DISABLE, false);

		if (blNext)
			setStateImage(JigaeUtil.UP, false);
	}

	private ScreenCode CheckCode(ScreenCode code) {
		if (code.bPartNo <= 0)
			code.bPartNo = 1;

		if (code.bPositionNo <= 0)
			code.bPositionNo = 1;

		return code;
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		((JigaeListAdapter) getListAdapter()).setSelectedItem(position);
		setSelectedImage(position, textInfos.get(position));
		selIndex = position;
		imageNumber = 1;
	}

	// 키보드에서 상, 하 를 눌렀을때
	public boolean dispatchKeyEvent(KeyEvent event) {

		if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// Moves only while a next entry exists; at the last entry, or with an empty list where
			// the bound is -1, the event falls through to the default handling.
			if (selIndex < m_SectionStrings.length - 1) {
				selIndex++;
				setSelectedImage(selIndex, textInfos.get(selIndex));
				((JigaeListAdapter) getListAdapter()).setSelectedItem(selIndex);
				imageNumber = 1;
				return true;
			}
		}
		else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if (selIndex > 0) {
				selIndex--;
				setSelectedImage(selIndex, textInfos.get(selIndex));
				((JigaeListAdapter) getListAdapter()).setSelectedItem(selIndex);
				imageNumber = 1;
				return true;
			}
		}
		else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER
				&& event.getAction() == KeyEvent.ACTION_DOWN && m_SectionStrings.length != 0) {
			// The centre key reloads the current entry, which also resets it to its first image.
			// With no entries it goes to the default handling.
			setSelectedImage(selIndex, textInfos.get(selIndex));
			((JigaeListAdapter) getListAdapter()).setSelectedItem(selIndex);
			imageNumber = 1;
			return true;
		}

		return super.dispatchKeyEvent(event);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		String btnPath;
		boolean retval = false;

		switch (v.getId()) {
		case R.id.lecture_child_prev:
			// A disabled button returns false at once, so neither its pressed image nor a step is
			// shown.
			if (!blPrev)
				return retval;
			break;

		case R.id.lecture_child_next:
			if (!blNext)
				return retval;
			break;
		}

		// ACTION_DOWN only draws the pressed image and leaves retval false; the step itself
		// happens on ACTION_UP.
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			switch (v.getId()) {
			case R.id.lecture_child_prev:
				setStateImage(JigaeUtil.DOWN, true);
				break;

			case R.id.lecture_child_next:
				setStateImage(JigaeUtil.DOWN, false);
				break;
			}
		}
		else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
			switch (v.getId()) {
			case R.id.lecture_child_prev:
				// imageNumber stays between 1 and the child count, because changeButtonState
				// disables the button at each end.
				--imageNumber;
				retval = true;
				break;

			case R.id.lecture_child_next:
				++imageNumber;
				retval = true;
				break;
			}

			if (retval) {
				ImageView cookImg = (ImageView) findViewById(R.id.lecture_child_image);

				// 비트맵 화일이름을 얻고 교체
				btnPath = "image/data/chapter11/" + "11C_0" + m_CookIndex
						+ "S_" + (selIndex + 1) + "_" + imageNumber + ".jpg";

				JigaeUtil.setImageButtonBitmap(this, cookImg, btnPath);

				// 버튼 Enable 상태 교체
				changeButtonState(textInfos.get(selIndex));
			}
		}

		return retval;
	}

	private void changeButtonState(Jg_TextInfo textInfo) {
		Jg_MngText text = new Jg_MngText();
		Vector<Jg_TextInfo> childTexts = text.GetChildTexts(textInfo.screenCode);
		blNext = true;
		blPrev = true;

		// With three children, imageNumber 1 leaves only next enabled, 2 enables both and 3 leaves
		// only prev enabled.
		if (imageNumber == childTexts.size())
			blNext = false;
		if (imageNumber == 1)
			blPrev = false;

		setStateImage(JigaeUtil.DISABLE, true);
		setStateImage(JigaeUtil.DISABLE, false);

		if (blNext)
			setStateImage(JigaeUtil.UP, false);
		if (blPrev)
			setStateImage(JigaeUtil.UP, true);
	}
}
