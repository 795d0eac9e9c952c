// Stands in for the credit-card repayment part's services on the wallet channel (/metwallet/index/json, see WalletApi):
// supported banks, real name, the user's repayment credit cards, repayment info, paying cards, repaying and its records.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import server.StandInServer.Call;

import static server.MainHomeApi.str;

/**
 * State in the user's wallet account (WalletApi.account, see PaySdkApi): creditCards (accountNo, bankNo, bankName),
 * repayments (newest last). Pending repayment orders: wallet.repayOrders (orderNo → card and account mobile).
 * Data: creditRepay (lowest, highest in fen; monthLimit per card); credit banks are the credit bins of paySdk.bins,
 * their logos those of banks. The paying cards are the account's bound debit cards (PaySdkApi), the password its pay password.
 */
public final class CreditApi {
    private CreditApi() {}

    static void register(StandInServer s) {
        JsonObject w = s.data.getAsJsonObject("wallet");
        if (!w.has("repayOrders")) w.add("repayOrders", new JsonObject());
        WalletApi.on("UpRepaySupportList.Req", (c, req) -> {
            JsonArray list = new JsonArray();
            java.util.Set<String> seen = new java.util.HashSet<>();
            for (JsonElement e : c.server.data.getAsJsonObject("paySdk").getAsJsonArray("bins")) {
                JsonObject bin = e.getAsJsonObject();
                if (!"C".equals(str(bin, "cardType")) || !seen.add(str(bin, "bankNo"))) continue;
                JsonObject bank = new JsonObject();
                bank.add("bankNo", bin.get("bankNo"));
                bank.add("bankName", bin.get("bankName"));
                bank.addProperty("staticURL", logo(c, str(bin, "bankNo")));
                list.add(bank);
            }
            return withList(list);
        });
        WalletApi.on("GetAuthRealName.Req", (c, req) -> {
            JsonObject a = PaySdkApi.account(c, req);
            if (PaySdkApi.num(a, "payAuthLevel") < 2) throw new WalletApi.Fail("CC0001", "请先完成实名认证");
            JsonObject o = new JsonObject();
            o.add("customName", a.get("customName"));
            return o;
        });
        WalletApi.on("AuthRealName.Req", (c, req) -> {
            PaySdkApi.certify(c, PaySdkApi.account(c, req), str(req, "name"), str(req, "idNo"));
            return null;
        });
        WalletApi.on("GetCardList.Req", (c, req) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : PaySdkApi.cards(PaySdkApi.account(c, req))) {
                JsonObject card = e.getAsJsonObject(), o = new JsonObject();
                o.add("cardNo", card.get("cardNo"));
                o.add("bankName", card.get("bankName"));
                o.addProperty("accountType", "C".equals(str(card, "cardType")) ? "P2" : "P1");
                list.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("cardInfos", list);
            return o;
        });
        WalletApi.on("UpRepayCardList.Req", (c, req) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : creditCards(PaySdkApi.account(c, req))) {
                JsonObject card = e.getAsJsonObject().deepCopy();
                card.addProperty("staticURL", logo(c, str(card, "bankNo")));
                list.add(card);
            }
            return withList(list);
        });
        WalletApi.on("UpAddCreditCard.Req", CreditApi::addCard);
        WalletApi.on("UpDelCreditCard.Req", (c, req) -> {
            JsonArray cards = creditCards(PaySdkApi.account(c, req));
            cards.remove(card(cards, str(req, "cardNo")));
            return null;
        });
        WalletApi.on("UpRepayCardInfo.Req", CreditApi::cardInfo);
        WalletApi.on("UpRepayTokenList.Req", (c, req) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : PaySdkApi.cards(PaySdkApi.account(c, req))) {
                JsonObject card = e.getAsJsonObject();
                if ("C".equals(str(card, "cardType"))) continue;
                JsonObject o = new JsonObject();
                o.add("tokenId", card.get("bindId"));
                o.add("bankName", card.get("bankName"));
                o.addProperty("cardNoTail", tail(str(card, "cardNo")));
                list.add(o);
            }
            return withList(list);
        });
        WalletApi.on("UpRepay.Req", CreditApi::repay);
        WalletApi.on("UpRepayRecord.Req", (c, req) -> {
            JsonArray all = repayments(PaySdkApi.account(c, req)), list = new JsonArray();
            int size = Math.max(1, PaySdkApi.num(req, "pageSize")), page = Math.max(1, PaySdkApi.num(req, "pageNo"));
            for (int i = all.size() - 1 - (page - 1) * size; i >= 0 && list.size() < size; i--) list.add(all.get(i));
            JsonObject o = withList(list);
            o.addProperty("totalCount", all.size());
            return o;
        });
    }

    private static JsonObject withList(JsonArray list) {
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    private static String logo(Call c, String bankNo) {
        for (JsonElement e : c.server.data.getAsJsonArray("banks"))
            if (e.getAsJsonObject().get("bankcode").getAsString().equals(bankNo)) return str(e.getAsJsonObject(), "logo");
        return null;
    }

    private static String tail(String cardNo) {
        return cardNo.substring(Math.max(0, cardNo.length() - 4));
    }

    static JsonArray creditCards(JsonObject a) {
        if (!a.has("creditCards")) a.add("creditCards", new JsonArray());
        return a.getAsJsonArray("creditCards");
    }

    static JsonArray repayments(JsonObject a) {
        if (!a.has("repayments")) a.add("repayments", new JsonArray());
        return a.getAsJsonArray("repayments");
    }

    private static JsonObject card(JsonArray cards, String cardNo) {
        for (JsonElement e : cards) if (str(e.getAsJsonObject(), "accountNo").equals(cardNo)) return e.getAsJsonObject();
        throw new WalletApi.Fail("CC0010", "信用卡不存在");
    }

    /** A credit card of the certified holder (the name sent must be the account's). */
    private static JsonObject addCard(Call c, JsonObject req) {
        JsonObject a = PaySdkApi.account(c, req);
        if (PaySdkApi.num(a, "payAuthLevel") < 2) throw new WalletApi.Fail("CC0001", "请先完成实名认证");
        if (!String.valueOf(str(a, "customName")).equals(str(req, "customName")))
            throw new WalletApi.Fail("CC0002", "请输入已实名用户本人的信用卡");
        String cardNo = str(req, "cardNo");
        JsonObject bin = PaySdkApi.bin(c.server, cardNo);
        if (!"C".equals(str(bin, "cardType"))) throw new WalletApi.Fail("CC0003", "请输入信用卡卡号");
        JsonArray cards = creditCards(a);
        for (JsonElement e : cards) if (str(e.getAsJsonObject(), "accountNo").equals(cardNo)) throw new WalletApi.Fail("CC0004", "该信用卡已添加");
        JsonObject card = new JsonObject();
        card.addProperty("accountNo", cardNo);
        card.add("bankNo", bin.get("bankNo"));
        card.add("bankName", bin.get("bankName"));
        cards.add(card);
        JsonObject o = new JsonObject();
        o.addProperty("accNo", cardNo);
        o.add("bankNo", bin.get("bankNo"));
        o.add("bankName", bin.get("bankName"));
        return o;
    }

    private static int monthLeft(StandInServer s, JsonObject a, String cardNo) {
        String month = new SimpleDateFormat("yyyyMM", Locale.CHINA).format(new Date());
        int used = 0;
        for (JsonElement e : repayments(a)) {
            JsonObject r = e.getAsJsonObject();
            if (str(r, "accountNo").equals(cardNo) && str(r, "txnTime").startsWith(month)) used++;
        }
        return Math.max(0, PaySdkApi.num(s.data.getAsJsonObject("creditRepay"), "monthLimit") - used);
    }

    /** The card's limits, repayments left this month and last repayment; a new repayment order for it. */
    private static JsonObject cardInfo(Call c, JsonObject req) {
        JsonObject a = PaySdkApi.account(c, req);
        JsonObject card = card(creditCards(a), str(req, "cardNo"));
        JsonObject limits = c.server.data.getAsJsonObject("creditRepay");
        JsonObject orders = c.server.data.getAsJsonObject("wallet").getAsJsonObject("repayOrders");
        String orderNo = "RP" + System.currentTimeMillis() + orders.size();
        JsonObject order = new JsonObject();
        order.add("accountNo", card.get("accountNo"));
        order.add("bankName", card.get("bankName"));
        order.add("mobile", a.get("mobile"));
        orders.add(orderNo, order);
        JsonObject o = new JsonObject();
        o.addProperty("orderNo", orderNo);
        o.add("bankName", card.get("bankName"));
        o.addProperty("staticURL", logo(c, str(card, "bankNo")));
        o.add("lowest", limits.get("lowest"));
        o.add("highest", limits.get("highest"));
        o.addProperty("monthCount", monthLeft(c.server, a, str(card, "accountNo")));
        JsonArray done = repayments(a);
        for (int i = done.size() - 1; i >= 0; i--) {
            JsonObject r = done.get(i).getAsJsonObject();
            if (!str(r, "accountNo").equals(str(card, "accountNo"))) continue;
            o.addProperty("txnTime", str(r, "txnTime").substring(4, 12));
            o.add("txnAmt", r.get("txnAmt"));
            break;
        }
        return o;
    }

    /** Pays the order's amount from a bound debit card with the pay password; the repayment is recorded. */
    private static JsonObject repay(Call c, JsonObject req) {
        JsonObject a = PaySdkApi.account(c, req);
        JsonObject orders = c.server.data.getAsJsonObject("wallet").getAsJsonObject("repayOrders");
        JsonElement e = str(req, "orderNo") == null ? null : orders.get(str(req, "orderNo"));
        if (e == null || !String.valueOf(str(a, "mobile")).equals(str(e.getAsJsonObject(), "mobile")))
            throw new WalletApi.Fail("CC0020", "还款订单已失效，请重新发起");
        JsonObject order = e.getAsJsonObject(), limits = c.server.data.getAsJsonObject("creditRepay");
        long amount;
        try {
            amount = Long.parseLong(String.valueOf(str(req, "txnAmt")));
        } catch (NumberFormatException ex) {
            throw new WalletApi.Fail("CC0021", "还款金额有误");
        }
        if (amount < PaySdkApi.num(limits, "lowest") || amount > PaySdkApi.num(limits, "highest"))
            throw new WalletApi.Fail("CC0021", "还款金额超出单笔限额");
        if (monthLeft(c.server, a, str(order, "accountNo")) == 0) throw new WalletApi.Fail("CC0022", "本月信用卡还款次数已用完");
        JsonObject pay = null;
        for (JsonElement x : PaySdkApi.cards(a))
            if (str(x.getAsJsonObject(), "bindId").equals(str(req, "tokenId")) && !"C".equals(str(x.getAsJsonObject(), "cardType"))) pay = x.getAsJsonObject();
        if (pay == null) throw new WalletApi.Fail("CC0023", "请选择付款银行卡");
        PaySdkApi.checkPayPwd(c.server, a, str(req, "payPwd"));
        orders.remove(str(req, "orderNo"));
        JsonObject r = new JsonObject();
        r.addProperty("orderNo", str(req, "orderNo"));
        r.add("accountNo", order.get("accountNo"));
        r.add("bankName", order.get("bankName"));
        r.addProperty("txnAmt", String.valueOf(amount));
        r.addProperty("txnTime", new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()));
        r.addProperty("payCardName", str(pay, "bankName") + "(" + tail(str(pay, "cardNo")) + ")");
        r.addProperty("statusDesc", "还款成功");
        repayments(a).add(r);
        return null;
    }
}
