// Stands in for the member (account) server: login, SMS codes, captchas, register, reset; plus the mall's code exchange.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Map;
import java.util.TreeMap;

import javax.imageio.ImageIO;

import server.StandInServer.ApiException;
import server.StandInServer.Call;

import static server.MainHomeApi.str;
import static server.StandInServer.MALL;

/** State in data: members, smsCodes ("mobile|purpose" → code), smsSent (mobile → last code), memberSessions, authCodes, lastCaptcha. */
public final class MemberApi {
    private static final String P = "/member-api";
    private static final SecureRandom RANDOM = new SecureRandom();

    /** Member API: {"head":{"retCode":"0000000","retMsg":…},"body":…}; "0019003" (not logged in) is also a success. */
    static final StandInServer.Envelope MEMBER = (data, error) -> {
        JsonObject head = new JsonObject();
        head.addProperty("retCode", error == null ? "0000000" : error.code);
        head.addProperty("retMsg", error == null ? "成功" : error.getMessage());
        JsonObject o = new JsonObject();
        o.add("head", head);
        o.add("body", data);
        return o;
    };

    private MemberApi() {}

    /** The last SMS code the server sent to a mobile (what the user reads on the phone), or null. */
    public static String lastSms(StandInServer s, String mobile) {
        return str(s.data.getAsJsonObject("smsSent"), mobile);
    }

    /** The code of the last captcha picture the server drew. */
    public static String lastCaptcha(StandInServer s) {
        return str(s.data, "lastCaptcha");
    }

    static void register(StandInServer s) {
        JsonObject d = s.data;
        for (String k : new String[]{"smsCodes", "smsSent", "memberSessions", "authCodes"}) if (!d.has(k)) d.add(k, new JsonObject());
        if (!d.has("members")) d.add("members", new JsonArray());
        s.route(P + "/oauth/authorize", MEMBER, c -> {
            JsonObject session = session(c);
            String mobile = str(session, "mobile");
            if (mobile == null) throw new ApiException("0019003", "请登录");
            String code = random(24);
            d.getAsJsonObject("authCodes").addProperty(code, mobile);
            JsonObject auths = new JsonObject();
            auths.addProperty("code", code);
            return auths;
        });
        s.route(P + "/login", MEMBER, c -> login(c, d));
        s.route(P + "/captcha/login", MEMBER, c -> captcha(c, d));
        s.route(P + "/captcha/register", MEMBER, c -> captcha(c, d));
        s.route(P + "/sms/send", MEMBER, c -> {
            checkSign(c);
            JsonObject session = session(c);
            int sends = session.has("sends") ? session.get("sends").getAsInt() : 0;
            if (sends >= 3) return true;
            session.addProperty("sends", sends + 1);
            sendSms(d, c.string("mobileNo"), c.string("macType"));
            return false;
        });
        s.route(P + "/sms/send-captcha", MEMBER, c -> {
            checkSign(c);
            checkCaptcha(c);
            session(c).addProperty("sends", 0);
            sendSms(d, c.string("mobileNo"), c.string("macType"));
            return "";
        });
        s.route(P + "/sms/send-increase", MEMBER, c -> {
            checkSign(c);
            sendSms(d, c.string("mobileNo"), c.string("macType"));
            return "";
        });
        s.route(P + "/sms/send-register", MEMBER, c -> {
            checkSign(c);
            checkCaptcha(c);
            if (member(d, c.string("mobileNo")) != null) throw new ApiException("0011005", "该手机号已注册");
            sendSms(d, c.string("mobileNo"), c.string("macType"));
            return "";
        });
        s.route(P + "/sms/validate-register", MEMBER, c -> {
            checkSms(d, c.string("mobileNo"), c.string("macType"), c.string("mobileMac"), false);
            return "";
        });
        s.route(P + "/person/register", MEMBER, c -> {
            String mobile = c.string("phoneNo");
            if (member(d, mobile) != null) throw new ApiException("0011005", "该手机号已注册");
            checkPasswords(c.string("loginPassword"), c.string("confirmLoginPassword"));
            checkSms(d, mobile, "MAC_PSON_REGISTER", c.string("phoneVerifyCode"), true);
            newMember(d, mobile).addProperty("password", c.string("loginPassword"));
            return true;
        });
        s.route(P + "/reset/validate", MEMBER, c -> {
            String mobile = c.string("memberNumber");
            if (member(d, mobile) == null) throw new ApiException("0011006", "该手机号未注册");
            JsonObject session = session(c);
            session.addProperty("resetMobile", mobile);
            session.remove("resetVerified");
            return true;
        });
        s.route(P + "/reset/member-info", MEMBER, c -> {
            JsonObject m = member(d, c.string("memberNumber"));
            if (m == null) throw new ApiException("0011006", "该手机号未注册");
            JsonObject auths = new JsonObject();
            for (String k : new String[]{"authStatus", "name", "psonMemberId", "idType"}) auths.add(k, m.get(k));
            return auths;
        });
        s.route(P + "/sms/send-reset", MEMBER, c -> {
            String mobile = c.string("phoneNo");
            if (!mobile.equals(str(session(c), "resetMobile"))) throw new ApiException("0011008", "请先验证手机号");
            sendSms(d, mobile, "RESET");
            return "";
        });
        s.route(P + "/reset/validate-certno", MEMBER, c -> {
            JsonObject m = member(d, str(session(c), "resetMobile"));
            if (m == null || !c.string("certNo").equalsIgnoreCase(str(m, "certNo"))) throw new ApiException("0011009", "身份证号不正确");
            return true;
        });
        s.route(P + "/reset/validate-sms", MEMBER, c -> {
            JsonObject session = session(c);
            JsonObject m = member(d, str(session, "resetMobile"));
            if (m == null) throw new ApiException("0011008", "请先验证手机号");
            if ("2".equals(str(m, "authStatus")) && !String.valueOf(c.string("certNo")).equalsIgnoreCase(str(m, "certNo")))
                throw new ApiException("0011009", "身份证号不正确");
            checkSms(d, str(m, "mobile"), "RESET", c.string("mobileMac"), true);
            session.addProperty("resetVerified", true);
            return true;
        });
        s.route(P + "/password/reset", MEMBER, c -> {
            JsonObject session = session(c);
            if (!session.has("resetVerified")) throw new ApiException("0011008", "请先验证手机号");
            checkPasswords(c.string("newLoginPassword"), c.string("confirmLoginPassword"));
            member(d, str(session, "resetMobile")).addProperty("password", c.string("newLoginPassword"));
            session.remove("resetVerified");
            return true;
        });
        s.route(P + "/protocol/register.html", MEMBER, c -> page("会员服务协议"));
        s.route(P + "/protocol/privacy.html", MEMBER, c -> page("隐私政策"));
        s.route("/uc-api/uc/member/get-member-info", MALL, c -> memberInfo(c, d));
        s.route("/uc-api/uc/member/sign-out", MALL, c -> {
            c.requireUser().addProperty("sessionId", "");
            return "";
        });
        s.route("/push-api/push/token/refresh", MALL, c -> {
            c.requireUser().addProperty("deviceToken", c.string("deviceToken"));
            return "";
        });
    }

