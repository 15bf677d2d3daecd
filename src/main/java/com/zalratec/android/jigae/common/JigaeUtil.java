/*
 * Collects app-wide constants plus a little shared static state and a few helpers. The constants
 * are asset paths (some complete, some name prefixes, some format patterns), numeric identifiers
 * for strings, controls, menus and screens, and ARGB colors computed by RGB while the class
 * initializes. The static fields hold whatever value a caller last wrote: the clicked item index,
 * the current text info, and a one-shot flag that setFromFind raises and getFromFind clears on
 * read. The helpers load an asset image into an ImageView, find a character, and copy a substring
 * into a char array ending in a zero char.
 */
package com.zalratec.android.jigae.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

/**
 * Common object for system
 *
 */
public class JigaeUtil {
	public static final String str_font_name = "PRK P Chongbong";

	public static final String str_text_database = "data/food.txt";

	/* string resource of popup and tooltip title */
	public static final String[] pResourceStrings = {
		"찌개백과프로그람에 대하여",
		"첫 화면",
		"료리방법",
		"료리수업",
		"끝내기",
		"료리상식",
		"찾아보기",

		"이전",
		"다음",
		"배경음악",
		"음악",
		"되돌이",
		"음식감준비",
		"만들기",

		"기타",
		"응용료리",
	};

	/* main index id */
	public static final int IDS_ABOUTBOX		= 0x0;
	/**
	 * The IDS_ values run without gaps from 0x0 to 0xf, the same 0 to 15 range as the sixteen
	 * entries of pResourceStrings, so each one can index that array; IDS_COOK = 2, for instance,
	 * selects its third entry.
	 */
	public static final int IDS_START			= 0x1;
	public static final int IDS_COOK			= 0x2;
	public static final int IDS_LECTURE			= 0x3;
	public static final int IDS_EXIT			= 0x4;
	public static final int IDS_THEORY			= 0x5;
	public static final int IDS_FIND			= 0x6;
	public static final int IDS_UNDO			= 0x7;
	public static final int IDS_REDO			= 0x8;
	public static final int IDS_SOUND1			= 0x9;
	public static final int IDS_SOUND2			= 0xa;
	public static final int IDS_RETURN			= 0xb;
	public static final int IDS_PREPARE			= 0xc;
	public static final int IDS_MAKE			= 0xd;
	public static final int IDS_OTHER			= 0xe;
	public static final int IDS_APPLICATION		= 0xf;
	
	/**
	 * These control identifiers, together with CTRL_BAR at 0xd1 (209), fill 0xc8 to 0xd3 (200 to
	 * 211); RETURN, END_YES and END_NO continue at 212 to 214.
	 */
	public static final int SOUND1				= 0xd2;
	public static final int SOUND2				= 0xd3;
	public static final int BACK				= 0xce;
	public static final int REDO				= 0xd0;
	public static final int COOK				= 0xcd;
	public static final int LECTURE				= 0xcb;
	public static final int START				= 0xcc;
	
	public static final int UNDO				= 0xcf;
	public static final int EXIT				= 0xc8;
	public static final int THEORY				= 0xca;
	public static final int FIND				= 0xc9;

	/**
	 * 0x107 to 0x10a are 263 to 266, which sit between THEORY_TEXTPAD (262) and COOK_CHAPTER_LIST
	 * (267), so no other identifier here shares these values.
	 */
	public static final int THEORY_LIST_UP_BTN			= 0x107;
	public static final int THEORY_LIST_DOWN_BTN		= 0x108;
	public static final int THEORY_PREV_BTN				= 0x109;
	public static final int THEORY_NEXT_BTN				= 0x10a;
	
	public static final int CHAP_THEORY		= 10;
	public static final int CHAP_LECTURE	= 11;
	public static final int CHAP_FIND		= 12;
	public static final int CHAP_IMGPATH	= 14;
	/**
	 * Evaluates to IDS_APPLICATION + 1 = 16, the length of pResourceStrings; an IDS_ value added
	 * past 0xf raises this count, so the array must grow with it.
	 */
	public static final int size_tooltip	= IDS_APPLICATION + 1;
	
	/* namespace of popup and tooltip */
	public static final int NONE		= 15;
	
	/* font size */
	public static final int SMALL_FONT	= 20;
	public static final int NORMAL_FONT	= 25;
	public static final int LARGE_FONT	= 30;

