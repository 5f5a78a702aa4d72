/*
 * Owns one MediaPlayer that draws on this view's surface, and answers the player calls the control
 * bars make. openVideo needs both a video info and a surface, so setVideoInfo and surfaceCreated
 * each try it and only the later of the two opens the player. The player prepares asynchronously,
 * and PreparedListener then applies the saved seek and target state. Calls made before that point
 * only record mTargetState or mSeekWhenPrepared. Full and small screen switch which bar is
 * mControllView and resize the parent that holds the video and the bars.
 */
package cn.syrerix.android.sdk.component;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import cn.syrerix.android.sdk.util.SdkLogger;
import cn.syrerix.android.sdk.util.VideoInfo;
import cn.syrerix.android.sdk.util.VideoQualityUtils;

import java.io.IOException;

/**
 * Plays the current rendition of a VideoInfo on its surface. States: -1 error, 0 idle, 1 preparing,
 * 2 prepared, 3 playing, 4 paused, 5 completed. mTargetState is the state asked for, reached once
 * the player is prepared.
 */
public class SmvpVideoView extends SurfaceView implements MediaPlayerControl {

    static final String LOG_TAG = "SmvpVideoView";

    /**
     * Holds the last value from the buffering listener and is reset to 0 for each new player.
     */
    int mCurrentBufferPercent;
    int mCurrentState;
    int mTargetState;
    /**
     * Holds a seek asked for while no player was ready, for PreparedListener to apply.
     */
    int mSeekWhenPrepared;
    MediaPlayer mMediaPlayer;
    /**
     * The bar in use, either the small one or the full-screen one. The listeners show and hide
     * this one.
     */
    BaseMediaControllView mControllView;
    Uri mUri;
    int mVideoWidth;
    int mVideoHeight;
    SurfaceHolder mSurfaceHolder;

    private VideoInfo videoInfo;
    private SmvpMediaControllView smallControllView;
    private FullScreenControlView fullControllView;
    /**
     * The parent's size, saved by toFullScreen and restored by toSmallScreen.
     */
    private int smallWidth;
    private int smallHeight;

