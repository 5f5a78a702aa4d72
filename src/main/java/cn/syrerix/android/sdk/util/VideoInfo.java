/*
 * Parcelable holder for a video's title and attribute map; the creator rebuilds it through the
 * package constructor, which reads the title and then the map, the order writeToParcel writes
 * them.
 */
package cn.syrerix.android.sdk.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class VideoInfo implements Parcelable {
	
	public String title;
	public Map attributes;

	public void writeToParcel(Parcel p, int flags) {
		p.writeString(title);
		p.writeMap(attributes);
	}
	
	public int describeContents() {
		return 0;
	}
	
	private VideoInfo(Parcel p) {
		this.title = p.readString();
		// Whatever Map type was written comes back as a HashMap.
		this.attributes = p.readHashMap(HashMap.class.getClassLoader());
	}
	
	// Package-level entry point for the creator; the extra argument is unused.
	VideoInfo(Parcel p, byte unused) {
		this(p);
	}
	
	public VideoInfo() { }
	
	public static final Parcelable.Creator CREATOR = new VideoInfoCreator();
}
