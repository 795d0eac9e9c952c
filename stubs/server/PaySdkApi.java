// Stands in for the pay part's services on the wallet channel (/metwallet/index/json, see WalletApi): pay init and
// paying an order with the pay password, setting/finding the pay password, real-name certification, card bin,
// bank-card binding with its SMS code.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import server.StandInServer.Call;

import static server.MainHomeApi.str;

/**
 * State in the user's wallet account (WalletApi.account): pwdErrors, payAuthLevel, openPaymentStatus,
 * personCustomId, customName, certNo, bankCards (bindId, cardNo, bankNo, bankName, cardType, phone), payments.
 * The pay password is the one the card services check: cardSdk.payPwds (account key → password).
 * Data: paySdk.bins (card number prefix → bank, card type D/C); wallet.smsSent (mobile → last code),
 * wallet.pendingBinds (cacheId → bind waiting for its code).
 * Orders: the mall's card-wallet payments (order number "PRE" + payOrderNo, PayApi), the card part's pay orders
 * (cardSdk.payOrders, CardApi/CardOrderApi); other parts add theirs with payee().
 */
public final class PaySdkApi {
    private PaySdkApi() {}

    /** Wrong pay passwords in a row before the password is locked. */
    static final int PWD_TRIES = 3;
    private static final Random RANDOM = new Random();
    private static final List<Payee> PAYEES = new ArrayList<>();

    /** An order the pay part can pay: find answers {amount (yuan), name} or null when it is not this payee's. */
    public interface Payee {
        JsonObject find(Call c, String merNo, String orderNo);

        void paid(Call c, JsonObject found);
    }

    public static void payee(Payee p) {
        PAYEES.add(p);
    }

    static void register(StandInServer s) {
        JsonObject w = s.data.getAsJsonObject("wallet");
        for (String k : new String[]{"smsSent", "pendingBinds"}) if (!w.has(k)) w.add(k, new JsonObject());
        PAYEES.removeIf(p -> p instanceof MallPayee);
        PAYEES.removeIf(p -> p instanceof CardPayee);
        PAYEES.add(0, new MallPayee());
        PAYEES.add(1, new CardPayee());
        WalletApi.on("PayInit.Req", PaySdkApi::payInit);
        WalletApi.on("PayOrder.Req", PaySdkApi::payOrder);
        WalletApi.on("SetPayPwd.Req", (c, req) -> {
            JsonObject a = account(c, req);
            String pwd = newPwd(req);
            setPayPwd(c, a, pwd);
            if (num(a, "openPaymentStatus") < 1) a.addProperty("openPaymentStatus", 1);
            return null;
        });
        WalletApi.on("SendSmsFindPwd.Req", (c, req) -> {
            JsonObject a = account(c, req);
            sms(c, str(a, "mobile"));
            return null;
        });
        WalletApi.on("FindPayPwd.Req", (c, req) -> {
            JsonObject a = account(c, req);
            checkSms(c, str(a, "mobile"), str(req, "smsCode"));
            if (num(a, "payAuthLevel") >= 2 && !String.valueOf(str(a, "certNo")).equalsIgnoreCase(String.valueOf(str(req, "certNo"))))
                throw new WalletApi.Fail("PAY0012", "身份证号与实名信息不符");
            setPayPwd(c, a, newPwd(req));
            if (num(a, "openPaymentStatus") < 1) a.addProperty("openPaymentStatus", 1);
            return null;
        });
        WalletApi.on("CertName.Req", (c, req) -> {
            JsonObject a = account(c, req);
            certify(c, a, str(req, "name"), str(req, "certNo"));
            return null;
        });
        WalletApi.on("UserRealName.Req", (c, req) -> {
            JsonObject a = account(c, req);
            if (num(a, "payAuthLevel") < 2) throw new WalletApi.Fail("PAY0020", "未实名认证");
            JsonObject o = new JsonObject();
            o.addProperty("customName", str(a, "customName"));
            o.addProperty("certNo", str(a, "certNo"));
            return o;
        });
        WalletApi.on("QueryCardBin.Req", (c, req) -> {
            JsonObject bin = bin(c.server, str(req, "cardNo"));
            JsonObject o = new JsonObject();
            for (String k : new String[]{"bankNo", "bankName", "cardType"}) o.add(k, bin.get(k));
            o.addProperty("tractId", "T" + System.nanoTime());
            // sentFields: '0' = need not be filled; index 3 cvn2, 4 expiry date (credit cards only)
            o.addProperty("sentFields", "C".equals(str(bin, "cardType")) ? "11111111" : "11100111");
            return o;
        });
        WalletApi.on("SendSmsBindCard.Req", PaySdkApi::sendSmsBindCard);
        WalletApi.on("BindCard.Req", PaySdkApi::bindCard);
    }

