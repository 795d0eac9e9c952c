// Stands in for the card wallet's server: the one encrypted path /metwallet/index/json, dispatching on the service
// name inside the body to handlers registered with on(), and the static host's image upload.
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiFunction;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import server.StandInServer.Call;

import static server.MainHomeApi.str;
import static server.StandInServer.MALL;

/**
 * Wire format (the app's WalletEncryptUtils): request base64(RSA(public key, AES key)) + "|" + base64(IV + AES-CBC(json));
 * success answer "1|" + base64(IV + AES-CBC(same AES key, json with respCode/respDesc)); error answer
 * "0|code|base64(message)". The key pair is this server's own: the app gets publicKey() through
 * WalletEncryptUtils.serverPublicKey.
 * Data: wallet.accounts (wallet user id → account: mobile, payAuthLevel, openPaymentStatus, personCustomId, cards),
 * wallet.uploads (file name → base64 bytes).
 */
public final class WalletApi {
    private WalletApi() {}

    /** An error answer of the wallet: code and message as the app's error popup shows them. */
    public static class Fail extends RuntimeException {
        public final String code;

        public Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public static final String SUCCESS = "0000000";
    /** Not logged in (the app logs out on it). */
    public static final String NO_LOGIN = "5011014";

    private static final Map<String, BiFunction<Call, JsonObject, JsonObject>> HANDLERS = new ConcurrentHashMap<>();
    private static final KeyPair KEYS = keyPair();

    /** The handler of a service name ("QueryUserInfo.Req"): gets the decoded request, returns the answer's fields. */
    public static void on(String service, BiFunction<Call, JsonObject, JsonObject> handler) {
        HANDLERS.put(service, handler);
    }

    /** This server's RSA public key, base64 X.509 (the setting WalletEncryptUtils.serverPublicKey). */
    public static String publicKey() {
        return Base64.getEncoder().encodeToString(KEYS.getPublic().getEncoded());
    }

    static void register(StandInServer s) {
        JsonObject w = s.data.has("wallet") ? s.data.getAsJsonObject("wallet") : new JsonObject();
        s.data.add("wallet", w);
        for (String k : new String[]{"accounts", "uploads"}) if (!w.has(k)) w.add(k, new JsonObject());
        s.route("/metwallet/index/json", MALL, WalletApi::serve);
        s.route("/wapweb/uploadFile/upload.do", MALL, WalletApi::upload);
        s.route("/wapweb/uploadFile/file.do", MALL, c -> {
            String b64 = str(w.getAsJsonObject("uploads"), c.string("name"));
            if (b64 == null) throw new StandInServer.ApiException("404", "no such file");
            return new StandInServer.Raw("application/octet-stream", Base64.getDecoder().decode(b64));
        });
        on("QueryUserInfo.Req", (c, req) -> {
            JsonObject a = account(c, req), o = new JsonObject();
            o.add("payAuthLevel", a.get("payAuthLevel"));
            o.add("openPaymentStatus", a.get("openPaymentStatus"));
            o.add("personCustomId", a.get("personCustomId"));
            return o;
        });
    }

    /**
     * The wallet account of a request: by the body's userId, else by the session's user (its yufuId); made on first
     * use for a logged-in user. Fails with NO_LOGIN when there is neither.
     */
    public static JsonObject account(Call c, JsonObject req) {
        JsonObject accounts = c.server.data.getAsJsonObject("wallet").getAsJsonObject("accounts");
        String id = str(req, "userId");
        JsonObject user = c.user();
        if ((id == null || id.isEmpty()) && user != null) id = str(user, "yufuId");
        if (id == null || id.isEmpty()) throw new Fail(NO_LOGIN, "登录已失效，请重新登录");
        if (!accounts.has(id)) {
            if (user == null) throw new Fail(NO_LOGIN, "登录已失效，请重新登录");
            JsonObject a = new JsonObject();
            a.addProperty("mobile", str(user, "mobile"));
            a.addProperty("payAuthLevel", 0);
            a.addProperty("openPaymentStatus", 0);
            a.add("personCustomId", null);
            a.add("cards", new com.google.gson.JsonArray());
            accounts.add(id, a);
        }
        return accounts.getAsJsonObject(id);
    }

