// Stand-in for the own video player module (native ijk decoder not rebuilt): keeps the url, mute and play state
// and tells its controller; no frame is decoded or drawn.
package com.bradafen.videoplayer.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.bradafen.videoplayer.ui.StandardVideoController;

public class VideoView<P> extends FrameLayout {
    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;

    private String url;
    private boolean mute;
    private int state = STATE_IDLE;
    private int screenScaleType;
    private StandardVideoController controller;

    public VideoView(Context context) { super(context); }

    public VideoView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setUrl(String url) {
        this.url = url;
        setState(STATE_IDLE);
    }

    public String getUrl() { return url; }

    public void setVideoController(StandardVideoController controller) {
        if (this.controller != null) removeView(this.controller);
        this.controller = controller;
        if (controller != null) {
            if (controller.getParent() != null) ((android.view.ViewGroup) controller.getParent()).removeView(controller);
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setScreenScaleType(int type) { screenScaleType = type; }

    public int getScreenScaleType() { return screenScaleType; }

    /**
     * Unlike the library, which goes through preparing states while it decodes, this jumps
     * straight to playing, and does nothing without a url.
     */
    public void start() {
        if (url != null) setState(STATE_PLAYING);
    }

    public void pause() {
        if (state == STATE_PLAYING) setState(STATE_PAUSED);
    }

    public void release() { setState(STATE_IDLE); }

    public boolean isPlaying() { return state == STATE_PLAYING; }

    public boolean isMute() { return mute; }

    public void setMute(boolean mute) { this.mute = mute; }

    private void setState(int state) {
        this.state = state;
        if (controller != null) controller.setPlayState(state);
    }
}