    /** The last SMS code the pay part sent to [mobile]. */
    public static String lastSms(StandInServer s, String mobile) {
        return str(s.data.getAsJsonObject("wallet").getAsJsonObject("smsSent"), mobile);
    }

    /**
     * The account of a request: its userId may be the wallet user id or (the bind-card screens) the person custom id.
     */
    static JsonObject account(Call c, JsonObject req) {
        String id = str(req, "userId");
        if (id != null) for (var e : c.server.data.getAsJsonObject("wallet").getAsJsonObject("accounts").entrySet())
            if (id.equals(str(e.getValue().getAsJsonObject(), "personCustomId"))) return e.getValue().getAsJsonObject();
        return WalletApi.account(c, req);
    }

    /** The account's key in wallet.accounts. */
    static String key(StandInServer s, JsonObject a) {
        for (var e : s.data.getAsJsonObject("wallet").getAsJsonObject("accounts").entrySet()) if (e.getValue() == a) return e.getKey();
        throw new WalletApi.Fail(WalletApi.NO_LOGIN, "登录已失效，请重新登录");
    }

    static JsonObject payPwds(StandInServer s) {
        JsonObject card = s.data.getAsJsonObject("cardSdk");
        if (!card.has("payPwds")) card.add("payPwds", new JsonObject());
        return card.getAsJsonObject("payPwds");
    }

    private static void setPayPwd(Call c, JsonObject a, String pwd) {
        payPwds(c.server).addProperty(key(c.server, a), pwd);
        a.addProperty("pwdErrors", 0);
    }

    static int num(JsonObject o, String k) {
        String v = str(o, k);
        return v == null || v.isEmpty() ? 0 : Integer.parseInt(v);
    }

    private static JsonObject payInit(Call c, JsonObject req) {
        JsonObject a = account(c, req);
        JsonObject order = order(c, req);
        JsonObject o = new JsonObject(), params = new JsonObject();
        o.addProperty("orderNo", str(req, "orderNo"));
        o.addProperty("orderAmt", str(order, "amount"));
        o.addProperty("orderName", str(order, "name"));
        params.add("personCustomId", a.get("personCustomId"));
        params.addProperty("authLevel", String.valueOf(num(a, "payAuthLevel")));
        params.addProperty("openPaymentStatus", String.valueOf(num(a, "openPaymentStatus")));
        o.add("payParams", params);
        JsonArray cards = new JsonArray();
        for (JsonElement e : cards(a)) {
            JsonObject card = e.getAsJsonObject(), shown = new JsonObject();
            for (String k : new String[]{"bindId", "bankName", "cardType"}) shown.add(k, card.get(k));
            String no = str(card, "cardNo");
            shown.addProperty("cardNo", "尾号" + no.substring(no.length() - 4));
            cards.add(shown);
        }
        o.add("cards", cards);
        return o;
    }

    private static JsonObject payOrder(Call c, JsonObject req) {
        JsonObject a = account(c, req);
        JsonObject order = order(c, req);
        checkPayPwd(c.server, a, str(req, "payPwd"));
        JsonObject card = null;
        for (JsonElement e : cards(a)) if (e.getAsJsonObject().get("bindId").getAsString().equals(str(req, "cardNo"))) card = e.getAsJsonObject();
        if (card == null) throw new WalletApi.Fail("PAY0006", "请选择付款银行卡");
        Payee payee = payee(c, req);
        payee.paid(c, order);
        JsonObject payment = new JsonObject();
        payment.addProperty("merNo", str(req, "merNo"));
        payment.addProperty("orderNo", str(req, "orderNo"));
        payment.addProperty("amount", str(order, "amount"));
        payment.addProperty("bindId", str(card, "bindId"));
        payment.addProperty("time", System.currentTimeMillis());
        if (!a.has("payments")) a.add("payments", new JsonArray());
        a.getAsJsonArray("payments").add(payment);
        JsonObject o = new JsonObject();
        o.addProperty("orderNo", str(req, "orderNo"));
        o.addProperty("payAmt", str(order, "amount"));
        return o;
    }

    /** The account's pay password; a wrong one counts, PWD_TRIES in a row lock it until it is found again. */
    static void checkPayPwd(StandInServer s, JsonObject a, String pwd) {
        String payPwd = str(payPwds(s), key(s, a));
        if (payPwd == null) throw new WalletApi.Fail("PAY0003", "请先设置支付密码");
        if (num(a, "pwdErrors") >= PWD_TRIES) throw new WalletApi.Fail("PAY0004", "支付密码已锁定，请找回支付密码");
        if (!payPwd.equals(pwd)) {
            int errors = num(a, "pwdErrors") + 1;
            a.addProperty("pwdErrors", errors);
            throw new WalletApi.Fail("PAY0005", errors >= PWD_TRIES ? "支付密码已锁定，请找回支付密码" : "支付密码错误，还可输入" + (PWD_TRIES - errors) + "次");
        }
        a.addProperty("pwdErrors", 0);
    }

