package com.zalratec.android.jigae;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Display;

import com.zalratec.android.jigae.common.ApplicationCallbacks;
import com.zalratec.android.jigae.common.JigaeUtil;
import com.zalratec.android.jigae.manage.Jg_MngText;

public class JigaeLogoActivity extends Activity implements Runnable {
	private Thread mThread = null;
	// The Application that holds the callbacks, so they are registered once for it.
	private static Application mCallbacksApp = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.logo_activity);
		// 폰트와 화면 밀도를 설정하고 텍스트 데이타는 한번만 읽는다.
		JigaeUtil.font = Typeface.createFromAsset(getAssets(),
				"font/cheongpong.ttf");
		// The density is kept globally, and mUnit is written on every onCreate.
		JigaeUtil.mUnit = getResources().getDisplayMetrics().density;

		// The static flag limits text loading to once per process, even when this screen is
		// created again.
		if (!JigaeUtil.pTextDataLoad)
			loadData();

		// 화면의 크기를 얻는다.
		Display display = getWindowManager().getDefaultDisplay();
		JigaeUtil.m_ScreenWidth = display.getWidth();
		JigaeUtil.m_ScreenHeight = display.getHeight();

		start();
		if (mCallbacksApp != getApplication()) {
			mCallbacksApp = getApplication();
			getApplication().registerActivityLifecycleCallbacks(
					new ApplicationCallbacks(getApplication()));
		}
	}

	/**
	 * A screen closed or recreated during the delay stops its thread, so the start screen opens
	 * once, and not after the user has left.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mThread != null)
			mThread.interrupt();
	}

	private boolean loadData() {
		Jg_MngText text = new Jg_MngText();
		text.LoadTextData(this);
		JigaeUtil.pTextDataLoad = true;

		return true;
	}

	/**
	 * The null check stops a second delay thread from starting.
	 */
	private void start() {
		if (mThread == null) {
			mThread = new Thread(this);
			mThread.start();
		}
	}

	@Override
	public void run() {
		// This runs on the background thread. After about 3 seconds it opens the start screen and
		// closes this one, unless onDestroy interrupted the sleep.
		if (mThread != null) {
			try {
				Thread.sleep(3 * 1000); // 3초간 지연
			}
			catch (InterruptedException e) {
				return;
			}

			Intent intent = new Intent(this, JigaeStartActivity.class);
			startActivity(intent);
			finish();

			mThread = null;
		}
	}
}