    public SmvpVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(new SurfaceCallback(this));
        setOnClickListener(new SurfaceClickListener(this));
    }

    public void setVideoInfo(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
        // A new video starts from the beginning.
        mSeekWhenPrepared = 0;
        openVideo();
        // FullScreenControlView builds its quality list from the video info in initView.
        if (fullControllView != null) {
            fullControllView.initView();
        }
    }

    public void setMediaController(SmvpMediaControllView smallControllView, FullScreenControlView fullControllView) {
        this.smallControllView = smallControllView;
        this.fullControllView = fullControllView;
        smallControllView.setMediaPlayer(this);
        fullControllView.setMediaPlayer(this);
        mControllView = smallControllView;
    }

    // Opens the current rendition once both the surface and the video are there.
    void openVideo() {
        if (videoInfo == null) {
            return;
        }
        // mUri is set even when there is no surface yet. title is the key of the current rendition
        // in attributes, and changeBitrate changes it.
        mUri = Uri.parse((String) videoInfo.attributes.get(videoInfo.title));
        if (mSurfaceHolder == null) {
            return;
        }
        // Any previous player is released before a new one is created, so only one exists at a
        // time.
        release();
        try {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnPreparedListener(new PreparedListener(this));
            mMediaPlayer.setOnVideoSizeChangedListener(new VideoSizeListener(this));
            mMediaPlayer.setOnCompletionListener(new CompletionListener(this));
            mMediaPlayer.setOnErrorListener(new PlayerDialogHost(this));
            mMediaPlayer.setOnBufferingUpdateListener(new BufferingUpdateListener(this));
            mCurrentBufferPercent = 0;
            mMediaPlayer.setDataSource(getContext(), mUri);
            mMediaPlayer.setDisplay(mSurfaceHolder);
            mMediaPlayer.prepareAsync();
            mCurrentState = 1;
        } catch (IOException | IllegalArgumentException e) {
            SdkLogger.warn(LOG_TAG, "Unable to open content: " + mUri, e);
            new PlayerDialogHost(this).onError(mMediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    void release() {
        if (mMediaPlayer != null) {
            // The state goes back to 0, but mTargetState is kept, so a reopened player returns to
            // the state that was asked for.
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mCurrentState = 0;
        }
    }

    private boolean isInPlaybackState() {
        // Only states 2 to 5 with a live player accept player calls. Idle, preparing and error
        // don't.
        return mMediaPlayer != null && mCurrentState != -1 && mCurrentState != 0 && mCurrentState != 1;
    }

    @Override
    public void start() {
        if (isInPlaybackState()) {
            mMediaPlayer.start();
            mCurrentState = 3;
        }
        // The target is recorded even before the player is ready, so PreparedListener starts it
        // once prepared.
        mTargetState = 3;
    }

    @Override
    public void pause() {
        if (isInPlaybackState() && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            mCurrentState = 4;
        }
        mTargetState = 4;
    }

    // Completion released the player, so playing again opens a new one.
    @Override
    public void replay() {
        mSeekWhenPrepared = 0;
        openVideo();
        // openVideo only begins preparing, so start here just sets the target, and the new player
        // starts when it is prepared.
        start();
    }

    @Override
    public int getDuration() {
        return isInPlaybackState() ? mMediaPlayer.getDuration() : 0;
    }

    @Override
    public int getCurrentPosition() {
        return isInPlaybackState() ? mMediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public void seekTo(int pos) {
        if (isInPlaybackState()) {
            mMediaPlayer.seekTo(pos);
            mSeekWhenPrepared = 0;
        } else {
            // A later seek made before preparation replaces this value.
            mSeekWhenPrepared = pos;
        }
    }

    @Override
    public boolean isPlaying() {
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        return mMediaPlayer != null ? mCurrentBufferPercent : 0;
    }

    @Override
    public int getCurrentStatus() {
        return mCurrentState;
    }

    @Override
    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    @Override
    public void toFullScreen() {
        // The context must be an Activity, or the cast throws.
        Activity activity = (Activity) getContext();
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The parent holds the video and both bars.
        ViewGroup.LayoutParams params = ((View) getParent()).getLayoutParams();
        // The size is saved before the resize so toSmallScreen can restore it, such as a 600 pixel
        // height.
        smallWidth = params.width;
        smallHeight = params.height;
        resizeContainer(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        swapControllView(fullControllView);
    }

    @Override
    public void toSmallScreen() {
        Activity activity = (Activity) getContext();
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        resizeContainer(smallWidth, smallHeight);
        swapControllView(smallControllView);
    }

    private void resizeContainer(int width, int height) {
        View container = (View) getParent();
        ViewGroup.LayoutParams params = container.getLayoutParams();
        params.width = width;
        params.height = height;
        container.setLayoutParams(params);
    }

    private void swapControllView(BaseMediaControllView controllView) {
        // Hiding the old bar first dismisses its popup and stops its refresh.
        mControllView.hide();
        mControllView = controllView;
        mControllView.show();
    }

    @Override
    public void setRotateStatus(boolean isAutoRotate) {
        // Without auto rotation, the orientation follows the current bar: landscape for the
        // full-screen bar, otherwise portrait.
        int fixed = mControllView == fullControllView
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        ((Activity) getContext()).setRequestedOrientation(isAutoRotate ? ActivityInfo.SCREEN_ORIENTATION_SENSOR : fixed);
    }

    // Plays the rendition of the chosen label from the current position, keeping the play state.
    @Override
    public void changeBitrate(String quality) {
        // The position is read before openVideo, which releases the player and would make it 0.
        int position = getCurrentPosition();
        videoInfo.title = VideoQualityUtils.getRenditionKey(quality, getContext());
        openVideo();
        // This is set after openVideo because preparation is asynchronous. PreparedListener runs
        // later and seeks here, and the kept mTargetState decides whether it plays.
        mSeekWhenPrepared = position;
    }
}
