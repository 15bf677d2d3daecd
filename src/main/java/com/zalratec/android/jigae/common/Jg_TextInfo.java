package com.zalratec.android.jigae.common;

/**
 * 이 클래스는 텍스트 정보 구조체이다.
 */
public class Jg_TextInfo {
	public ScreenCode screenCode;		// 스크린 코드
	public String code;					// 코드
	public String text;					// 텍스트
	public String child;				// 자식 코드
	
	/**
	 * 생성자
	 */
	public Jg_TextInfo() {
		// All fields start non-null, so they can be read before setTextInfo is called.
		screenCode	= new ScreenCode();
		
		code		= new String();
		text		= new String();
		child		= new String();
	}
	
	/**
	 * 해당 함수는 각 멤버변수의 내용을 복사하는 함수이다.
	 * @param srcInfo - Jg_TextInfo
	 */
	public void setTextInfo(Jg_TextInfo srcInfo) {
		// The screenCode contents are copied into this instance's own object. The Strings are
		// shared references, since String is immutable.
		screenCode.setCode(srcInfo.screenCode);
		code	= srcInfo.code;
		text	= srcInfo.text;
		child	= srcInfo.child;
	}	
}
