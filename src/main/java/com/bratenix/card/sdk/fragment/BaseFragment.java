/*
 * Defers a fragment's loading until its layout exists and it is marked visible through
 * setUserVisibleHint. dispatchVisibleEvent runs from onActivityCreated and from each hint change.
 * It calls lazyLoad the first time both conditions hold, calls visibleReLoad on later visible
 * dispatches, and calls inVisibleRelease when a loaded fragment turns hidden. onPause and onResume
 * pair a release with a reload, and onDestroy resets the flags so a reused instance loads afresh.
 */
package com.bratenix.card.sdk.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {
    protected String TAG = BaseFragment.class.getSimpleName();
    private boolean isLayoutInitialized = false;
    private boolean isLazyLoadFinished = false;
    /**
     * Records the hint seen at the previous dispatch, so inVisibleRelease fires only on a
     * visible-to-hidden change.
     */
    private boolean isVisibleToUser = false;
    /**
     * Set by onPause after it releases; onResume reloads only when this is true, then clears it.
     */
    private boolean isInVisibleRelease = false;
    private boolean isShowedContent = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isLayoutInitialized = true;
        dispatchVisibleEvent();
    }

    private void dispatchVisibleEvent() {
        if (getUserVisibleHint() && isLayoutInitialized) {
            if (!isLazyLoadFinished) {
                lazyLoad();
                isLazyLoadFinished = true;
            } else {
                visibleReLoad();
            }
        } else if (isLazyLoadFinished && isVisibleToUser) {
            inVisibleRelease();
        }
        // Trace: while loaded and visible, the hint turns false. The first test fails,
        // isLazyLoadFinished and isVisibleToUser are both true, so inVisibleRelease runs. This
        // field then becomes false, so a second hidden dispatch does nothing.
        isVisibleToUser = getUserVisibleHint();
    }

    protected abstract void lazyLoad();

    protected abstract void inVisibleRelease();

    protected abstract void visibleReLoad();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        dispatchVisibleEvent();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Prevents visibility changes from loading or reloading while no view exists.
        isLayoutInitialized = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isLayoutInitialized = false;
        isLazyLoadFinished = false;
        isVisibleToUser = false;
        isInVisibleRelease = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isLazyLoadFinished && isVisibleToUser) {
            inVisibleRelease();
            isInVisibleRelease = true;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (isLazyLoadFinished && isLayoutInitialized && isInVisibleRelease) {
            visibleReLoad();
            isInVisibleRelease = false;
        }
    }
}
