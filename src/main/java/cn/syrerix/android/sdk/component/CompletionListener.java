/*
 * When playback ends, marks the video view's current and target states as completed, frees its
 * media player and shows the controls again.
 */
package cn.syrerix.android.sdk.component;

import android.media.MediaPlayer;

final class CompletionListener implements MediaPlayer.OnCompletionListener {

    final SmvpVideoView videoView;

    CompletionListener(SmvpVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        // 5: playback completed
        videoView.mCurrentState = 5;
        videoView.mTargetState = 5;
        // The player is nulled after release so later code sees no player; the null check covers
        // one already freed.
        if (videoView.mMediaPlayer != null) {
            videoView.mMediaPlayer.reset();
            videoView.mMediaPlayer.release();
            videoView.mMediaPlayer = null;
        }

        if (videoView.mControllView != null) {
            videoView.mControllView.show();
        }
    }
}
