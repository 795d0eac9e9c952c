// Stands in for the mall servers' user-centre paths (Mine and voucher tabs) of the stand-in server.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import static server.MainHomeApi.str;
import static server.StandInServer.MALL;

final class UserApi {
    private UserApi() {}

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(StandInServer s) {
        JsonObject d = s.data;
        s.route("/goods-api/goods/uc/list", MALL, c -> d.get("ucModules"));
        s.route("/voucher-api/page-mine", MALL, c -> pageMine(c.requireUser()));
        s.route("/voucher-api/page-list-voucher", MALL, c -> StandInServer.page(c, vouchersOf(c.requireUser(), c.object("req"))));
        s.route("/voucher-api/bind-card", MALL, c -> bindCard(c.requireUser(), d, c.string("cardNo"), c.string("cardPassword")));
        s.route("/order-api/sweep/get-quick-bind-card-info", MALL, c -> quickCard(d, c.string("req")));
        s.route("/uc-api/uc/member/integral-balance-summary", MALL, c -> {
            JsonObject r = new JsonObject();
            long sum = 0;
            for (JsonElement e : records(c.requireUser())) sum += (str(e.getAsJsonObject(), "type").equals("2") ? -1 : 1) * e.getAsJsonObject().get("amount").getAsLong();
            r.addProperty("balance", String.valueOf(sum));
            return r;
        });
        s.route("/uc-api/uc/member/integralDetailPage", MALL, c -> {
            String type = str(c.object("req"), "type");
            List<JsonElement> list = new ArrayList<>();
            for (JsonElement e : records(c.requireUser()))
                if (type == null || type.equals("0") || type.equals(str(e.getAsJsonObject(), "type"))) list.add(e);
            return StandInServer.page(c, list);
        });
        s.route("/pay-api/pay/credit-card/product-group-by-bank", MALL, c -> d.get("creditCards"));
        s.route("/pay-api/pay/credit-card/apply-url", MALL, c -> {
            for (JsonElement b : d.getAsJsonArray("creditCards"))
                if (str(b.getAsJsonObject(), "bankId").equals(c.string("bankId")))
                    for (JsonElement p : b.getAsJsonObject().getAsJsonArray("creditCardProductList"))
                        if (str(p.getAsJsonObject(), "cardType").equals(c.string("cardType"))) {
                            JsonObject r = new JsonObject();
                            r.add("url", p.getAsJsonObject().get("applyUrl"));
                            return r;
                        }
            throw new StandInServer.ApiException("400001", "该卡暂不支持申请");
        });
        s.route("/voucher-api/query-cardtrans", MALL, c -> {
            String cardNo = str(c.object("req"), "cardNo");
            own(c.requireUser(), cardNo);
            List<JsonElement> list = new ArrayList<>();
            for (JsonElement e : array(d, "cardTrans")) if (Objects.equals(cardNo, str(e.getAsJsonObject(), "cardNo"))) list.add(e);
            return StandInServer.page(c, list);
        });
        s.route("/digital-fuka-api/share-card", MALL, c -> shareCard(c.requireUser(), d, c.string("cardNo"), c.string("cardFace"), c.string("doneMobile")));
        s.route("/goods-api/goods/activity/page-sign-up-by-condition", MALL, c -> {
            String id = str(c.requireUser(), "id");
            List<JsonElement> list = new ArrayList<>();
            for (JsonElement e : array(d, "bookings"))
                if (id.equals(str(e.getAsJsonObject(), "memberId")))
                    for (JsonElement g : d.getAsJsonArray("goods"))
                        if (Objects.equals(str(g.getAsJsonObject(), "id"), str(e.getAsJsonObject(), "spuId"))) {
                            JsonObject spu = new JsonObject(), row = new JsonObject();
                            for (String k : new String[]{"id", "name", "headImageUrl"}) spu.add(k, g.getAsJsonObject().get(k));
                            row.add("goodsSpu", spu);
                            list.add(row);
                        }
            return StandInServer.page(c, list);
        });
        s.route("/uc-api/uc/member/get-ship-stock-captcha", MALL, c -> {
            JsonObject user = c.requireUser();
            if (!Objects.equals(c.string("mobile"), str(user, "mobile"))) throw new StandInServer.ApiException("100201", "手机号与账号不符");
            String code = String.format("%06d", RANDOM.nextInt(1_000_000));
            user.addProperty("shipStockCaptcha", code);
            if (!d.has("smsSent")) d.add("smsSent", new JsonObject());
            d.getAsJsonObject("smsSent").addProperty(str(user, "mobile"), code);
            return new JsonPrimitive("");
        });
        s.route("/uc-api/uc/member/validate-ship-stock-captcha", MALL, c -> {
            JsonObject user = c.requireUser();
            String code = str(user, "shipStockCaptcha");
            if (code == null || !code.equals(c.string("captcha")) || !Objects.equals(c.string("mobile"), str(user, "mobile")))
                throw new StandInServer.ApiException("100202", "验证码错误或已失效");
            user.remove("shipStockCaptcha");
            return new JsonPrimitive("");
        });
        s.route("/uc-api/uc/receive/address/list", MALL, c -> addresses(c.requireUser()));
        s.route("/uc-api/uc/receive/address/save", MALL, c -> saveAddress(c.requireUser(), c.body));
        s.route("/uc-api/uc/receive/address/delete", MALL, c -> {
            JsonArray list = addresses(c.requireUser());
            for (JsonElement id : c.json.getAsJsonArray())
                for (int i = list.size() - 1; i >= 0; i--) if (id.getAsLong() == list.get(i).getAsJsonObject().get("id").getAsLong()) list.remove(i);
            return new JsonPrimitive("");
        });
    }