	/* style of font */
	public static final int BoldFlag	= 1;
	/**
	 * The two style flags are separate bits, so they can be combined: BoldFlag | EndptFlag gives
	 * 3.
	 */
	public static final int EndptFlag	= 2;
	
	/* arrow direction */
	public static final int UP			= 0;
	public static final int DOWN		= 1;
	public static final int DISABLE		= 2;
	
	/* start image button item */
	public static final String str_control_bar					= "image/control/control_bar_";

	/**
	 * Paths ending in an underscore are name prefixes without an extension, unlike complete paths
	 * such as str_control_line, so the rest of the file name has to be appended before opening
	 * them.
	 */
	public static final String str_control_start				= "image/control/start_";
	public static final String str_control_lecture				= "image/control/lecture_";
	public static final String str_control_cook					= "image/control/cook_";
	public static final String str_control_find					= "image/control/find_";
	public static final String str_control_theory				= "image/control/theory_";
	public static final String str_control_redo					= "image/control/redo_";
	public static final String str_control_undo					= "image/control/undo_";
	public static final String str_control_speech_enable		= "image/control/sound2_1_";
	public static final String str_control_speech_disable		= "image/control/sound2_2_";
	public static final String str_control_bksound_enable		= "image/control/sound1_1_";
	public static final String str_control_bksound_disable		= "image/control/sound1_2_";
	public static final String str_control_return				= "image/control/return_";
	
	public static final String str_control_line				= "image/control/line.png";

	/* start menu image path */
	public static final String str_start		= "image/start/start.jpg";
	public static final String str_start_lecture= "image/start/lecture_";
	public static final String str_start_cook	= "image/start/food_";
	public static final String str_start_theory	= "image/start/theory_";
	public static final String str_start_find	= "image/start/find_";
	public static final String str_start_end	= "image/start/end_";
	
	public static final String str_end			= "image/start/end.png";
	public static final String str_end_yes		= "image/start/yes_";
	public static final String str_end_no		= "image/start/no_";
	
	/* lecture path of image and text file */
	public static final String str_lecture_main	= "image/lecture/lecture_main.jpg";
	public static final String str_lecture_child= "image/lecture/lecture_child.jpg";
	public static final String str_list_up_btn	= "image/lecture/scroll_up_";
	public static final String str_list_down_btn= "image/lecture/scroll_down_";
	public static final String str_list_prev_btn= "image/lecture/prev_";
	public static final String str_list_next_btn= "image/lecture/next_";
	
	public static final String str_lecture_1	= "image/lecture/lecture_1";
	public static final String str_lecture_2	= "image/lecture/lecture_2";
	public static final String str_lecture_3	= "image/lecture/lecture_3";
	public static final String str_lecture_c1	= "image/lecture/lecture_c1";
	public static final String str_lecture_c2	= "image/lecture/lecture_c2";
	public static final String str_lecture_c3	= "image/lecture/lecture_c3";

	/* theory path of image and text file */
	public static final String str_theory_main	= "image/theory/theory_main.jpg";
	public static final String str_theory_child	= "image/theory/theory_child.jpg";
	public static final String str_theory_section= "image/theory/theory_";
	public static final String str_theory_child_part = "image/theory/theory_typebutton_";
	public static final String str_theory_child_title = "image/theory/child_title";
	/* find start menu constants */
	public static final String str_search_main	= "image/search/search_main.jpg";
	public static final String str_search_btn	= "image/search/find_";

	/* cook start menu constants */
	public static final String str_cook_main_startup	= "image/cook/main/startup.png";

	/* cook main menu constants */
	public static final String str_cook_list_up_btn		= "image/cook/main/scroll_up_";
	public static final String str_cook_list_down_btn	= "image/cook/main/scroll_down_";
	public static final String str_cook_section_application	= "image/cook/section/application_";
	public static final String str_cook_section_prepare	= "image/cook/section/prepare_";
	public static final String str_cook_section_make	= "image/cook/section/make_";
	public static final String str_cook_section_other	= "image/cook/section/other_";
	public static final String str_cook_section_prev	= "image/cook/main/prev_";
	public static final String str_cook_section_next	= "image/cook/main/next_";

	/**
	 * Each of these four holds one %d for an int; formatted with 3 through String.format,
	 * str_cook_main_chapter_image gives "image/cook/main/3.png" and str_cook_chapter_title gives
	 * "image/cook/main/3C_B.png".
	 */
	public static final String str_cook_main_chapter_image	= "image/cook/main/%d.png";
	public static final String str_cook_main_chapter		= "image/cook/main/%d_";
	public static final String str_cook_chapter_title		= "image/cook/main/%dC_B.png";
	public static final String str_cook_chapter_info		= "image/cook/%dC.png";
	
