// Stand-in for LoadSir (not served): holds the state pages and wraps views in a LoadService.
package com.kingja.loadsir.core;

import android.view.View;
import com.kingja.loadsir.callback.Callback;
import java.util.ArrayList;
import java.util.List;

public class LoadSir {
    private static volatile LoadSir defaultLoadSir;
    private final Builder builder;

    private LoadSir(Builder builder) {
        this.builder = builder;
    }

    public static LoadSir getDefault() {
        if (defaultLoadSir == null) {
            synchronized (LoadSir.class) {
                if (defaultLoadSir == null) defaultLoadSir = new LoadSir(new Builder());
            }
        }
        return defaultLoadSir;
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    /**
     * Only a View can be wrapped here; the real register also accepts an Activity as its target.
     */
    public LoadService<Object> register(View target, Callback.OnReloadListener onReloadListener) {
        return new LoadService<>(target, builder.callbacks, onReloadListener);
    }

    public static class Builder {
        private final List<Class<? extends Callback>> callbacks = new ArrayList<>();

        public Builder addCallback(Callback callback) {
            callbacks.add(callback.getClass());
            return this;
        }

        public void commit() {
            synchronized (LoadSir.class) {
                defaultLoadSir = new LoadSir(this);
            }
        }
    }
}
