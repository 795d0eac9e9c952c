// Stand-in for LoadSir (not served): puts the target view in a container and swaps state pages over it.
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LoadService<T> {
    private final Context context;
    private final View target;
    private final FrameLayout container;
    private final Callback.OnReloadListener onReloadListener;
    private final Map<Class<? extends Callback>, Callback> callbacks = new LinkedHashMap<>();

    LoadService(View target, List<Class<? extends Callback>> callbackTypes, Callback.OnReloadListener onReloadListener) {
        this.context = target.getContext();
        this.target = target;
        this.onReloadListener = onReloadListener;
        container = new FrameLayout(context);
        ViewGroup parent = (ViewGroup) target.getParent();
        ViewGroup.LayoutParams params = target.getLayoutParams();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            parent.removeView(target);
            if (params != null) parent.addView(container, index, params); else parent.addView(container, index);
        } else if (params != null) {
            container.setLayoutParams(params);
        }
        container.addView(target, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        for (Class<? extends Callback> type : callbackTypes) {
            try {
                // Each page is built fresh through its no-argument constructor, so any state set
                // on the object given to addCallback is lost; the real LoadSir copies that object
                // instead.
                callbacks.put(type, type.getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("LoadSir callback needs a no-argument constructor: " + type, e);
            }
        }
    }

    public void showSuccess() {
        showCallback(SuccessCallback.class);
    }

    public void showCallback(Class<? extends Callback> type) {
        View shown = target;
        if (type != SuccessCallback.class) {
            Callback callback = callbacks.get(type);
            if (callback == null) throw new IllegalArgumentException("LoadSir callback not registered: " + type);
            shown = pageOf(callback);
        }
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            child.setVisibility(child == shown ? View.VISIBLE : View.GONE);
        }
    }

    public LoadService<T> setCallBack(Class<? extends Callback> type, Transport transport) {
        Callback callback = callbacks.get(type);
        if (callback == null) throw new IllegalArgumentException("LoadSir callback not registered: " + type);
        transport.order(context, pageOf(callback));
        return this;
    }

    private View pageOf(Callback callback) {
        View page = callback.getRootView(context, onReloadListener);
        if (page.getParent() == null) {
            page.setVisibility(View.GONE);
            container.addView(page, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return page;
    }
}