	public static final String str_cook_mark_prepare	= "image/cook/main/mark_prepare.png";
	public static final String str_cook_mark_make		= "image/cook/main/mark_make.png";
	public static final String str_cook_mark_other		= "image/cook/main/mark_";

	public static final String str_cook_chapter_body		= "image/cook/body.jpg";
	public static final String str_cook_chapter_background	= "image/cook/main/chapter_background.jpg";
	public static final String str_cook_chapter_full		= "image/cook/main/full_";
	/**
	 * str_cook_chapter_foodimage, str_cook_section_info and str_cook_section_title are separate
	 * constants with the same value, so editing one leaves the other two unchanged.
	 */
	public static final String str_cook_chapter_foodimage	= "image/data/chapter";
	
	/* cook section info constants */
	public static final String str_cook_section_info_background = "image/cook/main/background.png";
	public static final String str_cook_section_info= "image/data/chapter";

	public static final String str_cook_section_list_up_btn	= "image/cook/section/scroll_up_";
	public static final String str_cook_section_list_down_btn	= "image/cook/section/scroll_down_";

	public static final String str_cook_section_title	= "image/data/chapter";
	/**
	 * Ends in a slash, so it names a directory to which a file name is appended.
	 */
	public static final String str_cook_food_name		= "image/data/chapter14/";
	
	/* max path length */
	public static final int MAX_PATH		= 256;
	
	/* menu id */
	public static final int FRUIT			= 4;
	/**
	 * The menu ids take each value from 1 to 9 exactly once, declared out of numeric order.
	 */
	public static final int OVEN			= 1;
	public static final int SOUP			= 2;
	public static final int EVERYDAY	    = 9;
	public static final int JONGOL			= 8;
	public static final int ODENG			= 5;
	public static final int MORNING			= 6;
	public static final int HEAJANG			= 3;
	public static final int GUEST			= 7;
	
	/*theory menu id */
	public static final int THEORY_CHILD	= 250;
	/**
	 * THEORY_CHILD through THEORY_TEXTPAD run from 250 to 262 without gaps.
	 */
	public static final int THEORY_1		= 251;
	public static final int THEORY_2		= 252;
	public static final int THEORY_3		= 253;
	public static final int THEORY_11		= 254;
	public static final int THEORY_12		= 255;
	public static final int THEORY_13		= 256;
	public static final int THEORY_21		= 257;
	public static final int THEORY_22		= 258;
	public static final int THEORY_31		= 259;
	public static final int THEORY_32		= 260;
	public static final int THEORY_LIST		= 261;
	public static final int THEORY_TEXTPAD	= 262;

	public static final int MAX_EDIT_LEN		= 2048;
	public static final int FIND_LIST_1			= 215;
	public static final int FIND_LIST_2			= 216;
	public static final int FIND_LIST_3			= 217;
	
	public static final int FIND_LIST_1_COUNT	= 7;
	public static final int FIND_LIST_2_COUNT	= 7;
	public static final int FIND_LIST_3_COUNT	= 7;

	public static final int LECTURE_1			= 218;
	public static final int LECTURE_2			= 219;
	public static final int LECTURE_3			= 220;
	
	public static final int LECTURE_PREV		= 221;
	public static final int LECTURE_NEXT		= 222;
	
	public static final int LECTURE_IMAGE		= 223;
	public static final int LECTURE_TEXT		= 224;
	public static final int LECTURE_TEXT_LABEL	= 225;
	public static final int LECTURE_LIST		= 226;
	public static final int LECTURE_LIST_ITEM	= 227;
	public static final int LIST_UP_BTN			= 228;
	public static final int LIST_DOWN_BTN		= 229;
	public static final int IMAGEFULLSCREEN		= 230;

	public static final int RETURN				= 212;
	public static final int END_YES				= 213;
	public static final int END_NO				= 214;
	
	public static final int lecture_title_1		= 1;
	public static final int lecture_title_2		= 2;
	public static final int lecture_title_3		= 3;
	
	public static final int CTRL_BAR			= 209;

