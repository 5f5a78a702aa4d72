/*
 * Applies a picked quality row from the popup: it switches the player's bitrate and relabels the
 * button, then always closes the popup.
 */
package cn.syrerix.android.sdk.component;

import android.view.View;
import android.widget.AdapterView;

import cn.syrerix.android.sdk.util.SdkLogger;

final class QualityItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * Starts at -1 so the first click always counts as a change; a new listener is made per popup,
     * so this memory lasts only for that popup.
     */
    private int selectedPosition;

    final FullScreenControlView fullScreenControl;

    QualityItemClickListener(FullScreenControlView fullScreenControl) {
        this.fullScreenControl = fullScreenControl;
        selectedPosition = -1;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SdkLogger.warn("FullScreenControlView", "onItemSelected position=" + position);
        // Picking the same row again skips the switch: choosing row 1 twice calls changeBitrate
        // once, yet the popup closes both times.
        if (selectedPosition != position) {
            selectedPosition = position;

            // The label shown in the list goes straight to the player as the bitrate and also
            // becomes the button text.
            String bitrate = (String) fullScreenControl.qualities.get(position);

            fullScreenControl.player.changeBitrate(bitrate);
            fullScreenControl.qualityButton.setText(bitrate);
        }
        fullScreenControl.qualityPopup.dismiss();
    }
}
