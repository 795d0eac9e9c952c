// Stands in for the mall servers' start and home paths (main and home screens) of the stand-in server.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static server.StandInServer.MALL;

final class MainHomeApi {
    private MainHomeApi() {}

    static void register(StandInServer s) {
        JsonObject d = s.data;
        s.route("/goods-api/homepage/get-front-config", MALL, c -> d.get("frontConfig"));
        s.route("/uc-api/protocol/private", MALL, c -> d.get("protocol"));
        s.route("/uc-api/uc/member/updateProtocolVersion", MALL, c -> {
            c.requireUser().addProperty("protocolVersion", c.integer("protocolVersion", 0));
            return null;
        });
        s.route("/uc-api/uc/app-version/detail", MALL, c -> d.get("appVersion"));
        s.route("/voucher-api/page-mine", MALL, c -> voucherTotals(c.requireUser(), c.object("req")));
        s.route("/voucher-api/template/voucherListHomeButton-type", MALL, c -> homeButtons(d, c.user()));
        s.route("/goods-api/yfl/homepage/index", MALL, c -> d.getAsJsonObject("homePages").get("yfl"));
        s.route("/goods-api/goods/act/pageCateSpu", MALL, c -> StandInServer.page(c, feedGoods(d, c.object("req"))));
        s.route("/goods-api/homepage/index/v2", MALL, c -> {
            if (c.string("id") == null) return homePage(d, "goodsChannelId", c.string("goodsChannelId"));
            JsonObject page = homePage(d, "homePageId", c.string("id"));
            d.addProperty("previewedPage", c.string("id"));
            return page;
        });
        s.route("/goods-api/homepage/load_section", MALL, c -> StandInServer.page(c, sectionGoods(d, homePage(d, "homePageId", c.string("homePageId")), c.string("req"))));
        // The draft feed names no page: it is the feed of the draft page last previewed.
        s.route("/goods-api/homepage/load_section/draft", MALL, c -> StandInServer.page(c,
                sectionGoods(d, homePage(d, "homePageId", str(d, "previewedPage")), c.string("req"))));
        s.route("/goods-api/goods/popup/preview", MALL, c -> popup(d, c.integer("id", 0)));
        s.route("/order-api/sweep/sweep-target-action", MALL, c -> scanAction(d, c.string("req")));
        s.route("/voucher-api/page-list-voucher-byId", MALL, c -> {
            List<JsonElement> list = new ArrayList<>();
            for (JsonElement v : UserApi.vouchersOf(c.requireUser(), c.object("req")))
                if (String.valueOf(str(c.object("req"), "memId")).equals(str(v.getAsJsonObject(), "voucherId"))) list.add(v);
            return StandInServer.page(c, list);
        });
        s.route("/goods-api/goods/message/groupUserMessages", MALL, c -> messageGroups(d, c.requireUser()));
        s.route("/goods-api/goods/message/countNewMessage", MALL, c ->
                String.valueOf(messageGroups(d, c.requireUser()).get("unreadNums").getAsInt()));
        s.route("/goods-api/goods/message/read", MALL, c -> {
            JsonArray read = readMessages(d, c.requireUser());
            String type = c.string("categoryType");
            for (JsonElement m : d.getAsJsonArray("messages"))
                if ((type == null || type.equals(str(m.getAsJsonObject(), "categoryType"))) && !read.contains(m.getAsJsonObject().get("id")))
                    read.add(m.getAsJsonObject().get("id"));
            return "";
        });
        s.route("/goods-api/goods/message/page", MALL, c -> {
            c.requireUser();
            String type = str(c.object("req"), "categoryType");
            List<JsonElement> list = new ArrayList<>();
            for (JsonElement m : d.getAsJsonArray("messages"))
                if (type == null || type.equals(str(m.getAsJsonObject(), "categoryType"))) list.add(m);
            return StandInServer.page(c, list);
        });
        s.route("/voucher-api/page-mine-h", MALL, c -> templateTotals(d, c.requireUser(), c.string("voucherId")));
    }

