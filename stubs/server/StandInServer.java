// Stands in for the app's back-end servers: an in-memory HTTP server on 127.0.0.1 seeded from data.json.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/** Paths map to handlers; each handler's answer is wrapped by its envelope. "${BASE}" in the data becomes the base URL. */
public class StandInServer {
    /** Computes the data of an answer; throws ApiException for an error answer. */
    public interface Handler { Object handle(Call call) throws ApiException; }

    /** Builds the body of an answer from the handler's data or its error. */
    public interface Envelope { JsonElement wrap(JsonElement data, ApiException error); }

    public static class ApiException extends Exception {
        public final String code;
        public ApiException(String code, String msg) { super(msg); this.code = code; }
    }

    /** Mall API: {"code":"000000","msg":…,"data":…}. */
    public static final Envelope MALL = (data, error) -> {
        JsonObject o = new JsonObject();
        o.addProperty("code", error == null ? "000000" : error.code);
        o.addProperty("msg", error == null ? "成功" : error.getMessage());
        o.add("data", data);
        return o;
    };

    /** An answer sent as it is (a picture, a page), outside the envelope. */
    public record Raw(String type, byte[] body) {}

    private record Route(Envelope envelope, Handler handler) {}

    public final Gson gson = new GsonBuilder().serializeNulls().create();
    /** The whole state: loaded from the data file, changed by the handlers. */
    public final JsonObject data;
    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();

