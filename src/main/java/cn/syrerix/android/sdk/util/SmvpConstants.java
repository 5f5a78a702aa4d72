/*
 * Shared string values: Android and iOS rendition names at three levels each, a finished transcode
 * status, and an error code for when no rendition is available, used where these strings are
 * compared.
 */
package cn.syrerix.android.sdk.util;

public interface SmvpConstants {
	
	public static final String RENDITIONS_ANDROID_SMOOTH = "ANDROID_SMOOTH";
	public static final String RENDITIONS_ANDROID_STANDARD = "ANDROID_STANDARD";
	public static final String RENDITIONS_ANDROID_HD = "ANDROID_HD";
	public static final String RENDITIONS_IOS_SMOOTH = "IOS_SMOOTH";
	public static final String RENDITIONS_IOS_STANDARD = "IOS_STANDARD";
	public static final String RENDITIONS_IOS_HD = "IOS_HD";
	public static final String TRANSCODE_STATUS_FINISHED = "FINISHED";
	public static final String ERROR_NO_AVAILABLE_BITRATE = "NO_RENDITION_AVAILABLE";
}
