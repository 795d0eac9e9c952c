// Stands in for the order service's user-centre paths (order list, counts, details, cancel, delete, receipt,
// deliveries, refunds) of the stand-in server, over the orders that Orders keeps.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import static server.MainHomeApi.str;
import static server.StandInServer.MALL;

final class UserOrderApi {
    private UserOrderApi() {}

    static void register(StandInServer s) {
        String o = "/order-api/order", r = "/order-api/refund";
        s.route(o + "/page", MALL, c -> StandInServer.page(c, rows(c.server, c.requireUser(), c.object("req"))));
        s.route(o + "/count", MALL, c -> count(c.server, c.requireUser(), c.string("voucherTemplateId")));
        s.route(o + "/detail/main", MALL, c -> mainView(mine(c, c.string("orderSn"))));
        s.route(o + "/detail/sub", MALL, c -> {
            JsonObject order = mine(c, c.string("orderSn"));
            return subView(c.server, order, sub(order, c.string("orderSn")));
        });
        s.route(o + "/cancel-reason/list", MALL, c -> {
            JsonObject res = new JsonObject();
            res.add("reasonList", s.data.get("orderCancelReasons"));
            return res;
        });
        s.route(o + "/cancel", MALL, c -> {
            JsonObject order = mine(c, c.string("mainOrderSn"));
            if (order.get("orderStatus").getAsInt() != Orders.UNPAID) throw new StandInServer.ApiException("500101", "订单状态已变更");
            String reasonId = c.string("orderCancelReasonId");
            for (JsonElement e : s.data.getAsJsonArray("orderCancelReasons"))
                if (Objects.equals(str(e.getAsJsonObject(), "id"), reasonId)) order.add("cancelReason", e.getAsJsonObject().get("reason"));
            if (!order.has("cancelReason")) order.addProperty("cancelReason", "超时未支付");
            Orders.setState(order, Orders.CANCELLED);
            return mainView(order);
        });
        s.route(o + "/delete", MALL, c -> {
            String sn = c.string("cancelOrderReq");
            JsonObject order = mine(c, sn);
            JsonArray subs = order.getAsJsonArray("orderSubResList");
            JsonObject sub = Orders.sub(order, sn);
            if (sub != null && subs.size() > 1) {
                checkClosed(sub);
                subs.remove(sub);
            } else {
                checkClosed(order);
                Orders.all(s).remove(order);
            }
            return mainView(order);
        });
        s.route(o + "/confirm-receive", MALL, c -> {
            String sn = c.string("subOrderSn");
            JsonObject order = mine(c, sn);
            JsonObject sub = sub(order, sn);
            if (sub.get("orderStatus").getAsInt() != Orders.TO_RECEIVE) throw new StandInServer.ApiException("500102", "订单状态已变更");
            sub.addProperty("orderStatus", Orders.DONE);
            return mainView(order);
        });
        s.route(o + "/update-receive-address", MALL, c -> {
            JsonObject order = mine(c, c.string("mainOrderSn"));
            for (JsonElement e : UserApi.addresses(c.requireUser()))
                if (Objects.equals(str(e.getAsJsonObject(), "id"), c.string("addressId"))) order.add("memberAddressRes", e.deepCopy());
            return new JsonPrimitive("");
        });
        s.route(o + "/deliver/group", MALL, c -> {
            String sn = c.string("orderSn");
            JsonObject order = mine(c, sn);
            JsonArray groups = new JsonArray();
            for (JsonElement e : order.getAsJsonArray("orderSubResList"))
                if (sn.equals(order.get("mainOrderSn").getAsString()) || sn.equals(str(e.getAsJsonObject(), "orderSn")))
                    for (JsonElement d : deliveries(e.getAsJsonObject())) groups.add(group(e.getAsJsonObject(), d.getAsJsonObject()));
            return groups;
        });
        s.route(o + "/deliver/detail", MALL, c -> {
            JsonObject sub = sub(mine(c, c.string("orderSn")), c.string("orderSn"));
            for (JsonElement d : deliveries(sub))
                if (Objects.equals(str(d.getAsJsonObject(), "deliverySn"), c.string("deliverySn"))) return group(sub, d.getAsJsonObject()).get("deliverNodeInfo");
            throw new StandInServer.ApiException("500103", "暂无物流信息");
        });
        s.route(o + "/logistics-company/list", MALL, c -> s.data.get("logisticsCompanies"));
        RefundApi.register(s, r);
    }

