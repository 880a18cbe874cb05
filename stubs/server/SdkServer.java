// Stand-in for the SDK's servers, for the example and tests: keeps what is posted, serves it back or a data-folder file.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPInputStream;

/**
 * An HTTP server on 127.0.0.1. A POST or PUT to a path stores its body (every body, in order);
 * a GET answers the last body stored at that path, else the file at that path under the data
 * folder, else a localization file made from its languages' files, else 404. Two POSTs are
 * answered with work on what they carry: live/update answers the live update held at live/update.json, or {} when the request's srv_ctx
 * says the app already has it; live/server/NAME merges the JSON object sent into the object kept
 * under NAME (a null value drops its key) and answers the result.
 * purchases/validate answers whether a store purchase sent is paid and new (see validation).
 */
public final class SdkServer {
    private final Path dataDir;
    private final HttpServer http;
    private final Map<String, List<String>> bodies = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> liveServerObjects = new ConcurrentHashMap<>();
    private final List<String> events = new ArrayList<>();

    /** port 0 takes a free one. */
    public SdkServer(Path dataDir, int port) throws IOException {
        this.dataDir = dataDir.toAbsolutePath().normalize();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.createContext("/events", this::handleEvents);
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The bodies posted to path so far, oldest first. */
    public List<String> posted(String path) {
        List<String> list = bodies.getOrDefault(path, List.of());
        synchronized (list) {
            return List.copyOf(list);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            switch (exchange.getRequestMethod()) {
                case "POST", "PUT" -> {
                    String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                    List<String> list = bodies.computeIfAbsent(path, p -> new ArrayList<>());
                    synchronized (list) {
                        list.add(body);
                    }
                    String answer = exchange.getRequestMethod().equals("POST") ? answer(path, body) : "";
                    send(exchange, answer == null ? 400 : 200, answer == null ? new byte[0] : answer.getBytes(StandardCharsets.UTF_8));
                }
                case "GET" -> {
                    byte[] stored = stored(path);
                    if (stored == null && path.matches("/localizations/[\\w-]+\\.json") && Files.isDirectory(localizations(path))) {
                        stored = localizations(localizations(path), exchange.getRequestURI().getQuery());
                    }
                    send(exchange, stored == null ? 404 : 200, stored == null ? new byte[0] : stored);
                }
                default -> send(exchange, 405, new byte[0]);
            }
        } finally {
            exchange.close();
        }
    }

    /** The last body stored at path, else the data folder's file of that path, else null. */
    private byte[] stored(String path) throws IOException {
        List<String> list = posted(path);
        Path file = dataDir.resolve(path.substring(1)).normalize();
        if (!list.isEmpty()) return list.get(list.size() - 1).getBytes(StandardCharsets.UTF_8);
        if (file.startsWith(dataDir) && Files.isRegularFile(file)) return Files.readAllBytes(file);
        return null;
    }

    /** The folder of a localization file's languages: /localizations/game.json reads localizations/game/. */
    private Path localizations(String path) {
        return dataDir.resolve(path.substring(1, path.length() - ".json".length()));
    }

    /**
     * One localization file from its languages' files (de.json holds {"key": "text"}):
     * {"de": {...}, "en": {...}}, in the order of ?languages=de,en, without the languages it lacks.
     */
    private static byte[] localizations(Path folder, String query) throws IOException {
        String languages = query != null && query.startsWith("languages=") ? query.substring("languages=".length()) : "";
        StringBuilder json = new StringBuilder("{");
        for (String language : languages.split(",")) {
            Path texts = folder.resolve(language + ".json");
            if (!language.matches("[a-z_]+") || !Files.isRegularFile(texts)) continue;
            if (json.length() > 1) json.append(',');
            json.append('"').append(language).append("\":").append(Files.readString(texts).trim());
        }
        return json.append('}').toString().getBytes(StandardCharsets.UTF_8);
    }

    /** The answer to a POST: empty for a plain store, null when the body cannot be used. */
    private String answer(String path, String body) throws IOException {
        try {
            if (path.equals("/live/update")) {
                byte[] held = stored("/live/update.json");
                if (held == null) return "{}";
                JsonObject update = JsonParser.parseString(new String(held, StandardCharsets.UTF_8)).getAsJsonObject();
                JsonElement sent = JsonParser.parseString(body).getAsJsonObject().get("srv_ctx");
                JsonObject config = update.getAsJsonObject("config");
                JsonElement context = config == null ? null : config.get("srv_ctx");
                return sent != null && sent.equals(context) ? "{}" : update.toString();
            }
            if (path.startsWith("/live/server/")) {
                JsonObject kept = liveServerObjects.computeIfAbsent(path, p -> new JsonObject());
                synchronized (kept) {
                    JsonParser.parseString(body).getAsJsonObject().entrySet().forEach(e -> {
                        if (e.getValue().isJsonNull()) kept.remove(e.getKey());
                        else kept.add(e.getKey(), e.getValue());
                    });
                    return kept.toString();
                }
            }
            if (path.equals("/purchases/validate")) return validation(path, body);
            return "";
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * The answer to a store purchase sent for validation ({"purchase_json": the store's purchase
     * JSON, ...}): valid only when the store says it is paid (purchaseState 0) and no purchase sent
     * before carried the same token for another order or product.
     */
    private String validation(String path, String body) {
        JsonObject purchase = JsonParser.parseString(JsonParser.parseString(body).getAsJsonObject()
                .get("purchase_json").getAsString()).getAsJsonObject();
        boolean valid = purchase.has("purchaseState") && purchase.get("purchaseState").getAsInt() == 0;
        for (String earlier : posted(path)) {
            JsonObject other = JsonParser.parseString(JsonParser.parseString(earlier).getAsJsonObject()
                    .get("purchase_json").getAsString()).getAsJsonObject();
            if (other.get("purchaseToken").equals(purchase.get("purchaseToken"))
                    && !(other.get("orderId").equals(purchase.get("orderId")) && other.get("productId").equals(purchase.get("productId")))) {
                valid = false;
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("valid", valid);
        return answer.toString();
    }

    /** The analytics events received so far, oldest first, one JSON object each. */
    public List<String> events() {
        synchronized (events) {
            return List.copyOf(events);
        }
    }

    /**
     * events: a POST carries a batch, one JSON object a line, gzip-compressed when its
     * Content-Encoding says so; the batch is kept (posted("/events")), each line as one event,
     * and the answer is "ok". A GET lists the events received, one a line.
     */
    private void handleEvents(HttpExchange exchange) throws IOException {
        try {
            switch (exchange.getRequestMethod()) {
                case "POST" -> {
                    byte[] raw = exchange.getRequestBody().readAllBytes();
                    if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
                        raw = new GZIPInputStream(new ByteArrayInputStream(raw)).readAllBytes();
                    }
                    String batch = new String(raw, StandardCharsets.UTF_8);
                    List<String> list = bodies.computeIfAbsent("/events", p -> new ArrayList<>());
                    synchronized (list) {
                        list.add(batch);
                    }
                    synchronized (events) {
                        for (String line : batch.split("\n")) {
                            if (!line.isBlank()) events.add(line);
                        }
                    }
                    send(exchange, 200, "ok".getBytes(StandardCharsets.UTF_8));
                }
                case "GET" -> send(exchange, 200, String.join("\n", events()).getBytes(StandardCharsets.UTF_8));
                default -> send(exchange, 405, new byte[0]);
            }
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) exchange.getResponseBody().write(body);
    }

    /** Runs the server alone: data folder, optional port. */
    public static void main(String[] args) throws IOException {
        if (args.length == 0) {
            System.err.println("usage: SdkServer <data folder> [port]");
            System.exit(2);
        }
        SdkServer server = new SdkServer(Path.of(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        server.start();
        System.out.println("server " + server.url());
    }
}
