/*
 * Writes info and warning lines to the Android log under one shared tag, placing the caller's tag
 * in brackets before the message; overloads taking a throwable append its stack trace on a new
 * line.
 */
package cn.syrerix.android.sdk.util;

import android.util.Log;

public final class SdkLogger {

	private static final String TAG = "smvpsdk";

	public static void info(final String tag, final String message) {
		// For example, info("Net", "ok") logs "[Net]:ok".
		Log.i(TAG, "[" + tag + "]:" + message);
	}

	public static void info(final String tag, final String message,
			final Throwable throwable) {
		Log.i(TAG, "[" + tag + "]:" + message + "\n"
				+ Log.getStackTraceString(throwable));
	}

	public static void warn(final String tag, final String message) {
		Log.w(TAG, "[" + tag + "]:" + message);
	}

	public static void warn(final String tag, final String message,
			final Throwable throwable) {
		Log.w(TAG, "[" + tag + "]:" + message + "\n"
				+ Log.getStackTraceString(throwable));
	}
}
