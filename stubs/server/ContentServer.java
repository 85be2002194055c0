/*
 * Stands in for the app's content server (the one app/data/ApiClient.java talks to).
 * JDK only, run as a single-file program:  java stubs/server/ContentServer.java PORT [DATA_DIR]
 * PORT 0 picks a free port. Binds 127.0.0.1 and prints "listening on PORT" once ready.
 * Every answer is computed from the files in DATA_DIR (default stubs/server/data, or ./data):
 *   tokens.properties    the opaque tokens the app sends (api_auth, app id, feedback path)
 *   settings.properties  the app settings, one key=value a line, answered in file order
 *   categories.tsv       category_id, data_type, category_name
 *   items.tsv            the packs, with featured flag and starting view and download counts
 *   banners.tsv, subscriptions.tsv   the slider banners and premium plans of the settings
 *   files/               the pack files, images and pages served under GET /files/NAME
 * View and download counts and feedback are kept in memory; feedback is also printed.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ContentServer {
    static final int PAGE_SIZE = 10;
    static final int TRENDING_LIMIT = 10;

    static class Item {
        String[] f; // the items.tsv columns
        int views, downloads;
        int id() { return Integer.parseInt(f[0]); }
        int categoryId() { return Integer.parseInt(f[1]); }
        String type() { return f[2]; }
        String name() { return f[3]; }
        boolean featured() { return f[9].equals("1"); }
    }

    static Path dataDir;
    static Map<String, String> tokens;
    static Map<String, String> settings;
    static List<String[]> categories, banners, subscriptions;
    static final List<Item> items = new ArrayList<>();
    static final List<String> feedback = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        dataDir = Path.of(args.length > 1 ? args[1] : "stubs/server/data");
        if (args.length < 2 && !Files.isDirectory(dataDir)) dataDir = Path.of("data");
        tokens = readProperties("tokens.properties");
        settings = readProperties("settings.properties");
        categories = readTsv("categories.tsv");
        banners = readTsv("banners.tsv");
        subscriptions = readTsv("subscriptions.tsv");
        for (String[] f : readTsv("items.tsv")) {
            Item item = new Item();
            item.f = f;
            item.views = Integer.parseInt(f[10]);
            item.downloads = Integer.parseInt(f[11]);
            items.add(item);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ContentServer::handle);
        server.start();
        System.out.println("listening on " + server.getAddress().getPort());
        System.out.flush();
    }

    static Map<String, String> readProperties(String name) throws IOException {
        Map<String, String> map = new LinkedHashMap<>();
        for (String line : Files.readAllLines(dataDir.resolve(name))) {
            int eq = line.indexOf('=');
            if (!line.startsWith("#") && eq > 0) map.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
        }
        return map;
    }

    static List<String[]> readTsv(String name) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(dataDir.resolve(name))) {
            if (!line.startsWith("#") && !line.isBlank()) rows.add(line.split("\t", -1));
        }
        return rows;
    }

    static void handle(HttpExchange ex) throws IOException {
        try {
            route(ex);
        } catch (IllegalArgumentException e) {
            send(ex, 400, "{\"message\":\"bad request\"}");
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "{\"message\":\"server error\"}");
        }
    }

    static void route(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String method = ex.getRequestMethod();
        if (method.equals("GET") && path.startsWith("/files/")) {
            serveFile(ex, path.substring("/files/".length()));
            return;
        }
        if (!method.equals("POST")) {
            send(ex, 404, "{\"message\":\"not found\"}");
            return;
        }
        if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
        Map<String, String> p = parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String files = "http://" + host(ex) + "/files/";
        boolean json = path.startsWith("/json/");
        boolean app = path.equals("/view-application-data/" + tokens.get("appId")) || path.equals("/" + tokens.get("feedbackPath"));
        boolean viewData = path.startsWith("/json/view-data/");
        if (!app && !viewData && !List.of("/json/main-data", "/json/search-data", "/json/new-data-view", "/json/new-data-download").contains(path)) {
            send(ex, 404, "{\"message\":\"not found\"}");
            return;
        }
        if (!p.getOrDefault("api_auth", "").equals(tokens.get(json ? "authKey" : "apiAuthKey"))) {
            send(ex, 401, "{\"message\":\"unauthorized\"}");
            return;
        }
        String type = p.getOrDefault("data_type", "");
        if (path.equals("/json/main-data")) {
            send(ex, 200, mainData(type, files));
        } else if (viewData) {
            int offset = Integer.parseInt(path.substring("/json/view-data/".length()));
            List<Item> page = new ArrayList<>();
            for (Item item : items) {
                if (item.type().equals(type) && String.valueOf(item.categoryId()).equals(p.get("category_id"))) page.add(item);
            }
            page = page.subList(Math.min(Math.max(offset, 0), page.size()), Math.min(Math.max(offset, 0) + PAGE_SIZE, page.size()));
            send(ex, 200, "{\"data\":" + itemsJson(page, files) + "}");
        } else if (path.equals("/json/search-data")) {
            String query = p.getOrDefault("search_query", "").trim().toLowerCase(Locale.ROOT);
            List<Item> found = new ArrayList<>();
            for (Item item : items) {
                if (item.type().equals(p.get("search_category")) && !query.isEmpty()
                        && item.name().toLowerCase(Locale.ROOT).contains(query)) found.add(item);
            }
            send(ex, 200, found.isEmpty() ? "{\"message\":\"no data\",\"data\":[]}"
                    : "{\"message\":\"success\",\"data\":" + itemsJson(found, files) + "}");
        } else if (path.startsWith("/json/new-data-")) {
            Item item = find(p.get("unique_id"), type);
            if (item == null) {
                send(ex, 404, "{\"message\":\"unknown unique_id\"}");
                return;
            }
            int count = path.endsWith("view") ? ++item.views : ++item.downloads;
            send(ex, 200, "{\"message\":\"success\",\"count\":" + count + "}");
        } else if (path.startsWith("/view-application-data/")) {
            send(ex, 200, settingsJson(files));
        } else {
            String entry = "[" + p.getOrDefault("feedback_language", "") + "] " + p.getOrDefault("feedback_code", "")
                    + " " + q(p.getOrDefault("feedback_message", ""));
            feedback.add(entry);
            System.out.println("feedback " + entry);
            System.out.flush();
            send(ex, 200, "{\"message\":\"success\"}");
        }
    }

    static String mainData(String type, String files) {
        StringBuilder cats = new StringBuilder();
        for (String[] c : categories) {
            if (!c[1].equals(type)) continue;
            if (cats.length() > 0) cats.append(',');
            cats.append("{\"category_id\":").append(Integer.parseInt(c[0])).append(",\"category_name\":").append(q(c[2])).append('}');
        }
        List<Item> ofType = new ArrayList<>(), featured = new ArrayList<>();
        for (Item item : items) {
            if (!item.type().equals(type)) continue;
            ofType.add(item);
            if (item.featured()) featured.add(item);
        }
        ofType.sort(Comparator.comparingInt((Item i) -> -i.views).thenComparingInt(Item::id));
        List<Item> trending = ofType.subList(0, Math.min(TRENDING_LIMIT, ofType.size()));
        return "{\"data\":[" + cats + "],\"trending\":" + itemsJson(trending, files) + ",\"featured\":" + itemsJson(featured, files) + "}";
    }

    static String settingsJson(String files) {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, String> e : settings.entrySet()) {
            String v = e.getValue();
            sb.append(q(e.getKey())).append(':');
            sb.append(v.equals("true") || v.equals("false") || v.matches("-?\\d+") ? v : q(v.replace("{files}", files))).append(',');
        }
        sb.append("\"banners\":[");
        for (int i = 0; i < banners.size(); i++) {
            String[] b = banners.get(i);
            sb.append(i > 0 ? "," : "").append("{\"imageUrl\":").append(q(b[0].replace("{files}", files)))
                    .append(",\"linkUrl\":").append(q(b[1].replace("{files}", files))).append('}');
        }
        sb.append("],\"subscriptions\":[");
        String[] keys = {"productId", "productName", "price", "freeTrial", "featureOne", "featureTwo", "featureThree", "featureFour"};
        for (int i = 0; i < subscriptions.size(); i++) {
            sb.append(i > 0 ? ",{" : "{");
            for (int k = 0; k < keys.length; k++) {
                sb.append(k > 0 ? "," : "").append(q(keys[k])).append(':').append(q(subscriptions.get(i)[k]));
            }
            sb.append('}');
        }
        return sb.append("],\"message\":\"success\"}").toString();
    }

    static String itemsJson(List<Item> list, String files) {
        StringBuilder sb = new StringBuilder("[");
        for (Item item : list) {
            String[] f = item.f;
            if (sb.length() > 1) sb.append(',');
            sb.append("{\"unique_id\":").append(item.id())
                    .append(",\"category_id\":").append(item.categoryId())
                    .append(",\"data_type\":").append(q(f[2]))
                    .append(",\"data_name\":").append(q(f[3]))
                    .append(",\"data_description\":").append(q(f[4]))
                    .append(",\"data_image\":").append(q(files + f[5]))
                    .append(",\"data_bundle\":").append(q(files + f[6]))
                    .append(",\"data_support_version\":").append(q(f[7]))
                    .append(",\"data_price\":").append(q(f[8]))
                    .append(",\"data_size\":").append(q(size(f[6]))).append('}');
        }
        return sb.append(']').toString();
    }

    static Item find(String uniqueId, String type) {
        for (Item item : items) {
            if (String.valueOf(item.id()).equals(uniqueId) && item.type().equals(type)) return item;
        }
        return null;
    }

    /** The pack file's real size, e.g. "382 B", "1.2 KB", "1.2 MB". */
    static String size(String file) {
        try {
            long n = Files.size(dataDir.resolve("files").resolve(file));
            if (n < 1024) return n + " B";
            return n < 1024 * 1024 ? String.format(Locale.ROOT, "%.1f KB", n / 1024.0) : String.format(Locale.ROOT, "%.1f MB", n / 1048576.0);
        } catch (IOException e) {
            return "0 B";
        }
    }

    static void serveFile(HttpExchange ex, String name) throws IOException {
        Path file = dataDir.resolve("files").resolve(name);
        if (name.isEmpty() || name.contains("/") || name.contains("\\") || name.startsWith(".") || !Files.isRegularFile(file)) {
            send(ex, 404, "{\"message\":\"not found\"}");
            return;
        }
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".txt") ? "text/plain; charset=utf-8" : "application/octet-stream";
        byte[] body = Files.readAllBytes(file);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, String> parseForm(String body) {
        Map<String, String> map = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    static String host(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return host == null || host.isBlank() ? "127.0.0.1:" + ex.getLocalAddress().getPort() : host;
    }

    static String q(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            switch (c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                default: sb.append(c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
            }
        }
        return sb.append('"').toString();
    }

    static void send(HttpExchange ex, int code, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
