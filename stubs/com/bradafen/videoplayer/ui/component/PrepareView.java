// Stand-in for the own video player module (native ijk decoder not rebuilt): the cover (its layout holds the thumb
// image) shown until the video plays.
package com.bradafen.videoplayer.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.bradafen.videoplayer.player.VideoView;

public class PrepareView extends FrameLayout {
    public PrepareView(Context context) { super(context); }

    public PrepareView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void onPlayStateChanged(int state) {
        setVisibility(state == VideoView.STATE_PLAYING || state == VideoView.STATE_PAUSED ? View.GONE : View.VISIBLE);
    }
}