    private static Payee payee(Call c, JsonObject req) {
        for (Payee p : PAYEES) if (p.find(c, str(req, "merNo"), str(req, "orderNo")) != null) return p;
        throw new WalletApi.Fail("PAY0001", "订单不存在");
    }

    /** The order to pay (unpaid). */
    private static JsonObject order(Call c, JsonObject req) {
        JsonObject order = payee(c, req).find(c, str(req, "merNo"), str(req, "orderNo"));
        if (order.has("paid") && order.get("paid").getAsBoolean()) throw new WalletApi.Fail("PAY0002", "订单已支付");
        return order;
    }

    static JsonArray cards(JsonObject a) {
        if (!a.has("bankCards")) a.add("bankCards", new JsonArray());
        return a.getAsJsonArray("bankCards");
    }

    private static String newPwd(JsonObject req) {
        String pwd = str(req, "payPwd");
        if (pwd == null || !pwd.matches("\\d{6}")) throw new WalletApi.Fail("PAY0010", "支付密码须为6位数字");
        if (!pwd.equals(str(req, "confirmPwd"))) throw new WalletApi.Fail("PAY0011", "两次输入的密码不一致");
        return pwd;
    }

    static void sms(Call c, String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) throw new WalletApi.Fail("PAY0013", "手机号有误");
        c.server.data.getAsJsonObject("wallet").getAsJsonObject("smsSent").addProperty(mobile, String.format("%06d", RANDOM.nextInt(1_000_000)));
    }

    static void checkSms(Call c, String mobile, String code) {
        String sent = lastSms(c.server, mobile);
        if (sent == null || !sent.equals(code)) throw new WalletApi.Fail("PAY0014", "短信验证码错误");
        c.server.data.getAsJsonObject("wallet").getAsJsonObject("smsSent").remove(mobile);
    }

    /** Name and an ID number with a right check digit certify the account (level 2); a certified one must match. */
    static void certify(Call c, JsonObject a, String name, String certNo) {
        if (name == null || name.isBlank()) throw new WalletApi.Fail("PAY0021", "请输入真实姓名");
        if (!idNoValid(certNo)) throw new WalletApi.Fail("PAY0022", "身份证号码有误");
        if (num(a, "payAuthLevel") >= 2) {
            if (!name.equals(str(a, "customName")) || !certNo.equalsIgnoreCase(str(a, "certNo")))
                throw new WalletApi.Fail("PAY0023", "与已认证的实名信息不符");
            return;
        }
        a.addProperty("customName", name);
        a.addProperty("certNo", certNo.toUpperCase());
        a.addProperty("payAuthLevel", 2);
        if (str(a, "personCustomId") == null) a.addProperty("personCustomId", "PC" + System.nanoTime());
    }

    /** 18 characters, the last the ISO 7064 check digit of the first 17. */
    static boolean idNoValid(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    static JsonObject bin(StandInServer s, String cardNo) {
        if (cardNo == null || !cardNo.matches("\\d{12,19}")) throw new WalletApi.Fail("PAY0030", "银行卡号有误");
        for (JsonElement e : s.data.getAsJsonObject("paySdk").getAsJsonArray("bins"))
            if (cardNo.startsWith(str(e.getAsJsonObject(), "bin"))) return e.getAsJsonObject();
        throw new WalletApi.Fail("PAY0031", "暂不支持该银行卡");
    }

    private static JsonObject sendSmsBindCard(Call c, JsonObject req) {
        JsonObject a = account(c, req);
        JsonObject bin = bin(c.server, str(req, "cardNo"));
        String name = str(req, "name"), certNo = str(req, "certNo"), phone = str(req, "phone");
        if (name == null || name.isBlank() || !idNoValid(certNo)) throw new WalletApi.Fail("PAY0032", "请填写正确的持卡人姓名和身份证号");
        if (num(a, "payAuthLevel") >= 2 && (!name.equals(str(a, "customName")) || !certNo.equalsIgnoreCase(str(a, "certNo"))))
            throw new WalletApi.Fail("PAY0023", "与已认证的实名信息不符");
        if ("C".equals(str(bin, "cardType")) && (!String.valueOf(str(req, "cvn2")).matches("\\d{3}") || !String.valueOf(str(req, "expired")).matches("\\d{4}")))
            throw new WalletApi.Fail("PAY0033", "请填写安全码和有效期");
        for (JsonElement e : cards(a)) if (str(e.getAsJsonObject(), "cardNo").equals(str(req, "cardNo"))) throw new WalletApi.Fail("PAY0034", "该银行卡已绑定");
        sms(c, phone);
        JsonObject pending = c.server.data.getAsJsonObject("wallet").getAsJsonObject("pendingBinds");
        String cacheId = "C" + (pending.size() + 1) + System.nanoTime();
        JsonObject bind = new JsonObject();
        for (String k : new String[]{"cardNo", "name", "certNo", "phone"}) bind.addProperty(k, str(req, k));
        for (String k : new String[]{"bankNo", "bankName", "cardType"}) bind.add(k, bin.get(k));
        bind.addProperty("mobile", str(a, "mobile"));
        pending.add(cacheId, bind);
        JsonObject o = new JsonObject();
        o.addProperty("cacheId", cacheId);
        o.addProperty("misc", WalletApi.SUCCESS);
        return o;
    }

    private static JsonObject bindCard(Call c, JsonObject req) {
        JsonObject a = account(c, req);
        JsonObject pending = c.server.data.getAsJsonObject("wallet").getAsJsonObject("pendingBinds");
        JsonElement e = str(req, "cacheId") == null ? null : pending.get(str(req, "cacheId"));
        if (e == null || !String.valueOf(str(a, "mobile")).equals(str(e.getAsJsonObject(), "mobile")))
            throw new WalletApi.Fail("PAY0035", "绑卡信息已失效，请重新获取验证码");
        JsonObject bind = e.getAsJsonObject();
        checkSms(c, str(bind, "phone"), str(req, "smsCode"));
        pending.remove(str(req, "cacheId"));
        certify(c, a, str(bind, "name"), str(bind, "certNo"));
        JsonObject card = new JsonObject();
        card.addProperty("bindId", "B" + System.nanoTime());
        for (String k : new String[]{"cardNo", "bankNo", "bankName", "cardType", "phone"}) card.add(k, bind.get(k));
        cards(a).add(card);
        return null;
    }

    /** The card part's pay orders (cardSdk.payOrders, amounts in fen); paid hands the card order to CardOrderApi.paid. */
    private static final class CardPayee implements Payee {
        @Override
        public JsonObject find(Call c, String merNo, String orderNo) {
            JsonObject sdk = c.server.data.getAsJsonObject("cardSdk");
            if (orderNo == null || sdk == null || !sdk.has("payOrders")) return null;
            for (JsonElement e : sdk.getAsJsonArray("payOrders")) {
                JsonObject p = e.getAsJsonObject();
                if (!orderNo.equals(str(p, "orderNo"))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("amount", new java.math.BigDecimal(str(p, "merchantOrderAmt")).movePointLeft(2).setScale(2).toPlainString());
                o.addProperty("name", str(p, "title") == null ? "福卡订单" + orderNo : str(p, "title"));
                o.addProperty("paid", p.has("paid") && p.get("paid").getAsBoolean());
                o.addProperty("orderNo", orderNo);
                return o;
            }
            return null;
        }

        @Override
        public void paid(Call c, JsonObject found) {
            for (JsonElement e : c.server.data.getAsJsonObject("cardSdk").getAsJsonArray("payOrders")) {
                JsonObject p = e.getAsJsonObject();
                if (!str(found, "orderNo").equals(str(p, "orderNo"))) continue;
                p.addProperty("paid", true);
                if (str(p, "merchantOrderId") != null) CardOrderApi.paid(c.server, str(p, "merchantOrderId"));
            }
        }
    }

    /** The mall's card-wallet payments: order number "PRE" + payOrderNo (PayApi's prePay). */
    private static final class MallPayee implements Payee {
        @Override
        public JsonObject find(Call c, String merNo, String orderNo) {
            if (orderNo == null || !orderNo.startsWith("PRE")) return null;
            JsonElement p = c.server.data.getAsJsonObject("payments").get(orderNo.substring(3));
            if (p == null) return null;
            JsonObject o = new JsonObject();
            o.addProperty("amount", str(p.getAsJsonObject(), "amount"));
            o.addProperty("name", "商城订单" + str(p.getAsJsonObject(), "orderNo"));
            o.addProperty("paid", p.getAsJsonObject().get("payStatus").getAsInt() == 1);
            o.addProperty("payOrderNo", orderNo.substring(3));
            return o;
        }

        @Override
        public void paid(Call c, JsonObject found) {
            PayApi.paid(c.server, c.server.data.getAsJsonObject("payments").getAsJsonObject(str(found, "payOrderNo")));
        }
    }
}
