package cn.syrerix.android.sdk.component;

import android.content.DialogInterface;

/**
 * Dialog button handler that cancels the dialog whose button was clicked, so its cancel listeners
 * run; the button id is ignored.
 */
final class CancelClickListener implements DialogInterface.OnClickListener {

    final PlayerDialogHost owner;

    CancelClickListener(PlayerDialogHost owner) {
        this.owner = owner;
    }

    public final void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
