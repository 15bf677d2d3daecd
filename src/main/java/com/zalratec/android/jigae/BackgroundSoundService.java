package com.zalratec.android.jigae;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

import com.zalratec.android.jigae.common.JigaeUtil;

public class BackgroundSoundService extends Service {
	
	private int mIndex = 0;

    public static final int START = 0;
    public static final int STOP = 1;
    public static final int PAUSE = 2;
    public static final int RESUME = 3;
    
    /**
     * Static and read by the playback thread on every pass of its loop, so setting it from
     * elsewhere is what drives playback. Volatile, so the thread sees each change.
     */
    public static volatile int mState = START;
    
    // 재생할 음악 resource를 순차적으로 보관한다.
    private int[] mMusicIds = {
		    R.raw.bgm0,
		    R.raw.bgm1,
		    R.raw.bgm2,
		};

    private Thread mThread = null;

    public class LocalBinder extends Binder {
        BackgroundSoundService getService() {
            return BackgroundSoundService.this;
        }
    }

    @Override
    public void onCreate() {
    	super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);

        // A start request while the loop still runs leaves it alone, so one loop plays at a time.
        if (mThread == null || !mThread.isAlive()) {
            mThread = new Thread(null, soundTask, "BackgroundSoundService");
            mThread.start();
        }
    }

    Runnable soundTask = new Runnable() {

        public void run() {
            MediaPlayer mMediaPlayer = null;
            boolean bPaused = false;

	        try {
	            // Polling loop that checks mState every 500 ms. START and RESUME start a new player
	            // and restart a paused one; a finished track is left for the check below.
	            while (true) {
	                if (mState == START || mState == RESUME) {
	                	
	                	if (mMediaPlayer == null || bPaused) {
	                		if (mMediaPlayer == null)
	                			mMediaPlayer = MediaPlayer.create(getApplicationContext(), mMusicIds[mIndex % mMusicIds.length]);
	                		mMediaPlayer.start();
	                		bPaused = false;
	                	}
	                }
	                else if (mState == STOP) {
	                	if (mMediaPlayer != null) {
	                		mMediaPlayer.stop();
	                		mMediaPlayer.release();
	                	}
	                	// STOP is the only state that ends the loop normally.
	                	break;
	                }
	                else if (mState == PAUSE) {
	                	if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
	                		mMediaPlayer.pause();
	                		bPaused = true;
	                	}
	                }
	                // A finished track under RESUME moves on to the next one. mIndex keeps growing
	                // and only the lookup wraps: after bgm2, mIndex 3 picks bgm0 again.
	                // A service started while paused has no player until the next RESUME.
	                if (mMediaPlayer != null && !mMediaPlayer.isPlaying() && mState == RESUME) {
	                	mMediaPlayer.release();
	                	
	                	// Release 후엔 setData()가 안되므로..
	                	mMediaPlayer = MediaPlayer.create(JigaeUtil.mContext, mMusicIds[(++mIndex) % mMusicIds.length]);
	                	mMediaPlayer.start();
	                }
	    
	                Thread.sleep(500);
	            }
	        }
	        catch (Exception e) {
	        	e.printStackTrace();
	        }
	        // Reached after STOP or after any exception in the loop; both end the service.
	        stopSelf();
    	}        
    };

    private final IBinder mBinder = new LocalBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }
}