    /** The caller's order of that main or sub number; another's or none is an error. */
    static JsonObject mine(StandInServer.Call c, String orderSn) throws StandInServer.ApiException {
        JsonObject user = c.requireUser();
        JsonObject order = Orders.find(c.server, orderSn);
        if (order == null || !Objects.equals(str(order, "memberId"), str(user, "id"))) throw new StandInServer.ApiException("500100", "订单不存在");
        return order;
    }

    /** The sub-order of that number, or the first one when the number is the main one. */
    static JsonObject sub(JsonObject order, String orderSn) {
        JsonObject sub = Orders.sub(order, orderSn);
        return sub != null ? sub : order.getAsJsonArray("orderSubResList").get(0).getAsJsonObject();
    }

    private static void checkClosed(JsonObject o) throws StandInServer.ApiException {
        int st = o.get("orderStatus").getAsInt();
        if (st != Orders.DONE && st != Orders.CANCELLED) throw new StandInServer.ApiException("500104", "该订单不能删除");
    }

    static JsonArray deliveries(JsonObject sub) {
        return sub.has("deliveries") ? sub.getAsJsonArray("deliveries") : new JsonArray();
    }

    /** A package (DeliverGroupModel): its goods by the delivery's skuIds, their count and its tracking. */
    private static JsonObject group(JsonObject sub, JsonObject d) {
        JsonObject g = new JsonObject();
        g.add("deliverySn", d.get("deliverySn"));
        JsonArray goods = new JsonArray();
        int units = 0;
        for (JsonElement e : sub.getAsJsonArray("orderDetailResList")) {
            JsonObject res = e.getAsJsonObject();
            if (d.has("skuIds") && !d.getAsJsonArray("skuIds").contains(res.get("skuId"))) continue;
            goods.add(res);
            units += res.get("unit").getAsInt();
        }
        g.add("goodsDetailList", goods);
        g.addProperty("unit", units);
        JsonObject info = new JsonObject();
        for (String k : new String[]{"textName", "logo", "status"}) info.add(k, d.get(k));
        info.add("mailNo", d.get("deliverySn"));
        info.add("deliverNodeResList", d.get("nodes"));
        g.add("deliverNodeInfo", info);
        return g;
    }

    /** The list's rows (OrderListBean): an unpaid or cancelled order as one row, a paid one a row per sub-order. */
    static List<JsonElement> rows(StandInServer s, JsonObject user, JsonObject req) {
        int status = req.has("orderStatus") && !req.get("orderStatus").isJsonNull() ? req.get("orderStatus").getAsInt() : 0;
        String template = str(req, "voucherTemplateId");
        List<JsonElement> list = new ArrayList<>();
        for (JsonObject order : Orders.of(s, user)) {
            if (template != null && !template.isEmpty() && !template.equals(str(order, "voucherTemplateId"))) continue;
            int st = order.get("orderStatus").getAsInt();
            JsonArray subs = order.getAsJsonArray("orderSubResList");
            if (st == Orders.UNPAID || st == Orders.CANCELLED) {
                JsonObject row = row(order, subs.get(0).getAsJsonObject());
                row.add("orderSn", order.get("mainOrderSn"));
                JsonArray goods = new JsonArray();
                for (JsonElement e : subs) goods.addAll(e.getAsJsonObject().getAsJsonArray("orderDetailResList"));
                row.add("orderDetailResList", goods);
                row.addProperty("realPrice", Double.parseDouble(str(order, "reservePrice")));
                if (status == 0 || status == st) list.add(row);
            } else for (JsonElement e : subs) {
                JsonObject row = row(order, e.getAsJsonObject());
                if (status == 0 || status == row.get("orderStatus").getAsInt()) list.add(row);
            }
        }
        return list;
    }

    private static JsonObject row(JsonObject order, JsonObject sub) {
        JsonObject row = new JsonObject();
        row.add("mainOrderSn", order.get("mainOrderSn"));
        for (String k : new String[]{"orderSn", "orderStatus", "goodsSpuType", "merchantName", "merchantMobile", "orderDetailResList", "realPrice", "deliveryPrice", "refundSn"})
            row.add(k, sub.get(k));
        row.add("useIntegral", order.get("useIntegral"));
        row.add("useSingleCardAmount", order.get("useSingleCardAmount"));
        row.addProperty("orderPayCountdown", Orders.payCountdown(order));
        row.addProperty("ifRedeem", order.has("ifRedeem") ? order.get("ifRedeem").getAsInt() : 0);
        return row;
    }

