/*
 * Handles player errors for SmvpVideoView. It logs both codes, sets the current and target state
 * to -1, hides the current bar and shows a dialog with the error message and a cancel button.
 * openVideo also calls it directly when the source can't be opened.
 */
package cn.syrerix.android.sdk.component;

import android.app.AlertDialog;
import android.media.MediaPlayer;

import cn.syrerix.android.sdk.R;
import cn.syrerix.android.sdk.util.SdkLogger;

final class PlayerDialogHost implements MediaPlayer.OnErrorListener {

    final SmvpVideoView videoView;

    PlayerDialogHost(SmvpVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        SdkLogger.warn(SmvpVideoView.LOG_TAG, "onError what=" + what + ", extra=" + extra);
        // -1: error
        videoView.mCurrentState = -1;
        // With the target also at -1, a prepare callback that arrives later doesn't start
        // playback.
        videoView.mTargetState = -1;
        if (videoView.mControllView != null) {
            videoView.mControllView.hide();
        }
        new AlertDialog.Builder(videoView.getContext())
                .setMessage(R.string.video_error)
                .setNegativeButton(android.R.string.cancel, new CancelClickListener(this))
                .show();
        // Handled: no completion follows.
        return true;
    }
}
