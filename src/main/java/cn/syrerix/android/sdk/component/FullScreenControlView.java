/*
 * Full-screen version of the media controls. It binds the full-screen layout's play, seek and
 * shrink widgets and adds a quality button that opens a popup list of renditions. initView reads
 * the player's VideoInfo, builds the quality list from its attributes and labels the button by the
 * current rendition title. showQualityPopup shows that list and restarts the auto-hide timer.
 * QualityItemClickListener and PopupDismissListener handle item picks and dismissal by reading the
 * package-private fields here.
 */
package cn.syrerix.android.sdk.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.syrerix.android.sdk.R;
import cn.syrerix.android.sdk.util.SdkLogger;
import cn.syrerix.android.sdk.util.SmvpConstants;
import cn.syrerix.android.sdk.util.VideoInfo;
import cn.syrerix.android.sdk.util.VideoQualityUtils;

import java.util.ArrayList;

public class FullScreenControlView extends BaseMediaControllView {

    /**
     * Created in each constructor and attached to every popup that showQualityPopup builds.
     */
    OnDismissListener dismissListener;

    Button qualityButton;
    /**
     * A new window is built on each showQualityPopup call; this stays null until the first one.
     */
    PopupWindow qualityPopup;
    /**
     * Rendition labels from VideoQualityUtils; they back the popup's adapter, and
     * QualityItemClickListener indexes them by the clicked row.
     */
    ArrayList qualities;
    private VideoInfo videoInfo;
    private OnClickListener clickListener;

    public FullScreenControlView(Context context, AttributeSet attrs) {
        super(context, attrs);

        clickListener = new FullScreenClickListener(this);
        dismissListener = new PopupDismissListener(this);
    }

    public FullScreenControlView(Context context, AttributeSet attrs,
                                 int defStyle) {
        super(context, attrs, defStyle);

        clickListener = new FullScreenClickListener(this);
        dismissListener = new PopupDismissListener(this);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        SdkLogger.info("FullScreenControlView", "initView FullScreenControlView");
    }

    @Override
    protected final void  initView() {
        // Every lookup sits in one try block, so a missing view or a null VideoInfo stops the
        // wiring at that point and is only logged; later widgets stay unbound.
        try {
            SdkLogger.warn("FullScreenControlView", "initView FullScreenControlView");
            playButton = (ImageView) findViewById(R.id.full_screen_btn_small_play);
            if (playButton == null) {
                SdkLogger.info("FullScreenControlView", "mPlayBtn is null");
            }
            bigPlayButton = (ImageView) findViewById(R.id.full_screen_btn_big_play);
            seekBar = (SeekBar) findViewById(R.id.full_screen_seekbar);
            currentTimeView = (TextView) findViewById(R.id.full_screen_current_time);
            totalTimeView = (TextView) findViewById(R.id.full_screen_total_time);

            //初始化按钮事件
            ImageView btnShrink = (ImageView) findViewById(R.id.btn_shrink);
            btnShrink.setOnClickListener(clickListener);

            playButton.setOnClickListener(clickListener);
            bigPlayButton.setOnClickListener(clickListener);

            //设置滑动条事件
            seekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(this));
            //设置精度
            seekBar.setMax(1000);

            // qualities comes from videoInfo.attributes, so this must run before the popup is
            // shown, or the adapter gets a null list.
            videoInfo = player.getVideoInfo();
            qualities = VideoQualityUtils.getQualities(videoInfo.attributes, context);

            qualityButton = (Button) findViewById(R.id.video_quality);
            qualityButton.setOnClickListener(clickListener);

            // The button text is set only for the three known rendition titles; any other title
            // keeps the layout's default label.
            if (SmvpConstants.RENDITIONS_IOS_SMOOTH.equals(videoInfo.title)) {
                qualityButton.setText(context.getResources().getString(R.string.smooth));
            } else if (SmvpConstants.RENDITIONS_IOS_STANDARD.equals(videoInfo.title)) {
                qualityButton.setText(context.getResources().getString(R.string.standard));
            } else if (SmvpConstants.RENDITIONS_IOS_HD.equals(videoInfo.title)) {
                qualityButton.setText(context.getResources().getString(R.string.HD));
            }
        } catch (Exception e) {
            SdkLogger.info("FullScreenControlView", "ERROR:", e);
        }
    }

    @Override
    final PopupWindow getPopupWindow() {
        return qualityPopup;
    }

    // 弹出清晰度选择列表
    void showQualityPopup() {
        try {
            // Inflated with no parent, so the list's size comes from the PopupWindow width and
            // WRAP_CONTENT height set below.
            View qualityOptionList = LayoutInflater.from(context).inflate(R.layout.video_quality_listview, null);
            ListView listView = (ListView) qualityOptionList.findViewById(R.id.video_quality_listview);
            listView.setAdapter(new ArrayAdapter(context, R.layout.video_quality_item, R.id.quality, qualities));
            listView.setOnItemClickListener(new QualityItemClickListener(this));

            int width = context.getResources().getDimensionPixelOffset(R.dimen.popup_window_item_width);
            // The final true makes the popup focusable, so it takes key and touch input ahead of
            // the controls beneath it.
            qualityPopup = new PopupWindow(qualityOptionList, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // 设置好参数之后再show
            qualityPopup.setOutsideTouchable(true);

            int x = context.getResources().getDimensionPixelOffset(R.dimen.popup_window_x);
            int y = context.getResources().getDimensionPixelOffset(R.dimen.popup_window_y);

            qualityPopup.setOnDismissListener(dismissListener);
            // Placed in the quality button's window, offset from the bottom-right corner by the x
            // and y dimension values.
            qualityPopup.showAtLocation(qualityButton, Gravity.BOTTOM | Gravity.RIGHT, x, y);

            // Message 0 makes MediaControlHandler hide the controls. Dropping any pending one and
            // posting a new one restarts a 5000 ms countdown, so the controls stay up five seconds
            // after the popup opens.
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, 5000);
        } catch (Exception e) {
            SdkLogger.warn("FullScreenControlView", "popup window :", e);
        }
    }
}
