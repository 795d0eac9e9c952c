// Stands in for the pay service's paths (cashier, pre-pay, pay result, bank list, bank-card signing), the recharge
// goods and mobile region and the real-name lookup of the stand-in server.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import static server.MainHomeApi.str;
import static server.StandInServer.MALL;

/**
 * Data: payChannels (channels the cashier offers), payMerchantCode, fuCardSdk (1: the card wallet pays through the
 * pay part, else its H5 page), wxAppId, rechargeGoods, mobileRegions (number prefix → carrier), banks.
 * State: payments (payOrderNo → payment), bankSigns (signToken → pending signing), bankSmsSent (mobile → last code),
 * a user's bankCards.
 */
public final class PayApi {
    private PayApi() {}

    /** The order is paid already (the cashier then opens the success screen). */
    static final String PAID = "400109";
    public static final long PAY_MILLIS = 30 * 60 * 1000L;
    private static final Random RANDOM = new Random();

    static void register(StandInServer s) {
        JsonObject d = s.data;
        for (String k : new String[]{"payments", "bankSigns", "bankSmsSent"}) if (!d.has(k)) d.add(k, new JsonObject());
        s.route("/pay-api/pay/cashier", MALL, c -> cashier(c, c.requireUser(), c.string("orderNo")));
        s.route("/pay-api/pay/prePay", MALL, c -> prePay(c, c.requireUser()));
        s.route("/pay-api/pay/select-pay-result", MALL, c -> {
            JsonObject r = new JsonObject();
            r.addProperty("payStatus", payment(d, c.string("payOrderNo")).get("payStatus").getAsInt());
            return r;
        });
        s.route("/pay-api/pay/h5/cashier", MALL, c -> h5Cashier(c));
        s.route("/pay-api/pay/h5/pay", MALL, c -> WebPages.paid(paid(c.server, payment(d, c.string("payOrderNo")))));
        s.route("/order-api/order/pay/returnUrl", MALL, c -> {
            JsonObject order = order(c.server, c.requireUser(), c.string("orderSn"));
            return str(order, "returnUrl") == null ? "" : str(order, "returnUrl");
        });
        s.route("/goods-api/goods/spu/query-recharge", MALL, c -> d.get("rechargeGoods"));
        s.route("/order-api/order/mobile-region", MALL, c -> mobileRegion(d, c.string("mobile")));
        s.route("/pay-api/pay/bank-info/query", MALL, c -> d.get("banks"));
        s.route("/pay-api/pay/bank-card-sign/set", MALL, c -> signSet(c, c.requireUser()));
        s.route("/pay-api/pay/bank-card-sign/confirm", MALL, c -> signConfirm(d, c.requireUser(), c.string("signToken"), c.string("smsCode")));
        s.route("/uc-api/uc/real-name/get", MALL, c -> realName(d, c.requireUser()));
    }

    /** The last bank-card signing code sent to [mobile]. */
    public static String lastBankSms(StandInServer s, String mobile) {
        return str(s.data.getAsJsonObject("bankSmsSent"), mobile);
    }

    /** The payments recorded for [orderNo], oldest first. */
    public static List<JsonObject> paymentsOf(StandInServer s, String orderNo) {
        List<JsonObject> list = new ArrayList<>();
        for (var e : s.data.getAsJsonObject("payments").entrySet())
            if (orderNo.equals(str(e.getValue().getAsJsonObject(), "orderNo"))) list.add(e.getValue().getAsJsonObject());
        return list;
    }

    /** Milliseconds left to pay [order] (0 once the time is up). */
    static long payCountdown(JsonObject order) {
        long created = order.has("orderTime") ? order.get("orderTime").getAsLong() : System.currentTimeMillis();
        return Math.max(0, created + PAY_MILLIS - System.currentTimeMillis());
    }

    static JsonObject order(StandInServer s, JsonObject user, String orderNo) throws StandInServer.ApiException {
        JsonObject order = orderNo == null ? null : Orders.find(s, orderNo);
        if (order == null || !str(order, "memberId").equals(str(user, "id"))) throw new StandInServer.ApiException("400100", "订单不存在");
        return order;
    }

    /** The order to pay: unpaid and within its time. */
    static JsonObject unpaid(StandInServer s, JsonObject user, String orderNo) throws StandInServer.ApiException {
        JsonObject order = order(s, user, orderNo);
        int state = order.get("orderStatus").getAsInt();
        if (state != Orders.UNPAID && state != Orders.CANCELLED) throw new StandInServer.ApiException(PAID, "订单已支付");
        if (state == Orders.CANCELLED || payCountdown(order) == 0) throw new StandInServer.ApiException("400110", "订单已超时取消");
        return order;
    }

