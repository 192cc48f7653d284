/*
 * Stand-in for the app's own backend (stubs/backend). The real servers behind
 * com.bravalia.common.network (UrlConstants, Host, RetrofitManager) can't be had here, so this
 * small HTTP server on the JDK's com.sun.net.httpserver and Gson serves the endpoints the app
 * calls, on this machine only (127.0.0.1, a free port). It keeps what the app sends in memory and
 * computes each reply from the request and what it holds; lists come from the small data files in
 * stubs/backend/data. Replies use the app's BaseResult shape {"code","msg","data"}; code 200 is
 * success. An unknown path answers HTTP 404 in that shape.
 *
 * The setting Host.KEY_BACKEND ("bravalia.backend", or env BRAVALIA_BACKEND) points the app's
 * base URLs at it: the original host becomes the first path segment, so routes match on the
 * end of the path.
 *
 * Licence and payment: the licence endpoint always refuses; VIP and payment answer unpaid, and
 * only a test's own call to setVip makes a user a member.
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {

    /** Same name as com.bravalia.common.network.Host.KEY_BACKEND. */
    public static final String SETTING = "bravalia.backend";

    private static BackendServer shared;

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** A reply in the app's error shape: HTTP 200 with this code and msg, and no data. */
    static final class Refused extends RuntimeException {
        final int code;

        Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /**
     * A reply in another service's own shape, not BaseResult: its parts are written as they
     * stand, each flushed before the next (so an event stream arrives event by event).
     */
    static final class Raw {
        final String contentType;
        final List<String> parts;

        Raw(String contentType, List<String> parts) {
            this.contentType = contentType;
            this.parts = parts;
        }

        void write(HttpExchange exchange) throws IOException {
            exchange.getResponseHeaders().set("Content-Type", contentType);
            exchange.sendResponseHeaders(200, 0);
            try (OutputStream out = exchange.getResponseBody()) {
                for (String part : parts) {
                    out.write(part.getBytes(StandardCharsets.UTF_8));
                    out.flush();
                }
            }
        }
    }

    interface Handler {
        Object handle(Request request);
    }

    private static final class Route {
        final String method;
        final String template;
        final Pattern pattern;
        final Handler handler;

        Route(String method, String template, Handler handler) {
            this.method = method;
            this.template = template;
            this.pattern = Pattern.compile("(?:.*/)?" + Pattern.quote(template)
                    .replaceAll("\\{[^}/]+\\}", "\\\\E([^/]+)\\\\Q") + "$");
            this.handler = handler;
        }
    }

    /** One call: its query, body (JSON, or the form fields as an object), token and path values. */
    final class Request {
        final String path;
        final String rawQuery;
        final Map<String, String> query;
        final JsonElement body;
        final String token;
        final List<String> values = new ArrayList<>();
        /** The request body as sent (an object-storage upload's file). */
        byte[] raw = new byte[0];

        Request(String path, String rawQuery, JsonElement body, String token) {
            this.path = path;
            this.rawQuery = rawQuery == null ? "" : rawQuery;
            this.query = form(this.rawQuery);
            this.body = body;
            this.token = token;
        }

        String q(String key) {
            return query.get(key);
        }

        /** Every value of a query parameter that is repeated, as Retrofit sends a list. */
        List<String> all(String key) {
            List<String> values = new ArrayList<>();
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).equals(key)) {
                    values.add(URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            return values;
        }

        long num(String key, long otherwise) {
            String v = query.get(key);
            if (v == null && body != null && body.isJsonObject() && body.getAsJsonObject().has(key)) {
                v = body.getAsJsonObject().get(key).getAsString();
            }
            try {
                return v == null || v.isEmpty() ? otherwise : (long) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return otherwise;
            }
        }

        JsonObject obj() {
            if (body == null || !body.isJsonObject()) {
                throw new Refused(400, "request body must be a JSON object");
            }
            return body.getAsJsonObject();
        }

        JsonArray array() {
            if (body == null || !body.isJsonArray()) {
                throw new Refused(400, "request body must be a JSON array");
            }
            return body.getAsJsonArray();
        }

        /** The signed-in user named by the "token" header; code 401 when there is none. */
        JsonObject user() {
            JsonObject user = token == null ? null : usersByToken.get(token);
            if (user == null) {
                throw new Refused(401, "token invalid, please sign in again");
            }
            return user;
        }

        /** The user's own list of what it sent under this kind. */
        List<JsonObject> kept(String kind) {
            int uid = user().get("uid").getAsInt();
            return saved.computeIfAbsent(uid + "/" + kind, k -> new ArrayList<>());
        }
    }

    private final List<Route> routes = new ArrayList<>();
    final Map<String, JsonObject> usersByToken = new HashMap<>();
    final Map<String, JsonObject> usersByAccount = new HashMap<>();
    final Map<String, List<JsonObject>> saved = new HashMap<>();
    final Map<String, Integer> counts = new HashMap<>();
    final Map<String, JsonElement> dataFiles = new HashMap<>();
    private final Path dataDir;
    private HttpServer server;
    int nextId = 1000;

    public BackendServer() {
        this(Paths.get(System.getProperty("bravalia.backend.data", "stubs/backend/data")));
    }

    public BackendServer(Path dataDir) {
        this.dataDir = dataDir;
        UserRoutes.register(this);
        DeviceRoutes.register(this);
        DataRoutes.register(this);
        ListRoutes.register(this);
        PlanRoutes.register(this);
        MeRoutes.register(this);
        FriendRoutes.register(this);
        HealthRoutes.register(this);
        AiRoutes.register(this);
        SportRoutes.register(this);
        GptChatRoutes.register(this);
        JacketRoutes.register(this);
        DialRoutes.register(this);
        FirmwareRoutes.register(this);
        AlbumRoutes.register(this);
    }

    void on(String method, String template, Handler handler) {
        routes.add(new Route(method, template, handler));
        routes.sort((a, b) -> b.template.length() - a.template.length());
    }

    /** Starts on a free loopback port and returns the base URL, ending in "/". */
    public synchronized String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::exchange);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return url();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /**
     * The one server of this class loader, started on first use, with the setting pointing the
     * app's base URLs at it (RetrofitManager reads them once per process).
     */
    public static synchronized BackendServer shared() throws IOException {
        if (shared == null) {
            shared = new BackendServer();
            System.setProperty(SETTING, shared.start());
        }
        return shared;
    }

    /**
     * For tests only: makes the user with this token a member until dueTime (seconds). Nothing
     * the app can send reaches this.
     */
    public synchronized void setVip(String token, long dueTime) {
        JsonObject user = usersByToken.get(token);
        if (user == null) {
            throw new IllegalArgumentException("no user with token " + token);
        }
        user.addProperty("dueTime", dueTime);
    }

    /** Runs the stand-in alone until the process ends: prints its base URL. */
    public static void main(String[] args) throws IOException {
        System.out.println(new BackendServer().start());
    }

    /** The contents of a data file in stubs/backend/data, read once. */
    synchronized JsonElement data(String name) {
        return dataFiles.computeIfAbsent(name, n -> {
            try {
                return JsonParser.parseString(
                        new String(Files.readAllBytes(dataDir.resolve(n)), StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new IllegalStateException("data file missing: " + n, e);
            }
        }).deepCopy();
    }

    /** A file in stubs/backend/data as it is, such as a track's sound. */
    byte[] dataBytes(String name) {
        try {
            return Files.readAllBytes(dataDir.resolve(name));
        } catch (IOException e) {
            throw new IllegalStateException("data file missing: " + name, e);
        }
    }

    JsonArray dataList(String name) {
        return data(name).getAsJsonArray();
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    int newId() {
        return nextId++;
    }

    static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private void exchange(HttpExchange exchange) throws IOException {
        int status = 200;
        Map<String, Object> reply = new LinkedHashMap<>();
        String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
        try {
            Route route = null;
            Matcher matcher = null;
            boolean pathKnown = false;
            for (Route r : routes) {
                Matcher m = r.pattern.matcher(path);
                if (m.matches()) {
                    pathKnown = true;
                    if (r.method.equals(exchange.getRequestMethod())) {
                        route = r;
                        matcher = m;
                        break;
                    }
                }
            }
            if (route == null) {
                status = pathKnown ? 405 : 404;
                throw new Refused(status, (pathKnown ? "method not allowed: " : "no such endpoint: ")
                        + exchange.getRequestMethod() + " /" + path);
            }
            byte[] raw = exchange.getRequestBody().readAllBytes();
            Request request = new Request(path, exchange.getRequestURI().getRawQuery(),
                    body(exchange, raw), exchange.getRequestHeaders().getFirst("token"));
            request.raw = raw;
            for (int i = 1; i <= matcher.groupCount(); i++) {
                request.values.add(URLDecoder.decode(matcher.group(i), StandardCharsets.UTF_8));
            }
            Object data;
            synchronized (this) {
                data = route.handler.handle(request);
            }
            if (data instanceof Raw) {
                ((Raw) data).write(exchange);
                return;
            }
            if (data instanceof byte[]) {
                // A stored object-storage file goes back as it is, not in the reply shape.
                exchange.sendResponseHeaders(200, ((byte[]) data).length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write((byte[]) data);
                }
                return;
            }
            reply.put("code", 200);
            reply.put("msg", "success");
            reply.put("data", data);
        } catch (Refused refused) {
            reply.put("code", refused.code);
            reply.put("msg", refused.getMessage());
            reply.put("data", null);
        } catch (RuntimeException e) {
            status = 500;
            reply.put("code", 500);
            reply.put("msg", "server error: " + e);
            reply.put("data", null);
        }
        byte[] bytes = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                    URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static JsonElement body(HttpExchange exchange, byte[] raw) {
        String text = new String(raw, StandardCharsets.UTF_8);
        if (text.isEmpty()) {
            return JsonNull.INSTANCE;
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/octet-stream")) {
            // An object-storage upload: its size stands for the file.
            return new com.google.gson.JsonPrimitive(raw.length);
        }
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            return GSON.toJsonTree(form(text));
        }
        try {
            return JsonParser.parseString(text);
        } catch (RuntimeException e) {
            throw new Refused(400, "request body is not JSON");
        }
    }
}
