/*
 * When the video surface is tapped, shows the controls only if both a control view and a video URI
 * are set, logging each one that is missing.
 */
package cn.syrerix.android.sdk.component;

import android.view.View;

import cn.syrerix.android.sdk.util.SdkLogger;

final class SurfaceClickListener implements View.OnClickListener {

    final SmvpVideoView videoView;

    SurfaceClickListener(SmvpVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onClick(View view) {
        SdkLogger.warn(videoView.LOG_TAG, "surface onclick");
        if (null == videoView.mControllView) {
            SdkLogger.warn(videoView.LOG_TAG, "mControllView is null");
        }

        if (null == videoView.mUri) {
            SdkLogger.warn(videoView.LOG_TAG, "mUri is null");
        }

        // Before a source URI is set, tapping shows nothing, even when the control view exists.
        if (null != videoView.mControllView && null != videoView.mUri) {
            videoView.mControllView.show();
        }
    }
}