    static JsonArray array(JsonObject d, String key) {
        if (!d.has(key)) d.add(key, new JsonArray());
        return d.getAsJsonArray(key);
    }

    /** The user's own voucher of that number; another's or none is an error. */
    static JsonObject own(JsonObject user, String cardNo) throws StandInServer.ApiException {
        for (JsonElement e : user.getAsJsonArray("vouchers"))
            if (Objects.equals(cardNo, str(e.getAsJsonObject(), "cardNo"))) return e.getAsJsonObject();
        throw new StandInServer.ApiException("300004", "提货券不存在");
    }

    /**
     * Gives a usable voucher to a mobile: it leaves the giver's list and joins the list of the user of that mobile,
     * if one is registered; the gift is kept under "sharedCards" either way.
     */
    static JsonPrimitive shareCard(JsonObject user, JsonObject d, String cardNo, String cardFace, String mobile) throws StandInServer.ApiException {
        if (mobile == null || !mobile.matches("1\\d{10}")) throw new StandInServer.ApiException("300005", "手机号格式不正确");
        if (mobile.equals(str(user, "mobile"))) throw new StandInServer.ApiException("300006", "不能转赠给自己");
        JsonObject v = own(user, cardNo);
        if (!"1".equals(str(v, "cardStatus"))) throw new StandInServer.ApiException("300007", "该券不可转赠");
        user.getAsJsonArray("vouchers").remove(v);
        for (JsonElement u : d.getAsJsonArray("users"))
            if (mobile.equals(str(u.getAsJsonObject(), "mobile"))) u.getAsJsonObject().getAsJsonArray("vouchers").add(v);
        JsonObject gift = new JsonObject();
        gift.addProperty("cardNo", cardNo);
        gift.addProperty("cardFace", cardFace);
        gift.add("fromId", user.get("id"));
        gift.addProperty("doneMobile", mobile);
        array(d, "sharedCards").add(gift);
        return new JsonPrimitive("");
    }

    static JsonArray records(JsonObject user) {
        return user.has("integralRecords") ? user.getAsJsonArray("integralRecords") : new JsonArray();
    }

