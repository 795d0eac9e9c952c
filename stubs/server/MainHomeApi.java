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
        s.route("/goods-api/goods/act/pageCateSpu", MALL, c -> StandInServer.page(c, goodsOf(d, c.object("req"))));
        s.route("/goods-api/homepage/index/v2", MALL, c -> c.string("id") != null ? homePage(d, "homePageId", c.string("id"))
                : homePage(d, "goodsChannelId", c.string("goodsChannelId")));
        s.route("/goods-api/homepage/load_section", MALL, c -> StandInServer.page(c, sectionGoods(d, homePage(d, "homePageId", c.string("homePageId")))));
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

    /** The feed of a zone page: its channel's goods as goods elements (componentId 11) that open the goods detail. */
    static List<JsonElement> sectionGoods(JsonObject d, JsonObject page) {
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement g : goodsOf(d, new JsonObject())) {
            JsonObject goods = g.getAsJsonObject();
            if (!str(goods, "goodsChannelId").equals(str(page, "goodsChannelId"))) continue;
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
            list.add(el);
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
        String cat = str(req, "goodsCategoryId");
        if (cat == null || cat.isEmpty()) cat = str(req, "categoryId");
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement e : d.getAsJsonArray("goods")) {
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

    static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
