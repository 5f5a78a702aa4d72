/*
 * Drives a control bar through its handler's messages. show makes the bar visible, refreshes the
 * progress, posts message 2 with the playing flag and arms message 0 for 5000 ms. updateProgress
 * re-arms message 1 every 1000 ms while the bar is visible. hide stops that refresh and dismisses
 * the subclass's popup. setMediaPlayer must come first, since it sets the player and lets the
 * subclass find the views the other methods use.
 */
package cn.syrerix.android.sdk.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * Control bar laid over the video. It shows itself for 5000 ms at a time, refreshing the progress
 * every second while shown; the subclasses look up their own views in initView.
 */
public abstract class BaseMediaControllView extends FrameLayout {

    Context context;
    MediaPlayerControl player;
    MediaControlHandler handler;

    ImageView playButton;
    ImageView bigPlayButton;
    SeekBar seekBar;
    TextView currentTimeView;
    TextView totalTimeView;

    public BaseMediaControllView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        handler = new MediaControlHandler(this);
    }

    public BaseMediaControllView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        handler = new MediaControlHandler(this);
    }

    protected abstract void initView();

    abstract PopupWindow getPopupWindow();

    public void setMediaPlayer(MediaPlayerControl player) {
        this.player = player;
        // The views are looked up here, so show, updateProgress and updatePlayState can't run
        // before a player is set.
        initView();
    }

    public void show() {
        // The bar is made visible first because updateProgress only reschedules its refresh while
        // the bar is visible.
        setVisibility(VISIBLE);
        updateProgress();
        handler.obtainMessage(2, player.isPlaying()).sendToTarget();
        // Removing the pending message 0 first means each show restarts the full 5000 ms.
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, 5000);
    }

    public void hide() {
        setVisibility(GONE);
        PopupWindow popup = getPopupWindow();
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        handler.removeMessages(1);
    }

    void updateProgress() {
        int position = player.getCurrentPosition();
        int duration = player.getDuration();
        if (duration > 0) {
            // The 1000L keeps the product in long, because at 3,000,000 ms the int product would
            // overflow. For example, 30000 of 60000 gives 500. With no duration yet, the bar keeps
            // its old progress.
            seekBar.setProgress((int) (1000L * position / duration));
        }
        // The buffer percent goes on the same 0 to 1000 scale, so 40 gives 400.
        seekBar.setSecondaryProgress(player.getBufferPercentage() * 10);
        currentTimeView.setText(formatTime(position));
        totalTimeView.setText(formatTime(duration));

        handler.removeMessages(1);
        if (getVisibility() == VISIBLE) {
            handler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    void updatePlayState(boolean playing) {
        playButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        bigPlayButton.setVisibility(playing ? GONE : VISIBLE);
    }

    // The play buttons of both bars: pause while playing, replay once completed, else start.
    void togglePlay() {
        if (player.isPlaying()) {
            player.pause();
        } else if (player.getCurrentStatus() == 5) {
            player.replay();
        } else {
            player.start();
        }
        // Refreshes the bar and restarts its hide timer after the change.
        show();
    }

    /**
     * Minutes don't wrap into hours: 65000 gives "01:05" and 3725000 gives "62:05".
     */
    static String formatTime(int millis) {
        int seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