    /** port 0 takes any free port; dataFile null takes stubs/server/data.json or server/data.json on the class path. */
    public StandInServer(int port, Path dataFile) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        data = JsonParser.parseString(readData(dataFile).replace("${BASE}", baseUrl())).getAsJsonObject();
        http.createContext("/", this::serve);
        MainHomeApi.register(this);
        UserApi.register(this);
        UserOrderApi.register(this);
        MallApi.register(this);
        MemberApi.register(this);
        MallListApi.register(this);
        CartApi.register(this);
        WebPages.register(this);
        PayApi.register(this);
        WalletApi.register(this);
        CardApi.register(this);
        PaySdkApi.register(this);
        CardOrderApi.register(this);
        CreditApi.register(this);
        CardServiceApi.register(this);
        http.start();
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port(); }

    public void stop() { http.stop(0); }

    public void route(String path, Envelope envelope, Handler handler) { routes.put(path, new Route(envelope, handler)); }

    private static String readData(Path file) throws IOException {
        if (file == null && Files.exists(Paths.get("stubs/server/data.json"))) file = Paths.get("stubs/server/data.json");
        if (file != null) return Files.readString(file);
        try (InputStream in = StandInServer.class.getResourceAsStream("/server/data.json")) {
            if (in == null) throw new IOException("server/data.json not found");
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private synchronized void serve(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", png(path.substring(5)));
                return;
            }
            if (path.startsWith("/app/")) {
                send(ex, 200, "application/vnd.android.package-archive", apk(path.substring(5)));
                return;
            }
            Route route = routes.get(path);
            if (route == null) {
                send(ex, 404, "application/json", gson.toJson(MALL.wrap(null, new ApiException("404", "no such path: " + path))).getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonElement out;
            try {
                Object result = route.handler.handle(new Call(this, ex));
                if (result instanceof Raw raw) {
                    send(ex, 200, raw.type(), raw.body());
                    return;
                }
                out = route.envelope.wrap(result == null ? null : gson.toJsonTree(result), null);
            } catch (ApiException e) {
                out = route.envelope.wrap(null, e);
            } catch (RuntimeException e) {
                out = route.envelope.wrap(null, new ApiException("999999", String.valueOf(e)));
            }
            send(ex, 200, "application/json;charset=utf-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }

    /** A 64x64 PNG of one colour taken from the name. */
    private static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** A stand-in package file to download: 200 KB of filler taken from the name. */
    private static byte[] apk(String name) {
        byte[] b = new byte[200 * 1024];
        java.util.Arrays.fill(b, (byte) name.hashCode());
        return b;
    }

    /** One page of a list by the request's "page" (from 1) and "limit" (default 10): {items,totalNum}. */
    public static JsonObject page(Call call, List<JsonElement> list) {
        int page = Math.max(1, call.integer("page", 1)), limit = Math.max(1, call.integer("limit", 10));
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(list.size(), page * limit); i++) items.add(list.get(i));
        JsonObject o = new JsonObject();
        o.add("items", items);
        o.addProperty("totalNum", list.size());
        return o;
    }

    /** One request: query parameters, JSON body, headers and the user of its session. */
    public static class Call {
        public final StandInServer server;
        public final String method;
        public final Map<String, String> query = new HashMap<>();
        public final JsonObject body;
        /** The JSON body as sent (an array for list bodies), or null. */
        public final JsonElement json;
        /** The body as sent (bytes; "" text for none), for bodies that are not JSON (encrypted, multipart). */
        public final byte[] raw;
        public final String text;
        /** Cookies set by this answer (name → value). */
        public final Map<String, String> newCookies = new HashMap<>();
        private final HttpExchange ex;

        Call(StandInServer server, HttpExchange ex) throws IOException {
            this.server = server;
            this.ex = ex;
            method = ex.getRequestMethod();
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) for (String pair : q.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) query.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            }
            raw = ex.getRequestBody().readAllBytes();
            text = new String(raw, StandardCharsets.UTF_8).trim();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                json = null;
                body = new JsonObject();
                for (String pair : text.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) body.addProperty(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                }
                return;
            }
            JsonElement parsed;
            try {
                parsed = text.isEmpty() ? null : JsonParser.parseString(text);
            } catch (com.google.gson.JsonParseException notJson) {
                parsed = null;
            }
            json = parsed;
            body = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        }

        /** A request made inside the server (a test's set-up, e.g. Orders.create): no headers, cookies or user. */
        public Call(StandInServer server, JsonObject body) {
            this.server = server;
            this.ex = null;
            method = "LOCAL";
            raw = new byte[0];
            text = "";
            json = body;
            this.body = body;
        }

        /** The value of a cookie the request carries, or null. */
        public String cookie(String name) {
            String all = header("Cookie");
            if (all != null) for (String c : all.split(";\\s*"))
                if (c.startsWith(name + "=")) return c.substring(name.length() + 1);
            return null;
        }

        public void setCookie(String name, String value) {
            newCookies.put(name, value);
            ex.getResponseHeaders().add("Set-Cookie", name + "=" + value + "; Path=/");
        }

        private static String decode(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

        public String header(String name) { return ex == null ? null : ex.getRequestHeaders().getFirst(name); }

        /** A field of the JSON body, else the query parameter of that name. */
        public JsonElement get(String name) {
            JsonElement e = body.get(name);
            if (e != null && !e.isJsonNull()) return e;
            String q = query.get(name);
            return q == null ? null : new com.google.gson.JsonPrimitive(q);
        }

        public String string(String name) {
            JsonElement e = get(name);
            return e == null ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        public int integer(String name, int def) {
            String s = string(name);
            return s == null || s.isEmpty() ? def : Integer.parseInt(s);
        }

        public JsonObject object(String name) {
            JsonElement e = body.get(name);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        /** The user whose sessionId the request carries, or null. */
        public JsonObject user() {
            String session = header("sessionId");
            if (session == null || session.isEmpty()) return null;
            for (JsonElement u : server.data.getAsJsonArray("users"))
                if (session.equals(u.getAsJsonObject().get("sessionId").getAsString())) return u.getAsJsonObject();
            return null;
        }

        public JsonObject requireUser() throws ApiException {
            JsonObject u = user();
            if (u == null) throw new ApiException("100001", "请先登录");
            return u;
        }
    }

    /** java server.StandInServer [port] [data file] */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StandInServer s = new StandInServer(port, args.length > 1 ? Paths.get(args[1]) : null);
        System.out.println("Stand-in server at " + s.baseUrl());
    }
}
