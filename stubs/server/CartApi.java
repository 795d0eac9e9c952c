// Stands in for the order service's cart and checkout paths: the cart kept per user (lines merged by SKU), the order
// preview and real-time price from the SKUs and the chosen coupon and vouchers, and order creation through Orders.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import static server.MainHomeApi.str;
import static server.StandInServer.MALL;

/** State: each user's "cart" (lines {skuId, spuId, num, selectState, addFrom}), "singleCardSms", "realNames"; coupons in data "cartCoupons". */
final class CartApi {
    private CartApi() {}

    private static final String O = "/order-api/order";
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(StandInServer s) {
        s.route(O + "/cart/add", MALL, c -> add(c));
        s.route(O + "/cart/count", MALL, c -> {
            int n = 0;
            for (JsonObject line : lines(c.requireUser(), c.server, c.string("voucherTemplateId"))) n += line.get("num").getAsInt();
            return new JsonPrimitive(n);
        });
        s.route(O + "/cart/list", MALL, c -> cart(c.requireUser(), c.server, c.string("voucherTemplateId")));
        s.route(O + "/cart/checked", MALL, c -> select(c, true));
        s.route(O + "/cart/unchecked", MALL, c -> select(c, false));
        s.route(O + "/cart/delete", MALL, c -> {
            JsonObject user = c.requireUser();
            Set<String> ids = ids(c.body.getAsJsonArray("skuIdList"));
            JsonArray cart = cartOf(user);
            for (int i = cart.size() - 1; i >= 0; i--) if (ids.contains(str(cart.get(i).getAsJsonObject(), "skuId"))) cart.remove(i);
            return cart(user, c.server, c.string("voucherTemplateId"));
        });
        s.route(O + "/cart/update", MALL, c -> {
            JsonObject user = c.requireUser();
            JsonObject line = line(user, c.string("skuId"));
            if (line == null) throw new StandInServer.ApiException("500101", "购物车中没有该商品");
            int num = c.integer("updateNum", 1);
            JsonObject sku = sku(goods(c.server, str(line, "spuId")), str(line, "skuId"));
            if (num < 1) throw new StandInServer.ApiException("500102", "数量不能小于1");
            if (sku != null && sku.has("stock") && num > sku.get("stock").getAsInt()) throw new StandInServer.ApiException("500103", "库存不足");
            line.addProperty("num", num);
            return cart(user, c.server, c.string("voucherTemplateId"));
        });
        s.route(O + "/preview", MALL, c -> {
            JsonObject user = c.requireUser();
            JsonObject price = price(c.server, user, c.body);
            String token = "T" + RANDOM.nextInt(1_000_000);
            user.addProperty("orderToken", token);
            price.addProperty("token", token);
            return price;
        });
        s.route(O + "/real-time-cal-price", MALL, c -> {
            JsonObject price = price(c.server, c.requireUser(), c.body);
            price.add("token", c.body.get("token"));
            return price;
        });
        s.route(O + "/single-card-sms-code", MALL, c -> {
            JsonObject user = c.requireUser();
            String code = String.format("%06d", RANDOM.nextInt(1_000_000));
            user.addProperty("singleCardSms", code);
            if (!c.server.data.has("smsSent")) c.server.data.add("smsSent", new JsonObject());
            c.server.data.getAsJsonObject("smsSent").addProperty(str(user, "mobile"), code);
            return new JsonPrimitive("");
        });
        s.route(O + "/real-name-auth", MALL, c -> {
            JsonObject user = c.requireUser();
            if (isBlank(c.string("realName")) || isBlank(c.string("idCard"))) throw new StandInServer.ApiException("500201", "请输入姓名和身份证号");
            if (!user.has("realNames")) user.add("realNames", new JsonArray());
            JsonObject r = new JsonObject();
            r.addProperty("id", user.getAsJsonArray("realNames").size() + 1L);
            r.addProperty("realName", c.string("realName"));
            r.addProperty("idCard", c.string("idCard"));
            user.getAsJsonArray("realNames").add(r);
            return r.get("id");
        });
        s.route(O + "/creat", MALL, c -> create(c));
        // The confirm page's default address: the user's default one, else the first; none (null) for a user with none.
        s.route("/uc-api/uc/receive/address/default", MALL, c -> {
            JsonObject user = c.requireUser();
            JsonArray list = user.has("addresses") ? user.getAsJsonArray("addresses") : new JsonArray();
            for (JsonElement e : list) if ("1".equals(str(e.getAsJsonObject(), "ifDefault"))) return e;
            if (list.isEmpty()) return null;
            return list.get(0);
        });
    }

