// Stands in for the card wallet's buying services (physical and virtual cards: fees, buyer registration, delivery
// addresses, areas, orders and their progress, card secrets): handlers of WalletApi's one path, by service name.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import server.StandInServer.Call;
import server.WalletApi.Fail;

import static server.MainHomeApi.str;

/**
 * Data (key cardOrders): expenseFee (limitAmount, lessFee in fen: the service fee per card below the limit), delivery
 * (fee in yuan per province id, freeAbove: card total in yuan from which delivery is free), areas (id, fid (parent id,
 * "0" for provinces), provinceCity, enProvinceCity), people / companies / addresses (wallet user id → the buyer's
 * identity, registered companies, delivery addresses), entityOrders, virtualOrders, sms (mobile → last NewSms code),
 * seq. Physical orders (yuan): orderCode, accountId, payStatus (0 unpaid, 1 paid, 2 closed), deliverMode (1 express,
 * 2 self pick-up), deliverStatus (0, 2 shipped, 5 signed), orderType (1 company, 2 person), orderList, cards, steps.
 * Virtual orders (fen): orderNo, accountId, status ("0" unpaid, "5" done, "2" closed, "3" failed), cardFace, cardNum,
 * orderCost, getCardInfosWay, cards (cardNo, faceValue in yuan, pin, bound).
 * Paying: CreateOrderSign.Req (physical) keeps a pay order in cardSdk.payOrders as CardApi's CreateOrderFukaSign.Req
 * does (virtual); the pay part calls paid(server, merchantOrderId) when such an order is paid.
 */
public final class CardOrderApi {
    private CardOrderApi() {}

