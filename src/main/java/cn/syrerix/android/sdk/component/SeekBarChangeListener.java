/*
 * Links a bar's seek bar to the player. A user drag seeks at once and updates the time label. The
 * hide timer is cancelled while the bar is touched, and releasing it calls show, which restarts
 * the 5000 ms timer.
 */
package cn.syrerix.android.sdk.component;

import android.widget.SeekBar;

final class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

    final BaseMediaControllView controlView;

    SeekBarChangeListener(BaseMediaControllView controlView) {
        this.controlView = controlView;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // progress runs from 0 to 1000 over the whole duration.
        if (fromUser) {
            // For example, progress 500 of a 60000 ms video gives 30000. The long product avoids
            // int overflow on long videos.
            int position = (int) ((long) controlView.player.getDuration() * progress / 1000);
            controlView.player.seekTo(position);
            controlView.currentTimeView.setText(BaseMediaControllView.formatTime(position));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // Message 0 hides the controls: none while the bar is touched.
        controlView.handler.removeMessages(0);
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        controlView.show();
    }
}
