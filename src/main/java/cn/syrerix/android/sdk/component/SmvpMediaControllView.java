/*
 * Inline, non-full-screen media controls. It binds the small play, big play, seek bar, time views
 * and full-screen button from its layout. One click listener serves the buttons, and a
 * SeekBarChangeListener serves the seek bar with a range of 0 to 1000. It has no quality popup, so
 * getPopupWindow returns null.
 */
package cn.syrerix.android.sdk.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.syrerix.android.sdk.R;
import cn.syrerix.android.sdk.util.SdkLogger;

public class SmvpMediaControllView extends BaseMediaControllView {

    public SmvpMediaControllView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmvpMediaControllView(Context context, AttributeSet attrs,
                                 int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected final void  initView() {
        // As in the full-screen view, one try block covers all lookups, so a missing view is only
        // logged and leaves the rest of the widgets unwired.
        try {
            SdkLogger.info("SmvpMediaControllView", "initView SmvpMediaControllView");
            playButton = (ImageView) findViewById(R.id.btn_small_play);
            bigPlayButton = (ImageView) findViewById(R.id.btn_big_play);
            seekBar = (SeekBar) findViewById(R.id.seekbar);
            currentTimeView = (TextView) findViewById(R.id.current_time);
            totalTimeView = (TextView) findViewById(R.id.total_time);

            //初始化按钮事件
            ImageView btnFullScreen = (ImageView) findViewById(R.id.btn_full_screen);
            btnFullScreen.setOnClickListener(clickListener);

            playButton.setOnClickListener(clickListener);
            bigPlayButton.setOnClickListener(clickListener);

            //设置滑动条事件
            seekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(this));
            //设置精度
            seekBar.setMax(1000);
        } catch (Exception e) {
            SdkLogger.info("SmvpMediaControllView", "ERROR:", e);
        }
    }

    /**
     * A single instance is shared by the full-screen, small play and big play buttons.
     */
    private OnClickListener clickListener = new MediaControlClickListener(this);

    @Override
    final PopupWindow getPopupWindow() {
        // No popup exists in this view, so callers always get null here.
        return null;
    }
}
