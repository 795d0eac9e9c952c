// Stands in for the order service's store: the users' orders in server.data "orders", each a main order
// (OrderDetailBean's shape) with one sub-order per merchant (OrderSubRes/SubOrderDetailBean's shape).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import static server.MainHomeApi.str;

public final class Orders {
    private Orders() {}

    /** The app's order states (OrderStatusEnum). */
    public static final int UNPAID = 1, TO_SEND = 2, TO_RECEIVE = 3, DONE = 4, CANCELLED = 5, AFTER_SALES = 6;
    /** Time to pay an order, from its creation. */
    public static final long PAY_MILLIS = 30 * 60 * 1000L;

    static JsonArray all(StandInServer s) {
        if (!s.data.has("orders")) s.data.add("orders", new JsonArray());
        return s.data.getAsJsonArray("orders");
    }

    /**
     * Stores a new unpaid order of [user] from the sku lines (each: goods or spuId, sku or skuId, price in yuan,
     * quantity, merchant {id,name,mobile,img} or none for the goods' merchant), one sub-order per merchant.
     * The call may name addressId, voucherTemplateId, remark. payAmount null: the goods' total.
     */
    public static JsonObject create(StandInServer.Call call, JsonObject user, JsonArray lines, String payAmount) {
        StandInServer s = call.server;
        long now = System.currentTimeMillis();
        int seq = s.data.has("orderSeq") ? s.data.get("orderSeq").getAsInt() + 1 : 1;
        s.data.addProperty("orderSeq", seq);
        String mainSn = "M" + new SimpleDateFormat("yyyyMMdd").format(new Date(now)) + String.format("%04d", seq);
        JsonObject order = new JsonObject();
        order.addProperty("memberId", user.get("id").getAsString());
        order.addProperty("mainOrderSn", mainSn);
        order.addProperty("orderTime", now);
        order.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now)));
        order.addProperty("goodsSpuType", 1);
        order.addProperty("ifRedeem", 0);
        order.add("memberAddressRes", address(user, call.string("addressId")));
        String template = call.string("voucherTemplateId");
        JsonArray subs = new JsonArray();
        double total = 0;
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            JsonObject goods = line.has("goods") ? line.getAsJsonObject("goods") : goods(s, str(line, "spuId"));
            JsonObject sku = line.has("sku") ? line.getAsJsonObject("sku") : sku(goods, str(line, "skuId"));
            JsonObject merchant = line.has("merchant") && line.get("merchant").isJsonObject() ? line.getAsJsonObject("merchant") : merchant(s, goods);
            if (template == null && goods != null && goods.has("voucher")) template = str(goods.getAsJsonObject("voucher"), "voucherId");
            int qty = line.has("quantity") ? line.get("quantity").getAsInt() : 1;
            double price = line.has("price") ? line.get("price").getAsDouble() : sku != null && sku.has("salePrice") ? sku.get("salePrice").getAsDouble() : 0;
            JsonObject sub = null;
            for (JsonElement x : subs) if (Objects.equals(str(x.getAsJsonObject(), "merchantId"), str(merchant, "id"))) sub = x.getAsJsonObject();
            if (sub == null) {
                sub = new JsonObject();
                sub.addProperty("orderSn", mainSn + "-" + (subs.size() + 1));
                sub.add("merchantId", merchant.get("id"));
                sub.add("merchantName", merchant.get("name"));
                sub.add("merchantImg", merchant.has("img") ? merchant.get("img") : merchant.get("logoUrl"));
                sub.add("merchantMobile", merchant.has("mobile") ? merchant.get("mobile") : merchant.get("contactMobile"));
                sub.addProperty("goodsSpuType", 1);
                sub.addProperty("remark", call.string("remark"));
                sub.addProperty("orderStatus", UNPAID);
                sub.addProperty("goodsPrice", 0.0);
                sub.addProperty("deliveryPrice", 0.0);
                sub.add("orderDetailResList", new JsonArray());
                sub.add("deliveries", new JsonArray());
                subs.add(sub);
            }
            JsonObject res = new JsonObject();
            res.addProperty("spuId", goods == null ? 0 : goods.get("id").getAsLong());
            if (sku != null) res.add("skuId", sku.get("id"));
            res.addProperty("spuName", goods == null ? str(line, "name") : str(goods, "name"));
            res.addProperty("skuName", sku == null ? null : str(sku, "title"));
            res.addProperty("spec", sku == null ? null : str(sku, "title"));
            JsonArray spec = new JsonArray();
            if (sku != null) {
                JsonObject item = new JsonObject();
                item.addProperty("name", "规格");
                item.add("value", sku.get("title"));
                spec.add(item);
            }
            res.addProperty("specJson", spec.toString());
            res.addProperty("skuImgUrl", goods == null ? null : str(goods, "headImageUrl"));
            res.addProperty("unit", qty);
            res.addProperty("unitPrice", money(price));
            res.addProperty("sendUnit", 0);
            res.addProperty("ifSupportAfterSale", 1);
            sub.getAsJsonArray("orderDetailResList").add(res);
            sub.addProperty("goodsPrice", sub.get("goodsPrice").getAsDouble() + price * qty);
            total += price * qty;
        }
        double pay = payAmount == null || payAmount.isEmpty() ? total : Double.parseDouble(payAmount);
        for (JsonElement x : subs) {
            JsonObject sub = x.getAsJsonObject();
            double share = total == 0 ? 0 : sub.get("goodsPrice").getAsDouble() / total * pay;
            sub.addProperty("realPrice", Math.round(share * 100) / 100.0);
            sub.addProperty("reservePrice", money(share));
            sub.addProperty("goodsPrice", money(sub.get("goodsPrice").getAsDouble()));
        }
        order.addProperty("voucherTemplateId", template);
        order.addProperty("orderStatus", UNPAID);
        order.add("orderSubResList", subs);
        order.addProperty("goodsPrice", money(total));
        order.addProperty("deliveryPrice", "0.00");
        order.addProperty("reservePrice", money(pay));
        order.addProperty("useIntegral", 0);
        order.addProperty("useSingleCardAmount", Math.max(0, Math.round((total - pay) * 100) / 100.0));
        order.addProperty("couponAmount", 0);
        all(s).add(order);
        return order;
    }

    /** The order whose main number or one of whose sub-order numbers is [orderNo], or null. */
    public static JsonObject find(StandInServer s, String orderNo) {
        for (JsonElement e : all(s)) {
            JsonObject o = e.getAsJsonObject();
            if (Objects.equals(str(o, "mainOrderSn"), orderNo) || sub(o, orderNo) != null) return o;
        }
        return null;
    }

    /** The sub-order numbered [orderSn] of [order], or null. */
    public static JsonObject sub(JsonObject order, String orderSn) {
        for (JsonElement e : order.getAsJsonArray("orderSubResList"))
            if (Objects.equals(str(e.getAsJsonObject(), "orderSn"), orderSn)) return e.getAsJsonObject();
        return null;
    }

    /** The orders of [user], newest first. Seeded orders without a time take the first look's time. */
    public static List<JsonObject> of(StandInServer s, JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : all(s)) {
            JsonObject o = e.getAsJsonObject();
            if (!Objects.equals(str(o, "memberId"), str(user, "id"))) continue;
            if (!o.has("orderTime")) o.addProperty("orderTime", System.currentTimeMillis());
            list.add(0, o);
        }
        return list;
    }

    /** Sets the state of the order and of each of its sub-orders. */
    public static void setState(JsonObject order, int state) {
        order.addProperty("orderStatus", state);
        for (JsonElement e : order.getAsJsonArray("orderSubResList")) e.getAsJsonObject().addProperty("orderStatus", state);
    }

    /** Milliseconds left to pay (0 once the time is up or the order is not unpaid). */
    static long payCountdown(JsonObject order) {
        if (order.get("orderStatus").getAsInt() != UNPAID) return 0;
        return Math.max(0, order.get("orderTime").getAsLong() + PAY_MILLIS - System.currentTimeMillis());
    }

    static String statusText(int state) {
        return switch (state) {
            case UNPAID -> "待付款";
            case TO_SEND -> "待发货";
            case TO_RECEIVE -> "待收货";
            case DONE -> "已完成";
            case CANCELLED -> "已取消";
            case AFTER_SALES -> "售后中";
            default -> "";
        };
    }

    static String money(double yuan) {
        return String.format("%.2f", yuan);
    }

    private static JsonObject goods(StandInServer s, String spuId) {
        for (JsonElement e : s.data.getAsJsonArray("goods")) if (Objects.equals(str(e.getAsJsonObject(), "id"), spuId)) return e.getAsJsonObject();
        return null;
    }

    private static JsonObject sku(JsonObject goods, String skuId) {
        if (goods == null || !goods.has("skus")) return null;
        for (JsonElement e : goods.getAsJsonArray("skus")) if (skuId == null || Objects.equals(str(e.getAsJsonObject(), "id"), skuId)) return e.getAsJsonObject();
        return null;
    }

    /** The goods' merchant (its merchantId, else its brandId) from data "merchants", else the first one. */
    private static JsonObject merchant(StandInServer s, JsonObject goods) {
        JsonArray merchants = s.data.getAsJsonArray("merchants");
        String id = goods == null ? "" : goods.has("merId") ? str(goods, "merId") : goods.has("merchantId") ? str(goods, "merchantId") : str(goods, "brandId");
        for (JsonElement e : merchants) if (Objects.equals(str(e.getAsJsonObject(), "id"), id)) return e.getAsJsonObject();
        return merchants.get(0).getAsJsonObject();
    }

    /** The user's address of that id, else the default one, else the first, else null. */
    private static JsonObject address(JsonObject user, String id) {
        JsonArray list = UserApi.addresses(user);
        for (JsonElement e : list) if (Objects.equals(str(e.getAsJsonObject(), "id"), id)) return e.getAsJsonObject().deepCopy();
        for (JsonElement e : list) if ("1".equals(str(e.getAsJsonObject(), "ifDefault"))) return e.getAsJsonObject().deepCopy();
        return list.isEmpty() ? null : list.get(0).getAsJsonObject().deepCopy();
    }
}