    private static Object serve(Call c) {
        String[] parts = c.text.split("\\|");
        byte[] key;
        JsonObject req;
        try {
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.DECRYPT_MODE, KEYS.getPrivate());
            key = rsa.doFinal(Base64.getDecoder().decode(parts[0]));
            req = JsonParser.parseString(new String(aes(Cipher.DECRYPT_MODE, key, Base64.getDecoder().decode(parts[1])), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            return error("9999999", "报文解密失败");
        }
        String service = str(req, "service");
        BiFunction<Call, JsonObject, JsonObject> handler = HANDLERS.get(service);
        if (handler == null) return error("9999998", "不支持的服务:" + service);
        JsonObject out;
        try {
            out = handler.apply(c, req);
        } catch (Fail f) {
            return error(f.code, f.getMessage());
        } catch (RuntimeException e) {
            return error("9999999", String.valueOf(e));
        }
        if (out == null) out = new JsonObject();
        if (!out.has("respCode")) out.addProperty("respCode", SUCCESS);
        if (!out.has("respDesc")) out.addProperty("respDesc", "成功");
        byte[] json = c.server.gson.toJson(out).getBytes(StandardCharsets.UTF_8);
        return text("1|" + Base64.getEncoder().encodeToString(aes(Cipher.ENCRYPT_MODE, key, json)));
    }

    /** The static host's upload: stores the multipart's file and answers {"respCode","url"}. */
    private static Object upload(Call c) {
        String type = String.valueOf(c.header("Content-Type"));
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String body = new String(c.raw, StandardCharsets.ISO_8859_1);
        for (String part : type.contains("boundary=") ? body.split(java.util.regex.Pattern.quote(boundary)) : new String[0]) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || !part.substring(0, head).contains("filename=")) continue;
            String name = System.nanoTime() + "_" + part.substring(0, head).replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1").replaceAll("[^A-Za-z0-9._-]", "");
            byte[] file = part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            c.server.data.getAsJsonObject("wallet").getAsJsonObject("uploads").addProperty(name, Base64.getEncoder().encodeToString(file));
            JsonObject o = new JsonObject();
            o.addProperty("respCode", SUCCESS);
            o.addProperty("url", c.server.baseUrl() + "/wapweb/uploadFile/file.do?name=" + name);
            return new StandInServer.Raw("application/json;charset=utf-8", c.server.gson.toJson(o).getBytes(StandardCharsets.UTF_8));
        }
        JsonObject o = new JsonObject();
        o.addProperty("respCode", "-1");
        o.addProperty("respDesc", "没有文件");
        return new StandInServer.Raw("application/json;charset=utf-8", c.server.gson.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static StandInServer.Raw error(String code, String msg) {
        return text("0|" + code + "|" + Base64.getEncoder().encodeToString(msg.getBytes(StandardCharsets.UTF_8)));
    }

    private static StandInServer.Raw text(String s) {
        return new StandInServer.Raw("text/plain;charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
    }

    /** AES-CBC with the IV in front of the cipher text. */
    private static byte[] aes(int mode, byte[] key, byte[] in) {
        try {
            Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
            if (mode == Cipher.ENCRYPT_MODE) {
                byte[] iv = new byte[16];
                new java.security.SecureRandom().nextBytes(iv);
                aes.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
                byte[] out = aes.doFinal(in), all = Arrays.copyOf(iv, 16 + out.length);
                System.arraycopy(out, 0, all, 16, out.length);
                return all;
            }
            aes.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(Arrays.copyOfRange(in, 0, 16)));
            return aes.doFinal(in, 16, in.length - 16);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static KeyPair keyPair() {
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(2048);
            return g.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