	/**
	 * Screen codes run from 100 (SCR_START) to 114 (SCR_NONE) without gaps.
	 */
	public static final int SCR_START		= 100;
	public static final int SCR_END		= 101;
	public static final int SCR_COOK_MAIN		= 102;
	public static final int SCR_COOK_CHAPTER_MAIN	= 103;
	public static final int SCR_COOK_SECTION_INFO	= 104;
	public static final int SCR_COOK_SECTION_MAIN	= 105;
	public static final int SCR_COOK_SECTION_MAKE		= 106;
	public static final int SCR_SEARCH_MAIN				= 107;
	public static final int SCR_LECTURE_MAIN			= 108;
	public static final int SCR_LECTURE_CHILD			= 109;
	public static final int SCR_THEORY_MAIN				= 110;
	public static final int SCR_THEORY_CHILD			= 111;
	public static final int SCR_SOUND				= 112;
	public static final int SCR_COOK_SECTION_TITLE	= 113;
	public static final int SCR_NONE	= 114;
	
	/* special application code */
	public static final int APPLICATION		= 292;
	public static final int PREPARE			= 289;
	public static final int MAKE			= 290;
	public static final int OTHER			= 291;
	
	/* find menu id */
	public static final int FIND_1			= 268;
	/**
	 * FIND_1 to FIND_18 occupy 268 to 285, so FIND_n equals 267 + n; FIND_5, for example, is 272.
	 */
	public static final int FIND_2			= 269;
	public static final int FIND_3			= 270;
	public static final int FIND_4			= 271;
	public static final int FIND_5			= 272;
	public static final int FIND_6			= 273;
	public static final int FIND_7			= 274;
	public static final int FIND_8			= 275;
	public static final int FIND_9			= 276;
	public static final int FIND_10			= 277;
	public static final int FIND_11			= 278;
	public static final int FIND_12			= 279;
	public static final int FIND_13			= 280;
	public static final int FIND_14			= 281;
	public static final int FIND_15			= 282;
	public static final int FIND_16			= 283;
	public static final int FIND_17			= 284;
	public static final int FIND_18			= 285;
	public static final int FIND_NEXTPAGE				= 286;
	public static final int FIND_PREVPAGE				= 287;

	/* application menu id */
	public static final int FOOD			= 288;
	

	/* special text mark code */
	public static final int LINESPACE	= 20;
	public static final int LINE		= 307;
	
	public static final int MAX_CODE_BUFFER = 50;

	/**
	 * From COOK_CHAPTER_LIST (267) up to LINE (307), the find, application-code, FOOD and
	 * cook-section identifiers together cover every value once with no gap, so a new id for this
	 * block needs a value above 307 to stay distinct from them.
	 */
	public static final int COOK_PREV_BTN	= 300;
	public static final int COOK_NEXT_BTN	= 301;
	public static final int COOK_SECTION_MARK	= 302;
	public static final int COOK_SECTION_IMAGE1	= 303;
	public static final int COOK_SECTION_IMAGE2	= 304;
	public static final int COOK_SECTION_FOODNAME_MARK	= 305;
	public static final int COOK_SECTION_INFO	= 306;
	public static final int COOK_SECTION_CHILD_TEXT	= 299;
	public static final int COOK_SECTION_PARENT_TEXT	= 298;
	public static final int COOK_SECTION_TEXT_LIST_ITEM	= 297;
	public static final int COOK_SECTION_IMAGE_LIST_ITEM	= 296;
	public static final int COOK_SECTION_GENERAL_LIST_ITEM	= 295;
	public static final int COOK_SECTION_PREPARE_LIST_ITEM	= 294;
	public static final int COOK_SECTION_LIST	= 293;
	public static final int COOK_CHAPTER_LIST	= 267;

	/**
	 * Starts at 1 rather than 0, so getClickedItemIndex returns 1 until setClickedItemIndex is
	 * first called.
	 */
	private static int mClickedItemIndex				= 1;
	/**
	 * Starts as a new Jg_TextInfo, so getTextInfo has an object to return before any setTextInfo
	 * call.
	 */
	private static Jg_TextInfo jgTextInfo	= new Jg_TextInfo();

	private static boolean fromFind = false;
	public static boolean pTextDataLoad = false;

	/**
	 * The final modifier fixes only the reference; entries can still be added and removed, and
	 * Vector synchronizes each of its own method calls.
	 */
	public static final Vector<Jg_TextInfo> m_Text = new Vector<Jg_TextInfo>();

