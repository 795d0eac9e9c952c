// Stands in for the card wallet's services of gifts, scanning and POS pay, coupons, merchants, life-payment history,
// e-codes and service outlets: handlers of WalletApi's one path, by service name.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import server.StandInServer.Call;
import server.WalletApi.Fail;

import static server.MainHomeApi.str;

/**
 * Data (key cardServices): gifts (id, giftId, cardNo, cardFace, from/to wallet user id and mobile, giftTime, status
 * "0" waiting, "1" received, "2" cancelled, "3" expired after 24 h; fromDeleted/toDeleted), coupons (wallet user id →
 * coupons: productCode, productId, productName, productAmount and minAmount in fen, merNos, validTimeStart/End, istrack,
 * used), couponProducts (productId → content), shopUrls (GetShopUrl type → url), posMerchants (merchantId → name,
 * terminals), posOrders (what a till shows as a QR code, paid or refunded), merchants (enterMerchantid, merchantName,
 * address, lat, lng), mrchQrs (scanned code → msgExt, misc), ecodes (code → faceValue in fen, usedBy), offices,
 * lifeBills (wallet user id → bills with chargeType), seq. A user's cards are CardApi's.
 */
public final class CardServiceApi {
    private CardServiceApi() {}

    static void register(StandInServer s) {
        JsonObject d = s.data.has("cardServices") ? s.data.getAsJsonObject("cardServices") : new JsonObject();
        s.data.add("cardServices", d);
        for (String k : new String[]{"gifts", "posOrders", "merchants", "offices"}) if (!d.has(k)) d.add(k, new JsonArray());
        for (String k : new String[]{"coupons", "couponProducts", "shopUrls", "posMerchants", "mrchQrs", "ecodes", "lifeBills"})
            if (!d.has(k)) d.add(k, new JsonObject());

        // gifts
        WalletApi.on("GiftList.Req", (c, req) -> {
            expire(s);
            JsonArray list = new JsonArray();
            for (JsonElement e : CardApi.cards(c, req)) {
                JsonObject card = e.getAsJsonObject();
                if (!"1".equals(str(card, "cardType")) || gifting(card) || "33".equals(str(card, "cardStatus")) || fen(str(card, "balance")) <= 0) continue;
                JsonObject o = new JsonObject();
                for (String k : new String[]{"cardNo", "balance", "cardType", "cardStatus"}) o.add(k, card.get(k));
                list.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("virtualCardItemList", list);
            return o;
        });
        WalletApi.on("ConfirmTheGiftCard.Req", (c, req) -> {
            expire(s);
            JsonObject card = CardApi.card(c, req, str(req, "cardNo"));
            if (!"1".equals(str(card, "cardType"))) throw new Fail("5015001", "只有电子卡可以赠送");
            if (gifting(card)) throw new Fail("5015002", "该卡处于赠与中");
            JsonObject gift = new JsonObject();
            gift.addProperty("id", next(s));
            gift.addProperty("giftId", "G" + str(gift, "id"));
            gift.add("cardNo", card.get("cardNo"));
            gift.add("cardFace", card.get("balance"));
            gift.addProperty("fromAccount", accountId(c, req));
            gift.add("fromMobile", WalletApi.account(c, req).get("mobile"));
            for (String k : new String[]{"blessings", "greetPicUrl", "greetMusicUrl"}) gift.add(k, req.get(k));
            gift.addProperty("giftTime", LocalDateTime.now().format(CardApi.TIME));
            gift.addProperty("status", "0");
            d.getAsJsonArray("gifts").add(gift);
            card.addProperty("gifting", true);
            JsonObject o = new JsonObject();
            o.addProperty("miniProgramUrl", "/pages/gift/receive?giftId=" + str(gift, "giftId"));
            o.addProperty("miniProgramImageUrl", str(gift, "greetPicUrl"));
            return o;
        });
        WalletApi.on("TheGiftFukaRecord.Req", (c, req) -> {
            expire(s);
            String me = accountId(c, req);
            boolean sent = !"1".equals(str(req, "status"));
            List<JsonElement> rows = new ArrayList<>();
            JsonArray gifts = d.getAsJsonArray("gifts");
            for (int i = gifts.size() - 1; i >= 0; i--) {
                JsonObject g = gifts.get(i).getAsJsonObject();
                if (!me.equals(str(g, sent ? "fromAccount" : "toAccount")) || g.has(sent ? "fromDeleted" : "toDeleted")) continue;
                JsonObject o = new JsonObject();
                for (String k : new String[]{"id", "giftId", "cardNo", "cardFace", "giftTime"}) o.add(k, g.get(k));
                o.add("giftMobile", g.get(sent ? "toMobile" : "fromMobile"));
                o.add("giftStatus", g.get("status"));
                rows.add(o);
            }
            int size = Math.max(1, number(str(req, "pageSize"), 10)), page = Math.max(1, number(str(req, "currentPage"), 1));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) list.add(rows.get(i));
            JsonObject o = new JsonObject();
            o.add("list", list);
            o.addProperty("totalPages", (rows.size() + size - 1) / size);
            return o;
        });
        WalletApi.on("CancelTheGift.Req", (c, req) -> {
            expire(s);
            JsonObject g = gift(c, req);
            if (!accountId(c, req).equals(str(g, "fromAccount"))) throw new Fail("5015003", "赠送记录不存在");
            if (!"0".equals(str(g, "status"))) throw new Fail("5015004", "该赠送已领取或已失效，不能取消");
            g.addProperty("status", "2");
            JsonObject card = CardApi.find(s, str(g, "cardNo"));
            if (card != null) card.remove("gifting");
            return new JsonObject();
        });
        WalletApi.on("DeleteTheGift.Req", (c, req) -> {
            JsonObject g = gift(c, req);
            String me = accountId(c, req);
            if (me.equals(str(g, "fromAccount"))) {
                if ("0".equals(str(g, "status"))) throw new Fail("5015005", "请先取消赠送");
                g.addProperty("fromDeleted", true);
            } else if (me.equals(str(g, "toAccount"))) {
                g.addProperty("toDeleted", true);
            } else {
                throw new Fail("5015003", "赠送记录不存在");
            }
            return new JsonObject();
        });

        // coupons
        WalletApi.on("QueryCouponUser.Req", (c, req) -> {
            String status = str(req, "status"), merNo = str(req, "merNo"), required = str(req, "useRequired");
            JsonArray list = new JsonArray();
            for (JsonElement e : coupons(c, req)) {
                JsonObject cp = e.getAsJsonObject();
                if (!String.valueOf(status).equals(couponStatus(cp))) continue;
                if ("1".equals(status) && merNo != null && !usableAt(cp, merNo, required)) continue;
                JsonObject o = new JsonObject();
                for (String k : new String[]{"productAmount", "productCode", "productName", "productId", "validTimeStart", "validTimeEnd", "istrack"})
                    o.add(k, cp.get(k));
                list.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("couponUserList", list);
            return o;
        });
        WalletApi.on("QueryCouponProduct.Req", (c, req) -> {
            JsonObject p = d.getAsJsonObject("couponProducts").getAsJsonObject(String.valueOf(str(req, "productId")));
            if (p == null) throw new Fail("5016001", "券不存在");
            JsonObject o = new JsonObject();
            o.add("content", p.get("content"));
            return o;
        });
        WalletApi.on("GetShopUrl.Req", (c, req) -> {
            String url = str(d.getAsJsonObject("shopUrls"), String.valueOf(str(req, "type")));
            if (url == null) throw new Fail("5016002", "暂无链接");
            JsonObject o = new JsonObject();
            o.addProperty("url", url + (url.contains("?") ? "&" : "?") + "userId=" + accountId(c, req));
            return o;
        });

        // scanning and POS pay
        WalletApi.on("QueryMerchantName.Req", (c, req) -> {
            JsonObject m = d.getAsJsonObject("posMerchants").getAsJsonObject(String.valueOf(str(req, "transMerId")));
            if (m == null || !contains(m.getAsJsonArray("terminals"), str(req, "terminalIdentificationCode")))
                throw new Fail("5014002", "商户或终端不存在");
            JsonObject o = new JsonObject();
            o.add("msgExt", m.get("name"));
            return o;
        });
        WalletApi.on("PosCusScan.Req", (c, req) -> pos(c, req, false));
        WalletApi.on("PosRefundScan.Req", (c, req) -> pos(c, req, true));
        WalletApi.on("QueryMrchInfo.Req", (c, req) -> {
            WalletApi.account(c, req);
            JsonObject q = d.getAsJsonObject("mrchQrs").getAsJsonObject(String.valueOf(str(req, "qrCodeStr")));
            JsonObject o = new JsonObject();
            o.addProperty("msgExt", q == null ? "0" : str(q, "msgExt"));
            if (q != null && q.has("misc")) o.add("misc", q.get("misc"));
            return o;
        });
        WalletApi.on("UserDesEnc.Req", (c, req) -> {
            JsonObject o = new JsonObject();
            o.addProperty("walletEncryptUserId", opaque(accountId(c, req)));
            return o;
        });
        WalletApi.on("FuAuthUser.Req", (c, req) -> {
            String qr = str(req, "qrcode");
            if (qr == null || !qr.startsWith("http")) throw new Fail("5014010", "二维码无效");
            JsonObject o = new JsonObject();
            o.addProperty("url", qr + (qr.contains("?") ? "&" : "?") + "authCode=" + opaque(accountId(c, req) + "|" + qr));
            return o;
        });

        // merchants near a position, by name
        WalletApi.on("QueryNewEnterMerchants.Req", (c, req) -> {
            double lat = decimal(str(req, "userLatitude")), lng = decimal(str(req, "userLongitude"));
            String name = str(req, "shopName") != null ? str(req, "shopName") : str(req, "merchantName");
            String brand = str(req, "enterMerchantid");
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : d.getAsJsonArray("merchants")) {
                JsonObject m = e.getAsJsonObject();
                if (brand != null && !brand.isEmpty() && !brand.equals(str(m, "enterMerchantid"))) continue;
                if (name != null && !name.isEmpty() && !String.valueOf(str(m, "merchantName")).contains(name)) continue;
                found.add(m);
            }
            found.sort((a, b) -> Double.compare(distance(a, lat, lng), distance(b, lat, lng)));
            int size = Math.max(1, number(str(req, "showNum"), 10)), page = Math.max(1, number(str(req, "currentNum"), 1));
            JsonArray shops = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
                JsonObject m = found.get(i), o = new JsonObject();
                o.add("merchantName", m.get("merchantName"));
                o.add("address", m.get("address"));
                shops.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("enterShops", shops);
            o.addProperty("currentNum", String.valueOf(shops.size()));
            o.addProperty("showNum", String.valueOf((found.size() + size - 1) / size));
            return o;
        });

        // life-payment history, e-codes, outlets
        WalletApi.on("LifeDetailQuery.Req", (c, req) -> {
            JsonArray all = d.getAsJsonObject("lifeBills").getAsJsonArray(accountId(c, req));
            String type = str(req, "chargeType");
            List<JsonElement> rows = new ArrayList<>();
            for (JsonElement e : all == null ? new JsonArray() : all)
                if (type == null || type.isEmpty() || type.equals(str(e.getAsJsonObject(), "chargeType"))) rows.add(e);
            int size = Math.max(1, number(str(req, "queryCount"), 10)), page = Math.max(1, number(str(req, "pageCount"), 1));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) list.add(rows.get(i));
            JsonObject o = new JsonObject();
            o.add("lifeDetailQueryRsp", list);
            o.addProperty("totalRecordCount", rows.size());
            return o;
        });
        WalletApi.on("BindCardSignExchange.Req", (c, req) -> {
            String code = String.valueOf(str(req, "fkeCode"));
            JsonObject e = d.getAsJsonObject("ecodes").getAsJsonObject(code);
            if (e == null) throw new Fail("5017001", "福卡E码不存在");
            if (e.has("usedBy")) throw new Fail("5017002", "该E码已兑换");
            JsonObject card = CardApi.newCard(s, "1", Long.parseLong(str(e, "faceValue")));
            CardApi.cards(c, req).add(card);
            e.addProperty("usedBy", accountId(c, req));
            e.add("cardNo", card.get("cardNo"));
            return new JsonObject();
        });
        WalletApi.on("GetAllOffice.Req", (c, req) -> {
            JsonObject o = new JsonObject();
            o.add("getAllOfficeLists", d.getAsJsonArray("offices").deepCopy());
            return o;
        });
    }

    /**
     * A till's sale (refund when orgReferNo names an earlier paid sale): stores the order and gives the text of the QR
     * code it shows ("POS", merchant 15, terminal 8, trace 6, batch 6, amount 12, original date 4, original reference 12,
     * flag 1, reference 12, type 1, merchant name; the name left out when nameOnCode is false).
     */
    public static String posCode(StandInServer s, String merchantId, String terminalId, long amountFen, String orgReferNo, boolean nameOnCode) {
        JsonObject d = s.data.getAsJsonObject("cardServices");
        JsonObject m = d.getAsJsonObject("posMerchants").getAsJsonObject(merchantId);
        String n = next(s);
        JsonObject order = new JsonObject();
        order.addProperty("merchantId", merchantId);
        order.addProperty("terminalId", terminalId);
        order.addProperty("traceNo", String.format("%06d", Integer.parseInt(n)));
        order.addProperty("batchNo", "000001");
        order.addProperty("referNo", String.format("%012d", Long.parseLong(n)));
        order.addProperty("amount", String.valueOf(amountFen));
        order.addProperty("tranType", orgReferNo == null ? "0" : "1");
        if (orgReferNo != null) order.addProperty("orgReferNo", orgReferNo);
        d.getAsJsonArray("posOrders").add(order);
        return "POS" + merchantId + terminalId + str(order, "traceNo") + str(order, "batchNo") + String.format("%012d", amountFen)
                + "1217" + (orgReferNo == null ? "000000000000" : orgReferNo) + "1" + str(order, "referNo") + str(order, "tranType")
                + (nameOnCode && m != null ? str(m, "name") : "");
    }

    /** The gift's receiver takes it (the gift link's page): the card moves to that wallet user's cards. */
    public static void receiveGift(StandInServer s, String giftId, String walletUserId) {
        expire(s);
        for (JsonElement e : s.data.getAsJsonObject("cardServices").getAsJsonArray("gifts")) {
            JsonObject g = e.getAsJsonObject();
            if (!giftId.equals(str(g, "giftId"))) continue;
            if (!"0".equals(str(g, "status"))) throw new Fail("5015004", "该赠送已领取或已失效");
            JsonObject accounts = s.data.getAsJsonObject("wallet").getAsJsonObject("accounts");
            JsonObject from = accounts.getAsJsonObject(str(g, "fromAccount")), to = accounts.getAsJsonObject(walletUserId);
            if (to == null) throw new Fail(WalletApi.NO_LOGIN, "登录已失效，请重新登录");
            JsonArray cards = from.getAsJsonArray("cards");
            int i = CardApi.indexOf(cards, str(g, "cardNo"));
            JsonObject card = cards.remove(i).getAsJsonObject();
            card.remove("gifting");
            to.getAsJsonArray("cards").add(card);
            g.addProperty("status", "1");
            g.addProperty("toAccount", walletUserId);
            g.add("toMobile", to.get("mobile"));
            return;
        }
        throw new Fail("5015003", "赠送记录不存在");
    }

    /** A POS sale (or refund) paid with one of the user's cards after the pay password, a coupon taken off the sale. */
    private static JsonObject pos(Call c, JsonObject req, boolean refund) {
        StandInServer s = c.server;
        JsonObject d = s.data.getAsJsonObject("cardServices");
        JsonObject order = null;
        for (JsonElement e : d.getAsJsonArray("posOrders")) {
            JsonObject o = e.getAsJsonObject();
            boolean same = true;
            for (String k : new String[]{"merchantId", "terminalId", "traceNo", "batchNo", "referNo"})
                same &= String.valueOf(str(o, k)).equals(str(req, k));
            if (same) order = o;
        }
        if (order == null || refund != "1".equals(str(order, "tranType"))) throw new Fail("5014001", "交易不存在");
        if (order.has("cardNo")) throw new Fail("5014003", refund ? "该笔已退款" : "该笔已支付");
        String pwd = str(s.data.getAsJsonObject("cardSdk").getAsJsonObject("payPwds"), accountId(c, req));
        if (pwd == null) throw new Fail("5012018", "请先开通支付");
        if (!pwd.equals(str(req, "payPass"))) throw new Fail("5012095", "支付密码错误");
        JsonObject card = CardApi.card(c, req, str(req, "cardNum"));
        String merName = str(d.getAsJsonObject("posMerchants").getAsJsonObject(str(order, "merchantId")), "name");
        long total = fen(str(order, "amount")), ticket = 0;
        JsonObject out = new JsonObject();
        if (refund) {
            JsonObject paid = null;
            for (JsonElement e : d.getAsJsonArray("posOrders"))
                if (String.valueOf(str(order, "orgReferNo")).equals(str(e.getAsJsonObject(), "referNo"))) paid = e.getAsJsonObject();
            if (paid == null || !paid.has("cardNo")) throw new Fail("5014001", "原交易不存在");
            if (!str(paid, "cardNo").equals(str(card, "cardNo"))) throw new Fail("5014004", "请选择原支付卡退款");
            total = Math.min(total, fen(str(paid, "paid")));
            CardApi.addBill(s, card, total, "退货", merName);
        } else {
            String couponNo = str(req, "couponNo");
            if (couponNo != null && !couponNo.isEmpty()) {
                JsonObject cp = null;
                for (JsonElement e : coupons(c, req)) if (couponNo.equals(str(e.getAsJsonObject(), "productCode"))) cp = e.getAsJsonObject();
                if (cp == null || !"1".equals(couponStatus(cp)) || !usableAt(cp, str(order, "merchantId"), String.valueOf(total)))
                    throw new Fail("5016003", "优惠券不可用");
                ticket = Math.min(total, fen(str(cp, "productAmount")));
                cp.addProperty("used", true);
                out.addProperty("cardTicketAmt", String.valueOf(ticket));
                out.addProperty("totalAmt", String.valueOf(total));
                out.addProperty("couponNo", couponNo);
            }
            if (fen(str(card, "balance")) < total - ticket) throw new Fail("5010020", "余额不足");
            CardApi.addBill(s, card, -(total - ticket), "消费", merName);
        }
        order.add("cardNo", card.get("cardNo"));
        order.addProperty("paid", String.valueOf(total - ticket));
        for (String k : new String[]{"merchantId", "terminalId", "traceNo", "batchNo", "referNo"}) out.add(k, order.get(k));
        out.add("cardNum", card.get("cardNo"));
        out.addProperty("tranAmt", String.valueOf(total - ticket));
        out.addProperty("tranType", refund ? "1" : "0");
        out.addProperty("merchantName", merName);
        return out;
    }

    private static JsonObject gift(Call c, JsonObject req) {
        for (JsonElement e : c.server.data.getAsJsonObject("cardServices").getAsJsonArray("gifts")) {
            JsonObject g = e.getAsJsonObject();
            if (String.valueOf(str(g, "giftId")).equals(str(req, "giftId")) || String.valueOf(str(g, "id")).equals(str(req, "id"))) return g;
        }
        throw new Fail("5015003", "赠送记录不存在");
    }

    /** Waiting gifts older than 24 hours expire: the card is the giver's again. */
    private static void expire(StandInServer s) {
        LocalDateTime limit = LocalDateTime.now().minusHours(24);
        for (JsonElement e : s.data.getAsJsonObject("cardServices").getAsJsonArray("gifts")) {
            JsonObject g = e.getAsJsonObject();
            if (!"0".equals(str(g, "status")) || LocalDateTime.parse(str(g, "giftTime"), CardApi.TIME).isAfter(limit)) continue;
            g.addProperty("status", "3");
            JsonObject card = CardApi.find(s, str(g, "cardNo"));
            if (card != null) card.remove("gifting");
        }
    }

    private static boolean gifting(JsonObject card) {
        return card.has("gifting") && card.get("gifting").getAsBoolean();
    }

    private static JsonArray coupons(Call c, JsonObject req) {
        JsonObject all = c.server.data.getAsJsonObject("cardServices").getAsJsonObject("coupons");
        String id = accountId(c, req);
        if (!all.has(id)) all.add(id, new JsonArray());
        return all.getAsJsonArray(id);
    }

    /** "1" usable, "2" used, "3" expired. */
    private static String couponStatus(JsonObject cp) {
        if (cp.has("used") && cp.get("used").getAsBoolean()) return "2";
        return LocalDate.parse(str(cp, "validTimeEnd")).isBefore(LocalDate.now()) ? "3" : "1";
    }

    /** Whether a coupon applies to a sale of amountFen at the merchant (its merchants, its minimum amount). */
    private static boolean usableAt(JsonObject cp, String merNo, String amountFen) {
        JsonArray mers = cp.getAsJsonArray("merNos");
        if (mers != null && mers.size() > 0 && !contains(mers, merNo)) return false;
        return amountFen == null || fen(amountFen) >= fen(str(cp, "minAmount"));
    }

    private static double distance(JsonObject m, double lat, double lng) {
        double p1 = Math.toRadians(lat), p2 = Math.toRadians(m.get("lat").getAsDouble());
        double dp = p2 - p1, dl = Math.toRadians(m.get("lng").getAsDouble() - lng);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static String accountId(Call c, JsonObject req) {
        JsonObject a = WalletApi.account(c, req);
        JsonObject accounts = c.server.data.getAsJsonObject("wallet").getAsJsonObject("accounts");
        for (String id : accounts.keySet()) if (accounts.get(id) == a) return id;
        throw new Fail(WalletApi.NO_LOGIN, "登录已失效，请重新登录");
    }

    /** An id the web side takes in place of the user's own: hex of a digest of it. */
    private static String opaque(String text) {
        try {
            byte[] h = MessageDigest.getInstance("SHA-256").digest(("cardServices|" + text).getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < 12; i++) b.append(String.format("%02x", h[i]));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean contains(JsonArray list, String value) {
        if (list == null) return false;
        for (JsonElement e : list) if (e.getAsString().equals(value)) return true;
        return false;
    }

    private static long fen(String s) {
        try {
            return s == null ? 0 : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int number(String s, int dflt) {
        try {
            return s == null ? dflt : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private static double decimal(String s) {
        try {
            return s == null ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String next(StandInServer s) {
        JsonObject d = s.data.getAsJsonObject("cardServices");
        int n = d.has("seq") ? d.get("seq").getAsInt() + 1 : 1;
        d.addProperty("seq", n);
        return String.valueOf(n);
    }
}
