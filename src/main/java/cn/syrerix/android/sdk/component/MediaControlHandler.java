/*
 * Routes messages to the control view by their what code: 0 hides it, 1 updates progress, 2 sets
 * the play state; other codes are ignored.
 */
package cn.syrerix.android.sdk.component;

import android.os.Handler;
import android.os.Message;

final class MediaControlHandler extends Handler {

    final BaseMediaControllView controlView;

    MediaControlHandler(BaseMediaControllView controlView) {
        this.controlView = controlView;
    }

    public final void  handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                controlView.hide();
                break;
            case 1:
                controlView.updateProgress();
                break;
            case 2:
                // Message 2 must carry a Boolean in obj; another type fails the cast and null
                // fails unboxing.
                controlView.updatePlayState((Boolean) msg.obj);
                break;
            default:
                break;
        }
    }
}
