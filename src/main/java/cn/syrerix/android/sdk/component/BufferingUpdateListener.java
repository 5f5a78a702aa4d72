/*
 * Copies each buffering percentage the media player reports (0 to 100) into the video view's
 * mCurrentBufferPercent, replacing the last value.
 */
package cn.syrerix.android.sdk.component;

import android.media.MediaPlayer;

final class BufferingUpdateListener implements MediaPlayer.OnBufferingUpdateListener {

    final SmvpVideoView videoView;

    BufferingUpdateListener(SmvpVideoView videoView) {
        this.videoView = videoView;
    }

    public final void onBufferingUpdate(MediaPlayer mp, int percent) {
        videoView.mCurrentBufferPercent = percent;
    }
}
