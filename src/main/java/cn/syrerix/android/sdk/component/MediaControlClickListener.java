/*
 * Routes clicks on the embedded bar. The full-screen button asks the player to go full screen, and
 * every other view it is set on toggles playback through the bar.
 */
package cn.syrerix.android.sdk.component;

import android.view.View;

import cn.syrerix.android.sdk.R;

final class MediaControlClickListener implements View.OnClickListener {

    final SmvpMediaControllView controlView;

    MediaControlClickListener(SmvpMediaControllView controlView) {
        this.controlView = controlView;
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.btn_full_screen) {
            controlView.player.toFullScreen();
        } else {
            controlView.togglePlay();
        }
    }
}