    /** Counts and sums (fen) of the user's vouchers: cardStatus 4 is abandoned, any other available. */
    static JsonObject voucherTotals(JsonObject user, JsonObject req) {
        String voucherId = str(req, "voucherId"), channel = str(req, "channelNo");
        long available = 0, availableAmt = 0, abandoned = 0, abandonedAmt = 0;
        for (JsonElement e : user.getAsJsonArray("vouchers")) {
            JsonObject v = e.getAsJsonObject();
            if (voucherId != null && !voucherId.equals(str(v, "voucherId"))) continue;
            if (channel != null && !channel.equals(str(v, "goodsChannelId"))) continue;
            long balance = v.get("cardBalance").getAsLong();
            if (v.get("cardStatus").getAsInt() == 4) { abandoned++; abandonedAmt += balance; }
            else { available++; availableAmt += balance; }
        }
        JsonObject o = new JsonObject();
        o.addProperty("abandonedTotal", String.valueOf(abandoned));
        o.addProperty("abandonedTotalAmt", String.valueOf(abandonedAmt));
        o.addProperty("availableTotal", String.valueOf(available));
        o.addProperty("availableTotalAmt", String.valueOf(availableAmt));
        return o;
    }

    /** Voucher templates split by "special", each with the count of the user's available vouchers of it. */
    static JsonObject homeButtons(JsonObject d, JsonObject user) {
        JsonArray ordinary = new JsonArray(), special = new JsonArray();
        for (JsonElement e : d.getAsJsonArray("voucherTemplates")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            JsonObject req = new JsonObject();
            req.addProperty("voucherId", str(t, "voucherId"));
            t.addProperty("availableVoucherTotal", user == null ? "0" : voucherTotals(user, req).get("availableTotal").getAsString());
            boolean isSpecial = t.has("special") && t.remove("special").getAsBoolean();
            (isSpecial ? special : ordinary).add(t);
        }
        JsonObject o = new JsonObject();
        o.add("ordinaryType", ordinary);
        o.add("specialType", special);
        return o;
    }

    /** The voucher zone home page whose field [key] equals [value]. */
    static JsonObject homePage(JsonObject d, String key, String value) throws StandInServer.ApiException {
        for (java.util.Map.Entry<String, JsonElement> e : d.getAsJsonObject("homePages").entrySet())
            if (value != null && value.equals(str(e.getValue().getAsJsonObject(), key))) return e.getValue().getAsJsonObject();
        throw new StandInServer.ApiException("404001", "首页不存在");
    }

    /** The feed of the page's recommendation module whose componentId is [section]: its topics (componentId 0), then its channel's goods as goods elements (componentId 11) that open the goods detail. Another section has none. */
    static List<JsonElement> sectionGoods(JsonObject d, JsonObject page, String section) {
        List<JsonElement> list = new ArrayList<>();
        boolean ours = false;
        for (JsonElement m : page.getAsJsonArray("modules"))
            ours |= "19".equals(str(m.getAsJsonObject(), "elementId")) && String.valueOf(section).equals(str(m.getAsJsonObject(), "componentId"));
        if (!ours) return list;
        if (page.has("feedTopics")) page.getAsJsonArray("feedTopics").forEach(list::add);
        for (JsonElement g : feedGoods(d, new JsonObject())) {
            JsonObject goods = g.getAsJsonObject();
            if (!str(goods, "goodsChannelId").equals(str(page, "goodsChannelId"))) continue;
            list.add(goodsCard(goods));
        }
        return list;
    }

    /** The user's totals for one voucher template, with the template's name and type. */
    static JsonObject templateTotals(JsonObject d, JsonObject user, String voucherId) {
        JsonObject req = new JsonObject();
        req.addProperty("voucherId", voucherId);
        JsonObject o = voucherTotals(user, req);
        for (JsonElement e : d.getAsJsonArray("voucherTemplates"))
            if (String.valueOf(voucherId).equals(str(e.getAsJsonObject(), "voucherId")))
                for (String f : new String[]{"voucherName", "voucherType", "voucherTypeName"}) o.add(f, e.getAsJsonObject().get(f));
        return o;
    }

    /** Goods under the request's goodsCategoryId (else categoryId, else all) and of its merchant (merId), with minSalePrice from their SKUs. */
    static List<JsonElement> goodsOf(JsonObject d, JsonObject req) {
        return goodsOf(d, req, d.getAsJsonArray("goods"));
    }

    /** The goods of the home feeds: the mall's goods and those shown on the home pages only ("homeGoods"). */
    static List<JsonElement> feedGoods(JsonObject d, JsonObject req) {
        JsonArray all = d.getAsJsonArray("goods").deepCopy();
        all.addAll(d.getAsJsonArray("homeGoods"));
        return goodsOf(d, req, all);
    }

