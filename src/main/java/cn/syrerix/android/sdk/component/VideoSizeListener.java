/*
 * Stores the video size that the media player reports on the view and fixes the surface buffer to
 * that size, so frames are not scaled by a buffer of a different size.
 */
package cn.syrerix.android.sdk.component;

import android.media.MediaPlayer;

import cn.syrerix.android.sdk.util.SdkLogger;

final class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {

    final SmvpVideoView videoView;

    VideoSizeListener(SmvpVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        SdkLogger.warn(videoView.LOG_TAG, "onVideoSizeChanged mp.getVideoWidth=" + mp.getVideoWidth() + ", getVideoHeight=" + mp.getVideoHeight());
        videoView.mVideoWidth = width;
        videoView.mVideoHeight = height;
        SdkLogger.warn(videoView.LOG_TAG, "mVideoWidth=" + videoView.mVideoWidth + ", mVideoHeight=" + videoView.mVideoHeight);
        // The player reports 0 for a size that is unknown or for no video track, and then the
        // surface keeps its current size; a 1280 by 720 report gives setFixedSize(1280, 720).
        if (videoView.mVideoWidth != 0 && videoView.mVideoHeight != 0) {
            videoView.mSurfaceHolder.setFixedSize(videoView.mVideoWidth, videoView.mVideoHeight);
        }
    }
}