	/**
	 * These colors are built by RGB during class initialization; COLOR_COOK_CHAPTER_TEXT, for
	 * example, is 0xff005725.
	 */
	public static final int COLOR_COOK_CHAPTER_TEXT = RGB(0x00, 0x57, 0x25);
	public static final int COLOR_COOK_ACTIVE_TEXT = RGB(212, 33, 33);
	public static final int COLOR_COOK_SELECTABLE_TEXT = RGB(0, 0, 255);
	public static final int COLOR_COOK_INFO_TEXT = RGB(255, 247, 153);
	/**
	 * Opaque black, 0xff000000, because RGB always sets the alpha byte.
	 */
	public static final int COLOR_BLANK = RGB(0, 0, 0);

	public static final int clr_tooltipBK = RGB(0xff, 0xff, 0xc8);
	/**
	 * These public fields keep null or 0 until some caller assigns them, so code reading them must
	 * not run before that assignment.
	 */
	public static Context mContext = null;
	public static Typeface font = null;
	public static float mUnit = 0;
	public static int m_ScreenWidth = 0;
	public static int m_ScreenHeight = 0;

	public static void setClickedItemIndex( int index ) {
mClickedItemIndex = index;
	}

	public static int getClickedItemIndex() {
		return mClickedItemIndex;
	}

	/**
	 * Keeps the given reference, so later changes to that object show through getTextInfo.
	 */
	public static void setTextInfo( Jg_TextInfo info ){
jgTextInfo = info;
	}

	public static Jg_TextInfo getTextInfo(){
		return jgTextInfo;
	}

public static void setFromFind(){
	fromFind = true;
}

/**
 * Reading the flag also clears it: after one setFromFind, the first call returns true and every
 * later call returns false until the next setFromFind.
 */
public static boolean getFromFind(){
	boolean retBlt = fromFind;
	fromFind = false;
	return retBlt;
}

/**
 * Packs the components as 0xAARRGGBB with alpha fixed at 0xff, so RGB(212, 33, 33) gives
 * 0xffd42121. No masking is applied, so each component must lie in 0 to 255; an nBlue of 256 would
 * set the low bit of the green byte.
 */
public static int RGB( int nRed, int nGreen, int nBlue ){
return 0xff000000|( nRed << 16 )|( nGreen << 8 )|nBlue ;
}

/**
 * Opens imgURL relative to the app's assets folder, decodes it and sets it on imgView. If the
 * asset cannot be opened, the IOException is printed and the view keeps its previous image; if the
 * data cannot be decoded, BitmapFactory returns null and the view receives that null.
 */
public static void setImageButtonBitmap(Context context, ImageView imgView, String imgURL)
{
try {
	InputStream is = context.getAssets().open(imgURL);
	Bitmap bkBitmap = BitmapFactory.decodeStream( is );
	imgView.setImageBitmap( bkBitmap );
	is.close();
} catch (IOException e) {
	e.printStackTrace();
}
}

/**
 * Returns the first position of target, scanning from the left, or -1 when it is absent or source
 * is null or empty; for "ab:c" and ':' the result is 2.
 */
public static int getCharIndexFromString(String source, char target)
{
	int index = -1;
	
	if (source == null || source.isEmpty())
		return index;
	
	char[] arr = source.toCharArray();
	
	for (int i = 0; i < arr.length; i++)
	{
		if (arr[i] == target)
		{
			index = i;
			break;
		}
	}
	return index;
} 

/**
 * Copies count characters of pSrc from start into a new array with one extra trailing zero char; a
 * negative count means up to the end. pSrc must not be null and start must not be negative.
 */
public static char[] getSubString(String pSrc, int start, int count)
{
	char[] pDst = null;
	int nStrLen = pSrc.length();

	// With pSrc "abcdef", start 2 and count -1, count becomes 4 and the result is
	// {'c','d','e','f', 0}.
	if (count < 0)
		count = nStrLen - start;

	// Returns null instead of throwing when the range runs past the end or is empty: "abc" with
	// start 1 and count 5 fails since 6 > 3, and count 0 fails as well.
	if (start >= nStrLen || start + count > nStrLen || count <= 0)
		return pDst;

	// one extra slot for the terminating '\0'
	pDst = new char [count + 1];

	char[] src = pSrc.toCharArray();
	
	for (int i = 0; i < count; i++)
	{
		pDst[i] = src[i+start];
	}
	
	pDst[count] = 0;

	return pDst;
}
}
