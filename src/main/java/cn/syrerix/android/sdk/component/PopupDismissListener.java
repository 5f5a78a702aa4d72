/*
 * Handles dismissal of the full-screen quality popup by logging it only; it changes no state on
 * the control view it holds.
 */
package cn.syrerix.android.sdk.component;

import android.widget.PopupWindow;

import cn.syrerix.android.sdk.util.SdkLogger;

final class PopupDismissListener implements PopupWindow.OnDismissListener {

    final FullScreenControlView fullScreenControl;

    PopupDismissListener(FullScreenControlView fullScreenControl) {
        this.fullScreenControl = fullScreenControl;
    }

    @Override
    public final void  onDismiss() {
        SdkLogger.warn("FullScreenControlView", "mOnDismissListener");
    }
}
