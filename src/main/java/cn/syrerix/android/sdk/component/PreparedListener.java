/*
 * Runs when the player finishes preparing. It applies any seek saved during preparation, then
 * starts playback and shows the current bar, but only if start was asked for earlier.
 */
package cn.syrerix.android.sdk.component;

import android.media.MediaPlayer;

final class PreparedListener implements MediaPlayer.OnPreparedListener {

    final SmvpVideoView videoView;

    PreparedListener(SmvpVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        // 2: prepared
        videoView.mCurrentState = 2;
        // The state is already 2 here, so seekTo goes to the player and clears the saved position.
        if (videoView.mSeekWhenPrepared != 0) {
            videoView.seekTo(videoView.mSeekWhenPrepared);
        }
        if (videoView.mTargetState == 3) {
            videoView.start();
            if (videoView.mControllView != null) {
                videoView.mControllView.show();
            }
        }
    }
}
