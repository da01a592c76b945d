package com.dratevo.xinshu.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * The small working replacement of the app's server, for tests and the start command: the real
 * server can't be had. It listens on 127.0.0.1 at a free port, keeps every user, token, mood,
 * book, order, balance and coupon in memory, and answers in the app's JSON envelope
 * {"errcode","errmsg","data","total_count","book_id"} (or the bare beans some endpoints return).
 * The app redirects all its requests here (paths and queries kept), so routing is by path only.
 * Catalogue data (covers, gift cards, grades, config buckets...) comes from catalogue.json beside
 * this class. Handlers live in {@link Api}; the in-memory records in {@link Store}.
 *
 * Start command: java -cp &lt;test classpath&gt; com.dratevo.xinshu.server.StubServer
 * (prints the url, e.g. http://127.0.0.1:40123/, and serves until killed).
 */
public class StubServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();
    final Store store;
    final Api api;

    private StubServer() throws IOException {
        JsonObject catalogue;
        try (InputStream in = StubServer.class.getResourceAsStream("catalogue.json")) {
            if (in == null) throw new IOException("catalogue.json not found beside StubServer");
            catalogue = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::handle);
        store = new Store(catalogue);
        api = new Api(this, store);
        api.register();
    }

    /** Binds 127.0.0.1 at a free port and starts serving. */
    public static StubServer start() {
        try {
            StubServer s = new StubServer();
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("stub server failed to start", e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] a) throws InterruptedException {
        StubServer s = start();
        System.out.println(s.url());
        Thread.currentThread().join();
    }

    // ---- hooks for tests -------------------------------------------------------------------

    /** The last validation code sent to this phone, as a test would read an SMS; null if none. */
    public synchronized String lastCode(String phone) {
        return store.codes.get(phone);
    }

    /**
     * Makes (or finds) a user with this phone and password and returns a token for them, so a
     * test can start signed in. A WeChat-bound user also has a WeChat id and, like an existing
     * WeChat user, a WeChat book made from the catalogue's moments.
     */
    public synchronized String addUser(String phone, String password, boolean wechatBound) {
        Store.User u = store.userByPhone(phone);
        if (u == null) {
            u = store.newUser(phone, password, wechatBound ? "wx-union-" + phone : null);
            if (wechatBound) store.ensureWechatBook(u);
        }
        return store.newToken(u);
    }

    public synchronized double balanceOf(String phone) {
        return store.userByPhone(phone).balance;
    }

    public synchronized void setBalance(String phone, double balance) {
        store.userByPhone(phone).balance = balance;
    }

    /** The user's orders as the app reads them (JSON array of Order). */
    public synchronized String ordersOf(String phone) {
        return GSON.toJson(api.orderList(store.userByPhone(phone)));
    }

    /**
     * Stands for the WeChat/Alipay payment notice: marks the book order or top-up order with this
     * id paid (a top-up raises the balance). Returns false if no unpaid order has this id.
     */
    public synchronized boolean confirmPayment(long orderId) {
        return api.confirmPayment(orderId);
    }

    /** Moves the expiry of all the user's coupons to this many seconds from now (negative: past). */
    public synchronized void setCouponsExpiry(String phone, long inSeconds) {
        long owner = store.userByPhone(phone).id;
        for (Store.Coupon c : store.coupons)
            if (c.owner == owner) c.data.addProperty("expire_at", Store.fmt(Store.nowSec() + inSeconds));
    }

    /**
     * Stands for the printer shipping the paid order with this id: status 3 with the courier and
     * the shipment number. Returns false if no paid order has this id.
     */
    public synchronized boolean shipOrder(long orderId, String company, String no) {
        return api.shipOrder(orderId, company, no);
    }

    // ---- HTTP plumbing ---------------------------------------------------------------------

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    static final class Route {
        final String method;
        final String[] parts;
        final Handler handler;
        /** Whether the last part is "**"; the number of parts before it (all parts if not). */
        final boolean rest;
        final int n;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.parts = pattern.split("/");
            this.handler = handler;
            rest = parts[parts.length - 1].equals("**");
            n = rest ? parts.length - 1 : parts.length;
        }

        boolean match(Req r) {
            if (!method.equals(r.method) || (rest ? r.segments.length < n : r.segments.length != n)) return false;
            Map<String, String> vars = new HashMap<>();
            for (int i = 0; i < n; i++) {
                if (parts[i].startsWith("{")) vars.put(parts[i].substring(1, parts[i].length() - 1), r.segments[i]);
                else if (!parts[i].equals(r.segments[i])) return false;
            }
            r.vars = vars;
            return true;
        }
    }

    /** A pattern is "a/{var}/b"; a last part "**" also matches any further segments. */
    void route(String method, String pattern, Handler h) {
        routes.add(new Route(method, pattern, h));
    }

    /** A non-JSON answer (an image or an HTML page). */
    static final class Raw {
        final String type;
        final byte[] bytes;

        Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** An error the app sees as a non-zero errcode with a message. */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final class Req {
        String method;
        String[] segments;
        Map<String, String> vars = new HashMap<>();
        Map<String, String> query = new HashMap<>();
        Map<String, String> form = new HashMap<>();
        JsonObject json;
        byte[] body;
        String contentType;
        String token;

        /** A value from the JSON body, the form, or the query, in that order. */
        String s(String k) {
            if (json != null && json.has(k) && !json.get(k).isJsonNull()) {
                JsonElement e = json.get(k);
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            if (form.containsKey(k)) return form.get(k);
            return query.get(k);
        }

        int i(String k, int def) {
            String v = s(k);
            if (v == null || v.isEmpty()) return def;
            try {
                return (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw new ApiError(40000, "参数 " + k + " 格式不对");
            }
        }

        String v(String k) {
            return vars.get(k);
        }

        JsonArray arr(String k) {
            return json != null && json.has(k) && json.get(k).isJsonArray() ? json.getAsJsonArray(k) : new JsonArray();
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Object out;
        try {
            Req r = read(ex);
            synchronized (this) {
                out = dispatch(r);
            }
            if (out == null) {
                status = 404;
                out = Api.err(404, "没有这个接口: " + ex.getRequestMethod() + " " + ex.getRequestURI().getPath());
            }
        } catch (Exception e) {
            status = 500;
            out = Api.err(500, "服务器错误: " + e);
        }
        byte[] bytes;
        String type;
        if (out instanceof Raw) {
            bytes = ((Raw) out).bytes;
            type = ((Raw) out).type;
        } else {
            bytes = GSON.toJson(out instanceof JsonElement ? out : GSON.toJsonTree(out)).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private Object dispatch(Req r) throws Exception {
        for (Route route : routes) {
            if (route.match(r)) {
                try {
                    return route.handler.handle(r);
                } catch (ApiError e) {
                    return Api.err(e.code, e.getMessage());
                }
            }
        }
        return null;
    }

    private static Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        List<String> segs = new ArrayList<>();
        for (String s : ex.getRequestURI().getPath().split("/")) if (!s.isEmpty()) segs.add(s);
        r.segments = segs.toArray(new String[0]);
        r.query = parseForm(ex.getRequestURI().getRawQuery());
        r.token = ex.getRequestHeaders().getFirst("Authorization");
        r.contentType = ex.getRequestHeaders().getFirst("Content-Type");
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
        }
        r.body = bo.toByteArray();
        String ct = r.contentType == null ? "" : r.contentType.toLowerCase();
        if (r.body.length > 0 && ct.contains("json")) {
            JsonElement e = new JsonParser().parse(new String(r.body, StandardCharsets.UTF_8));
            if (e.isJsonObject()) r.json = e.getAsJsonObject();
        } else if (ct.contains("x-www-form-urlencoded")) {
            r.form = parseForm(new String(r.body, StandardCharsets.UTF_8));
        }
        return r;
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                m.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (Exception e) {
                m.put(k, v);
            }
        }
        return m;
    }

    /** The part with this name of a multipart body: {content type, file name, bytes}, or null. */
    static Object[] multipartPart(Req r, String name) {
        String ct = r.contentType == null ? "" : r.contentType;
        int b = ct.indexOf("boundary=");
        if (b < 0) return null;
        String boundary = ct.substring(b + 9).replace("\"", "").split(";")[0].trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = r.body;
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int headStart = pos + delim.length + 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            if (headEnd < 0) return null;
            int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), headEnd + 4);
            if (next < 0) return null;
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            if (head.contains("name=\"" + name + "\"")) {
                String type = "application/octet-stream", file = name;
                for (String line : head.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) type = line.substring(13).trim();
                    int f = line.indexOf("filename=\"");
                    if (f >= 0) file = line.substring(f + 10, line.indexOf('"', f + 10));
                }
                byte[] data = new byte[next - headEnd - 4];
                System.arraycopy(body, headEnd + 4, data, 0, data.length);
                return new Object[]{type, file, data};
            }
            pos = next + 2;
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    static String randomDigits(Random rnd, int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(rnd.nextInt(10));
        return sb.toString();
    }

    static String uuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
