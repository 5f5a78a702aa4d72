/*
 * Exercises SmvpVideoView with both bars under Robolectric's shadow media player, which plays a
 * fake 60000 ms video for each registered URL. setUp builds the view, gives it the bars and a
 * video with smooth and HD renditions, then fires surfaceCreated by hand so the first player
 * starts preparing. After that, time only moves when a test idles the main looper. The tests cover
 * playback state, completion and replay, taps, the embedded bar's controls and hide timer,
 * full-screen switching, quality changes and the error dialog.
 */
package cn.syrerix.android.sdk.component;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ListView;

import cn.syrerix.android.sdk.R;
import cn.syrerix.android.sdk.util.VideoInfo;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SmvpVideoViewTest {

    private static final String SMOOTH_URL = "http://localhost/smooth.mp4";
    private static final String HD_URL = "http://localhost/hd.mp4";

    private Activity activity;
    private FrameLayout container;
    private SmvpVideoView videoView;
    private SmvpMediaControllView smallBar;
    private FullScreenControlView fullBar;

    // The video and both bars in one container, as in README's example.
    @Before
    public void setUp() {
        // MediaInfo(60000, 0) means a video 60 s long that prepares with no delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(SMOOTH_URL), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(HD_URL), new ShadowMediaPlayer.MediaInfo(60000, 0));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        videoView = new SmvpVideoView(activity, null);
        container.addView(videoView);
        smallBar = (SmvpMediaControllView) LayoutInflater.from(activity).inflate(R.layout.smvp_media_controll_view, container, false);
        container.addView(smallBar);
        fullBar = (FullScreenControlView) LayoutInflater.from(activity).inflate(R.layout.full_screen_control_view, container, false);
        container.addView(fullBar);
        // Height 600 is the value toSmallScreen must later restore.
        activity.setContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 600));

        VideoInfo info = new VideoInfo();
        info.title = "IOS_SMOOTH";
        info.attributes = new HashMap();
        info.attributes.put("IOS_SMOOTH", SMOOTH_URL);
        info.attributes.put("IOS_HD", HD_URL);
        // The bars are set before the video so that setVideoInfo can give the full bar its quality
        // list.
        videoView.setMediaController(smallBar, fullBar);
        videoView.setVideoInfo(info);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(videoView).getFakeSurfaceHolder();
        // Robolectric doesn't create the surface, so the callbacks are called here, and this is
        // what opens the player.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
    }

    private static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    private void play(long millis) {
        videoView.start();
        idle(millis);
    }

    private Uri source() {
        return shadowOf(videoView.mMediaPlayer).getSourceUri();
    }

    @Test
    public void playsTheCurrentRenditionAndRecordsBufferAndSize() {
        // Status 1 means preparing, since nothing has idled yet.
        assertEquals(1, videoView.getCurrentStatus());
        // start sets the target to 3, and idling prepares the player, starts it and plays for 2000
        // ms.
        play(2000);
        assertEquals(Uri.parse(SMOOTH_URL), source());
        assertEquals(3, videoView.getCurrentStatus());
        assertTrue(videoView.isPlaying());
        assertEquals(60000, videoView.getDuration());
        videoView.pause();
        assertEquals(4, videoView.getCurrentStatus());
        assertFalse(videoView.isPlaying());
        assertTrue(videoView.getCurrentPosition() >= 2000);

        MediaPlayer mp = videoView.mMediaPlayer;
        // The listeners are read from MediaPlayer's fields so buffering and size events can be fed
        // in directly.
        ReflectionHelpers.<MediaPlayer.OnBufferingUpdateListener>getField(mp, "mOnBufferingUpdateListener").onBufferingUpdate(mp, 40);
        ReflectionHelpers.<MediaPlayer.OnVideoSizeChangedListener>getField(mp, "mOnVideoSizeChangedListener").onVideoSizeChanged(mp, 640, 360);
        assertEquals(40, videoView.getBufferPercentage());
        assertEquals(640, videoView.mVideoWidth);
        assertEquals(360, videoView.mVideoHeight);
    }

    @Test
    public void completionShowsTheBarAndItsPlayButtonPlaysAgain() {
        play(0);
        smallBar.hide();
        // Running past the 60000 ms end completes the video, and the bar hidden just before comes
        // back.
        idle(60000);
        assertEquals(5, videoView.getCurrentStatus());
        assertNull(videoView.mMediaPlayer);
        assertEquals(View.VISIBLE, smallBar.getVisibility());

        // togglePlay sees status 5 and calls replay, so a new player starts near 0.
        smallBar.playButton.performClick();
        idle(0);
        assertEquals(3, videoView.getCurrentStatus());
        assertTrue(videoView.getCurrentPosition() < 1000);
    }

    @Test
    public void tapShowsTheBarOnlyWithBarAndVideo() {
        // A view that was never given a video has no mUri, so its tap only logs.
        new SmvpVideoView(activity, null).performClick();
        assertTrue(ShadowLog.getLogsForTag("smvpsdk").stream().anyMatch(log -> log.msg.equals("[SmvpVideoView]:mUri is null")));

        videoView.performClick();
        assertEquals(View.VISIBLE, smallBar.getVisibility());
    }

    @Test
    public void embeddedBarPlaysPausesSeeksAndHidesAfterFiveSeconds() {
        // This starts playback through togglePlay. The idle lets the prepare and the queued
        // play-state message run.
        smallBar.playButton.performClick();
        idle(0);
        assertTrue(videoView.isPlaying());
        assertEquals(View.GONE, smallBar.bigPlayButton.getVisibility());
        assertEquals(android.R.drawable.ic_media_pause, shadowOf(smallBar.playButton.getDrawable()).getCreatedFromResId());

        // The big button also toggles, and here it pauses.
        smallBar.bigPlayButton.performClick();
        idle(0);
        assertFalse(videoView.isPlaying());
        assertEquals(View.VISIBLE, smallBar.bigPlayButton.getVisibility());
        assertEquals(android.R.drawable.ic_media_play, shadowOf(smallBar.playButton.getDrawable()).getCreatedFromResId());

        // A user drag to 500 of 1000 seeks to 30000 of the 60000 ms.
        shadowOf(smallBar.seekBar).getOnSeekBarChangeListener().onProgressChanged(smallBar.seekBar, 500, true);
        idle(0);
        assertEquals(30000, videoView.getCurrentPosition());
        assertEquals("00:30", smallBar.currentTimeView.getText().toString());

        smallBar.show();
        idle(1000);
        // Playback is paused, so the one-second refresh still shows 1000 × 30000 / 60000 = 500.
        assertEquals(500, smallBar.seekBar.getProgress());
        assertEquals("01:00", smallBar.totalTimeView.getText().toString());
        // The hide is due 5000 ms after the last show, so the bar is still visible at 4800 and
        // gone at 5100.
        idle(3800);
        assertEquals(View.VISIBLE, smallBar.getVisibility());
        idle(300);
        assertEquals(View.GONE, smallBar.getVisibility());
    }

    @Test
    public void fullScreenSwapsBarsAndTurnsTheActivity() {
        smallBar.findViewById(R.id.btn_full_screen).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, container.getLayoutParams().height);
        assertSame(fullBar, videoView.mControllView);
        assertEquals(View.VISIBLE, fullBar.getVisibility());
        assertEquals(View.GONE, smallBar.getVisibility());
        // Auto rotation gives SENSOR. Turning it off fixes landscape because the full bar is
        // current.
        videoView.setRotateStatus(true);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, activity.getRequestedOrientation());
        videoView.setRotateStatus(false);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

        fullBar.findViewById(R.id.btn_shrink).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The height is back to the saved 600.
        assertEquals(600, container.getLayoutParams().height);
        assertSame(smallBar, videoView.mControllView);
        assertEquals(View.GONE, fullBar.getVisibility());
    }

    @Test
    public void qualityPickPlaysTheOtherRenditionFromTheSamePosition() {
        play(2000);
        videoView.toFullScreen();
        int position = videoView.getCurrentPosition();
        // This is the label for the current rendition key, IOS_SMOOTH.
        assertEquals("Smooth", fullBar.qualityButton.getText().toString());

        fullBar.qualityButton.performClick();
        assertTrue(fullBar.qualityPopup.isShowing());
        ListView list = fullBar.qualityPopup.getContentView().findViewById(R.id.video_quality_listview);
        // There are two entries, since the video has no standard rendition.
        assertEquals(2, list.getCount());
        assertEquals("HD", list.getItemAtPosition(1));
        list.performItemClick(null, 1, 1);
        assertEquals("HD", fullBar.qualityButton.getText().toString());
        assertFalse(fullBar.qualityPopup.isShowing());
        // The new HD player prepares, seeks to the saved position and plays again, because the
        // target stayed 3.
        idle(0);
        assertEquals(Uri.parse(HD_URL), source());
        assertTrue(videoView.isPlaying());
        assertTrue(videoView.getCurrentPosition() >= position && videoView.getCurrentPosition() < position + 1000);

        fullBar.qualityButton.performClick();
        // hide also dismisses the open popup.
        fullBar.hide();
        assertFalse(fullBar.qualityPopup.isShowing());
    }

    @Test
    public void errorHidesTheBarAndShowsADialogThatCancelCancels() {
        play(0);
        smallBar.show();
        // Errors reach PlayerDialogHost through the player's error listener.
        shadowOf(videoView.mMediaPlayer).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertEquals(-1, videoView.getCurrentStatus());
        assertEquals(View.GONE, smallBar.getVisibility());

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.video_error), shadowOf(dialog).getMessage().toString());
        boolean[] cancelled = {false};
        // The listener is set after showing, so it fires only if the negative button cancels the
        // dialog.
        dialog.setOnCancelListener(d -> cancelled[0] = true);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertTrue(cancelled[0]);
    }
}
