package com.bradafen.ui.pagemenu.holder;

import android.view.View;

/** Gives a PageMenuLayout the entry layout and the holder for each entry view. */
public interface PageMenuViewHolderCreator<T> {
    AbstractHolder<T> createHolder(View itemView);

    int getLayoutId();
}