    /** Adds [num] of the sku to the user's cart; a sku already there gets the sum. */
    private static JsonElement add(StandInServer.Call c) throws StandInServer.ApiException {
        JsonObject user = c.requireUser();
        String skuId = c.string("skuId");
        JsonObject goods = goodsOfSku(c.server, skuId);
        if (goods == null) throw new StandInServer.ApiException("500100", "商品不存在");
        int num = c.integer("num", 1);
        JsonObject line = line(user, skuId);
        if (line == null) {
            line = new JsonObject();
            line.addProperty("skuId", Long.parseLong(skuId));
            line.add("spuId", goods.get("id"));
            line.addProperty("num", 0);
            line.addProperty("selectState", true);
            line.addProperty("addFrom", c.string("addFrom"));
            cartOf(user).add(line);
        }
        line.addProperty("num", line.get("num").getAsInt() + num);
        return new JsonPrimitive("");
    }

    private static JsonObject select(StandInServer.Call c, boolean state) throws StandInServer.ApiException {
        JsonObject user = c.requireUser();
        Set<String> ids = ids(c.body.getAsJsonArray("skuIdList"));
        for (JsonElement e : cartOf(user)) if (ids.contains(str(e.getAsJsonObject(), "skuId"))) e.getAsJsonObject().addProperty("selectState", state);
        return cart(user, c.server, c.string("voucherTemplateId"));
    }

    /** CartHomeBean: the lines of the voucher template by merchant, the selected lines' total and count. */
    private static JsonObject cart(JsonObject user, StandInServer s, String template) {
        JsonArray merchants = new JsonArray();
        double total = 0;
        int selected = 0;
        for (JsonObject line : lines(user, s, template)) {
            JsonObject goods = goods(s, str(line, "spuId"));
            JsonObject sku = sku(goods, str(line, "skuId"));
            JsonObject merchant = merchant(s, goods);
            JsonObject m = null;
            for (JsonElement e : merchants) if (Objects.equals(str(e.getAsJsonObject(), "merchantId"), str(merchant, "id"))) m = e.getAsJsonObject();
            if (m == null) {
                m = new JsonObject();
                m.add("merchantId", merchant.get("id"));
                m.add("merchantName", merchant.get("name"));
                m.add("merchantImg", merchant.get("img"));
                m.addProperty("saleState", true);
                m.addProperty("selectState", true);
                m.add("cartResList", new JsonArray());
                merchants.add(m);
            }
            int num = line.get("num").getAsInt();
            int stock = sku.has("stock") ? sku.get("stock").getAsInt() : 0;
            boolean select = line.get("selectState").getAsBoolean();
            JsonObject res = new JsonObject();
            res.add("merchantId", merchant.get("id"));
            res.addProperty("num", num);
            res.add("skuId", sku.get("id"));
            res.add("spuId", goods.get("id"));
            res.addProperty("salePrice", Orders.money(sku.get("salePrice").getAsDouble()));
            res.addProperty("goodsImg", str(goods, "headImageUrl"));
            JsonArray spec = new JsonArray();
            JsonObject sv = new JsonObject();
            sv.addProperty("name", "规格");
            sv.addProperty("value", str(sku, "title"));
            spec.add(sv);
            res.add("goodsSkuSpecValueResList", spec);
            res.add("goodsSpuType", goods.get("type"));
            res.addProperty("stock", stock);
            res.add("merType", goods.get("merType"));
            res.add("ifOverseasTao", goods.get("ifOverseasTao"));
            res.addProperty("selectState", select);
            res.addProperty("saleState", true);
            res.addProperty("ifHasStock", stock >= num);
            res.add("addFrom", line.get("addFrom"));
            res.addProperty("spuName", str(goods, "name"));
            res.addProperty("skuName", str(sku, "title"));
            m.getAsJsonArray("cartResList").add(res);
            if (!select) m.addProperty("selectState", false);
            if (select && stock >= num) {
                total += sku.get("salePrice").getAsDouble() * num;
                selected += num;
            }
        }
        JsonObject o = new JsonObject();
        o.add("merchantList", merchants);
        o.addProperty("totalPrice", Orders.money(total));
        o.addProperty("selectNum", selected);
        return o;
    }

