// Stands in for the mall servers' list paths (goods search, filter, hot/default/suggested words, category tree,
// topic tabs, card-exchange and McDonald lists) of the stand-in server.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.MainHomeApi.goodsOf;
import static server.MainHomeApi.inCategory;
import static server.MainHomeApi.str;
import static server.StandInServer.MALL;

/**
 * Search order: sortType 1 overall (data order), 2 sales ("goodsSales", most first), 3 price (collation 1 low
 * to high, 2 high to low). Prices are the goods' lowest SKU price in yuan.
 */
final class MallListApi {
    private MallListApi() {}

    static void register(StandInServer s) {
        JsonObject d = s.data;
        s.route("/goods-api/goods/search/spu", MALL, c -> StandInServer.page(c, search(d, c.object("req"))));
        s.route("/goods-api/goods/search/merchant-spu", MALL, c -> StandInServer.page(c, search(d, c.object("req"))));
        s.route("/goods-api/goods/search/filter", MALL, c -> filter(d, search(d, c.body)));
        s.route("/goods-api/goods/search/hot-word", MALL, c -> words(bySales(d, goodsOf(d, new JsonObject())), 10));
        s.route("/goods-api/goods/search/default-word", MALL, c -> {
            JsonArray hot = words(bySales(d, goodsOf(d, new JsonObject())), 1);
            return hot.isEmpty() ? null : hot.get(0);
        });
        s.route("/goods-api/goods/search/suggest-word", MALL, c -> {
            JsonObject req = new JsonObject();
            req.addProperty("keyWord", c.string("keyword"));
            return words(search(d, req), 10);
        });
        s.route("/goods-api/goods/category/list", MALL, c -> children(d, null));
        // the first-level id is a path segment: one path per first-level category of the data
        for (JsonElement e : d.getAsJsonArray("categories")) {
            String id = str(e.getAsJsonObject(), "id");
            if (str(e.getAsJsonObject(), "parentId") == null)
                s.route("/goods-api/goods/category/" + id, MALL, c -> category(d, id));
        }
        s.route("/goods-api/goods/show-category/all", MALL, c -> topic(d, c.string("id")));
        s.route("/goods-api/goods/card/list", MALL, c -> {
            JsonArray out = new JsonArray();
            for (JsonElement g : goodsOf(d, new JsonObject())) if (g.getAsJsonObject().get("type").getAsInt() == 2) out.add(g);
            return out;
        });
        s.route("/goods-api/goods/md/list", MALL, c -> {
            JsonArray out = new JsonArray();
            for (JsonElement id : d.getAsJsonArray("mdGoods"))
                for (JsonElement g : goodsOf(d, new JsonObject())) if (str(g.getAsJsonObject(), "id").equals(id.getAsString())) out.add(g);
            return out;
        });
    }