    /** Fast login (registers an unknown mobile) with its SMS code, or mobile and password; the session is then logged in. */
    private static Object login(Call c, JsonObject d) throws ApiException {
        String mobile = c.string("j_username");
        JsonObject m = member(d, mobile);
        if ("fast_register_and_login".equals(c.string("loginType"))) {
            checkSms(d, mobile, "MAC_SMS_FAST_LOGIN", c.string("j_smscode"), true);
            if (m == null) newMember(d, mobile);
        } else {
            if (m == null || !String.valueOf(c.string("j_password")).equals(str(m, "password")))
                throw new ApiException("0011003", "账号或密码错误");
            if (c.string("j_smscode") != null) checkSms(d, mobile, "MAC_INCREASE_DISCERN", c.string("j_smscode"), true);
        }
        session(c).addProperty("mobile", mobile);
        return "";
    }

    /** Mall side: exchanges a member code for the mall user (made on first login) and a new session token. */
    private static Object memberInfo(Call c, JsonObject d) throws ApiException {
        JsonElement mobile = d.getAsJsonObject("authCodes").remove(String.valueOf(c.string("code")));
        if (mobile == null) throw new ApiException("100002", "授权码无效，请重新登录");
        JsonArray users = d.getAsJsonArray("users");
        JsonObject user = null;
        for (JsonElement e : users) if (mobile.getAsString().equals(str(e.getAsJsonObject(), "mobile"))) user = e.getAsJsonObject();
        if (user == null) {
            user = new JsonObject();
            user.addProperty("id", "M" + (10001 + users.size()));
            user.addProperty("yufuId", "Y" + (10001 + users.size())); // its wallet user
            user.addProperty("mobile", mobile.getAsString());
            user.addProperty("nickname", mobile.getAsString().substring(0, 3) + "****" + mobile.getAsString().substring(7));
            user.addProperty("status", 1);
            for (String k : new String[]{"orders", "vouchers", "addresses"}) user.add(k, new JsonArray());
            users.add(user);
        }
        user.addProperty("sessionId", "session-" + random(16));
        user.addProperty("protocolVersion", c.integer("protocolVersion", 1));
        JsonObject info = new JsonObject();
        info.addProperty("memberId", Long.parseLong(str(user, "id").replaceAll("\\D", "")));
        JsonObject out = new JsonObject();
        out.addProperty("errorCode", "0");
        out.addProperty("phone", mobile.getAsString());
        out.addProperty("token", str(user, "sessionId"));
        out.add("userInfo", info);
        return out;
    }

