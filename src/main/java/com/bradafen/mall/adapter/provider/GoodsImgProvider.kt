/*
 * Renders a goods detail HTML fragment in a WebView row and keeps the last bound WebView so
 * onDestroy can release it.
 */
package com.bradafen.mall.adapter.provider

import android.webkit.WebView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradafen.mall.R
import com.bradafen.mall.model.GoodsImgModel
import com.bradafen.mall.model.IGoodsDetailType

/**
 * 图文详情：商品详情的 html（图片与文字）放在 WebView 里，页面销毁时释放
 */
class GoodsImgProvider : BaseItemProvider<IGoodsDetailType>() {
    private var mWebView: WebView? = null

    override val itemViewType: Int
        get() = 6

    override val layoutId: Int
        get() = R.layout.mall_item_goods_img

    override fun convert(helper: BaseViewHolder, item: IGoodsDetailType) {
        // The item must be a GoodsImgModel or the cast throws; a null content returns before
        // anything is bound.
        val content = (item as GoodsImgModel).content ?: return
        val webView = helper.getView<WebView>(R.id.web_goods_content)
        mWebView = webView
        // Images take the screen width and keep their ratio.
        val html = "<html><head><meta name=\"viewport\" content=\"width=device-width\"/>" +
            "<style>img{max-width:100%;height:auto;display:block;}body{margin:0;}</style></head><body>" +
            content + "</body></html>"
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
    }

    /**
     * Only the most recently bound WebView is destroyed, and nulling the field makes a second call
     * do nothing.
     */
    fun onDestroy() {
        mWebView?.destroy()
        mWebView = null
    }
}