    /** OrderCountBean: unpaid orders, sub-orders to send and to receive, refunds in progress. */
    static JsonObject count(StandInServer s, JsonObject user, String template) {
        JsonObject req = new JsonObject();
        req.addProperty("voucherTemplateId", template);
        int[] n = new int[7];
        for (JsonElement e : rows(s, user, req)) n[e.getAsJsonObject().get("orderStatus").getAsInt()]++;
        JsonObject r = new JsonObject();
        r.addProperty("waitPayCount", n[Orders.UNPAID]);
        r.addProperty("waitSendCount", n[Orders.TO_SEND]);
        r.addProperty("waitReceiveCount", n[Orders.TO_RECEIVE]);
        r.addProperty("afterSalesCount", n[Orders.AFTER_SALES]);
        return r;
    }

    /** The main order as OrderDetailBean reads it, with the time left to pay. */
    static JsonObject mainView(JsonObject order) {
        JsonObject v = order.deepCopy();
        v.addProperty("orderPayCountdown", Orders.payCountdown(order));
        v.addProperty("orderStatusStr", Orders.statusText(order.get("orderStatus").getAsInt()));
        return v;
    }

    /** A sub-order as SubOrderDetailBean reads it: its own fields with the main order's address and amounts. */
    static JsonObject subView(StandInServer s, JsonObject order, JsonObject sub) {
        JsonObject v = sub.deepCopy();
        for (String k : new String[]{"orderTime", "memberAddressRes", "cancelReason", "useIntegral", "couponAmount", "ifRedeem"}) v.add(k, order.get(k));
        v.addProperty("useSingleCardAmount", 0);
        v.addProperty("orderStatusStr", Orders.statusText(sub.get("orderStatus").getAsInt()));
        v.addProperty("packageCount", deliveries(sub).size());
        JsonObject refund = sub.has("refundSn") && !sub.get("refundSn").isJsonNull() ? RefundApi.find(s, str(sub, "refundSn")) : null;
        v.addProperty("ifRefund", refund != null ? 1 : 0);
        if (refund != null) v.add("refundStatus", refund.get("refundStatus"));
        return v;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** After-sales requests (RefundBean's shape) in server.data "refunds", each on one sub-order. */
    static final class RefundApi {
        private RefundApi() {}

        static void register(StandInServer s, String r) {
            s.route(r + "/type/list", MALL, c -> s.data.get("refundTypes"));
            s.route(r + "/pre-info", MALL, c -> {
                JsonObject order = mine(c, c.string("orderSn"));
                JsonObject sub = sub(order, c.string("orderSn"));
                JsonObject pre = new JsonObject();
                pre.add("orderSn", sub.get("orderSn"));
                JsonArray goods = goods(sub, c.string("skuId") == null ? null : List.of(c.string("skuId")));
                pre.add("skuDetailList", goods);
                pre.addProperty("maxRefundPrice", Orders.money(c.string("skuId") == null ? sub.get("realPrice").getAsDouble() : price(goods)));
                return pre;
            });
            s.route(r + "/save", MALL, c -> {
                JsonObject order = mine(c, c.string("orderSn"));
                JsonObject sub = sub(order, c.string("orderSn"));
                int st = sub.get("orderStatus").getAsInt();
                if (st != Orders.TO_SEND && st != Orders.TO_RECEIVE && st != Orders.DONE) throw new StandInServer.ApiException("500201", "该订单不能申请售后");
                List<String> skus = new ArrayList<>();
                if (c.body.has("skuIdList") && c.body.get("skuIdList").isJsonArray())
                    for (JsonElement e : c.body.getAsJsonArray("skuIdList")) skus.add(e.getAsString());
                int seq = s.data.has("refundSeq") ? s.data.get("refundSeq").getAsInt() + 1 : 1;
                s.data.addProperty("refundSeq", seq);
                JsonObject refund = new JsonObject();
                refund.addProperty("refundSn", "R" + str(order, "mainOrderSn").substring(1) + "-" + seq);
                refund.add("memberId", order.get("memberId"));
                refund.add("subOrderSn", sub.get("orderSn"));
                refund.addProperty("refundType", c.integer("refundType", 0));
                refund.addProperty("refundStatus", 0);
                refund.addProperty("reason", c.string("reason"));
                JsonArray goods = goods(sub, skus.isEmpty() ? null : skus);
                refund.add("skuDetailList", goods);
                refund.addProperty("payRefundStatus", 0);
                refund.addProperty("refundSuccessTime", "");
                refund.addProperty("revokeTime", "");
                refund.addProperty("autoRefundCountdown", 0);
                refund.addProperty("totalPrice", Orders.money(Math.min(price(goods), sub.get("realPrice").getAsDouble())));
                refund.addProperty("detailDesc", "您已申请退款¥" + str(refund, "totalPrice") + "，等待商家处理");
                refund.addProperty("closeType", -1);
                refund.add("ifRedeem", order.get("ifRedeem"));
                refund.addProperty("createTime", now());
                refund.addProperty("stateBefore", st);
                all(s).add(refund);
                sub.add("refundSn", refund.get("refundSn"));
                sub.addProperty("orderStatus", Orders.AFTER_SALES);
                return refund.get("refundSn");
            });
            s.route(r + "/page", MALL, c -> {
                JsonObject user = c.requireUser();
                List<JsonElement> list = new ArrayList<>();
                for (JsonElement e : all(s)) if (Objects.equals(str(e.getAsJsonObject(), "memberId"), str(user, "id"))) list.add(0, e);
                return StandInServer.page(c, list);
            });
            s.route(r + "/detail", MALL, c -> mineRefund(c, c.string("refundSn")));
            s.route(r + "/revoke", MALL, c -> {
                JsonObject refund = mineRefund(c, c.string("refundSn"));
                int st = refund.get("refundStatus").getAsInt();
                if (st != 0 && st != 2 && st != 6) throw new StandInServer.ApiException("500202", "售后单状态已变更");
                refund.addProperty("refundStatus", 3);
                refund.addProperty("closeType", 0);
                refund.addProperty("revokeTime", now());
                refund.addProperty("detailDesc", "您已撤销售后申请，售后关闭");
                JsonObject order = Orders.find(s, str(refund, "subOrderSn"));
                JsonObject sub = order == null ? null : Orders.sub(order, str(refund, "subOrderSn"));
                if (sub != null) {
                    sub.add("orderStatus", refund.get("stateBefore"));
                    sub.remove("refundSn");
                }
                return new JsonPrimitive("");
            });
            s.route(r + "/save-delivery", MALL, c -> {
                JsonObject refund = mineRefund(c, c.string("refundSn"));
                if (refund.get("refundStatus").getAsInt() != 2) throw new StandInServer.ApiException("500203", "当前无需寄回");
                for (String k : new String[]{"companyCode", "companyName", "deliverySn"}) refund.addProperty(k, c.string(k));
                refund.addProperty("refundStatus", 4);
                return new JsonPrimitive("");
            });
        }

        static JsonArray all(StandInServer s) {
            if (!s.data.has("refunds")) s.data.add("refunds", new JsonArray());
            return s.data.getAsJsonArray("refunds");
        }

        static JsonObject find(StandInServer s, String refundSn) {
            for (JsonElement e : all(s)) if (Objects.equals(str(e.getAsJsonObject(), "refundSn"), refundSn)) return e.getAsJsonObject();
            return null;
        }

        private static JsonObject mineRefund(StandInServer.Call c, String refundSn) throws StandInServer.ApiException {
            JsonObject refund = find(c.server, refundSn);
            if (refund == null || !Objects.equals(str(refund, "memberId"), str(c.requireUser(), "id"))) throw new StandInServer.ApiException("500200", "售后单不存在");
            return refund;
        }

        /** The sub-order's goods lines of those sku ids (all when null). */
        private static JsonArray goods(JsonObject sub, List<String> skuIds) {
            JsonArray list = new JsonArray();
            for (JsonElement e : sub.getAsJsonArray("orderDetailResList"))
                if (skuIds == null || skuIds.contains(str(e.getAsJsonObject(), "skuId"))) list.add(e.deepCopy());
            return list;
        }

        private static double price(JsonArray goods) {
            double sum = 0;
            for (JsonElement e : goods) sum += e.getAsJsonObject().get("unit").getAsInt() * Double.parseDouble(str(e.getAsJsonObject(), "unitPrice"));
            return sum;
        }
    }
}
