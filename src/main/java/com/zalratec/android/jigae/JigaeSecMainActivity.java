/*
 * Shows one section of a cook chapter: a picture, a title image, up to four part buttons, a mark
 * image and a body area whose form depends on the selected part. Chapter and section come from the
 * text info JigaeUtil returns at creation. m_code holds the part on display, and Init rebuilds the
 * buttons, the mark and the body from it. Init must run AddListLabel first, since it sets
 * m_nPartType, which the two later steps read; AddMarkLabel in turn sets m_nPositionNo before
 * InitPartLabels uses it. Touch, click and focus on the part buttons update the selected index and
 * part number, then call Init again.
 */
package com.zalratec.android.jigae;

import android.app.ListActivity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalratec.android.jigae.common.Jg_TextInfo;
import com.zalratec.android.jigae.common.JigaeImageListAdapter;
import com.zalratec.android.jigae.common.JigaeTextListAdapter;
import com.zalratec.android.jigae.common.JigaeUtil;
import com.zalratec.android.jigae.common.ScreenCode;
import com.zalratec.android.jigae.manage.Jg_MngText;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public class JigaeSecMainActivity extends ListActivity 
										implements View.OnTouchListener, 
												   View.OnClickListener, 	
													View.OnFocusChangeListener{
	/**
	 * Screen code of the part on display; bPartNo stays 0 until the first Init and then carries
	 * the part chosen by the buttons.
	 */
	private ScreenCode m_code  = new ScreenCode();
	private Jg_TextInfo m_TextInfo = null;
	/**
	 * Copy of m_code.bPartNo taken by each Init; AddListLabel compares each child's part number
	 * with it to find m_nPartType.
	 */
	private int  m_nPartNo = 0;
	/**
	 * Kind of the shown part, one of FOOD, PREPARE, MAKE, OTHER or APPLICATION, set by
	 * AddListLabel; it keeps its last value if no child part matches m_nPartNo.
	 */
	private int m_nPartType = 0;
	/**
	 * Position within the part that AddMarkLabel resolves; the OTHER body shows the child at this
	 * position.
	 */
	private int m_nPositionNo = 0;
	
	/**
	 * Button index of the last accepted touch or click; a press on the same index leaves bPartNo
	 * unchanged. It starts at 0, so the first press on any button counts as a change.
	 */
	private int m_nOldIndex = 0;
	/**
	 * One-based index of the highlighted button; it picks the x.png image over u.png in
	 * AddListLabel.
	 */
	private int m_nCurIndex = 1;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.secmain_activity);
		// Init and setCookImage both read m_TextInfo, so it must be set before them.
		m_TextInfo = JigaeUtil.getTextInfo();
		Init();
		setCookImage();
	}
	
	/**
	 * Can run many times. The bPartNo block only fires while it is still 0, so later calls keep
	 * the part chosen by the buttons. Example: the text info has part 3, so the first call sets
	 * bPartNo and m_nCurIndex to 3; a later tap on button 2 sets bPartNo to 2 and Init leaves it.
	 */
	private void Init(){
		m_code.bChapterNo = m_TextInfo.screenCode.bChapterNo;
		m_code.bSectionNo = m_TextInfo.screenCode.bSectionNo;
		m_code.bType = JigaeUtil.SCR_COOK_SECTION_MAIN;
		if(m_code.bPartNo == 0){
			m_code.bPartNo = 1;
			if(m_TextInfo.screenCode.bPartNo != 0){
				m_code.bPartNo = m_TextInfo.screenCode.bPartNo;
				m_nCurIndex = m_code.bPartNo;
			}
		}
		m_nPartNo = m_code.bPartNo;
		
		// make textlabels
		AddListLabel();
		
		AddMarkLabel();
		InitPartLabels();	
	}
	
	/**
	 * Uses only chapter and section, so the picture and title are set once at creation and are not
	 * redrawn by Init.
	 */
	private void setCookImage(){
		
		ScreenCode sCode = new ScreenCode();
		sCode.bChapterNo = m_TextInfo.screenCode.bChapterNo;
		sCode.bSectionNo = m_TextInfo.screenCode.bSectionNo;
		sCode.bType = JigaeUtil.SCR_COOK_SECTION_MAIN;
		
		Jg_MngText manage = new Jg_MngText();
		String  path = manage.GetImageFileName(sCode) + ".jpg";
		try{
			InputStream is = getAssets().open(path);
			Bitmap srcImg = BitmapFactory.decodeStream(is);
			
			int viewId = R.id.cook_himage;
			// Portrait pictures go to the vertical view and all others, square ones included, to
			// the horizontal one; for example 480x640 picks cook_vimage.
			if(srcImg.getWidth() < srcImg.getHeight())
				viewId =  R.id.cook_vimage;
					
	        ImageView img = (ImageView)findViewById(viewId);
	        img.setImageBitmap(srcImg);
	        img.setBackgroundColor(Color.TRANSPARENT);
			
			is.close();
		}catch(IOException ex){	
			ex.printStackTrace();	
		}
		
		
		// cook_name
		ImageView img = (ImageView)findViewById(R.id.secmain_cook_name);
		Jg_TextInfo pTextInfo = manage.GetText(sCode);
        ScreenCode tCode = m_TextInfo.screenCode;
        
        String strFile;
        // Chapter 4 and chapter 2 section 2 take the title from the text of part 1: that text is
        // turned into a screen code whose image name gives the PNG. Other sections build the path
        // from the chapter number and the section text's code with a _B suffix.
        if(tCode.bChapterNo == 4 || (tCode.bChapterNo == 2 && tCode.bSectionNo == 2)){
        	ScreenCode code = new ScreenCode();
        	code.setCode(m_code);
        	code.bPartNo = 1;
        	Jg_TextInfo pInfo = manage.GetText(code);
        	ScreenCode img_code = manage.GetScreenCodeFromText(pInfo.text);
        	strFile = manage.GetImageFileName(img_code) + ".png";

        }
        else
        	strFile = "image/data/chapter" + sCode.bChapterNo + "/" + pTextInfo.code + "_B.png";
        JigaeUtil.setImageButtonBitmap(this, img, strFile);		
	}
	
	/**
	 * Fills up to four part buttons from the section's child texts, fetched with part and position
	 * zeroed, and hides the unused ones. Example: a text equal to the string at IDS_PREPARE + 2
	 * gives type PREPARE + 2.
	 */
	private void AddListLabel(){
		ScreenCode code = new ScreenCode();
		code.setCode(m_code);
		code.bPartNo = 0;
		code.bPositionNo = 0;
		
		Jg_MngText manage = new Jg_MngText();
		Vector<Jg_TextInfo> array = manage.GetChildTexts(code);
		
		int[] rIds = {R.id.secmain_btn1, R.id.secmain_btn2, 
					  R.id.secmain_btn3, R.id.secmain_btn4};
		int index = 0;
		int fIdx = 0;
		
		int count = array.size();
		for(int i = 0; i < count; i++){
			Jg_TextInfo pTextInfo = array.get(i);
			String temp = pTextInfo.text;
			code = pTextInfo.screenCode;
            
			// FOOD: named part; PREPARE to APPLICATION: parts titled by the resource strings
			// IDS_PREPARE to IDS_APPLICATION
			int type = JigaeUtil.FOOD;
            
		    // Relies on the resource strings and the type constants lying in the same order, so
		    // index shifts both by the same amount.
		    for(index = 0; index < 4; index ++){
		        String strResource = JigaeUtil.pResourceStrings[index + JigaeUtil.IDS_PREPARE];
		        if(temp.compareTo(strResource) == 0){
		        	type = index + JigaeUtil.PREPARE;
		        	break;
		        }
		    }
            
			code.bType = JigaeUtil.SCR_COOK_SECTION_MAIN;
			if(code.bPartNo == m_nPartNo){
				m_nPartType = type;
			}
				
			String imgPath = "";
			int bIdx = rIds[fIdx];
			// fIdx is incremented before the compare, so the compare is one-based like
			// m_nCurIndex: the first child maps to button 1.
			fIdx++;
			String subStr = "u.png";
			if(fIdx == m_nCurIndex) 
				subStr = "x.png";
			switch(type){
			case JigaeUtil.PREPARE:
				imgPath = "image/cook/section/prepare_" + subStr;
				break;
			case JigaeUtil.MAKE:
				imgPath = "image/cook/section/make_" + subStr;
				break;
			case JigaeUtil.OTHER:
				imgPath = "image/cook/section/other_" + subStr;
				break;
			case JigaeUtil.APPLICATION:
				imgPath = "image/cook/section/application_" + subStr;
				break;
			case JigaeUtil.FOOD:
				// FOOD buttons take their image from the chapter14 folder, named by the code of
				// the text that the part's title resolves to.
				ScreenCode img_code = manage.GetScreenCodeFromText(pTextInfo.text);
				Jg_TextInfo pText = manage.GetText(img_code);
				String szStr = pText.code;
				imgPath = "image/data/chapter14/" + szStr + "_" + subStr;
				break;
			}
			
			ImageButton button = (ImageButton)findViewById(bIdx); 
			button.setVisibility(View.VISIBLE);
			JigaeUtil.setImageButtonBitmap(this, button, imgPath);
			button.setBackgroundColor(Color.TRANSPARENT);
			// Each shown button gets all three listeners, so one press can reach onTouch and
			// onClick, and focus reaches onFocusChange.
			button.setOnTouchListener(this);
			button.setOnClickListener(this);
			button.setOnFocusChangeListener(this);
		}
		
		// Starts at count, so with two children buttons 3 and 4 are hidden.
		for(int i = count; i < rIds.length; i++){
			ImageButton button = (ImageButton)findViewById(rIds[i]);
			button.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Chooses the mark image for the shown part by m_nPartType and records the position in
	 * m_nPositionNo for InitPartLabels.
	 */
	private void AddMarkLabel(){
		String szFullPath = "";
		
		ScreenCode code = new ScreenCode();
		code.setCode(m_code);		
		// The position is saved before it is zeroed for the lookup. OTHER then reads the saved
		// value.
		int nPositionNo = code.bPositionNo;
		m_nPositionNo = nPositionNo;
		code.bPositionNo = 0;
		Jg_MngText manage = new Jg_MngText();
		
		switch(m_nPartType){
		case JigaeUtil.FOOD:
		{
			// The part's title text is resolved into another screen code, and its image name plus
			// an underscore gives the PNG.
			Jg_TextInfo pTextInfo = manage.GetText(code);
			ScreenCode img_code = manage.GetScreenCodeFromText(pTextInfo.text);
			szFullPath = manage.GetImageFileName(img_code) + "_.png";
		}
			break;
		case JigaeUtil.PREPARE:
			szFullPath = "image/cook/main/mark_prepare.png";
			break;
		case JigaeUtil.MAKE:
			szFullPath = "image/cook/main/mark_make.png";
			break;
		case JigaeUtil.OTHER:
		{
			// get the position number
			code.bPositionNo = 0;
			Vector<Jg_TextInfo> ary = manage.GetChildTexts(code);
			for(int i = 0; i < ary.size(); i++){
				Jg_TextInfo pTextInfo = ary.get(i);
				ScreenCode controlCode = pTextInfo.screenCode;
				controlCode.bType = JigaeUtil.SCR_COOK_SECTION_MAIN;
				// With no stored position, the first child's position becomes the current one, so
				// the first child's mark is chosen; for example, children at positions 3 and 5
				// give mark_3.png.
				if(i == 0 && m_nPositionNo == 0) {
					m_nPositionNo = controlCode.bPositionNo;
					nPositionNo = m_nPositionNo;
				}
					
				if(controlCode.bPositionNo == nPositionNo){
					szFullPath = "image/cook/main/mark_" + nPositionNo + ".png";
				}				
			}
		}
			break;
		case JigaeUtil.APPLICATION:
			// APPLICATION reads the text at position 1 and resolves it to a screen code whose
			// image name gives the PNG.
			code.bPositionNo = 1;
			Jg_TextInfo pTextInfo = manage.GetText(code);
			ScreenCode img_code = manage.GetScreenCodeFromText(pTextInfo.text);
			szFullPath = manage.GetImageFileName(img_code) + ".png";
			break;
		}
				
		ImageView img = (ImageView)findViewById(R.id.secmain_mark_name);
		JigaeUtil.setImageButtonBitmap(this, img, szFullPath);
		
	}
	
	/**
	 * Builds the body for the shown part. It first hides the scroll view, the other_text view and
	 * the list, then shows only the one the part type uses, so a part switch does not leave the
	 * previous body visible.
	 */
	private void InitPartLabels(){
		ScreenCode code = new ScreenCode();
		code.setCode(m_code);
		// APPLICATION children are read at position 1 and OTHER at position 0; other types keep
		// m_code's position.
		if(m_nPartType == JigaeUtil.APPLICATION)
		    code.bPositionNo = 1;
		else if(m_nPartType == JigaeUtil.OTHER)
			code.bPositionNo = 0;
		
		Jg_MngText m = new Jg_MngText();
		Vector<Jg_TextInfo> ary = m.GetChildTexts(code);
		
		ScrollView sv = (ScrollView)findViewById(R.id.scroll);
		sv.setEnabled(false);		
		sv.setVisibility(View.INVISIBLE);
		
		TextView v = (TextView)findViewById(R.id.other_text);
		v.setVisibility(View.GONE);
		
		ListView lv = getListView();
		lv.setVisibility(View.GONE);
		
		switch(m_nPartType){
		case JigaeUtil.PREPARE:
		{
		    Vector<String> titles = new Vector<String>();
		    Vector<String> bodys = new Vector<String>();
		    Vector<Boolean> expandable = new Vector<Boolean>();
			for(int i = 0; i < ary.size(); i++){
				Jg_TextInfo pTextInfo = ary.get(i);
				if(pTextInfo.child != ""){
					code.bType = JigaeUtil.COOK_SECTION_PARENT_TEXT;				

				}
				titles.add(pTextInfo.text);
				bodys.add(pTextInfo.child);
			    // A row is marked expandable only when its body text is non-empty.
			    if(pTextInfo.child.length() == 0)
					expandable.add(false);
				else 
					expandable.add(true);
			}
			
			JigaeTextListAdapter pAdapter = new JigaeTextListAdapter(this);
			pAdapter.setTitles(titles);
			pAdapter.setBodys(bodys);
			pAdapter.setExpanded(expandable);
			setListAdapter(pAdapter);
			lv.setDividerHeight(0);
			lv.setVisibility(View.VISIBLE);
		}
			break;
		case JigaeUtil.MAKE:
		{
			// MAKE lists the children of m_code itself, with its own position, and passes the
			// adapter the chapter path prefix.
			Vector<Jg_TextInfo> tempArray = GetChildLabel(m_code);
			JigaeImageListAdapter makeAdapter = new JigaeImageListAdapter(this);
			makeAdapter.setDataArray(tempArray, "image/data/chapter");
			setListAdapter(makeAdapter);
			lv.setDividerHeight(1);
			lv.setClickable(false);
			lv.setVisibility(View.VISIBLE);
		}
		break;
		case JigaeUtil.FOOD:
		{
		
			Vector<String> pathArray = new Vector<String>();
			Vector<String> textArray = new Vector<String>();
			int size = ary.size();
			for(int i = 0; i < size; i++){
				Jg_TextInfo pTextInfo = ary.get(i);
				// Only the first row gets a picture, the part's image with position zeroed plus
				// .jpg; later rows get a null path.
				if(i == 0){
				    ScreenCode imgCode = new ScreenCode();
				    imgCode.setCode(m_code);
				    imgCode.bPositionNo = 0;
				    String strImage = m.GetImageFileName(imgCode);
					pathArray.add(strImage + ".jpg");
					textArray.add(pTextInfo.text);
				}else{
					pathArray.add(null);
					textArray.add(pTextInfo.text);
				}
				
			}
			JigaeImageListAdapter foodAdapter = new JigaeImageListAdapter(this);			
			foodAdapter.setPathString(pathArray);
			foodAdapter.setTextString(textArray);
			foodAdapter.setReserved(true);
			setListAdapter(foodAdapter);

			lv.setDividerHeight(0);
			lv.setClickable(false);
			lv.setVisibility(View.VISIBLE);
		}
			break;
		case JigaeUtil.OTHER:
		    sv.setVisibility(View.VISIBLE);
		    sv.setEnabled(true);
		    
			for(int i = 0; i < ary.size(); i++){
				Jg_TextInfo pTextInfo = ary.get(i);
				
				// A child is shown if its position equals the highlighted button index minus one
				// or the stored position; when several match, each overwrites the text, so the
				// last match wins.
				if(pTextInfo.screenCode.bPositionNo == m_nCurIndex - 1 || pTextInfo.screenCode.bPositionNo == m_nPositionNo){
					
					v.setText(pTextInfo.text);
					v.setTextSize(TypedValue.COMPLEX_UNIT_PX, JigaeUtil.NORMAL_FONT);
					v.setFadingEdgeLength(20);
					
					
			        v.setLineSpacing( 1.0f, 1.5f );  
					
					// The custom font is applied only up to API 17; newer systems keep the default
					// typeface.
					if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1)
						v.setTypeface(JigaeUtil.font);
					v.setVisibility(View.VISIBLE);
				}
			}
		
			break;
		case JigaeUtil.APPLICATION:
		{
			Vector<String> pathArray = new Vector<String>();
			Vector<String> textArray = new Vector<String>();
			int size = ary.size();
			// Same rows as FOOD: an image on the first row only.
			for(int i = 0; i < size; i++){
				Jg_TextInfo pTextInfo = ary.get(i);
				if(i == 0){
					ScreenCode imgCode = new ScreenCode();
				    imgCode.setCode(m_code);
				    imgCode.bPositionNo = 0;
				    String strImage = m.GetImageFileName(imgCode);
					pathArray.add(strImage + ".jpg");
					textArray.add(pTextInfo.text);
				}else{
					pathArray.add(null);
					textArray.add(pTextInfo.text);
				}
				
			}
			JigaeImageListAdapter foodAdapter = new JigaeImageListAdapter(this);			
			foodAdapter.setPathString(pathArray);
			foodAdapter.setTextString(textArray);
			foodAdapter.setReserved(true);
			setListAdapter(foodAdapter);

			lv.setDividerHeight(0);
			lv.setClickable(false);
			lv.setVisibility(View.VISIBLE);
		}
			break;
		}
		

	}
	
	private Vector<Jg_TextInfo> GetChildLabel(ScreenCode code){
		Jg_MngText m = new Jg_MngText();
		return m.GetChildTexts(code);
	}
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
	 
	    // The cast is valid only for PREPARE, which is the only case that installs a
	    // JigaeTextListAdapter.
	    if(m_nPartType == JigaeUtil.PREPARE)
	        ((JigaeTextListAdapter)getListAdapter()).toggle(position);

	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event){
		
		
		// super.onTouchEvent is the activity's handler, not the button's; its result is the return
		// value unless a part change sets it to true.
		boolean retVal = super.onTouchEvent(event);
		// Only ACTION_DOWN on a button whose index differs from the last accepted one sets a new
		// part. Example: with button 2 selected, a press on button 3 sets m_nCurIndex and
		// m_nOldIndex to 3, bPartNo to 3 and returns true.
		if( event.getActionMasked() == MotionEvent.ACTION_DOWN){
			
		    switch(v.getId()){
		    case R.id.secmain_btn1:
				m_nCurIndex = 1;
				if(m_nCurIndex != m_nOldIndex){
					m_nOldIndex = m_nCurIndex;
					m_code.bPartNo = 1;
					retVal = true;
				}
				break;
		    case R.id.secmain_btn2:
				m_nCurIndex = 2;
				if(m_nCurIndex != m_nOldIndex){
					m_nOldIndex = m_nCurIndex;
					m_code.bPartNo = 2;
					retVal = true;
				}
				break;
		    case R.id.secmain_btn3:
				m_nCurIndex = 3;
				if(m_nCurIndex != m_nOldIndex){
					m_nOldIndex = m_nCurIndex;
					m_code.bPartNo = 3;
					retVal = true;
				}
				break;
		    case R.id.secmain_btn4:
				m_nCurIndex = 4;
				if(m_nCurIndex != m_nOldIndex){
					m_nOldIndex = m_nCurIndex;
					m_code.bPartNo = 4;
					retVal = true;
				}
				break;
		    default:
		    	break;
		    }
				
		}
		
		// Returning true consumes the event, so the button's own touch handling is skipped for it;
		// when false, the event passes on to the button.
		if(retVal)
			Init();
		return retVal;
	}
	@Override
	public void onFocusChange(View v, boolean hasFocus){
		// Focus updates only the highlighted index; bPartNo and m_nOldIndex stay, so Init redraws
		// the highlight and the OTHER text, which reads m_nCurIndex, for the same part.
		if(hasFocus){
		    boolean bChange = true;
		    switch(v.getId()){
		    case R.id.secmain_btn1:
		        m_nCurIndex = 1;
		        break;
		    case R.id.secmain_btn2:
		        m_nCurIndex = 2;
		        break;
		    case R.id.secmain_btn3:
		        m_nCurIndex = 3;
		        break;
		    case R.id.secmain_btn4:
		        m_nCurIndex = 4;
		        break;
		    default:
		        bChange = false;
		        break;
		    }
		    if(bChange)
		    	Init();
	    }
		
	}
	
	
	/**
	 * Init runs on every button click, even when the index is unchanged, whereas onTouch rebuilds
	 * only on a change.
	 */
	@Override
	public void onClick(View v){
	    switch(v.getId()){
		case R.id.secmain_btn1:
		    m_nCurIndex = 1;
		    if(m_nCurIndex != m_nOldIndex){
		        m_nOldIndex = m_nCurIndex;
		        m_code.bPartNo = 1;
		    }
		    break;
		case R.id.secmain_btn2:
		    m_nCurIndex = 2;
		    if(m_nCurIndex != m_nOldIndex){
		        m_nOldIndex = m_nCurIndex;
		        m_code.bPartNo = 2;
		    }
		    break;
		case R.id.secmain_btn3:
		    m_nCurIndex = 3;
		    if(m_nCurIndex != m_nOldIndex){
		        m_nOldIndex = m_nCurIndex;
		        m_code.bPartNo = 3;
		    }
		    break;
		case R.id.secmain_btn4:
		    m_nCurIndex = 4;
		    if(m_nCurIndex != m_nOldIndex){
		        m_nOldIndex = m_nCurIndex;
		        m_code.bPartNo = 4;
		    }
		    break;
		default:
			break;
		}
		Init();
	}
}
