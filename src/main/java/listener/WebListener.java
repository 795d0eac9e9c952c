/*
 * Callbacks an X5 web view gives its screen: progress, title, finish, error code, and a hook that
 * may supply a WebResourceResponse for a URL.
 */
package listener;

import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;

/**
 * X5WebView 页面加载回调
 */
public interface WebListener {
    void hindProgressBar();

    void startProgress(int newProgress);

    void showTitle(String title);

    void onPageFinished(String url);

    WebResourceResponse shouldInterceptRequest(WebView view, String url);

    void showErrorView(int errorCode);
}
