// Stand-in for the app's news server: answers its JSON API from news-data.json and keeps what it is sent in memory.
package newsserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

public final class NewsServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final JsonArray categories, filters, actions;
    private final List<JsonObject> news = new ArrayList<>();
    private final List<JsonObject> comments = new ArrayList<>();
    private final List<JsonObject> users = new ArrayList<>();
    private final Map<String, String> pushIds = new HashMap<>();
    private final byte[] png;
    private final HttpServer http;
    private final String host;
    private int lastCommentId;

    private NewsServer(JsonObject data, byte[] png) throws IOException {
        categories = data.getAsJsonArray("categories");
        filters = data.getAsJsonArray("filters");
        actions = data.getAsJsonArray("actions");
        for (JsonElement e : data.getAsJsonArray("news")) news.add(e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("comments")) {
            comments.add(e.getAsJsonObject());
            lastCommentId = Math.max(lastCommentId, num(e.getAsJsonObject(), "Id"));
        }
        this.png = png;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        host = "http://127.0.0.1:" + http.getAddress().getPort();
        http.createContext("/", this::handle);
    }

    public static NewsServer start() throws IOException {
        JsonObject data;
        byte[] png;
        try (InputStream in = resource("news-data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        try (InputStream in = resource("placeholder.png")) {
            png = in.readAllBytes();
        }
        NewsServer server = new NewsServer(data, png);
        server.http.start();
        return server;
    }

    private static InputStream resource(String name) throws IOException {
        InputStream in = NewsServer.class.getResourceAsStream("/newsserver/" + name);
        if (in == null) throw new IOException("missing resource /newsserver/" + name);
        return in;
    }

    public String baseUrl() {
        return host + "/newsapp?param=";
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized void putAction(String action, String content) {
        for (JsonElement e : actions) {
            if (action.equals(str(e.getAsJsonObject(), "Action"))) {
                e.getAsJsonObject().addProperty("Content", content);
                return;
            }
        }
        JsonObject a = new JsonObject();
        a.addProperty("Id", String.valueOf(actions.size() + 1));
        a.addProperty("Action", action);
        a.addProperty("IsActive", "true");
        a.addProperty("Content", content);
        actions.add(a);
    }

    public synchronized String pushId(String userId) {
        return pushIds.get(userId);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/") && path.endsWith(".png")) {
                send(ex, 200, "image/png", png);
                return;
            }
            String query = ex.getRequestURI().getRawQuery();
            if ((query == null || !query.contains("param=")) && "POST".equals(ex.getRequestMethod())) {
                query = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            }
            String param = path.equals("/newsapp") ? field(query, "param") : null;
            JsonElement answer = null;
            if (param != null && param.startsWith("action/")) {
                String name = param.substring(7);
                String rest = "";
                int q = name.indexOf('?');
                if (q >= 0) {
                    rest = name.substring(q + 1);
                    name = name.substring(0, q);
                }
                Map<String, String> args = new HashMap<>();
                for (String pair : rest.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) args.put(pair.substring(0, eq), decode(pair.substring(eq + 1)));
                }
                synchronized (this) {
                    answer = answer(name, args);
                }
            }
            if (answer == null) {
                send(ex, 404, "application/json; charset=utf-8", "{}".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
    }

    /** The value of key in a raw query string, URL-decoded once. */
    private static String field(String query, String key) {
        if (query == null) return null;
        for (String pair : query.split("&")) {
            if (pair.startsWith(key + "=")) return decode(pair.substring(key.length() + 1));
        }
        return null;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IllegalArgumentException | IOException e) {
            return s;
        }
    }

    /** The answer to one action, or null for 404. */
    private JsonElement answer(String name, Map<String, String> a) {
        switch (name) {
            case "list-actions": {
                JsonArray out = new JsonArray();
                for (JsonElement e : actions) {
                    JsonObject o = e.getAsJsonObject().deepCopy();
                    if ("ads-top".equals(str(o, "Action")) && str(o, "Content") != null) {
                        o.addProperty("Content", absolute(str(o, "Content")));
                    }
                    out.add(o);
                }
                return list(out);
            }
            case "list-filters":
                return list(filters.deepCopy());
            case "list-categories":
                return list(categories.deepCopy());
            case "list-news":
                return newsPage(a, n -> true);
            case "search-news-by-title-category": {
                String title = a.getOrDefault("title", "").toLowerCase(Locale.ROOT);
                return newsPage(a, n -> str(n, "Title").toLowerCase(Locale.ROOT).contains(title));
            }
            case "news-detail": {
                JsonObject n = article(a.get("id"));
                if (n == null) return null;
                n.addProperty("View", String.valueOf(num(n, "View") + 1));
                JsonObject d = new JsonObject();
                d.addProperty("Id", str(n, "Id"));
                d.addProperty("NewsID", str(n, "Id"));
                d.addProperty("Date", str(n, "Date"));
                d.addProperty("Content", str(n, "Content"));
                return d;
            }
            case "update-news-like": {
                JsonObject n = article(a.get("newsId"));
                if (n == null) return null;
                n.addProperty("Like", String.valueOf(num(n, "Like") + 1));
                return summary(n);
            }
            case "list-comments": {
                String id = a.get("newsId");
                if (article(id) == null) return null;
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject c : comments) if (id.equals(str(c, "NewsId"))) found.add(c);
                found.sort(Comparator.comparing((JsonObject c) -> str(c, "Date"))
                        .thenComparingInt(c -> num(c, "Id")).reversed());
                return page(found, a);
            }
            case "save-comment": {
                String id = a.get("newsId");
                if (article(id) == null) return null;
                JsonObject c = new JsonObject();
                c.addProperty("Id", String.valueOf(++lastCommentId));
                c.addProperty("NewsId", id);
                c.addProperty("ParentCommentId", a.getOrDefault("commentQuote", "0"));
                c.addProperty("UserComment", a.getOrDefault("user", ""));
                c.addProperty("Subject", a.getOrDefault("subject", ""));
                c.addProperty("Content", a.getOrDefault("content", ""));
                c.addProperty("Date", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
                comments.add(c);
                return c.deepCopy();
            }
            case "user-information": {
                String udId = a.get("udId");
                if (udId == null || udId.isEmpty()) return null;
                JsonObject u = null;
                for (JsonObject x : users) if (udId.equals(str(x, "UdId"))) u = x;
                boolean created = u == null;
                if (created) {
                    u = new JsonObject();
                    u.addProperty("Id", String.valueOf(users.size() + 1));
                    u.addProperty("UdId", udId);
                    u.addProperty("ExpireView", 0);
                    users.add(u);
                }
                if (a.get("email") != null) u.addProperty("Email", a.get("email"));
                if (a.get("vApp") != null) u.addProperty("VersionApp", a.get("vApp"));
                if (a.get("vOS") != null) u.addProperty("VersionOS", a.get("vOS"));
                return userView(u, created);
            }
            case "quick-user-information": {
                JsonObject u = user(a.get("userId"));
                return u == null ? null : userView(u, false);
            }
            case "update-expire-view": {
                JsonObject u = user(a.get("userId"));
                String how = a.get("numberView");
                if (u == null || !("plus3".equals(how) || "sub1".equals(how))) return null;
                int views = num(u, "ExpireView") + ("plus3".equals(how) ? 3 : -1);
                u.addProperty("ExpireView", Math.max(0, views));
                return userView(u, false);
            }
            case "save-pushnotification-android": {
                JsonObject u = user(a.get("userId"));
                String pushId = a.get("pushNotificationId");
                if (u == null || pushId == null) return null;
                pushIds.put(str(u, "Id"), pushId);
                return userView(u, false);
            }
            default:
                return null;
        }
    }

    /** The articles of the category (-1 = all) that pass the test, sorted by type and paged; null for an unknown category. */
    private JsonElement newsPage(Map<String, String> a, Predicate<JsonObject> test) {
        String category = a.getOrDefault("categoryId", "");
        if (category.isEmpty()) category = "-1";
        if (!category.equals("-1") && !hasCategory(category)) return null;
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject n : news) {
            if ((category.equals("-1") || category.equals(str(n, "CategoryId"))) && test.test(n)) found.add(n);
        }
        String type = a.getOrDefault("type", "date");
        Comparator<JsonObject> order = type.equals("view") || type.equals("like")
                ? Comparator.comparingInt(n -> num(n, type.equals("view") ? "View" : "Like"))
                : Comparator.comparing(n -> str(n, "Date"));
        found.sort(order.reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : found) out.add(summary(n));
        return page(out, a);
    }

    private boolean hasCategory(String id) {
        for (JsonElement e : categories) if (id.equals(str(e.getAsJsonObject(), "Id"))) return true;
        return false;
    }

    /** The list item of an article: no Content, absolute Thumbnail, Number = its comment count. */
    private JsonObject summary(JsonObject n) {
        JsonObject o = n.deepCopy();
        o.remove("Content");
        if (str(o, "Thumbnail") != null) o.addProperty("Thumbnail", absolute(str(o, "Thumbnail")));
        int count = 0;
        for (JsonObject c : comments) if (str(n, "Id").equals(str(c, "NewsId"))) count++;
        o.addProperty("Number", String.valueOf(count));
        return o;
    }

    private JsonObject userView(JsonObject u, boolean isNew) {
        JsonObject o = u.deepCopy();
        o.addProperty("IsExpire", num(u, "ExpireView") == 0);
        o.addProperty("IsNew", isNew);
        return o;
    }

    private static JsonObject page(List<JsonObject> items, Map<String, String> a) {
        int size = parse(a.get("size"), 10), page = parse(a.get("page"), 0);
        JsonArray out = new JsonArray();
        if (size > 0 && page >= 0) {
            long from = (long) page * size, to = Math.min(items.size(), from + size);
            for (long i = from; i < to; i++) out.add(items.get((int) i));
        }
        return list(out);
    }

    private static JsonObject list(JsonArray items) {
        JsonObject o = new JsonObject();
        o.add("list", items);
        return o;
    }

    private JsonObject article(String id) {
        for (JsonObject n : news) if (str(n, "Id").equals(id)) return n;
        return null;
    }

    private JsonObject user(String id) {
        for (JsonObject u : users) if (str(u, "Id").equals(id)) return u;
        return null;
    }

    /** Makes a leading server path such as /img/x.png absolute. */
    private String absolute(String s) {
        return s.startsWith("/") ? host + s : s;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int num(JsonObject o, String key) {
        return parse(str(o, key), 0);
    }

    private static int parse(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