    static void register(StandInServer s) {
        JsonObject d = s.data.has("cardOrders") ? s.data.getAsJsonObject("cardOrders") : new JsonObject();
        s.data.add("cardOrders", d);
        for (String k : new String[]{"areas", "entityOrders", "virtualOrders"}) if (!d.has(k)) d.add(k, new JsonArray());
        for (String k : new String[]{"expenseFee", "delivery", "people", "companies", "addresses", "sms"}) if (!d.has(k)) d.add(k, new JsonObject());

        WalletApi.on("GetExpenseFee.Req", (c, req) -> d.getAsJsonObject("expenseFee").deepCopy());

        // buyer: identity and companies, registration (checked at once: a certified account or a name with its ID number passes)
        WalletApi.on("GetCompanyUserInfo.Req", (c, req) -> {
            String id = accountId(c, req);
            JsonObject o = d.getAsJsonObject("people").has(id) ? d.getAsJsonObject("people").getAsJsonObject(id).deepCopy() : new JsonObject();
            o.addProperty("userId", id);
            o.add("companyInfos", list(d.getAsJsonObject("companies"), id).deepCopy());
            return o;
        });
        WalletApi.on("PersonalRegist.Req", (c, req) -> {
            String id = accountId(c, req);
            JsonObject p = new JsonObject();
            p.addProperty("realName", str(req, "realName"));
            p.addProperty("identityNo", str(req, "idCardNo"));
            p.addProperty("userIDCardFront", str(req, "userCardIdFront"));
            p.addProperty("userIDCardBack", str(req, "userIdCardBack"));
            d.getAsJsonObject("people").add(id, p);
            return status(c, req, !empty(str(req, "realName")) && !empty(str(req, "idCardNo")));
        });
        WalletApi.on("RegistCompany.Req", (c, req) -> {
            String id = accountId(c, req);
            if (empty(str(req, "companyName"))) throw new Fail("5013001", "请输入企业名称");
            JsonArray companies = list(d.getAsJsonObject("companies"), id);
            JsonObject company = null;
            for (JsonElement e : companies) if (str(req, "companyName").equals(str(e.getAsJsonObject(), "companyName"))) company = e.getAsJsonObject();
            if (company == null) companies.add(company = new JsonObject());
            company.addProperty("companyName", str(req, "companyName"));
            company.addProperty("businessLicense", str(req, "businessLicense"));
            company.addProperty("expiryDate", str(req, "expiryDate"));
            company.addProperty("companyAddress", "");
            return status(c, req, !empty(str(req, "legalPerson")) && !empty(str(req, "userIdCardNo")));
        });

        // delivery addresses of the wallet user; design "1" is the default (one at most)
        WalletApi.on("QueryExpressAddress.Req", (c, req) -> addresses(c, req, d));
        WalletApi.on("SaveExpressAddress.Req", (c, req) -> {
            JsonObject a = new JsonObject();
            a.addProperty("id", String.valueOf(next(d)));
            list(d.getAsJsonObject("addresses"), accountId(c, req)).add(a);
            return saveAddress(c, req, d, a);
        });
        WalletApi.on("UpdateExpressAddress.Req", (c, req) -> saveAddress(c, req, d, address(c, req, d)));
        WalletApi.on("DeleteExpressAddress.Req", (c, req) -> {
            list(d.getAsJsonObject("addresses"), accountId(c, req)).remove(address(c, req, d));
            return new JsonObject();
        });
        WalletApi.on("GetProvinceList.Req", (c, req) -> {
            JsonArray areas = new JsonArray();
            String fid = empty(str(req, "fid")) ? "0" : str(req, "fid");
            for (JsonElement e : d.getAsJsonArray("areas")) {
                JsonObject a = e.getAsJsonObject();
                if (!fid.equals(str(a, "fid"))) continue;
                JsonObject o = new JsonObject();
                for (String k : new String[]{"id", "provinceCity", "enProvinceCity"}) o.add(k, a.get(k));
                areas.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("provinceList", areas);
            return o;
        });
        WalletApi.on("GetDeliveryFee.Req", (c, req) -> {
            JsonObject o = new JsonObject();
            o.addProperty("deliverFee", deliverFee(d, str(req, "provId"), money(str(req, "cardTotalPrice"))).toPlainString());
            return o;
        });

        // physical-card orders
        WalletApi.on("NewMakeOrderSign.Req", (c, req) -> {
            String id = accountId(c, req);
            JsonArray lines = req.has("orderList") && req.get("orderList").isJsonArray() ? req.getAsJsonArray("orderList") : new JsonArray();
            BigDecimal total = BigDecimal.ZERO, fee = BigDecimal.ZERO;
            BigDecimal limit = fen(str(d.getAsJsonObject("expenseFee"), "limitAmount")), lessFee = fen(str(d.getAsJsonObject("expenseFee"), "lessFee"));
            for (JsonElement e : lines) {
                JsonObject line = e.getAsJsonObject();
                BigDecimal face = line.get("order_amound").getAsBigDecimal();
                int count = line.get("order_count").getAsInt();
                total = total.add(face.multiply(BigDecimal.valueOf(count)));
                if (face.compareTo(limit) < 0) fee = fee.add(lessFee.multiply(BigDecimal.valueOf(count)));
            }
            if (total.signum() <= 0) throw new Fail("5013002", "还没有选择要买的福卡");
            boolean express = !"2".equals(str(req, "deliverMode"));
            if (express && empty(str(req, "address"))) throw new Fail("5013003", "请选择收货地址");
            JsonObject order = new JsonObject();
            order.addProperty("orderCode", "SK" + now().format(java.time.format.DateTimeFormatter.ofPattern("yyyyMMdd")) + String.format("%06d", next(d)));
            order.addProperty("accountId", id);
            order.addProperty("createTime", now().format(CardApi.TIME));
            order.addProperty("payStatus", 0);
            order.addProperty("deliverMode", express ? 1 : 2);
            order.addProperty("deliverStatus", 0);
            order.addProperty("orderType", "1".equals(str(req, "isPerson")) ? 1 : 2);
            order.addProperty("cardTotalPrice", total);
            order.addProperty("cost", fee.setScale(0, java.math.RoundingMode.DOWN));
            order.addProperty("deliverFee", express ? deliverFee(d, str(req, "provId"), total) : BigDecimal.ZERO);
            order.add("orderList", lines.deepCopy());
            for (String k : new String[]{"linkMan", "linkPhone", "address", "companyName"}) order.addProperty(k, express || "companyName".equals(k) ? str(req, k) : "");
            d.getAsJsonArray("entityOrders").add(order);
            JsonObject o = new JsonObject();
            o.add("orderCode", order.get("orderCode"));
            o.add("orderType", order.get("orderType"));
            return o;
        });
        WalletApi.on("CreateOrderSign.Req", (c, req) -> { // also the web page's scan pay (no card order of that number)
            for (JsonElement e : d.getAsJsonArray("entityOrders")) {
                JsonObject order = e.getAsJsonObject();
                if (String.valueOf(str(req, "merchantOrderId")).equals(str(order, "orderCode")) && order.get("payStatus").getAsInt() != 0)
                    throw new Fail("5013004", "订单已支付或已关闭");
            }
            return payOrder(c, req);
        });
        WalletApi.on("GetOrdersBusiness.Req", (c, req) -> {
            String id = accountId(c, req), status = str(req, "orderStatus");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : d.getAsJsonArray("entityOrders")) {
                JsonObject o = e.getAsJsonObject();
                if (!id.equals(str(o, "accountId"))) continue;
                if (!empty(status) && !"-1".equals(status) && !status.equals(str(o, "payStatus"))) continue;
                mine.add(0, o);
            }
            int size = Math.max(1, integer(str(req, "pageSize"), 10)), page = Math.max(1, integer(str(req, "currentPage"), 1));
            JsonArray rows = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) rows.add(entityRow(mine.get(i)));
            JsonObject data = new JsonObject(), o = new JsonObject();
            data.addProperty("totalCount", (mine.size() + size - 1) / size); // the list screen compares pages with it
            data.add("pageData", rows);
            o.add("data", data);
            return o;
        });
        WalletApi.on("GetOrderBusiness.Req", (c, req) -> {
            JsonObject o = entityRow(entityOrder(c, req, str(req, "orderCode")));
            o.remove("orderCode");
            return o;
        });
        WalletApi.on("GetConfirmReceiptBusiness.Req", (c, req) -> {
            JsonObject order = entityOrder(c, req, str(req, "orderCode"));
            if (order.get("deliverStatus").getAsInt() != 2) throw new Fail("5013005", "订单未发货");
            order.addProperty("deliverStatus", 5);
            return new JsonObject();
        });
        WalletApi.on("EntityCardOrderProgress.Req", (c, req) -> {
            JsonObject order = entityOrder(c, req, str(req, "orderCode")), o = new JsonObject();
            JsonArray steps = new JsonArray();
            steps.add(step(str(order, "createTime"), null, null));
            if (order.get("payStatus").getAsInt() == 1) {
                steps.add(step(str(order, "payTime"), null, null));
                steps.add(step(str(order, "payTime"), null, null));
                int deliver = order.get("deliverStatus").getAsInt();
                if (order.get("deliverMode").getAsInt() == 1 && deliver >= 2)
                    steps.add(step(str(order, "shipTime"), str(order, "deliveryMan"), str(order, "deliverNo")));
                if (deliver == 5 || order.get("deliverMode").getAsInt() == 2) steps.add(step(str(order, "payTime"), null, null));
            }
            o.addProperty("progress", c.server.gson.toJson(steps));
            return o;
        });
        WalletApi.on("EntityCardInfoListQuery.Req", (c, req) -> {
            JsonObject order = entityOrder(c, req, str(req, "orderCode")), o = new JsonObject();
            JsonArray cards = new JsonArray();
            for (JsonElement e : order.has("cards") ? order.getAsJsonArray("cards") : new JsonArray()) {
                JsonObject card = e.getAsJsonObject(), f = new JsonObject();
                f.add("cardNo", card.get("cardNo"));
                f.addProperty("faceValue", fen(str(card, "balance")).toPlainString());
                f.addProperty("statusDesc", order.get("deliverStatus").getAsInt() == 5 ? "已激活" : "未激活");
                cards.add(f);
            }
            o.addProperty("cards", c.server.gson.toJson(cards));
            return o;
        });

