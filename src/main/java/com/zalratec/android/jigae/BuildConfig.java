package com.zalratec.android.jigae;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
