// Stand-in for the own video player module (native ijk decoder not rebuilt): a control layer with nothing to draw.
package com.bradafen.videoplayer.ui.component;

import android.content.Context;
import android.widget.FrameLayout;

public class GestureView extends FrameLayout {
    public GestureView(Context context) { super(context); }
}
