/*
 * Contract for a controllable video player: playback and seeking, duration, position and buffering
 * queries, video info, screen-mode switching, auto-rotation and bitrate choice.
 */
package cn.syrerix.android.sdk.component;

import cn.syrerix.android.sdk.util.VideoInfo;

public interface MediaPlayerControl {
    void start();

    void pause();

    void replay();

    int getDuration();

    int getCurrentPosition();

    void seekTo(int pos);

    boolean isPlaying();

    int getBufferPercentage();

    int getCurrentStatus();

    VideoInfo getVideoInfo();

    void toFullScreen();

    void toSmallScreen();

    void setRotateStatus(boolean isAutoRotate);

    void changeBitrate(String quality);
}