    static List<JsonElement> goodsOf(JsonObject d, JsonObject req, JsonArray all) {
        String cat = str(req, "goodsCategoryId");
        if (cat == null || cat.isEmpty()) cat = str(req, "categoryId");
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement e : all) {
            JsonObject g = e.getAsJsonObject();
            if (cat != null && !cat.isEmpty() && !inCategory(d, str(g, "categoryId"), cat)) continue;
            if (str(req, "merId") != null && !str(req, "merId").equals(str(g, "merchantId"))) continue;
            long min = Long.MAX_VALUE;
            for (JsonElement sku : g.getAsJsonArray("skus")) min = Math.min(min, sku.getAsJsonObject().get("salePrice").getAsLong());
            JsonObject out = g.deepCopy();
            out.remove("skus");
            if (min != Long.MAX_VALUE) out.addProperty("minSalePrice", String.valueOf(min));
            list.add(out);
        }
        return list;
    }

    /** Whether category id is wanted or lies under it in the category tree. */
    static boolean inCategory(JsonObject d, String id, String wanted) {
        while (id != null) {
            if (id.equals(wanted)) return true;
            String parent = null;
            for (JsonElement e : d.getAsJsonArray("categories"))
                if (id.equals(str(e.getAsJsonObject(), "id"))) parent = str(e.getAsJsonObject(), "parentId");
            id = parent;
        }
        return false;
    }

    /** The pop-up ad of that id. */
    static JsonObject popup(JsonObject d, int id) throws StandInServer.ApiException {
        for (JsonElement e : d.getAsJsonArray("popups"))
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        throw new StandInServer.ApiException("404002", "弹窗不存在");
    }

    /** What a scanned text stands for: a voucher card's quick-bind token, or one of the known codes. */
    static JsonElement scanAction(JsonObject d, String text) throws StandInServer.ApiException {
        for (JsonElement e : d.getAsJsonArray("cards"))
            if (String.valueOf(text).equals(str(e.getAsJsonObject(), "token"))) {
                JsonObject action = new JsonObject();
                action.addProperty("needLogin", true);
                action.addProperty("type", 8);
                action.addProperty("value", text);
                return action;
            }
        for (JsonElement e : d.getAsJsonArray("scanCodes"))
            if (String.valueOf(text).equals(str(e.getAsJsonObject(), "code"))) return e.getAsJsonObject().get("targetAction");
        throw new StandInServer.ApiException("300001", "无法识别该二维码");
    }

    /** The ids of the messages the user has read (kept under "messageReads" by user id). */
    static JsonArray readMessages(JsonObject d, JsonObject user) {
        JsonObject all = d.getAsJsonObject("messageReads");
        String id = str(user, "id");
        if (!all.has(id)) all.add(id, new JsonArray());
        return all.getAsJsonArray(id);
    }

    /** The message categories in order of first appearance, and the count of unread messages. */
    static JsonObject messageGroups(JsonObject d, JsonObject user) {
        JsonArray groups = new JsonArray(), read = readMessages(d, user);
        java.util.Set<String> seen = new java.util.HashSet<>();
        int unread = 0;
        for (JsonElement e : d.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (!read.contains(m.get("id"))) unread++;
            if (!seen.add(str(m, "categoryType"))) continue;
            JsonObject g = new JsonObject();
            g.add("categoryType", m.get("categoryType"));
            g.add("categoryName", m.get("categoryName"));
            groups.add(g);
        }
        JsonObject o = new JsonObject();
        o.add("categoryMessageList", groups);
        o.addProperty("unreadNums", unread);
        return o;
    }

    static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** A goods card (componentId 11) that opens the goods' detail. */
    static JsonObject goodsCard(JsonObject goods) {
        JsonObject spu = new JsonObject(), action = new JsonObject(), text = new JsonObject(), el = new JsonObject();
        for (String f : new String[]{"name", "headImageUrl", "minSalePrice"}) spu.add(f, goods.get(f));
        action.addProperty("needLogin", false);
        action.addProperty("type", 2);
        action.addProperty("value", str(goods, "id"));
        text.addProperty("value", str(goods, "name"));
        el.addProperty("componentId", 11);
        el.addProperty("componentName", "商品");
        el.add("spuInfo", spu);
        el.add("targetAction", action);
        el.add("text", text);
        return el;
    }
}
