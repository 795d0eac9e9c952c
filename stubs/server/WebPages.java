// Stands in for the app's web (H5) server: the pages the app opens on its web address, as plain HTML calling the
// app's JavaScript bridge (window._bridge.call(method, argJson, callbackName), see X5WebView) where the app expects.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Each page lists the bridge calls it makes when loaded in a JSON block (script#bridge-calls, run by the page's
 * script) and the call of each button in its data-bridge attribute: [method, argument].
 */
final class WebPages {
    private WebPages() {}

    static final String DIR = "/yf_h5_multiply/";

    static void register(StandInServer s) {
        JsonObject pages = s.data.getAsJsonObject("webPages");
        for (Map.Entry<String, JsonElement> e : pages.getAsJsonObject("agreements").entrySet()) {
            String title = e.getValue().getAsString();
            s.route(DIR + "yf_h5_agreement_" + e.getKey() + ".html", StandInServer.MALL, c -> agreement(title));
        }
        s.route(DIR + "yf_h5_mall_app_customer_service_tel_welfare.html", StandInServer.MALL, c -> customerService(s));
        s.route(DIR + "yf_h5_icp_sp_edi_yfl.html", StandInServer.MALL, c -> companyInfo(pages, c.query.get("type")));
        s.route(DIR + "yf_h5_query_card_balance_welfare.html", StandInServer.MALL, c -> balance(c.user()));
        s.route(DIR + "yf_h5_activity_theme.html", StandInServer.MALL, c -> activity(s, c));
    }

    /** An agreement: sets its title, back goes back in the page. */
    private static StandInServer.Raw agreement(String title) {
        return html(title, onLoad(call("browserTitle", obj("title", title))),
                "<p>本协议由您与裕福利平台共同缔结。</p>" + button("返回", call("navigateGoBack", null)));
    }

    /** Customer service: the phone number to copy, the app's own service screen, the orders, back closes. */
    private static StandInServer.Raw customerService(StandInServer s) {
        String phone = s.data.getAsJsonObject("frontConfig").getAsJsonObject("contact").get("phone").getAsString();
        JsonObject service = new JsonObject();
        service.add("targetAction", action(false, 10, ""));
        return html("客服中心", onLoad(call("browserTitle", obj("title", "客服中心")), call("h5BackClosePage", bool("isBackClose", true))),
                "<p>客服电话 <a href=\"tel:" + phone + "\">" + phone + "</a></p>"
                        + button("复制号码", call("nativeCopy", phone))
                        + button("在线客服", call("jumpAppPage", service))
                        + button("我的订单", call("jumpAppPage", obj("scheme", "yufu://user/MyOrder?orderStatus=0")))
                        + button("关闭", call("closeCurrentPage", null)));
    }

    /** Company licences by type (icp, sp, license). */
    private static StandInServer.Raw companyInfo(JsonObject pages, String type) throws StandInServer.ApiException {
        JsonElement title = pages.getAsJsonObject("companyInfo").get(type == null ? "" : type);
        if (title == null) throw new StandInServer.ApiException("404", "no such licence: " + type);
        return html(title.getAsString(), onLoad(call("browserTitle", obj("title", title.getAsString()))),
                "<p>" + title.getAsString() + "</p>");
    }

    /** Balance query: the vouchers of the user whose session the page was opened with, else a login button. */
    private static StandInServer.Raw balance(JsonObject user) {
        JsonObject shown = obj("eventId", "balance_query_show");
        shown.add("attributes", obj("login", user == null ? "0" : "1"));
        JsonArray load = onLoad(call("browserTitle", obj("title", "查询余额")), call("checkSession", null),
                call("syncGetUserInfo", null), call("getAppXClient", null, "onXClient"), call("eventTracking", shown));
        if (user == null) return html("查询余额", load, "<p>请先登录</p>" + button("去登录", call("skipLoginPage", null))
                + button("关闭", call("closeCurrentPage", null)));
        StringBuilder rows = new StringBuilder("<p>" + user.get("mobile").getAsString() + "</p><ul>");
        for (JsonElement e : user.getAsJsonArray("vouchers")) {
            JsonObject v = e.getAsJsonObject();
            String no = v.get("cardNo").getAsString();
            rows.append("<li>").append(v.get("voucherTypeName").getAsString()).append(" 尾号").append(no.substring(no.length() - 4))
                    .append(" 余额 ").append(String.format("%.2f", v.get("cardBalance").getAsLong() / 100.0)).append("</li>");
        }
        return html("查询余额", load, rows + "</ul>" + button("关闭", call("closeCurrentPage", null)));
    }

