/*
 * ILogger implementation that forwards each call unchanged to the android.util.Log method of the
 * same level. It does no filtering of its own; callers such as the Log facades decide what gets
 * through.
 */
package com.quavorio.logger;

/**
 * Wrapper API for {@link android.util.Log}.
 */
public final class Logger implements ILogger {
	private static final String TAG = "Logger";
	
	@Override
	public void d(String tag, String msg) {
		android.util.Log.d(tag, msg);
	}
	
	@Override
	public void e(String tag, String msg) {
		android.util.Log.e(tag, msg);
	}
	
	@Override
	public void i(String tag, String msg) {
		android.util.Log.i(tag, msg);
	}
	
	@Override
	public void v(String tag, String msg) {
		android.util.Log.v(tag, msg);
	}
	
	@Override
	public void w(String tag, String msg) {
		android.util.Log.w(tag, msg);
	}
}