    /**
     * PreOrderResBean of a PreOrderReqBean/OrderCreateModelReq: goods by merchant, total, the user's coupons and the
     * template's usable vouchers; the chosen coupon, then the chosen vouchers (balances in cents), come off the total.
     */
    static JsonObject price(StandInServer s, JsonObject user, JsonObject req) throws StandInServer.ApiException {
        String template = str(req, "voucherTemplateId");
        JsonArray skus = req.has("orderSkuResList") && req.get("orderSkuResList").isJsonArray() ? req.getAsJsonArray("orderSkuResList") : new JsonArray();
        if (skus.isEmpty()) throw new StandInServer.ApiException("500300", "请选择商品");
        JsonArray merchants = new JsonArray();
        double total = 0;
        for (JsonElement e : skus) {
            JsonObject bo = e.getAsJsonObject();
            JsonObject goods = goodsOfSku(s, str(bo, "skuId"));
            if (goods == null) throw new StandInServer.ApiException("500100", "商品不存在");
            JsonObject sku = sku(goods, str(bo, "skuId"));
            JsonObject merchant = merchant(s, goods);
            JsonObject m = null;
            for (JsonElement x : merchants) if (Objects.equals(str(x.getAsJsonObject(), "merchantId"), str(merchant, "id"))) m = x.getAsJsonObject();
            if (m == null) {
                m = new JsonObject();
                m.add("merchantId", merchant.get("id"));
                m.add("merchantName", merchant.get("name"));
                m.add("merchantImg", merchant.get("img"));
                m.add("skuInfoResList", new JsonArray());
                merchants.add(m);
            }
            int num = bo.get("num").getAsInt();
            int stock = sku.has("stock") ? sku.get("stock").getAsInt() : 0;
            double salePrice = sku.get("salePrice").getAsDouble();
            JsonObject info = new JsonObject();
            info.add("id", sku.get("id"));
            info.addProperty("spuName", str(goods, "name"));
            info.addProperty("skuName", str(sku, "title"));
            info.addProperty("goodsImg", str(goods, "headImageUrl"));
            info.addProperty("num", num);
            info.addProperty("marketPrice", Orders.money(salePrice));
            info.addProperty("salePrice", Orders.money(salePrice));
            info.addProperty("saleState", 1);
            info.addProperty("ifHasStock", stock >= num ? 1 : 0);
            info.add("goodsSpuType", goods.get("type"));
            m.getAsJsonArray("skuInfoResList").add(info);
            total += salePrice * num;
        }
        double rest = total;
        JsonArray coupons = new JsonArray();
        double couponAmount = 0;
        for (JsonObject coupon : coupons(s, user)) {
            if (total < coupon.get("minAmount").getAsDouble()) continue;
            JsonObject cb = new JsonObject();
            cb.add("subCode", coupon.get("subCode"));
            cb.add("amount", coupon.get("amount"));
            coupons.add(cb);
            if (Objects.equals(str(coupon, "subCode"), str(req, "couponCode"))) couponAmount = Math.min(rest, coupon.get("amount").getAsDouble());
        }
        rest -= couponAmount;
        JsonArray cards = new JsonArray();
        Set<String> chosen = chosenCards(req);
        double cardAmount = 0;
        for (JsonObject card : cards(user, template)) {
            cards.add(card);
            if (chosen.contains(str(card, "cardNo"))) cardAmount += Long.parseLong(str(card, "cardBalance")) / 100.0;
        }
        cardAmount = Math.min(rest, cardAmount);
        rest -= cardAmount;
        JsonObject t = template(s, template);
        JsonObject o = new JsonObject();
        o.addProperty("deliveryFee", 0.0);
        o.addProperty("integral", 0.0);
        o.addProperty("reservePrice", Math.round(rest * 100) / 100.0);
        o.addProperty("totalPrice", Math.round(total * 100) / 100.0);
        o.addProperty("totalIntegral", 0.0);
        o.addProperty("usableIntegral", 0.0);
        o.addProperty("ifInstalments", 0);
        o.addProperty("instalmentsFree", "");
        o.addProperty("ifSingleCard", t == null ? 0 : 1);
        o.add("singleCardResList", cards);
        o.add("availableCouponList", coupons);
        o.addProperty("integralLimit", 0.0);
        o.addProperty("singleCardServiceAmountTip", "");
        o.addProperty("usableSingleCardAmount", Math.round(cardAmount * 100) / 100.0);
        o.addProperty("deductAmount", Math.round((couponAmount + cardAmount) * 100) / 100.0);
        o.add("merchantResList", merchants);
        o.addProperty("voucherName", t == null ? null : str(t, "voucherName"));
        o.addProperty("voucherTypeName", t == null ? null : str(t, "voucherTypeName"));
        return o;
    }

