/*
 * Maps between rendition keys and their localized quality labels through two parallel arrays,
 * where index i of KEYS goes with index i of LABELS. getQualities lists the labels for the keys a
 * video has, and getRenditionKey turns a picked label back into its key.
 */
package cn.syrerix.android.sdk.util;

import android.content.Context;

import cn.syrerix.android.sdk.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * Pairs each rendition key with its quality label, in the order the popup lists them.
 */
public final class VideoQualityUtils {

	private static final String[] KEYS = {SmvpConstants.RENDITIONS_IOS_SMOOTH,
			SmvpConstants.RENDITIONS_IOS_STANDARD, SmvpConstants.RENDITIONS_IOS_HD};
	private static final int[] LABELS = {R.string.smooth, R.string.standard, R.string.HD};

	public static ArrayList getQualities(Map attributes, Context context) {
		ArrayList qualities = new ArrayList();
		for (int i = 0; i < KEYS.length; i++) {
			// Keys missing from attributes are skipped. A video with only the smooth and HD keys
			// gives two labels, with smooth first.
			if (attributes.containsKey(KEYS[i])) {
				qualities.add(context.getString(LABELS[i]));
			}
		}
		return qualities;
	}

	// The rendition key of a label that getQualities gives, else null.
	public static String getRenditionKey(String quality, Context context) {
		for (int i = 0; i < KEYS.length; i++) {
			if (context.getString(LABELS[i]).equals(quality)) {
				return KEYS[i];
			}
		}
		return null;
	}
}
