/*
 * Checks that a VideoInfo written to a Parcel and read back through CREATOR keeps its title and
 * attribute map.
 */
package cn.syrerix.android.sdk.util;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoInfoTest {

    @Test
    public void comesBackThroughAParcel() {
        VideoInfo info = new VideoInfo();
        info.title = SmvpConstants.RENDITIONS_IOS_HD;
        info.attributes = new HashMap();
        info.attributes.put(SmvpConstants.RENDITIONS_IOS_HD, "http://localhost/hd.mp4");

        Parcel parcel = Parcel.obtain();
        info.writeToParcel(parcel, 0);
        // Rewinds to the start, because reading from the write position would find no data.
        parcel.setDataPosition(0);
        VideoInfo back = (VideoInfo) VideoInfo.CREATOR.createFromParcel(parcel);

        assertEquals(info.title, back.title);
        assertEquals(info.attributes, back.attributes);
    }
}
