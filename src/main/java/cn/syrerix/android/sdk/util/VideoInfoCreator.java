/*
 * Rebuilds VideoInfo objects from a Parcel for Android's Parcelable machinery and supplies arrays
 * of them.
 */
package cn.syrerix.android.sdk.util;

import android.os.Parcel;
import android.os.Parcelable;

final class VideoInfoCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(final Parcel p) {
		return new VideoInfo(p, (byte) 0);
	}

	@Override
	public final Object[] newArray(final int size) {
		return new VideoInfo[size];
	}
}