    static JsonObject cashier(StandInServer.Call c, JsonObject user, String orderNo) throws StandInServer.ApiException {
        JsonObject order = unpaid(c.server, user, orderNo);
        String amount = str(order, "reservePrice");
        JsonObject r = new JsonObject();
        r.addProperty("payCountdown", payCountdown(order));
        r.addProperty("payAmount", amount);
        r.addProperty("orderNo", str(order, "mainOrderSn"));
        r.addProperty("goodsSkuType", order.has("goodsSpuType") ? order.get("goodsSpuType").getAsInt() : 1);
        JsonArray channels = new JsonArray();
        for (JsonElement e : c.server.data.getAsJsonArray("payChannels")) {
            JsonObject ch = e.getAsJsonObject().deepCopy();
            ch.addProperty("isSelect", false);
            ch.addProperty("currPayTotalAmount", amount);
            channels.add(ch);
        }
        r.add("payChannelList", channels);
        return r;
    }

    /** Records a payment of the order by the chosen channel and answers what that channel needs to go on. */
    static JsonObject prePay(StandInServer.Call c, JsonObject user) throws StandInServer.ApiException {
        JsonObject d = c.server.data;
        JsonObject order = unpaid(c.server, user, c.string("orderNo"));
        int channel = c.integer("payChannelCode", 0);
        boolean offered = false;
        for (JsonElement e : d.getAsJsonArray("payChannels")) offered |= e.getAsJsonObject().get("code").getAsInt() == channel;
        if (!offered) throw new StandInServer.ApiException("400120", "不支持的支付方式");
        JsonObject payments = d.getAsJsonObject("payments");
        String payOrderNo = "PAY" + String.format("%06d", payments.size() + 1);
        JsonObject p = new JsonObject();
        p.addProperty("payOrderNo", payOrderNo);
        p.addProperty("orderNo", str(order, "mainOrderSn"));
        p.addProperty("memberId", str(user, "id"));
        p.addProperty("payChannelCode", channel);
        p.addProperty("amount", str(order, "reservePrice"));
        p.addProperty("payStatus", 0);
        payments.add(payOrderNo, p);
        JsonObject r = new JsonObject();
        r.addProperty("orderNo", str(order, "mainOrderSn"));
        r.addProperty("payOrderNo", payOrderNo);
        String nonce = Long.toHexString(RANDOM.nextLong());
        switch (channel) {
            case 4 -> {
                JsonObject fu = new JsonObject();
                fu.addProperty("url", c.server.baseUrl() + "/pay-api/pay/h5/cashier?payOrderNo=" + payOrderNo);
                fu.addProperty("prePayId", "PRE" + payOrderNo);
                fu.addProperty("thirdMerchantCode", str(d, "payMerchantCode"));
                fu.addProperty("ifSdk", d.get("fuCardSdk").getAsInt());
                r.add("fuCardRes", fu);
            }
            case 1 -> {
                JsonObject wx = new JsonObject();
                wx.addProperty("appId", str(d, "wxAppId"));
                wx.addProperty("partnerId", str(d, "payMerchantCode"));
                // WeChat Pay issues a real prepay id from its unified-order call, but this stub
                // builds one locally from the pay order number, and WeChat's own SDK would not
                // accept it.
                wx.addProperty("prepayId", "wx" + payOrderNo);
                wx.addProperty("packageStr", "Sign=WXPay");
                wx.addProperty("nonceStr", nonce);
                wx.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
                // WeChat Pay signs the app-pay fields (appId, partnerId, prepayId, package, nonce,
                // timestamp) with the merchant key and sends the hex digest; this stub uses the
                // Java hashCode of payOrderNo plus nonce, so the value would not match WeChat's
                // sign even though signType says MD5.
                wx.addProperty("paySign", Integer.toHexString((payOrderNo + nonce).hashCode()));
                wx.addProperty("signType", "MD5");
                r.add("wxRes", wx);
            }
            case 7 -> {
                JsonObject abc = new JsonObject();
                abc.addProperty("token", "ABC" + payOrderNo + nonce);
                r.add("abcRes", abc);
            }
            default -> { }
        }
        return r;
    }

    static JsonObject payment(JsonObject d, String payOrderNo) throws StandInServer.ApiException {
        JsonElement p = payOrderNo == null ? null : d.getAsJsonObject("payments").get(payOrderNo);
        if (p == null) throw new StandInServer.ApiException("400130", "支付单不存在");
        return p.getAsJsonObject();
    }

    /** The payment is made: it and its order are paid (the order waits for delivery). */
    static JsonObject paid(StandInServer s, JsonObject payment) {
        payment.addProperty("payStatus", 1);
        JsonObject order = Orders.find(s, str(payment, "orderNo"));
        if (order != null) Orders.setState(order, Orders.TO_SEND);
        return payment;
    }