    /** An activity's goods: each opens its detail screen; the page can be shared. */
    private static StandInServer.Raw activity(StandInServer s, StandInServer.Call c) {
        String title = c.query.getOrDefault("activityTitle", "活动"), id = c.query.getOrDefault("activityId", "");
        JsonObject share = obj("url", s.baseUrl() + DIR + "yf_h5_activity_theme.html?activityId=" + id);
        share.addProperty("title", title);
        share.addProperty("description", "裕福利活动");
        share.addProperty("imageUrl", s.baseUrl() + "/img/activity" + id + ".png");
        StringBuilder body = new StringBuilder();
        for (JsonElement e : s.data.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (!id.isEmpty() && !g.get("categoryId").getAsString().startsWith(id)) continue;
            JsonObject jump = new JsonObject();
            jump.add("targetAction", action(false, 2, g.get("id").getAsString()));
            body.append(button(g.get("name").getAsString(), call("jumpAppPage", jump)));
        }
        return html(title, onLoad(call("browserTitle", obj("title", title))), body + button("分享", call("h5ToWxShare", share)));
    }

    /** The card wallet's H5 cashier (PayApi's path): the card payment by its link, or WeChat Pay through the app. */
    static StandInServer.Raw cashier(StandInServer s, JsonObject payment) {
        String no = payment.get("payOrderNo").getAsString(), nonce = Long.toHexString(no.hashCode() * 7919L);
        JsonObject wx = obj("appId", s.data.get("wxAppId").getAsString());
        wx.addProperty("partnerId", s.data.get("payMerchantCode").getAsString());
        wx.addProperty("prepayId", "wx" + no);
        wx.addProperty("packageStr", "Sign=WXPay");
        wx.addProperty("nonceStr", nonce);
        wx.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        wx.addProperty("paySign", Integer.toHexString((no + nonce).hashCode()));
        wx.addProperty("signType", "MD5");
        return html("收银台", onLoad(call("browserTitle", obj("title", "收银台"))), "<p>会员卡支付 ¥" + payment.get("amount").getAsString()
                + "</p><a href=\"" + s.baseUrl() + "/pay-api/pay/h5/pay?payOrderNo=" + no + "\">确认支付</a>" + button("微信支付", call("h5ToWxPay", wx)));
    }

    /** The card payment's result: the page tells the app (a toast, the pay status: 1 paid, 2 failed). */
    static StandInServer.Raw paid(JsonObject payment) {
        boolean ok = payment.get("payStatus").getAsInt() == 1;
        JsonObject toast = obj("message", ok ? "支付成功" : "支付失败");
        toast.addProperty("position", "0");
        JsonObject status = new JsonObject();
        status.addProperty("payStatus", ok ? 1 : 2);
        return html(toast.get("message").getAsString(), onLoad(call("showToast", toast), call("notifyPayStatus", status)),
                "<p>¥" + payment.get("amount").getAsString() + "</p>");
    }

    private static JsonObject action(boolean needLogin, int type, String value) {
        JsonObject a = new JsonObject();
        a.addProperty("needLogin", needLogin);
        a.addProperty("type", type);
        a.addProperty("value", value);
        return a;
    }

    private static JsonObject obj(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    private static JsonObject bool(String key, boolean value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    /** [method, argument] or [method, argument, callback]; the argument is a JSON value, a string or null. */
    private static JsonArray call(String method, Object arg, String... callback) {
        JsonArray a = new JsonArray();
        a.add(method);
        if (arg instanceof JsonElement j) a.add(j); else a.add((String) arg);
        for (String cb : callback) a.add(cb);
        return a;
    }

    private static JsonArray onLoad(JsonArray... calls) {
        JsonArray a = new JsonArray();
        for (JsonArray c : calls) a.add(c);
        return a;
    }

    private static String button(String label, JsonArray call) {
        return "<button data-bridge='" + esc(call.toString()) + "' onclick='run(JSON.parse(this.dataset.bridge))'>" + label + "</button>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("'", "&#39;").replace("<", "&lt;");
    }

    private static StandInServer.Raw html(String title, JsonArray onLoad, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title>\n"
                + "<script id=\"bridge-calls\" type=\"application/json\">" + onLoad.toString().replace("</", "<\\/") + "</script>\n"
                + "<script>\n"
                + "function run(c) {\n"
                + "  if (!window._bridge) return null;\n"
                + "  var arg = c[1] == null ? '' : typeof c[1] == 'string' ? c[1] : JSON.stringify(c[1]);\n"
                + "  return window._bridge.call(c[0], arg, c[2] || '');\n"
                + "}\n"
                + "function onXClient(x) { window.xClient = x; }\n"
                + "window.dsBridge = { nativeOnLoaded: function () { return 'loaded'; }, nativeOnShow: function () { return 'shown'; } };\n"
                + "window.answers = JSON.parse(document.getElementById('bridge-calls').textContent).map(run);\n"
                + "</script></head>\n<body><h3>" + title + "</h3>" + body + "</body></html>";
        return new StandInServer.Raw("text/html;charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }
}