    /** The member session of the request's cookie; a new one (and its cookie) when it has none. */
    private static JsonObject session(Call c) {
        JsonObject sessions = c.server.data.getAsJsonObject("memberSessions");
        String id = c.newCookies.getOrDefault("MSESSIONID", c.cookie("MSESSIONID"));
        if (id == null || !sessions.has(id)) {
            id = random(20);
            sessions.add(id, new JsonObject());
            c.setCookie("MSESSIONID", id);
        }
        return sessions.getAsJsonObject(id);
    }

    public static JsonObject member(JsonObject d, String mobile) {
        for (JsonElement e : d.getAsJsonArray("members"))
            if (e.getAsJsonObject().get("mobile").getAsString().equals(mobile)) return e.getAsJsonObject();
        return null;
    }

    private static JsonObject newMember(JsonObject d, String mobile) {
        JsonObject m = new JsonObject();
        m.addProperty("mobile", mobile);
        m.addProperty("authStatus", "1");
        m.addProperty("psonMemberId", "P" + mobile);
        m.addProperty("idType", "01");
        d.getAsJsonArray("members").add(m);
        return m;
    }

    private static void sendSms(JsonObject d, String mobile, String purpose) throws ApiException {
        if (mobile == null || !mobile.matches("1\\d{10}")) throw new ApiException("0011010", "手机号格式不正确");
        // The code is never texted in this stub, unlike a real SMS send, which delivers it to the
        // phone; it is only kept under "mobile|purpose" for checkSms and as the mobile's last code
        // for lastSms.
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        d.getAsJsonObject("smsCodes").addProperty(mobile + "|" + purpose, code);
        d.getAsJsonObject("smsSent").addProperty(mobile, code);
    }

    private static void checkSms(JsonObject d, String mobile, String purpose, String code, boolean consume) throws ApiException {
        JsonObject codes = d.getAsJsonObject("smsCodes");
        String key = mobile + "|" + purpose;
        if (code == null || !code.equals(str(codes, key))) throw new ApiException("0011002", "短信验证码错误或已失效");
        if (consume) codes.remove(key);
    }

    private static void checkPasswords(String pwd, String confirm) throws ApiException {
        if (pwd == null || pwd.isEmpty()) throw new ApiException("0011011", "请输入密码");
        if (!pwd.equals(confirm)) throw new ApiException("0011007", "两次输入的密码不一致");
    }

    /** The sign is the MD5 of the sorted key=value pairs that come before it (all but sign and clientId). */
    private static void checkSign(Call c) throws ApiException {
        Map<String, String> fields = new TreeMap<>();
        for (String k : c.body.keySet()) if (!k.equals("sign") && !k.equals("clientId")) fields.put(k, c.string(k));
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : fields.entrySet()) sb.append(sb.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02X", b));
            if (!hex.toString().equals(c.string("sign"))) throw new ApiException("0011001", "签名错误");
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void checkCaptcha(Call c) throws ApiException {
        JsonObject session = session(c);
        String code = str(session, "captcha");
        session.remove("captcha");
        if (code == null || !code.equalsIgnoreCase(c.string("code"))) throw new ApiException("0011004", "图形验证码错误");
    }

    /** A new 4-digit captcha for the session, drawn as a PNG. */
    private static Object captcha(Call c, JsonObject d) {
        String code = String.format("%04d", RANDOM.nextInt(10_000));
        session(c).addProperty("captcha", code);
        d.addProperty("lastCaptcha", code);
        BufferedImage img = new BufferedImage(90, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xEEF2F7));
        g.fillRect(0, 0, 90, 40);
        g.setColor(new Color(0x334466));
        try {
            g.drawString(code, 24, 26);
        } catch (RuntimeException | Error noFonts) {
            for (int i = 0; i < 4; i++) g.fillRect(10 + i * 20, 28 - (code.charAt(i) - '0') * 2, 12, 4 + (code.charAt(i) - '0') * 2);
        }
        g.dispose();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return new StandInServer.Raw("image/png", out.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static StandInServer.Raw page(String title) {
        String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3></body></html>";
        return new StandInServer.Raw("text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String random(int n) {
        String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        return sb.toString();
    }
}
