/*
 * Routes clicks on the full-screen bar. The shrink button returns the player to small screen, the
 * quality button opens the quality popup, and every other view it is set on toggles playback.
 */
package cn.syrerix.android.sdk.component;

import android.view.View;

import cn.syrerix.android.sdk.R;

final class FullScreenClickListener implements View.OnClickListener {

    final FullScreenControlView fullScreenControl;

    FullScreenClickListener(FullScreenControlView fullScreenControl) {
        this.fullScreenControl = fullScreenControl;
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.btn_shrink) {
            fullScreenControl.player.toSmallScreen();
        } else if (view.getId() == R.id.video_quality) {
            fullScreenControl.showQualityPopup();
        } else {
            fullScreenControl.togglePlay();
        }
    }
}
