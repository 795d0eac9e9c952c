// Stand-in for the own video player module (native ijk decoder not rebuilt): a control layer with nothing to draw.
package com.bradafen.videoplayer.ui.component;

import android.content.Context;
import android.widget.FrameLayout;

public class CompleteView extends FrameLayout {
    public CompleteView(Context context) { super(context); }
}
