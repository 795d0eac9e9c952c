// Stands in for the mall servers' goods detail paths (detail, merchant, SKU by spec choice, delivery fee, shop details)
// of the stand-in server.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static server.MainHomeApi.str;
import static server.StandInServer.MALL;

/**
 * Goods are the "goods" entries (their SKUs carry price and stock); "goodsDetail" (by spu id) adds what only the
 * detail shows: pictures or a video, the html content, the spec groups and each SKU's spec values, the merchant,
 * safeguard, and delivery fees by province with the provinces that have no stock. "merchants" are the shops.
 */
final class MallApi {
    private MallApi() {}

    static void register(StandInServer s) {
        JsonObject d = s.data;
        s.route("/goods-api/goods/spu/detail", MALL, c -> detail(d, goods(d, c.string("spuId")), c.user()));
        s.route("/goods-api/goods/spu/merchant", MALL, c -> merchant(d, str(goods(d, c.string("spuId")), "merchantId")));
        s.route("/goods-api/goods/sku/query-by-spu-and-spec", MALL, c -> skuBySpec(d, c.body));
        s.route("/goods-api/goods/spu/delivery-fee", MALL, c -> deliveryFee(d, c.requireUser(), c.body));
        s.route("/goods-api/goods/merchant/detail", MALL, c -> merchantDetail(d, c.string("id")));
        s.route("/goods-api/recommend/page/v2", MALL, MallApi::recommend);
    }