        // virtual-card orders and their cards
        WalletApi.on("VirtualCardMakeOrder.Req", (c, req) -> {
            long face = integer(str(req, "cardFace"), 0), num = integer(str(req, "cardNum"), 0);
            if (face <= 0 || num <= 0) throw new Fail("5013006", "请选择面值和数量");
            JsonObject order = new JsonObject();
            order.addProperty("orderNo", "DK" + now().format(java.time.format.DateTimeFormatter.ofPattern("yyyyMMdd")) + String.format("%06d", next(d)));
            order.addProperty("accountId", accountId(c, req));
            order.addProperty("createTime", now().format(CardApi.TIME));
            order.addProperty("status", "0");
            order.addProperty("cardStyleId", str(req, "cardStyleId"));
            order.addProperty("cardFace", String.valueOf(face));
            order.addProperty("cardNum", String.valueOf(num));
            order.addProperty("orderCost", String.valueOf(face * num));
            order.addProperty("getCardInfosWay", integer(str(req, "getCardInfosWay"), 0));
            d.getAsJsonArray("virtualOrders").add(order);
            JsonObject o = new JsonObject();
            o.add("orderNo", order.get("orderNo"));
            o.add("orderCost", order.get("orderCost"));
            return o;
        });
        WalletApi.on("QueryVirtualCardsList.Req", (c, req) -> {
            String id = accountId(c, req), tab = str(req, "status");
            String want = "0".equals(tab) ? "0" : "1".equals(tab) ? "5" : "2".equals(tab) ? "2" : null; // tab "3" / none: all
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : d.getAsJsonArray("virtualOrders")) {
                JsonObject o = e.getAsJsonObject();
                if (id.equals(str(o, "accountId")) && (want == null || want.equals(str(o, "status")))) mine.add(0, o);
            }
            int size = Math.max(1, integer(str(req, "pageSize"), 10)), page = Math.max(1, integer(str(req, "currentPage"), 1));
            JsonArray rows = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
                JsonObject row = new JsonObject(), o = mine.get(i);
                for (String k : new String[]{"orderNo", "orderCost", "cardFace", "cardNum", "status", "getCardInfosWay"}) row.add(k, o.get(k));
                rows.add(row);
            }
            JsonObject o = new JsonObject();
            o.add("listData", rows);
            return o;
        });
        WalletApi.on("DeleteVirtualCardOrder.Req", (c, req) -> {
            d.getAsJsonArray("virtualOrders").remove(virtualOrder(c, req, str(req, "orderCode")));
            return new JsonObject();
        });
        WalletApi.on("QueryOrderInfoDetail.Req", (c, req) -> {
            JsonObject order = virtualOrder(c, req, str(req, "orderCode"));
            if (!empty(str(req, "status")) && !str(req, "status").equals(str(order, "status"))) throw new Fail("5013007", "订单未完成");
            JsonObject o = new JsonObject();
            o.add("orderNo", order.get("orderNo"));
            return o;
        });
        WalletApi.on("NewSms.Req", (c, req) -> {
            WalletApi.account(c, req);
            String code = String.format("%06d", ThreadLocalRandom.current().nextInt(1_000_000));
            d.getAsJsonObject("sms").addProperty(String.valueOf(str(req, "smsMobile")), code);
            return new JsonObject();
        });
        WalletApi.on("QueryVirtualCardsInfo.Req", (c, req) -> {
            String id = accountId(c, req);
            if ("1".equals(str(req, "getCardInfosWay"))) {
                String pwd = str(c.server.data.getAsJsonObject("cardSdk").getAsJsonObject("payPwds"), id);
                if (pwd == null) throw new Fail("5012018", "请先开通支付");
                if (!pwd.equals(str(req, "payPassword"))) throw new Fail("5012095", "支付密码错误");
            } else {
                String sent = lastSms(c.server, str(WalletApi.account(c, req), "mobile"));
                if (empty(str(req, "mobileMac"))) throw new Fail("5010011", "请先获取验证码");
                if (!str(req, "mobileMac").equals(sent)) throw new Fail("5010012", "验证码错误");
            }
            JsonArray lines = new JsonArray();
            int unbound = 0;
            for (JsonObject order : doneOrders(c, req, d, str(req, "paymentCode"))) {
                for (JsonElement e : order.getAsJsonArray("cards")) {
                    JsonObject card = e.getAsJsonObject(), line = new JsonObject();
                    line.add("cardNo", card.get("cardNo"));
                    line.add("faceValue", card.get("faceValue"));
                    lines.add(line);
                    if (!card.get("bound").getAsBoolean()) unbound++;
                }
            }
            JsonObject data = new JsonObject(), o = new JsonObject();
            data.add("cardLines", lines);
            data.addProperty("bindNums", unbound);
            o.add("data", data);
            return o;
        });
        WalletApi.on("AllBindVirtualCard.Req", (c, req) -> {
            boolean all = "1".equals(str(req, "bindType"));
            int bound = 0;
            for (JsonObject order : doneOrders(c, req, d, str(req, "orderNo"))) {
                for (JsonElement e : order.getAsJsonArray("cards")) {
                    JsonObject card = e.getAsJsonObject();
                    if (card.get("bound").getAsBoolean() || (!all && !String.valueOf(str(req, "cardNo")).equals(str(card, "cardNo")))) continue;
                    JsonObject held = CardApi.newCard(c.server, "1", Long.parseLong(str(card, "balance")));
                    held.add("cardNo", card.get("cardNo"));
                    held.add("pin", card.get("pin"));
                    CardApi.cards(c, req).add(held);
                    card.addProperty("bound", true);
                    bound++;
                }
            }
            if (bound == 0) throw new Fail("5013008", "没有可绑定的卡");
            return new JsonObject();
        });
    }

    /**
     * The pay part's hand-back: the card order of this number (physical orderCode or virtual orderNo) is paid; its cards
     * are made (physical ones go to the card stock, bound later with their password; virtual ones stay in the order).
     * Returns false when no unpaid card order has the number.
     */
    public static boolean paid(StandInServer s, String orderNo) {
        JsonObject d = s.data.getAsJsonObject("cardOrders");
        for (JsonElement e : d.getAsJsonArray("entityOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (!orderNo.equals(str(o, "orderCode")) || o.get("payStatus").getAsInt() != 0) continue;
            o.addProperty("payStatus", 1);
            o.addProperty("payTime", now().format(CardApi.TIME));
            JsonArray cards = new JsonArray();
            for (JsonElement l : o.getAsJsonArray("orderList")) {
                JsonObject line = l.getAsJsonObject();
                for (int i = 0; i < line.get("order_count").getAsInt(); i++) {
                    JsonObject card = CardApi.newCard(s, "2", line.get("order_amound").getAsBigDecimal().movePointRight(2).longValue());
                    cards.add(card);
                    s.data.getAsJsonObject("cardSdk").getAsJsonArray("stock").add(card);
                }
            }
            o.add("cards", cards);
            return true;
        }
        for (JsonElement e : d.getAsJsonArray("virtualOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (!orderNo.equals(str(o, "orderNo")) || !"0".equals(str(o, "status"))) continue;
            o.addProperty("status", "5");
            JsonArray cards = new JsonArray();
            for (int i = 0; i < Integer.parseInt(str(o, "cardNum")); i++) {
                JsonObject card = CardApi.newCard(s, "1", Long.parseLong(str(o, "cardFace")));
                card.addProperty("faceValue", fen(str(o, "cardFace")).toPlainString());
                card.addProperty("bound", false);
                cards.add(card);
            }
            o.add("cards", cards);
            return true;
        }
        return false;
    }

    /** The last card-secret SMS code (NewSms.Req) sent to the mobile, or null. */
    public static String lastSms(StandInServer s, String mobile) {
        return str(s.data.getAsJsonObject("cardOrders").getAsJsonObject("sms"), String.valueOf(mobile));
    }

    private static JsonObject payOrder(Call c, JsonObject req) {
        JsonObject sdk = c.server.data.getAsJsonObject("cardSdk");
        if (integer(str(req, "merchantOrderAmt"), 0) <= 0) throw new Fail("5012096", "订单金额不正确");
        JsonObject order = req.deepCopy(), o = new JsonObject();
        order.addProperty("orderNo", "FK" + next(c.server.data.getAsJsonObject("cardOrders")));
        order.add("merchantId", sdk.get("merchantId"));
        order.addProperty("accountId", accountId(c, req));
        sdk.getAsJsonArray("payOrders").add(order);
        o.add("orderNo", order.get("orderNo"));
        o.add("merchantId", order.get("merchantId"));
        o.add("totalMoney", req.get("merchantOrderAmt"));
        return o;
    }

    private static JsonObject status(Call c, JsonObject req, boolean named) {
        JsonObject a = WalletApi.account(c, req), o = new JsonObject();
        boolean certified = a.has("payAuthLevel") && a.get("payAuthLevel").getAsInt() >= 2;
        o.addProperty("status", certified || named ? "2" : "1");
        return o;
    }

    private static JsonObject addresses(Call c, JsonObject req, JsonObject d) {
        JsonObject o = new JsonObject();
        o.add("expressAddressDtos", list(d.getAsJsonObject("addresses"), accountId(c, req)).deepCopy());
        return o;
    }

    private static JsonObject address(Call c, JsonObject req, JsonObject d) {
        for (JsonElement e : list(d.getAsJsonObject("addresses"), accountId(c, req)))
            if (String.valueOf(str(req, "id")).equals(str(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
        throw new Fail("5013009", "地址不存在");
    }

    private static JsonObject saveAddress(Call c, JsonObject req, JsonObject d, JsonObject a) {
        for (String k : new String[]{"username", "telephone", "delocation", "deaddress"}) {
            if (empty(str(req, k))) throw new Fail("5013010", "请填写完整的收货信息");
            a.addProperty(k, str(req, k));
        }
        boolean def = "1".equals(str(req, "design"));
        if (def) for (JsonElement e : list(d.getAsJsonObject("addresses"), accountId(c, req))) e.getAsJsonObject().addProperty("design", "0");
        a.addProperty("design", def ? "1" : "0");
        return addresses(c, req, d);
    }

    private static JsonObject entityOrder(Call c, JsonObject req, String code) {
        String id = accountId(c, req);
        for (JsonElement e : c.server.data.getAsJsonObject("cardOrders").getAsJsonArray("entityOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (id.equals(str(o, "accountId")) && String.valueOf(code).equals(str(o, "orderCode"))) return o;
        }
        throw new Fail("5013011", "订单不存在");
    }

    private static JsonObject virtualOrder(Call c, JsonObject req, String no) {
        String id = accountId(c, req);
        for (JsonElement e : c.server.data.getAsJsonObject("cardOrders").getAsJsonArray("virtualOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (id.equals(str(o, "accountId")) && String.valueOf(no).equals(str(o, "orderNo"))) return o;
        }
        throw new Fail("5013011", "订单不存在");
    }

    /** The user's done virtual orders: the one of the number, or all of them when no number is given. */
    private static List<JsonObject> doneOrders(Call c, JsonObject req, JsonObject d, String no) {
        List<JsonObject> out = new ArrayList<>();
        if (!empty(no)) {
            JsonObject o = virtualOrder(c, req, no);
            if (!"5".equals(str(o, "status"))) throw new Fail("5013007", "订单未完成");
            out.add(o);
            return out;
        }
        String id = accountId(c, req);
        for (JsonElement e : d.getAsJsonArray("virtualOrders"))
            if (id.equals(str(e.getAsJsonObject(), "accountId")) && "5".equals(str(e.getAsJsonObject(), "status"))) out.add(e.getAsJsonObject());
        return out;
    }

    private static JsonObject entityRow(JsonObject order) {
        JsonObject row = new JsonObject();
        for (String k : new String[]{"orderCode", "createTime", "payStatus", "deliverMode", "deliverStatus", "orderType", "cardTotalPrice",
                "deliverFee", "cost", "deliverNo", "linkMan", "linkPhone", "address", "companyName", "orderList"})
            if (order.has(k)) row.add(k, order.get(k));
        return row;
    }

    private static JsonObject step(String date, String man, String no) {
        JsonObject o = new JsonObject();
        o.addProperty("date", date);
        o.addProperty("deliveryMan", man);
        o.addProperty("deliveryNo", no);
        return o;
    }

    private static BigDecimal deliverFee(JsonObject d, String provId, BigDecimal cardTotal) {
        JsonObject delivery = d.getAsJsonObject("delivery");
        BigDecimal freeAbove = money(str(delivery, "freeAbove"));
        if (freeAbove.signum() > 0 && cardTotal.compareTo(freeAbove) >= 0) return BigDecimal.ZERO;
        JsonObject fees = delivery.has("fee") ? delivery.getAsJsonObject("fee") : new JsonObject();
        return money(str(fees, String.valueOf(provId)) != null ? str(fees, String.valueOf(provId)) : str(delivery, "defaultFee"));
    }

    private static String accountId(Call c, JsonObject req) {
        WalletApi.account(c, req);
        String id = str(req, "userId");
        if (empty(id)) id = str(req, "userid");
        if (empty(id)) id = str(req, "cardUserId");
        return empty(id) ? str(c.user(), "yufuId") : id;
    }

    private static JsonArray list(JsonObject map, String id) {
        if (!map.has(id)) map.add(id, new JsonArray());
        return map.getAsJsonArray(id);
    }

    private static long next(JsonObject d) {
        long n = d.has("seq") ? d.get("seq").getAsLong() + 1 : 1;
        d.addProperty("seq", n);
        return n;
    }

    private static LocalDateTime now() {
        return LocalDateTime.now();
    }

    private static BigDecimal fen(String fen) {
        return money(fen).movePointLeft(2);
    }

    private static BigDecimal money(String s) {
        try {
            return empty(s) ? BigDecimal.ZERO : new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static int integer(String s, int def) {
        try {
            return empty(s) ? def : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
