package listener;

/**
 * X5WebViewClient 的页面回调（与 WebListener 相同）
 */
public interface WebViewClientListener extends WebListener {
}