    static JsonObject goods(JsonObject d, String spuId) throws StandInServer.ApiException {
        for (JsonElement e : d.getAsJsonArray("goods"))
            if (String.valueOf(spuId).equals(str(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
        throw new StandInServer.ApiException("300001", "商品不存在");
    }

    /** The goods' detail-only data, or an empty object. */
    static JsonObject extra(JsonObject d, JsonObject goods) {
        JsonObject all = d.getAsJsonObject("goodsDetail");
        JsonElement e = all == null ? null : all.get(str(goods, "id"));
        return e == null ? new JsonObject() : e.getAsJsonObject();
    }

    static JsonObject detail(JsonObject d, JsonObject g, JsonObject user) {
        JsonObject x = extra(d, g), o = new JsonObject();
        for (String f : new String[]{"name", "headImageUrl", "type", "ifOverseasTao"}) o.add(f, g.get(f));
        o.addProperty("spuCode", "P" + str(g, "id"));
        for (String f : new String[]{"content", "safeguard", "tips", "monthSaleCount"}) if (x.has(f)) o.add(f, x.get(f));
        o.addProperty("publishStatus", x.has("publishStatus") ? x.get("publishStatus").getAsInt() : 1);
        o.addProperty("deleteStatus", 0);
        JsonArray imgs = new JsonArray();
        if (x.has("video")) imgs.add(img(str(x, "video"), 1));
        if (x.has("images")) for (JsonElement i : x.getAsJsonArray("images")) imgs.add(img(i.getAsString(), 0));
        else imgs.add(img(str(g, "headImageUrl"), 0));
        o.add("imgsResList", imgs);
        long min = Long.MAX_VALUE, max = 0, stock = 0;
        for (JsonElement e : g.getAsJsonArray("skus")) {
            JsonObject sku = e.getAsJsonObject();
            min = Math.min(min, sku.get("salePrice").getAsLong());
            max = Math.max(max, sku.get("salePrice").getAsLong());
            stock += sku.get("stock").getAsLong();
        }
        o.addProperty("minSalePrice", String.valueOf(min));
        o.addProperty("maxSalePrice", String.valueOf(max));
        JsonObject address = user == null ? null : defaultAddress(user);
        o.add("memberAddress", address);
        o.addProperty("stockState", stock > 0 && (address == null || inStock(x, address)) ? 1 : 0);
        o.add("specGroupList", specGroups(x, g, defaultSku(g)));
        return o;
    }

    private static JsonObject img(String url, int video) {
        JsonObject o = new JsonObject();
        o.addProperty("url", url);
        o.addProperty("ifViedo", video);
        return o;
    }

    static JsonObject defaultAddress(JsonObject user) {
        JsonArray list = user.getAsJsonArray("addresses");
        if (list == null || list.isEmpty()) return null;
        for (JsonElement e : list) if (e.getAsJsonObject().get("ifDefault").getAsInt() == 1) return e.getAsJsonObject();
        return list.get(0).getAsJsonObject();
    }

    static boolean inStock(JsonObject x, JsonObject address) {
        JsonArray none = x.getAsJsonArray("noStockProvinces");
        if (none != null) for (JsonElement p : none) if (p.getAsString().equals(str(address, "firstName"))) return false;
        return true;
    }

    /** The first SKU in stock, else the first. */
    static JsonObject defaultSku(JsonObject g) {
        for (JsonElement e : g.getAsJsonArray("skus")) if (e.getAsJsonObject().get("stock").getAsInt() > 0) return e.getAsJsonObject();
        return g.getAsJsonArray("skus").get(0).getAsJsonObject();
    }

    /** The SKU's value of each spec group, in group order (a goods with no spec groups has one group: its SKU titles). */
    static List<String> values(JsonObject x, JsonObject sku) {
        List<String> v = new ArrayList<>();
        JsonObject map = x.getAsJsonObject("skuSpecs");
        if (map != null && map.has(str(sku, "id"))) for (JsonElement e : map.getAsJsonArray(str(sku, "id"))) v.add(e.getAsString());
        else v.add(str(sku, "title"));
        return v;
    }

    static JsonArray specDefs(JsonObject x, JsonObject g) {
        if (x.has("specs")) return x.getAsJsonArray("specs");
        JsonObject one = new JsonObject();
        JsonArray titles = new JsonArray();
        for (JsonElement e : g.getAsJsonArray("skus")) titles.add(str(e.getAsJsonObject(), "title"));
        one.addProperty("specId", 1);
        one.addProperty("specName", "规格");
        one.add("values", titles);
        JsonArray a = new JsonArray();
        a.add(one);
        return a;
    }

    /**
     * Spec groups with the chosen SKU's values marked default (none when [chosen] is null) and each value valid
     * when some SKU in stock has it together with the chosen values of the other groups.
     */
    static JsonArray specGroups(JsonObject x, JsonObject g, JsonObject chosen) {
        JsonArray defs = specDefs(x, g), out = new JsonArray();
        List<String> picked = chosen == null ? null : values(x, chosen);
        for (int i = 0; i < defs.size(); i++) {
            JsonObject def = defs.get(i).getAsJsonObject(), group = new JsonObject();
            group.addProperty("specName", str(def, "specName"));
            JsonArray list = new JsonArray();
            for (JsonElement v : def.getAsJsonArray("values")) {
                JsonObject val = new JsonObject();
                val.add("specId", def.get("specId"));
                val.addProperty("name", str(def, "specName"));
                val.addProperty("value", v.getAsString());
                val.addProperty("ifDefault", picked != null && v.getAsString().equals(picked.get(i)) ? 1 : 0);
                val.addProperty("ifValid", valid(x, g, picked, i, v.getAsString()) ? 1 : 0);
                list.add(val);
            }
            group.add("goodsSkuSpecValueResList", list);
            out.add(group);
        }
        return out;
    }

    private static boolean valid(JsonObject x, JsonObject g, List<String> picked, int group, String value) {
        for (JsonElement e : g.getAsJsonArray("skus")) {
            JsonObject sku = e.getAsJsonObject();
            if (sku.get("stock").getAsInt() <= 0) continue;
            List<String> v = values(x, sku);
            boolean match = v.get(group).equals(value);
            for (int i = 0; match && picked != null && i < v.size(); i++) if (i != group && !v.get(i).equals(picked.get(i))) match = false;
            if (match) return true;
        }
        return false;
    }

    /**
     * isDefaultSelect 1 with no choice: the default SKU. Otherwise the SKU whose values are the chosen ones (a group
     * left out matches any value); goodsSku null when no SKU or not every group is chosen.
     */
    static JsonObject skuBySpec(JsonObject d, JsonObject body) throws StandInServer.ApiException {
        JsonObject g = goods(d, str(body, "spuId")), x = extra(d, g);
        JsonArray defs = specDefs(x, g), req = body.has("specAndValueReqList") && body.get("specAndValueReqList").isJsonArray()
                ? body.getAsJsonArray("specAndValueReqList") : new JsonArray();
        JsonObject sku = null;
        if (req.isEmpty() && body.has("isDefaultSelect") && body.get("isDefaultSelect").getAsInt() == 1) sku = defaultSku(g);
        else if (req.size() == defs.size()) {
            for (JsonElement e : g.getAsJsonArray("skus")) {
                List<String> v = values(x, e.getAsJsonObject());
                boolean match = true;
                for (JsonElement r : req) {
                    JsonObject c = r.getAsJsonObject();
                    for (int i = 0; i < defs.size(); i++)
                        if (str(defs.get(i).getAsJsonObject(), "specId").equals(str(c, "specId")) && !v.get(i).equals(str(c, "value"))) match = false;
                }
                if (match) { sku = e.getAsJsonObject(); break; }
            }
        }
        JsonObject o = new JsonObject();
        o.add("goodsSku", sku);
        o.add("specGroupList", specGroups(x, g, sku));
        return o;
    }

    /** The fee by the address's province (else the goods' default fee), stockState 0 where the goods has no stock. */
    static JsonObject deliveryFee(JsonObject d, JsonObject user, JsonObject body) throws StandInServer.ApiException {
        JsonObject g = goods(d, str(body, "spuId")), x = extra(d, g), address = null;
        for (JsonElement e : user.getAsJsonArray("addresses"))
            if (String.valueOf(str(body, "memberAddressId")).equals(str(e.getAsJsonObject(), "id"))) address = e.getAsJsonObject();
        if (address == null) throw new StandInServer.ApiException("300002", "收货地址不存在");
        JsonObject fees = x.getAsJsonObject("deliveryFees");
        String fee = "0";
        if (fees != null) fee = fees.has(str(address, "firstName")) ? str(fees, str(address, "firstName")) : str(fees, "default");
        JsonObject o = new JsonObject();
        o.addProperty("deliveryFee", fee);
        o.addProperty("stockState", inStock(x, address) ? 1 : 0);
        return o;
    }

    static JsonObject findMerchant(JsonObject d, String id) throws StandInServer.ApiException {
        JsonArray all = d.getAsJsonArray("merchants");
        if (all != null) for (JsonElement e : all) if (String.valueOf(id).equals(str(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
        throw new StandInServer.ApiException("300003", "商户不存在");
    }

    /** The merchant with its goods on sale. */
    static JsonObject merchant(JsonObject d, String id) throws StandInServer.ApiException {
        JsonObject m = findMerchant(d, id), o = new JsonObject();
        for (String f : new String[]{"id", "name", "logoUrl", "contactMobile"}) o.add(f, m.get(f));
        JsonObject req = new JsonObject();
        req.addProperty("merId", id);
        JsonArray spus = new JsonArray();
        for (JsonElement e : MainHomeApi.goodsOf(d, req)) spus.add(e);
        o.add("spuList", spus);
        return o;
    }

    static JsonObject merchantDetail(JsonObject d, String id) throws StandInServer.ApiException {
        JsonObject m = findMerchant(d, id), o = new JsonObject();
        for (String f : new String[]{"name", "contactMobile", "startTime", "type", "certImgList"}) o.add(f, m.get(f));
        return o;
    }

    /** The "guess you like" feed: every goods as a goods card (componentId 11) that opens its detail, paged. */
    static JsonObject recommend(StandInServer.Call c) {
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement g : MainHomeApi.goodsOf(c.server.data, new JsonObject())) list.add(MainHomeApi.goodsCard(g.getAsJsonObject()));
        JsonObject background = new JsonObject(), component = new JsonObject(), r = new JsonObject();
        background.addProperty("image", c.server.baseUrl() + "/img/recommend_title.png");
        component.add("background", background);
        r.add("component", component);
        r.add("pageResult", StandInServer.page(c, list));
        return r;
    }
}
