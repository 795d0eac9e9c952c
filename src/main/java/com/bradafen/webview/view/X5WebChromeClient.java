/*
 * Passes page progress and titles to an optional WebListener, and runs the page's file picker
 * through the system content chooser. onShowFileChooser keeps the page's callback and starts the
 * chooser with FILE_CHOOSER_REQUEST. The hosting activity must forward its onActivityResult here.
 * That call hands the picked Uri back to the page, or null on cancel, and then forgets the
 * callback.
 */
package com.bradafen.webview.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import listener.WebListener;

/**
 * 把进度、标题交给 WebListener；H5 选文件时打开系统选择器，结果经 onActivityResult 交回页面
 */
public class X5WebChromeClient extends WebChromeClient {
    /**
     * Request code that onActivityResult checks to recognise the chooser's result.
     */
    public static final int FILE_CHOOSER_REQUEST = 0x5501;
    private WebListener webListener;
    private ValueCallback<Uri[]> filePathCallback;

    public void setWebListener(WebListener listener) {
        webListener = listener;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (webListener == null) return;
        webListener.startProgress(newProgress);
        // From 100 on, the listener is also told to hide its bar, after it has received the
        // progress value.
        if (newProgress >= 100) webListener.hindProgressBar();
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (webListener != null) webListener.showTitle(title);
    }

    @Override
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
        if (!(view.getContext() instanceof Activity)) return false;
        // A chooser that is still pending gets null first, so the page is not left waiting when a
        // new request replaces it.
        if (filePathCallback != null) filePathCallback.onReceiveValue(null);
        filePathCallback = callback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
        ((Activity) view.getContext()).startActivityForResult(intent, FILE_CHOOSER_REQUEST);
        return true;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != FILE_CHOOSER_REQUEST || filePathCallback == null) return;
        Uri uri = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
        filePathCallback.onReceiveValue(uri == null ? null : new Uri[]{uri});
        filePathCallback = null;
    }
}
