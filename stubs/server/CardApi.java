// Stands in for the card wallet's card services (card home, codes, bills, card password, binding, balance, pay code):
// handlers of WalletApi's one path, by service name.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.ThreadLocalRandom;

import server.StandInServer.Call;
import server.WalletApi.Fail;

import static server.MainHomeApi.str;

/**
 * A user's cards live in the wallet account (wallet.accounts.&lt;id&gt;.cards): cardNo, cardType ("1" virtual, "2" entity),
 * balance (fen), pin (card password), cardStatus ("00" normal, "33" must be exchanged), code (the last pay code),
 * bills (refNo, merchantNo, terminalNo, amount in yuan, transType, merchantName, transDate, scanCode), gifting.
 * Data (key cardSdk): stock (cards not bound to anyone, bound with their pin), held (wallet user id → cards moved into
 * the account at start), styles (virtual card faces), banners (LooppicList type → picture names), points (wallet user
 * id → points account), payPwds (wallet user id → pay password), merchantId, digitalUrl, sms (mobile → last code),
 * payOrders, scanPays (card no or points order id → till payment not yet told to the app), seq.
 */
public final class CardApi {
    private CardApi() {}

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(StandInServer s) {
        JsonObject d = s.data.has("cardSdk") ? s.data.getAsJsonObject("cardSdk") : new JsonObject();
        s.data.add("cardSdk", d);
        for (String k : new String[]{"stock", "styles", "payOrders"}) if (!d.has(k)) d.add(k, new JsonArray());
        for (String k : new String[]{"held", "banners", "points", "payPwds", "sms", "scanPays"}) if (!d.has(k)) d.add(k, new JsonObject());
        JsonObject accounts = s.data.getAsJsonObject("wallet").getAsJsonObject("accounts");
        for (String id : d.getAsJsonObject("held").keySet())
            if (accounts.has(id)) accounts.getAsJsonObject(id).getAsJsonArray("cards").addAll(d.getAsJsonObject("held").getAsJsonArray(id));

        WalletApi.on("GetFukaHomePageFunction.Req", (c, req) -> {
            JsonArray entity = new JsonArray(), virtual = new JsonArray();
            for (JsonElement e : cards(c, req)) {
                JsonObject card = e.getAsJsonObject(), o = new JsonObject();
                for (String k : new String[]{"cardNo", "balance", "cardType", "cardStatus"}) o.add(k, card.get(k));
                ("1".equals(str(card, "cardType")) ? virtual : entity).add(o);
            }
            JsonObject o = new JsonObject();
            o.add("entiryCardItemList", entity);
            o.add("virtualCardItemList", virtual);
            return o;
        });
        WalletApi.on("GetFKCardListFilter.Req", (c, req) -> {
            String type = str(req, "type");
            JsonArray items = new JsonArray();
            for (JsonElement e : cards(c, req)) {
                JsonObject card = e.getAsJsonObject();
                if (("1".equals(type) || "2".equals(type)) && !type.equals(str(card, "cardType"))) continue;
                if (filtered(card, req.getAsJsonArray("filterCardBin"))) continue;
                JsonObject o = new JsonObject();
                for (String k : new String[]{"cardNo", "balance", "cardType"}) o.add(k, card.get(k));
                o.addProperty("isCardEquity", "N");
                o.addProperty("suportStatus", "33".equals(str(card, "cardStatus")) ? "0" : "1");
                items.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("cardItems", items);
            return o;
        });
        WalletApi.on("CardTypeStyleList.Req", (c, req) -> {
            JsonObject o = new JsonObject();
            o.add("listData", d.getAsJsonArray("styles").deepCopy());
            return o;
        });
        WalletApi.on("CardTrackInfo.Req", (c, req) -> {
            JsonObject card = card(c, req, str(req, "cardNo"));
            if ("33".equals(str(card, "cardStatus"))) throw new Fail("5008771", "此卡暂不能使用，请更换福卡");
            String code = "62" + next(s) + String.format("%08d", ThreadLocalRandom.current().nextInt(100_000_000));
            card.addProperty("code", code);
            JsonObject o = new JsonObject();
            o.addProperty("trackStr", code);
            o.addProperty("qrCode", code);
            return o;
        });
        WalletApi.on("ScanPayQuery.Req", (c, req) -> {
            WalletApi.account(c, req);
            String key = "02".equals(str(req, "flag")) ? str(req, "orgPlatformOrderId") : str(req, "cardNo");
            JsonObject paid = key == null ? null : (JsonObject) d.getAsJsonObject("scanPays").remove(key);
            if (paid == null) {
                JsonObject o = new JsonObject();
                o.addProperty("isSuccess", "0");
                return o;
            }
            paid.addProperty("isSuccess", "1");
            return paid;
        });
        WalletApi.on("FufenQueryBalance.Req", (c, req) -> points(c, req).deepCopy());
        WalletApi.on("FufenGenQrCode.Req", (c, req) -> {
            JsonObject p = points(c, req), o = new JsonObject();
            String id = "88" + next(s) + String.format("%08d", ThreadLocalRandom.current().nextInt(100_000_000));
            p.addProperty("code", id);
            o.addProperty("platformOrderId", id);
            o.addProperty("platformOrderTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")));
            return o;
        });
        WalletApi.on("FufenOpenPassToCard.Req", (c, req) -> {
            points(c, req).addProperty("isPassToCard", "1".equals(str(req, "passToCardAction")) ? "1" : "0");
            return new JsonObject();
        });
        WalletApi.on("GetYFCardBillInfo.Req", (c, req) -> {
            JsonArray bills = card(c, req, str(req, "cardNumber")).getAsJsonArray("bills");
            int size = Math.max(1, integer(str(req, "pageSize"), 10)), page = Math.max(1, integer(str(req, "currentPage"), 1));
            JsonArray items = new JsonArray();
            for (int i = (page - 1) * size; bills != null && i < Math.min(bills.size(), page * size); i++) items.add(bills.get(i));
            JsonObject o = new JsonObject();
            o.add("billItems", items);
            o.addProperty("pageCount", bills == null ? 0 : (bills.size() + size - 1) / size);
            return o;
        });
        WalletApi.on("QueryFukaTransactionDetail.Req", (c, req) -> {
            JsonObject card = card(c, req, str(req, "cardNumber"));
            for (JsonElement e : card.getAsJsonArray("bills")) {
                JsonObject bill = e.getAsJsonObject();
                if (String.valueOf(str(req, "orgCardSysReferNo")).equals(str(bill, "refNo"))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("orgScanCode", str(bill, "scanCode"));
                    return o;
                }
            }
            throw new Fail("5010004", "交易不存在");
        });
        WalletApi.on("GetYFCardBalance.Req", (c, req) -> {
            JsonObject card = find(s, str(req, "cardNo"));
            if (card == null) throw new Fail("5010001", "卡号不存在");
            JsonObject o = new JsonObject();
            o.add("balance", card.get("balance"));
            if (card.has("realNameAmount")) o.add("realNameAmount", card.get("realNameAmount"));
            return o;
        });
        WalletApi.on("GetSimpleMobileMac.Req", (c, req) -> {
            String mobile = str(req, "mobileNum");
            if (mobile == null || !mobile.matches("1\\d{10}")) throw new Fail("5010010", "手机号不正确");
            d.getAsJsonObject("sms").addProperty(mobile, String.format("%06d", ThreadLocalRandom.current().nextInt(1_000_000)));
            return new JsonObject();
        });
        WalletApi.on("VerifyMobileMac.Req", (c, req) -> {
            checkSms(s, str(req, "mobileNum"), str(req, "mobileMac"));
            return new JsonObject();
        });
        WalletApi.on("ResetCardPwdSign.Req", (c, req) -> {
            checkSms(s, str(req, "mobileNum"), str(req, "mobileMac"));
            JsonObject card = card(c, req, str(req, "cardNo"));
            String pwd = str(req, "password");
            if (pwd == null || !pwd.equals(str(req, "password1"))) throw new Fail("5010013", "两次输入的密码不一致");
            card.addProperty("pin", pwd);
            d.getAsJsonObject("sms").remove(str(req, "mobileNum"));
            return new JsonObject();
        });
        WalletApi.on("BindFukaCardCompatible.Req", (c, req) -> {
            String no = str(req, "cardNo");
            JsonArray mine = cards(c, req);
            if (indexOf(mine, no) >= 0) throw new Fail("5012090", "该卡已绑定");
            JsonArray stock = d.getAsJsonArray("stock");
            int i = indexOf(stock, no);
            if (i < 0) throw new Fail("5012092", "卡号或密码错误");
            JsonObject card = stock.get(i).getAsJsonObject();
            if (card.has("digital") && card.get("digital").getAsBoolean()) throw new Fail("5012091", "该卡为数字福卡，请绑定数字福卡");
            if (!String.valueOf(str(card, "pin")).equals(str(req, "pin"))) throw new Fail("5012092", "卡号或密码错误");
            stock.remove(i);
            mine.add(card);
            return new JsonObject();
        });
        WalletApi.on("GetBindDigitalFuKaFunction.Req", (c, req) -> {
            WalletApi.account(c, req);
            JsonObject o = new JsonObject();
            o.add("url", d.get("digitalUrl"));
            return o;
        });
        WalletApi.on("UnBindCardSign.Req", (c, req) -> {
            JsonArray mine = cards(c, req);
            int i = indexOf(mine, str(req, "cardNo"));
            if (i < 0) throw new Fail("5012093", "卡不存在");
            JsonObject card = mine.get(i).getAsJsonObject();
            if ("1".equals(str(card, "cardType")) && integer(str(card, "balance"), 0) > 0) throw new Fail("5012094", "此卡暂时无法删除,请先消费余额后再试!");
            mine.remove(i);
            if (!"1".equals(str(card, "cardType"))) d.getAsJsonArray("stock").add(card);
            return new JsonObject();
        });
        WalletApi.on("LooppicList.Req", (c, req) -> {
            JsonArray items = new JsonArray();
            JsonObject banners = d.getAsJsonObject("banners");
            if (banners.has(String.valueOf(str(req, "type"))))
                for (JsonElement e : banners.getAsJsonArray(str(req, "type"))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("imgUrl", s.baseUrl() + "/img/" + e.getAsString() + ".png");
                    items.add(o);
                }
            JsonObject o = new JsonObject();
            o.add("looppicItems", items);
            return o;
        });
        WalletApi.on("CheckCardQuery.Req", (c, req) -> {
            JsonObject card = card(c, req, str(req, "cardNo")), o = new JsonObject();
            boolean gifting = card.has("gifting") && card.get("gifting").getAsBoolean();
            o.addProperty("status", gifting ? "01" : "00");
            if (gifting) o.addProperty("description", "该卡处于赠与中。请到“我的-赠送记录”中取消赠送后在发起转增");
            return o;
        });
        WalletApi.on("CheckPayPwd.Req", (c, req) -> {
            WalletApi.account(c, req);
            String id = accountId(c, req);
            String pwd = str(d.getAsJsonObject("payPwds"), id);
            if (pwd == null) throw new Fail("5012018", "请先开通支付");
            if (!pwd.equals(str(req, "payPwd"))) throw new Fail("5012095", "支付密码错误");
            return new JsonObject();
        });
        WalletApi.on("CreateOrderFukaSign.Req", (c, req) -> {
            WalletApi.account(c, req);
            if (integer(str(req, "merchantOrderAmt"), 0) <= 0) throw new Fail("5012096", "订单金额不正确");
            JsonObject order = req.deepCopy(), o = new JsonObject();
            order.addProperty("orderNo", "FK" + next(s));
            order.add("merchantId", d.get("merchantId"));
            order.addProperty("accountId", accountId(c, req));
            d.getAsJsonArray("payOrders").add(order);
            o.add("orderNo", order.get("orderNo"));
            o.add("merchantId", order.get("merchantId"));
            o.add("totalMoney", req.get("merchantOrderAmt"));
            return o;
        });
    }

    /** The request's user's cards (the wallet account's list; others add to and take from it). */
    public static JsonArray cards(Call c, JsonObject req) {
        JsonObject a = WalletApi.account(c, req);
        if (!a.has("cards")) a.add("cards", new JsonArray());
        return a.getAsJsonArray("cards");
    }

    /** One of the request's user's cards, or the error the screens show. */
    public static JsonObject card(Call c, JsonObject req, String cardNo) {
        JsonArray mine = cards(c, req);
        int i = indexOf(mine, cardNo);
        if (i < 0) throw new Fail("5012093", "卡不存在");
        return mine.get(i).getAsJsonObject();
    }

    /** A card by its number, bound to anyone or still in stock; null when there is none. */
    public static JsonObject find(StandInServer s, String cardNo) {
        JsonObject accounts = s.data.getAsJsonObject("wallet").getAsJsonObject("accounts");
        for (String id : accounts.keySet()) {
            JsonArray list = accounts.getAsJsonObject(id).getAsJsonArray("cards");
            int i = list == null ? -1 : indexOf(list, cardNo);
            if (i >= 0) return list.get(i).getAsJsonObject();
        }
        JsonArray stock = s.data.getAsJsonObject("cardSdk").getAsJsonArray("stock");
        int i = indexOf(stock, cardNo);
        return i < 0 ? null : stock.get(i).getAsJsonObject();
    }

    /** A new card (a fresh 16-digit number and 6-digit password) of the type ("1" virtual, "2" entity) and balance in fen. */
    public static JsonObject newCard(StandInServer s, String cardType, long balanceFen) {
        JsonObject card = new JsonObject();
        card.addProperty("cardNo", ("1".equals(cardType) ? "21688800" : "60582810") + String.format("%08d", Long.parseLong(next(s))));
        card.addProperty("cardType", cardType);
        card.addProperty("balance", String.valueOf(balanceFen));
        card.addProperty("pin", String.format("%06d", ThreadLocalRandom.current().nextInt(1_000_000)));
        card.addProperty("cardStatus", "00");
        card.add("bills", new JsonArray());
        return card;
    }

    /** Puts a bill on the card (newest first) and changes its balance by the amount (fen; negative for spending). */
    public static JsonObject addBill(StandInServer s, JsonObject card, long amountFen, String transType, String merchantName) {
        card.addProperty("balance", String.valueOf(Long.parseLong(str(card, "balance")) + amountFen));
        JsonObject bill = new JsonObject();
        bill.addProperty("refNo", "R" + next(s));
        bill.addProperty("merchantNo", "M" + Math.abs(merchantName.hashCode() % 100000));
        bill.addProperty("terminalNo", "T0001");
        bill.addProperty("amount", java.math.BigDecimal.valueOf(Math.abs(amountFen), 2).toPlainString());
        bill.addProperty("transType", transType);
        bill.addProperty("merchantName", merchantName);
        bill.addProperty("transDate", LocalDateTime.now().format(TIME));
        if (!card.has("bills")) card.add("bills", new JsonArray());
        JsonArray bills = new JsonArray();
        bills.add(bill);
        bills.addAll(card.getAsJsonArray("bills"));
        card.add("bills", bills);
        return bill;
    }

    /**
     * A till takes the pay code (a card's last CardTrackInfo code, or the points account's last FufenGenQrCode code): it pays amountFen at the merchant, a card's bill
     * carries a refund code, and the next ScanPayQuery of that card (or points code) tells the app. Fails for an unknown or old code.
     */
    public static JsonObject payAtTill(StandInServer s, String code, long amountFen, String merchantName) {
        JsonObject accounts = s.data.getAsJsonObject("wallet").getAsJsonObject("accounts");
        for (String id : accounts.keySet()) {
            JsonArray list = accounts.getAsJsonObject(id).getAsJsonArray("cards");
            for (JsonElement e : list == null ? new JsonArray() : list) {
                JsonObject card = e.getAsJsonObject();
                if (!code.equals(str(card, "code"))) continue;
                if (Long.parseLong(str(card, "balance")) < amountFen) throw new Fail("5010020", "余额不足");
                card.remove("code");
                JsonObject bill = addBill(s, card, -amountFen, "消费", merchantName);
                bill.addProperty("scanCode", "TK" + str(bill, "refNo").substring(1) + "0000");
                JsonObject paid = new JsonObject();
                paid.addProperty("tranAmt", String.valueOf(amountFen));
                paid.addProperty("orderAmt", String.valueOf(amountFen));
                paid.addProperty("disctAmt", "0");
                paid.add("cardNo", card.get("cardNo"));
                paid.addProperty("merchantName", merchantName);
                paid.add("referNo", bill.get("refNo"));
                paid.add("createTime", bill.get("transDate"));
                s.data.getAsJsonObject("cardSdk").getAsJsonObject("scanPays").add(str(card, "cardNo"), paid);
                return paid;
            }
        }
        JsonObject points = s.data.getAsJsonObject("cardSdk").getAsJsonObject("points");
        for (String id : points.keySet()) {
            JsonObject p = points.getAsJsonObject(id);
            if (!code.equals(str(p, "code"))) continue;
            if (Long.parseLong(str(p, "balance")) < amountFen) throw new Fail("5010020", "余额不足");
            p.remove("code");
            p.addProperty("balance", String.valueOf(Long.parseLong(str(p, "balance")) - amountFen));
            JsonObject paid = new JsonObject();
            paid.addProperty("tranAmt", String.valueOf(amountFen));
            paid.addProperty("orderAmt", String.valueOf(amountFen));
            paid.addProperty("disctAmt", "0");
            paid.addProperty("merchantName", merchantName);
            paid.addProperty("createTime", LocalDateTime.now().format(TIME));
            s.data.getAsJsonObject("cardSdk").getAsJsonObject("scanPays").add(code, paid);
            return paid;
        }
        throw new Fail("5010021", "付款码无效");
    }

    /** The last SMS code sent to the mobile by GetSimpleMobileMac.Req, or null. */
    public static String lastSms(StandInServer s, String mobile) {
        return str(s.data.getAsJsonObject("cardSdk").getAsJsonObject("sms"), mobile);
    }

    private static void checkSms(StandInServer s, String mobile, String code) {
        String sent = lastSms(s, String.valueOf(mobile));
        if (sent == null) throw new Fail("5010011", "请先获取验证码");
        if (!sent.equals(code)) throw new Fail("5010012", "验证码错误");
    }

    private static JsonObject points(Call c, JsonObject req) {
        WalletApi.account(c, req);
        String id = str(req, "memId");
        if (id == null || id.isEmpty()) id = accountId(c, req);
        JsonObject all = c.server.data.getAsJsonObject("cardSdk").getAsJsonObject("points");
        if (!all.has(id)) {
            JsonObject p = new JsonObject();
            p.addProperty("balance", "0");
            p.addProperty("isPassToCard", "0");
            all.add(id, p);
        }
        return all.getAsJsonObject(id);
    }

    private static String accountId(Call c, JsonObject req) {
        JsonObject a = WalletApi.account(c, req);
        JsonObject accounts = c.server.data.getAsJsonObject("wallet").getAsJsonObject("accounts");
        for (String id : accounts.keySet()) if (accounts.get(id) == a) return id;
        return null;
    }

    private static boolean filtered(JsonObject card, JsonArray bins) {
        if (bins == null) return false;
        for (JsonElement b : bins)
            if (String.valueOf(str(card, "cardNo")).startsWith(b.getAsString()) || String.valueOf(str(card, "brand")).startsWith(b.getAsString()))
                return true;
        return false;
    }

    static int indexOf(JsonArray list, String cardNo) {
        String no = cardNo == null ? "" : cardNo.replace(" ", "");
        for (int i = 0; i < list.size(); i++) if (no.equals(str(list.get(i).getAsJsonObject(), "cardNo"))) return i;
        return -1;
    }

    private static int integer(String s, int dflt) {
        try {
            return s == null ? dflt : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    /** A running number for card numbers, codes and orders. */
    private static String next(StandInServer s) {
        JsonObject d = s.data.getAsJsonObject("cardSdk");
        int n = d.has("seq") ? d.get("seq").getAsInt() + 1 : 1;
        d.addProperty("seq", n);
        return String.format("%06d", n);
    }

}
