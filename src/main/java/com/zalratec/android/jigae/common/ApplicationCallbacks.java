package com.zalratec.android.jigae.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.Application;
import android.app.Application.ActivityLifecycleCallbacks;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalratec.android.jigae.BackgroundSoundService;
import com.zalratec.android.jigae.JigaeStartActivity;

import java.util.List;

/**
 * 이 클래스는 Activity가 실행 되었을 때 응답을 처리하는 클래스(BackgroundSoundService를 위한)
 */
public class ApplicationCallbacks implements ActivityLifecycleCallbacks {
	Application mApplication;

	/**
	 * 생성자
	 * @param application
	 */
	public ApplicationCallbacks(Application application) {
		mApplication = application;
	}

	/**
	 * Only JigaeStartActivity starts the background music service. Other activities never start or
	 * stop it.
	 */
	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		if(activity instanceof JigaeStartActivity) {
			// START is written before startService, so it is already in place when the start
			// request is sent.
			BackgroundSoundService.mState = BackgroundSoundService.START;	// State 설정
			// background음악 service 실행시킴
			Intent newIntent = new Intent(mApplication, BackgroundSoundService.class);
			mApplication.startService(newIntent);
		}
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		if(activity instanceof JigaeStartActivity) {
			// STOP is written before stopService for the same reason.
			BackgroundSoundService.mState = BackgroundSoundService.STOP;	// State 설정
			// background 음악 service 중지시킴
			Intent newIntent = new Intent(mApplication, BackgroundSoundService.class);
			mApplication.stopService(newIntent);
		}
	}

	@Override
	public void onActivityPaused(Activity activity) {
		// 현재 실행중인 App이 무엇인지 알아내기 위해서 사용		
		ActivityManager activeManager	= (ActivityManager)mApplication.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningTaskInfo> appInfo	= activeManager.getRunningTasks(5);

		if (appInfo != null) {
			// Index 0 is taken as the task currently in front.
			RunningTaskInfo currentActivityTask = appInfo.get(0);

			String nameTopApp = currentActivityTask.baseActivity.getPackageName();

			// PAUSE is set only when the front task belongs to another package. Moving between
			// this app's own activities leaves the state unchanged.
			if (!nameTopApp.equals(mApplication.getPackageName()))
				BackgroundSoundService.mState	= BackgroundSoundService.PAUSE;	// State 설정
		}
	}

	@Override
	public void onActivityResumed(Activity activity) {
		// Every resumed activity writes RESUME, replacing a PAUSE from the preceding pause.
		BackgroundSoundService.mState = BackgroundSoundService.RESUME;
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

	}

	@Override
	public void onActivityStarted(Activity activity) {

	}

	@Override
	public void onActivityStopped(Activity activity) {

	}

}