    /** Goods matching the request's keyword, merchant, prices, brands, categories and voucher, in the asked order. */
    static List<JsonElement> search(JsonObject d, JsonObject req) {
        String key = str(req, "keyWord"), voucher = str(req, "voucherTemplateId"), merId = str(req, "merId");
        List<String> brands = strings(req, "brandIdList"), cats = strings(req, "categoryIdList");
        Double min = num(req, "minPrice"), max = num(req, "maxPrice");
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement e : goodsOf(d, new JsonObject())) {
            JsonObject g = e.getAsJsonObject();
            if (key != null && !key.isEmpty() && !(str(g, "name").contains(key) || String.valueOf(str(g, "description")).contains(key))) continue;
            if (voucher != null && !voucher.isEmpty() && !(g.has("voucher") && voucher.equals(str(g.getAsJsonObject("voucher"), "voucherId")))) continue;
            if (merId != null && !merId.equals(str(g, "merchantId"))) continue;
            if (brands != null && !brands.isEmpty() && !brands.contains(str(g, "brandId"))) continue;
            if (cats != null && !cats.isEmpty() && cats.stream().noneMatch(cat -> inCategory(d, str(g, "categoryId"), cat))) continue;
            if (min != null && price(g) < min || max != null && price(g) > max) continue;
            list.add(g);
        }
        int sort = req.has("sortType") && !req.get("sortType").isJsonNull() ? req.get("sortType").getAsInt() : 1;
        if (sort == 2) return bySales(d, list);
        if (sort == 3) {
            Comparator<JsonElement> byPrice = Comparator.comparingDouble(g -> price(g.getAsJsonObject()));
            list.sort("2".equals(str(req, "collation")) ? byPrice.reversed() : byPrice);
        }
        return list;
    }

    /** The brands and (second-level) categories of the found goods. */
    static JsonObject filter(JsonObject d, List<JsonElement> goods) {
        Map<String, JsonObject> brands = new LinkedHashMap<>(), cats = new LinkedHashMap<>();
        for (JsonElement e : goods) {
            JsonObject g = e.getAsJsonObject();
            for (JsonElement b : d.getAsJsonArray("brands"))
                if (str(b.getAsJsonObject(), "brandId").equals(str(g, "brandId"))) brands.put(str(g, "brandId"), b.getAsJsonObject());
            for (JsonElement c : d.getAsJsonArray("categories"))
                if (str(c.getAsJsonObject(), "id").equals(str(g, "categoryId"))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("categoryId", str(g, "categoryId"));
                    o.add("categoryName", c.getAsJsonObject().get("name"));
                    cats.put(str(g, "categoryId"), o);
                }
        }
        JsonObject o = new JsonObject();
        JsonArray b = new JsonArray(), c = new JsonArray();
        brands.values().forEach(b::add);
        cats.values().forEach(c::add);
        o.add("brandList", b);
        o.add("categoryList", c);
        return o;
    }

    static List<JsonElement> bySales(JsonObject d, List<JsonElement> list) {
        JsonObject sales = d.getAsJsonObject("goodsSales");
        List<JsonElement> out = new ArrayList<>(list);
        out.sort(Comparator.comparingLong(g -> -(sales.has(str(g.getAsJsonObject(), "id")) ? sales.get(str(g.getAsJsonObject(), "id")).getAsLong() : 0)));
        return out;
    }

    /** {keyWord} of the first [max] goods names. */
    static JsonArray words(List<JsonElement> goods, int max) {
        JsonArray out = new JsonArray();
        for (JsonElement g : goods) {
            if (out.size() == max) break;
            JsonObject w = new JsonObject();
            w.add("keyWord", g.getAsJsonObject().get("name"));
            out.add(w);
        }
        return out;
    }

    /** The categories under parent (null: the first level), each with its own children. */
    static JsonArray children(JsonObject d, String parent) {
        JsonArray out = new JsonArray();
        for (JsonElement e : d.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            if (parent == null ? str(c, "parentId") == null : parent.equals(str(c, "parentId"))) out.add(category(d, str(c, "id")));
        }
        return out;
    }

    static JsonObject category(JsonObject d, String id) {
        for (JsonElement e : d.getAsJsonArray("categories"))
            if (id.equals(str(e.getAsJsonObject(), "id"))) {
                JsonObject o = new JsonObject();
                o.addProperty("id", id);
                o.add("name", e.getAsJsonObject().get("name"));
                o.add("children", children(d, id));
                return o;
            }
        return null;
    }

    /** A topic page: title, background and its tabs (goods categories). */
    static JsonObject topic(JsonObject d, String id) throws StandInServer.ApiException {
        for (JsonElement e : d.getAsJsonArray("topics"))
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                JsonObject t = e.getAsJsonObject().deepCopy();
                t.remove("id");
                return t;
            }
        throw new StandInServer.ApiException("404002", "专题不存在");
    }

    static double price(JsonObject g) {
        return g.has("minSalePrice") ? g.get("minSalePrice").getAsDouble() : 0;
    }

    static Double num(JsonObject o, String name) {
        String s = str(o, name);
        return s == null || s.isEmpty() ? null : Double.valueOf(s);
    }

    static List<String> strings(JsonObject o, String name) {
        if (!o.has(name) || !o.get(name).isJsonArray()) return null;
        List<String> out = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray(name)) out.add(e.getAsString());
        return out;
    }
}
