/*
 * Ties the player's life to the surface. Creation stores the holder and opens the video,
 * destruction clears the holder and releases the player, and size changes need nothing.
 */
package cn.syrerix.android.sdk.component;

import android.view.SurfaceHolder;

final class SurfaceCallback implements SurfaceHolder.Callback {

    final SmvpVideoView videoView;

    SurfaceCallback(SmvpVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        // The holder is stored before openVideo, which returns early without one.
        videoView.mSurfaceHolder = holder;
        videoView.openVideo();
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        videoView.mSurfaceHolder = null;
        videoView.release();
    }
}