    /** The pool card with this number (and password, when one is sent); not found is an error. */
    static JsonObject card(JsonObject d, String cardNo, String password) throws StandInServer.ApiException {
        for (JsonElement e : d.getAsJsonArray("cards")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("cardNo").getAsString().equals(cardNo) && (password == null || password.equals(str(c, "cardPassword")))) return c;
        }
        throw new StandInServer.ApiException("300001", "券号或密码错误");
    }

    /** Moves a pool card into the user's usable vouchers and answers what the bind-success screen shows. */
    static JsonObject bindCard(JsonObject user, JsonObject d, String cardNo, String password) throws StandInServer.ApiException {
        JsonObject c = card(d, cardNo, password);
        if (c.has("boundTo")) throw new StandInServer.ApiException("300002", "该券已绑定");
        c.addProperty("boundTo", user.get("id").getAsString());
        JsonObject v = new JsonObject();
        for (String k : new String[]{"cardBalance", "cardExpiryDate", "cardNo", "cardType", "voucherId", "voucherType", "voucherName", "goodsChannelId", "voucherTypeName"}) v.add(k, c.get(k));
        v.addProperty("cardStatus", 1);
        user.getAsJsonArray("vouchers").add(v);
        JsonObject r = new JsonObject();
        for (String k : new String[]{"voucherId", "voucherName", "voucherType", "goodsChannelId", "voucherTypeName"}) r.add(k, c.get(k));
        return r;
    }

    /** The card a quick-bind token names, status "A" while unbound and "B" once bound. */
    static JsonObject quickCard(JsonObject d, String token) throws StandInServer.ApiException {
        for (JsonElement e : d.getAsJsonArray("cards")) {
            JsonObject c = e.getAsJsonObject();
            if (!String.valueOf(token).equals(str(c, "token"))) continue;
            JsonObject r = new JsonObject();
            r.add("balance", c.get("cardBalance"));
            for (String k : new String[]{"cardExpiryDate", "voucherName", "cardType", "cardNo", "cardPassword", "cvv", "voucherType", "voucherTypeName"}) r.add(k, c.get(k));
            r.addProperty("cardStatus", c.has("boundTo") ? "B" : "A");
            return r;
        }
        throw new StandInServer.ApiException("300003", "二维码已失效");
    }

    static JsonArray addresses(JsonObject user) {
        if (!user.has("addresses")) user.add("addresses", new JsonArray());
        return user.getAsJsonArray("addresses");
    }

    /** Stores a new address (next id) or replaces the one with its id; a default one clears the others' default. */
    static JsonObject saveAddress(JsonObject user, JsonObject address) {
        JsonArray list = addresses(user);
        JsonObject saved = address.deepCopy();
        long max = 0;
        for (JsonElement e : list) max = Math.max(max, e.getAsJsonObject().get("id").getAsLong());
        if (!saved.has("id") || saved.get("id").isJsonNull()) saved.addProperty("id", max + 1);
        boolean isDefault = saved.has("ifDefault") && saved.get("ifDefault").getAsInt() == 1;
        for (int i = 0; i < list.size(); i++) {
            JsonObject o = list.get(i).getAsJsonObject();
            if (o.get("id").getAsLong() == saved.get("id").getAsLong()) list.set(i, saved);
            else if (isDefault) o.addProperty("ifDefault", 0);
        }
        if (!list.contains(saved)) list.add(saved);
        return saved;
    }

    /** The user's vouchers whose cardStatus is the request's useStates (all when none is given). */
    static List<JsonElement> vouchersOf(JsonObject user, JsonObject req) {
        String state = str(req, "useStates");
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement e : user.getAsJsonArray("vouchers"))
            if (state == null || state.equals(str(e.getAsJsonObject(), "cardStatus"))) list.add(e);
        return list;
    }

    /** Count and balance (cents) of the user's abandoned (cardStatus 4) and available (any other status) vouchers. */
    static JsonObject pageMine(JsonObject user) {
        long[] n = new long[2], amt = new long[2];
        for (JsonElement e : user.getAsJsonArray("vouchers")) {
            JsonObject v = e.getAsJsonObject();
            int i = v.get("cardStatus").getAsInt() == 4 ? 0 : 1;
            n[i]++;
            amt[i] += Long.parseLong(str(v, "cardBalance"));
        }
        JsonObject r = new JsonObject();
        r.addProperty("abandonedTotal", String.valueOf(n[0]));
        r.addProperty("abandonedTotalAmt", String.valueOf(amt[0]));
        r.addProperty("availableTotal", String.valueOf(n[1]));
        r.addProperty("availableTotalAmt", String.valueOf(amt[1]));
        return r;
    }
}
