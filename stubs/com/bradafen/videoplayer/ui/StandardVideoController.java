// Stand-in for the own video player module (native ijk decoder not rebuilt): hands the play state to its components.
package com.bradafen.videoplayer.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bradafen.videoplayer.ui.component.PrepareView;

import java.util.ArrayList;
import java.util.List;

public class StandardVideoController extends FrameLayout {
    private final List<View> components = new ArrayList<>();
    private boolean canChangePosition;

    public StandardVideoController(Context context) { super(context); }

    /** A component shown over the player. */
    public void addControlComponent(View component) { addControlComponent(component, false); }

    /** isPrivate: the component stays in its own parent (a page's cover) and only follows the play state. */
    public void addControlComponent(View component, boolean isPrivate) {
        if (!components.contains(component)) components.add(component);
        if (!isPrivate && component.getParent() == null) addView(component, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setCanChangePosition(boolean canChangePosition) { this.canChangePosition = canChangePosition; }

    public boolean isCanChangePosition() { return canChangePosition; }

    public void setPlayState(int state) {
        for (View c : components) if (c instanceof PrepareView) ((PrepareView) c).onPlayStateChanged(state);
    }
}