    /** Prices the request again, checks the voucher SMS code, spends coupon and voucher balances and stores the order. */
    private static JsonObject create(StandInServer.Call c) throws StandInServer.ApiException {
        JsonObject user = c.requireUser();
        JsonObject req = c.body;
        boolean withCards = req.has("ifSingleCard") && req.get("ifSingleCard").getAsInt() == 1;
        if (withCards && (isBlank(str(req, "singleCardSmsCode")) || !Objects.equals(str(req, "singleCardSmsCode"), str(user, "singleCardSms"))))
            throw new StandInServer.ApiException("500401", "短信验证码错误");
        if (!withCards) req.remove("singleCardList");
        if (req.has("goodsSpuType") && req.get("goodsSpuType").getAsInt() == 1 && (!req.has("receiveAddressId") || req.get("receiveAddressId").isJsonNull()))
            throw new StandInServer.ApiException("500402", "请先添加收货地址");
        JsonObject price = price(c.server, user, req);
        user.remove("singleCardSms");
        // Spend the chosen vouchers in order until the amount they cover is paid.
        long cents = Math.round(price.get("usableSingleCardAmount").getAsDouble() * 100);
        Set<String> chosen = chosenCards(req);
        for (JsonObject card : cards(user, str(req, "voucherTemplateId"))) {
            if (cents <= 0 || !chosen.contains(str(card, "cardNo"))) continue;
            JsonObject own = voucher(user, str(card, "cardNo"));
            long balance = Long.parseLong(str(own, "cardBalance")), take = Math.min(balance, cents);
            own.addProperty("cardBalance", String.valueOf(balance - take));
            cents -= take;
        }
        for (JsonObject coupon : coupons(c.server, user))
            if (Objects.equals(str(coupon, "subCode"), str(req, "couponCode"))) coupon.addProperty("used", true);
        JsonArray lines = new JsonArray();
        Set<String> ordered = new HashSet<>();
        for (JsonElement e : req.getAsJsonArray("orderSkuResList")) {
            JsonObject bo = e.getAsJsonObject();
            JsonObject goods = goodsOfSku(c.server, str(bo, "skuId"));
            JsonObject sku = sku(goods, str(bo, "skuId"));
            JsonObject line = new JsonObject();
            line.add("goods", goods);
            line.add("sku", sku);
            line.add("merchant", merchant(c.server, goods));
            line.add("price", sku.get("salePrice"));
            line.add("quantity", bo.get("num"));
            lines.add(line);
            ordered.add(str(bo, "skuId"));
        }
        String pay = Orders.money(price.get("reservePrice").getAsDouble());
        JsonObject order = Orders.create(c, user, lines, pay);
        if (price.get("reservePrice").getAsDouble() <= 0) Orders.setState(order, Orders.TO_SEND);
        // Each merchant's remark goes to its sub-order.
        if (req.has("orderRemarkResList") && req.get("orderRemarkResList").isJsonArray())
            for (JsonElement r : req.getAsJsonArray("orderRemarkResList"))
                for (JsonElement sub : order.getAsJsonArray("orderSubResList"))
                    if (Objects.equals(str(sub.getAsJsonObject(), "merchantId"), str(r.getAsJsonObject(), "id")))
                        sub.getAsJsonObject().add("remark", r.getAsJsonObject().get("remarks"));
        // A cart order takes its lines out of the cart.
        if (req.has("type") && req.get("type").getAsInt() == 0) {
            JsonArray cart = cartOf(user);
            for (int i = cart.size() - 1; i >= 0; i--) if (ordered.contains(str(cart.get(i).getAsJsonObject(), "skuId"))) cart.remove(i);
        }
        JsonObject o = new JsonObject();
        o.add("mainOrderSn", order.get("mainOrderSn"));
        o.addProperty("reservePrice", pay);
        return o;
    }

    static JsonArray cartOf(JsonObject user) {
        if (!user.has("cart")) user.add("cart", new JsonArray());
        return user.getAsJsonArray("cart");
    }

    private static JsonObject line(JsonObject user, String skuId) {
        for (JsonElement e : cartOf(user)) if (Objects.equals(str(e.getAsJsonObject(), "skuId"), skuId)) return e.getAsJsonObject();
        return null;
    }