    /** The card wallet's H5 cashier page (WebPages): the amount, a link that pays it, WeChat Pay. */
    static StandInServer.Raw h5Cashier(StandInServer.Call c) throws StandInServer.ApiException {
        JsonObject p = payment(c.server.data, c.string("payOrderNo"));
        return WebPages.cashier(c.server, p);
    }

    /**
     * {code,data,msg} of the number's carrier: the full name ("中国移动") when the recharge goods serve that carrier,
     * the short name (the app's "other network" tip) when not, "缺少字段" for an unknown prefix.
     */
    static JsonObject mobileRegion(JsonObject d, String mobile) {
        JsonObject r = new JsonObject();
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            r.addProperty("code", 1);
            r.addProperty("msg", "手机号格式错误");
            return r;
        }
        String carrier = str(d.getAsJsonObject("mobileRegions"), mobile.substring(0, 3));
        r.addProperty("code", 0);
        r.addProperty("msg", "成功");
        if (carrier == null) r.addProperty("data", "缺少字段");
        else {
            boolean served = false;
            for (JsonElement e : d.getAsJsonObject("rechargeGoods").getAsJsonArray("carriers")) served |= e.getAsString().equals(carrier);
            r.addProperty("data", served ? "中国" + carrier : carrier);
        }
        return r;
    }

    static JsonObject signSet(StandInServer.Call c, JsonObject user) throws StandInServer.ApiException {
        JsonObject d = c.server.data;
        String bankNo = c.string("bankNo"), cardNo = c.string("cardNo"), type = c.string("cardType"), mobile = c.string("mobile");
        String bankName = null;
        for (JsonElement e : d.getAsJsonArray("banks"))
            if (e.getAsJsonObject().get("bankcode").getAsString().equals(bankNo)) bankName = str(e.getAsJsonObject(), "bankname");
        if (bankName == null) throw new StandInServer.ApiException("400011", "不支持的银行");
        if (cardNo == null || !cardNo.matches("\\d{12,19}")) throw new StandInServer.ApiException("400012", "银行卡号有误");
        if (!"P1".equals(type) && !"P2".equals(type)) throw new StandInServer.ApiException("400013", "卡类型有误");
        if ("P2".equals(type) && (c.string("cvv2") == null || !c.string("cvv2").matches("\\d{3}") || c.string("expired") == null
                || !c.string("expired").matches("\\d{6}"))) throw new StandInServer.ApiException("400014", "请填写安全码和有效期");
        if (mobile == null || !mobile.matches("1\\d{10}")) throw new StandInServer.ApiException("400015", "手机号有误");
        JsonObject signs = d.getAsJsonObject("bankSigns");
        String token = "SIGN" + String.format("%06d", signs.size() + 1);
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        JsonObject sign = c.body.deepCopy();
        sign.addProperty("bankName", bankName);
        sign.addProperty("memberId", str(user, "id"));
        sign.addProperty("smsCode", code);
        signs.add(token, sign);
        d.getAsJsonObject("bankSmsSent").addProperty(mobile, code);
        JsonObject r = new JsonObject();
        r.addProperty("signToken", token);
        return r;
    }

    /** The code sent for the token binds the card to the user; a wrong code is refused and the token kept. */
    static JsonObject signConfirm(JsonObject d, JsonObject user, String token, String code) throws StandInServer.ApiException {
        JsonElement e = token == null ? null : d.getAsJsonObject("bankSigns").get(token);
        if (e == null || !str(e.getAsJsonObject(), "memberId").equals(str(user, "id")))
            throw new StandInServer.ApiException("400016", "签约已失效，请重新获取验证码");
        JsonObject sign = e.getAsJsonObject();
        if (!str(sign, "smsCode").equals(code)) throw new StandInServer.ApiException("400017", "验证码错误");
        d.getAsJsonObject("bankSigns").remove(token);
        if (!user.has("bankCards")) user.add("bankCards", new JsonArray());
        JsonObject card = new JsonObject();
        for (String f : new String[]{"bankNo", "bankName", "cardNo", "cardType", "mobile", "expired"}) card.add(f, sign.get(f));
        user.getAsJsonArray("bankCards").add(card);
        JsonObject r = new JsonObject();
        r.addProperty("signToken", token);
        return r;
    }

    /** The user's certified name and ID number (from the member of the same mobile). */
    static JsonObject realName(JsonObject d, JsonObject user) throws StandInServer.ApiException {
        for (JsonElement e : d.getAsJsonArray("members")) {
            JsonObject m = e.getAsJsonObject();
            if (str(m, "mobile").equals(str(user, "mobile")) && m.has("certNo")) {
                JsonObject r = new JsonObject();
                r.addProperty("name", str(m, "name"));
                r.addProperty("idCard", str(m, "certNo"));
                return r;
            }
        }
        throw new StandInServer.ApiException("400018", "未实名认证");
    }

}
