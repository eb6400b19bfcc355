// Stand-in for the tracker's server, written for this project. The real server (which commands GPS
// devices) cannot be had; this one keeps users and everything the app sends in memory, per
// instance, and computes every answer from what it holds. Envelope: {"status","message","result"},
// status 0 success, 1 an error the app shows, 2 (WeChat login only) a notice before logging in.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public final class TrackerServer {

    /** One endpoint: returns the result (wrapped as status 0), an {@link Envelope} or a {@link Raw}. */
    interface Route {
        Object handle(Req r) throws Exception;
    }

    /** A full envelope, for answers whose status or message is not the plain success. */
    static final class Envelope {
        final int status;
        final String message;
        final Object result;

        Envelope(int status, String message, Object result) {
            this.status = status;
            this.message = message;
            this.result = result;
        }
    }

    /** A body sent as it is (HTML pages, the WeChat service's own JSON, kept pictures). */
    static final class Raw {
        final String contentType;
        final byte[] body;

        Raw(String contentType, String body) {
            this(contentType, body.getBytes(StandardCharsets.UTF_8));
        }

        Raw(String contentType, byte[] body) {
            this.contentType = contentType;
            this.body = body;
        }
    }

    /** An error answer: status 1 with a message the app shows. */
    static final class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    /** One request: query values, then JSON body members. */
    static final class Req {
        final String method, path;
        final Map<String, String> query;
        final JsonObject body;

        Req(String method, String path, Map<String, String> query, JsonObject body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
        }

        String s(String name) {
            String v = query.get(name);
            if (v != null) return v;
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
        }

        String need(String name, String label) {
            String v = s(name);
            if (v == null || v.trim().isEmpty()) throw new Fail(label + "不能为空");
            return v.trim();
        }

        int i(String name, int def) {
            String v = s(name);
            if (v == null || v.trim().isEmpty()) return def;
            try {
                return (int) Double.parseDouble(v.trim());
            } catch (NumberFormatException e) {
                throw new Fail("参数错误: " + name);
            }
        }

        long l(String name, long def) {
            String v = s(name);
            if (v == null || v.trim().isEmpty()) return def;
            try {
                return Long.parseLong(v.trim());
            } catch (NumberFormatException e) {
                throw new Fail("参数错误: " + name);
            }
        }

        boolean has(String name) {
            return query.containsKey(name) || (body.has(name) && !body.get(name).isJsonNull());
        }
    }

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final Random random = new Random();
    final long startedAt = System.currentTimeMillis();
    private final Map<String, Route> routes = new HashMap<>();
    private HttpServer http;
    private String baseUrl;

    // ---- state (per instance) ----
    final Model.Data data;
    final Map<String, Model.User> tokens = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();           // account + "#" + type -> code
    final Map<Integer, JsonObject> pushSettings = new HashMap<>(); // user id -> MessageSettingInfo
    final List<JsonObject> suggestions = new ArrayList<>();
    final Map<String, byte[]> pictures = new HashMap<>();        // path -> uploaded picture
    private int nextId = 1000;

    private TrackerServer(Model.Data data) {
        this.data = data;
        for (Model.Device d : data.devices) {
            for (Model.Point p : d.track) p.utcTime = startedAt - p.min * 60_000L;
            if (d.lastMinutesAgo != null) d.lastUtcTime = startedAt - d.lastMinutesAgo * 60_000L;
            if (d.createdDaysAgo != null) d.createTime = day(-d.createdDaysAgo);
            if (d.expiresInDays != null) d.expireAt = day(d.expiresInDays);
        }
        for (Model.Message m : data.messages) {
            m.time = startedAt - m.min * 60_000L;
            Model.Device d = deviceOrNull(m.serialNo);
            if (m.ownerId == 0 && d != null) m.ownerId = d.ownerId;
        }
        for (Model.Record rec : data.records) {
            rec.purchaseTime = startedAt - rec.minutesAgo * 60_000L;
            if (rec.expiresInDays != null) rec.expireAt = day(rec.expiresInDays);
        }
        AccountRoutes.register(this);
        WeChatRoutes.register(this);
        SelfRoutes.register(this);
        DeviceRoutes.register(this);
        FenceRoutes.register(this);
        CarRoutes.register(this);
        MessageRoutes.register(this);
        StatsRoutes.register(this);
        DictRoutes.register(this);
    }

    // ---- life cycle ----

    public static TrackerServer start(Path dataFile) {
        return start(dataFile, 0);
    }

    public static TrackerServer start(Path dataFile, int port) {
        Model.Data data;
        try (Reader in = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(in, Model.Data.class);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + dataFile, e);
        }
        TrackerServer s = new TrackerServer(data);
        try {
            s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e);
        }
        s.http.createContext("/", s::serve);
        s.http.start();
        s.baseUrl = "http://127.0.0.1:" + s.http.getAddress().getPort() + "/";
        return s;
    }

    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
    }

    /** The SMS code last made for (account, type), as the SMS gateway would deliver it; null if none. */
    public synchronized String verifyCode(String account, int type) {
        return codes.get(account + "#" + type);
    }

    /** Logs a user in as client_login.do does: {userId, accessToken}, as an earlier login saved them. */
    public synchronized String[] login(String user, String password) {
        Model.User u = findUser(user);
        if (u == null || !password.equals(u.password)) {
            throw new IllegalArgumentException("wrong login");
        }
        return new String[] {String.valueOf(u.id), newToken(u)};
    }

    public static void main(String[] args) {
        if (args.length < 1) {
            System.err.println("usage: TrackerServer <data.json> [port]");
            System.exit(2);
        }
        TrackerServer s = start(Paths.get(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println(s.baseUrl());
    }

    // ---- routing ----

    void route(String path, Route r) {
        routes.put(path, r);
    }

    private void serve(HttpExchange ex) throws IOException {
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] bytes;
        try {
            java.net.URI uri = ex.getRequestURI();
            String path = (uri.getScheme() == null && uri.getAuthority() != null ? uri.getAuthority() + "/" : "")
                    + uri.getPath();
            path = path.replaceAll("^/+", "").replaceAll("/{2,}", "/");
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            JsonObject body = parseBody(ex.getRequestBody());
            Route route = routes.get(path);
            Object res;
            if (pictures.containsKey(path)) {
                res = new Raw(path.endsWith(".png") ? "image/png" : "image/jpeg", pictures.get(path));
            } else if (route == null) {
                code = 404;
                res = new Envelope(1, "接口不存在: " + path, null);
            } else {
                try {
                    synchronized (this) {
                        res = route.handle(new Req(ex.getRequestMethod(), path, query, body));
                    }
                } catch (Fail f) {
                    res = new Envelope(1, f.getMessage(), null);
                }
            }
            if (res instanceof Raw) {
                type = ((Raw) res).contentType;
                bytes = ((Raw) res).body;
            } else {
                bytes = gson.toJson(res instanceof Envelope ? res : new Envelope(0, "成功", res)).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            code = 500;
            bytes = gson.toJson(new Envelope(1, "服务器错误: " + e, null)).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    private static JsonObject parseBody(InputStream in) throws IOException {
        String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return new JsonObject();
        try {
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            throw new Fail("请求体不是JSON");
        }
    }

    // ---- shared helpers ----

    static Envelope ok(Object result, String message) {
        return new Envelope(0, message, result);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** pageSize 0 (or less) means all; pageNum counts from 1. */
    static <T> List<T> page(List<T> all, int pageSize, int pageNum) {
        if (pageSize <= 0) return all;
        int from = Math.max(pageNum, 1) - 1;
        from = from * pageSize;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    int newId() {
        return ++nextId;
    }

    String newToken(Model.User u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u);
        return t;
    }

    String newCode(String account, int type) {
        String c = String.format("%06d", random.nextInt(1_000_000));
        codes.put(account + "#" + type, c);
        return c;
    }

    void checkCode(String account, int type, String code) {
        String want = codes.get(account + "#" + type);
        if (want == null || !want.equals(code == null ? null : code.trim())) throw new Fail("验证码错误");
        codes.remove(account + "#" + type);
    }

    /** A user by account name, phone, e-mail or WeChat unionid. */
    Model.User findUser(String key) {
        if (key == null || key.isEmpty()) return null;
        for (Model.User u : data.users) {
            if (key.equals(u.name) || key.equals(u.phone) || key.equals(u.email) || key.equals(u.wechatUnionId)) return u;
        }
        return null;
    }

    Model.User userById(int id) {
        for (Model.User u : data.users) if (u.id == id) return u;
        return null;
    }

    /** The caller: by access token, then userId, then the "user" value. */
    Model.User me(Req r) {
        Model.User u = tokens.get(r.s("accessToken"));
        if (u == null && r.s("userId") != null) {
            try {
                u = userById(Integer.parseInt(r.s("userId").trim()));
            } catch (NumberFormatException ignored) {
                // not a user id
            }
        }
        if (u == null) u = findUser(r.s("user"));
        if (u == null) throw new Fail("请先登录");
        return u;
    }

    /** The user named by the "user" value, or the caller when there is none. */
    Model.User userParam(Req r) {
        String name = r.s("user");
        if (name == null || name.isEmpty()) return me(r);
        Model.User u = findUser(name);
        if (u == null) throw new Fail("用户不存在");
        return u;
    }

    Model.Device deviceOrNull(String serial) {
        if (serial == null) return null;
        for (Model.Device d : data.devices) if (serial.trim().equals(d.serialNo)) return d;
        return null;
    }

    Model.Device device(String serial) {
        Model.Device d = deviceOrNull(serial);
        if (d == null) throw new Fail("设备不存在");
        return d;
    }

    List<Model.Device> devicesOf(Model.User u) {
        List<Model.Device> list = new ArrayList<>();
        for (Model.Device d : data.devices) if (d.ownerId == u.id) list.add(d);
        return list;
    }

    List<Model.Message> messagesOf(Model.User u) {
        List<Model.Message> list = new ArrayList<>();
        for (Model.Message m : data.messages) if (m.ownerId == u.id) list.add(m);
        list.sort((a, b) -> Long.compare(b.time, a.time));
        return list;
    }

    String alarmName(int typeId) {
        for (Model.AlarmType t : data.alarmTypes) if (t.id == typeId) return t.name;
        return "报警" + typeId;
    }

    Model.Tag tag(int tagId) {
        for (Model.Tag t : data.tags) if (t.tagId == tagId) return t;
        return null;
    }

    /**
     * Keeps an uploaded picture, sent as a data URI ("data:image/...;base64,..."), and gives the
     * path that it is served at; any other value (a path already) stays as it is.
     */
    String keepPicture(String value) {
        int start = value == null ? -1 : value.indexOf(";base64,");
        if (start < 0 || !value.startsWith("data:image/")) return value;
        byte[] picture;
        try {
            picture = Base64.getMimeDecoder().decode(value.substring(start + 8));
        } catch (IllegalArgumentException e) {
            throw new Fail("图片格式错误");
        }
        if (picture.length == 0) throw new Fail("图片格式错误");
        String path = "upload/" + newId() + (picture[0] == (byte) 0x89 ? ".png" : ".jpg");
        pictures.put(path, picture);
        return "/" + path;
    }

    /** Absolute URL of a path this server serves. */
    String url(String path) {
        if (path == null || path.startsWith("http://") || path.startsWith("https://")) return path;
        return baseUrl + path.replaceAll("^/+", "");
    }

    /** Midnight of today plus the given number of days (negative: earlier). */
    static long dayStart(int plusDays) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, plusDays);
        return c.getTimeInMillis();
    }

    /** Today plus the given number of days, as yyyy-MM-dd. */
    static String day(int plusDays) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(dayStart(plusDays)));
    }

    static String html(String title, String bodyHtml) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h2>"
                + esc(title) + "</h2>" + bodyHtml + "</body></html>";
    }

    static String esc(Object o) {
        return String.valueOf(o).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