    /** The user's cart lines of goods under the voucher template (all lines when none is given). */
    private static List<JsonObject> lines(JsonObject user, StandInServer s, String template) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : cartOf(user)) {
            JsonObject goods = goods(s, str(e.getAsJsonObject(), "spuId"));
            if (goods == null) continue;
            if (isBlank(template) || (goods.has("voucher") && template.equals(str(goods.getAsJsonObject("voucher"), "voucherId")))) list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static Set<String> ids(JsonArray array) {
        Set<String> ids = new HashSet<>();
        if (array != null) for (JsonElement e : array) ids.add(e.getAsString());
        return ids;
    }

    /** Card numbers chosen: useSingleCardNoList (price requests) or singleCardList[].cardNo (create). */
    private static Set<String> chosenCards(JsonObject req) {
        Set<String> set = new HashSet<>();
        if (req.has("useSingleCardNoList") && req.get("useSingleCardNoList").isJsonArray())
            for (JsonElement e : req.getAsJsonArray("useSingleCardNoList")) set.add(e.getAsString());
        if (req.has("singleCardList") && req.get("singleCardList").isJsonArray())
            for (JsonElement e : req.getAsJsonArray("singleCardList")) set.add(str(e.getAsJsonObject(), "cardNo"));
        return set;
    }

    /** The user's usable vouchers (status 1, balance left) of the template, as SingleCardBean. */
    private static List<JsonObject> cards(JsonObject user, String template) {
        List<JsonObject> list = new ArrayList<>();
        if (isBlank(template) || !user.has("vouchers")) return list;
        for (JsonElement e : user.getAsJsonArray("vouchers")) {
            JsonObject v = e.getAsJsonObject();
            if (template.equals(str(v, "voucherId")) && "1".equals(str(v, "cardStatus")) && Long.parseLong(str(v, "cardBalance")) > 0) {
                JsonObject card = v.deepCopy();
                card.addProperty("cardExpiryDate", str(v, "cardExpiryDate").replace("-", ""));
                card.addProperty("isChecked", false);
                list.add(card);
            }
        }
        return list;
    }

    private static JsonObject voucher(JsonObject user, String cardNo) {
        for (JsonElement e : user.getAsJsonArray("vouchers")) if (Objects.equals(str(e.getAsJsonObject(), "cardNo"), cardNo)) return e.getAsJsonObject();
        return null;
    }

    /** The user's unused coupons from data "cartCoupons" ({subCode, amount, minAmount, memberId, used}). */
    private static List<JsonObject> coupons(StandInServer s, JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        if (!s.data.has("cartCoupons")) return list;
        for (JsonElement e : s.data.getAsJsonArray("cartCoupons")) {
            JsonObject c = e.getAsJsonObject();
            if (Objects.equals(str(c, "memberId"), str(user, "id")) && !(c.has("used") && c.get("used").getAsBoolean())) list.add(c);
        }
        return list;
    }

    private static JsonObject template(StandInServer s, String id) {
        if (isBlank(id)) return null;
        for (JsonElement e : s.data.getAsJsonArray("voucherTemplates")) if (id.equals(str(e.getAsJsonObject(), "voucherId"))) return e.getAsJsonObject();
        return null;
    }

    static JsonObject goods(StandInServer s, String spuId) {
        for (JsonElement e : s.data.getAsJsonArray("goods")) if (Objects.equals(str(e.getAsJsonObject(), "id"), spuId)) return e.getAsJsonObject();
        return null;
    }

    private static JsonObject goodsOfSku(StandInServer s, String skuId) {
        for (JsonElement e : s.data.getAsJsonArray("goods")) if (sku(e.getAsJsonObject(), skuId) != null) return e.getAsJsonObject();
        return null;
    }

    private static JsonObject sku(JsonObject goods, String skuId) {
        if (goods == null || !goods.has("skus")) return null;
        for (JsonElement e : goods.getAsJsonArray("skus")) if (Objects.equals(str(e.getAsJsonObject(), "id"), skuId)) return e.getAsJsonObject();
        return null;
    }

    /** The goods' merchant from data "merchants" (by merchantId, else brandId), else one named after the brand. */
    private static JsonObject merchant(StandInServer s, JsonObject goods) {
        String id = goods.has("merchantId") ? str(goods, "merchantId") : str(goods, "brandId");
        if (s.data.has("merchants"))
            for (JsonElement e : s.data.getAsJsonArray("merchants")) if (Objects.equals(str(e.getAsJsonObject(), "id"), id)) return e.getAsJsonObject();
        JsonObject m = new JsonObject();
        m.addProperty("id", Long.parseLong(id));
        m.addProperty("name", "商户" + id);
        m.addProperty("img", s.baseUrl() + "/img/m" + id + ".png");
        return m;
    }

    private static boolean isBlank(String v) {
        return v == null || v.isEmpty();
    }
}
