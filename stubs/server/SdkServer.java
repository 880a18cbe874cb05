// Stand-in for the SDK's servers, for the example and tests: keeps what is posted, serves it back or a data-folder file.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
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
    /**
     * Absolute and normalized so that the containment check in stored compares like with like; a
     * request path that climbs out with .. resolves outside it and is answered as not found.
     */
    private final Path dataDir;
    private final HttpServer http;
    /**
     * Every body per request path, in arrival order; the map is concurrent, but each list is a
     * plain ArrayList, so every add and copy synchronizes on the list itself.
     */
    private final Map<String, List<String>> bodies = new ConcurrentHashMap<>();
    /**
     * Keyed by the full request path, e.g. /live/server/NAME; each object is merged in place under
     * its own lock.
     */
    private final Map<String, JsonObject> liveServerObjects = new ConcurrentHashMap<>();
    /**
     * Keyed by the generated id order-N; each order carries the posted fields plus paid and
     * confirmed flags.
     */
    private final Map<String, JsonObject> webShopOrders = new ConcurrentHashMap<>();
    /**
     * One entry per non-blank line of every /events batch; guarded by synchronizing on the list.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Path plus raw query of each promo track or debug request; guarded by synchronizing on the
     * list.
     */
    private final List<String> pings = new ArrayList<>();

    /** port 0 takes a free one. */
    public SdkServer(Path dataDir, int port) throws IOException {
        this.dataDir = dataDir.toAbsolutePath().normalize();
        // A backlog of 0 lets the system pick the queue length; nothing is served until start().
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // The JDK server sends each request to the context with the longest matching path prefix,
        // so paths starting with /events or /promo go to their own handlers and never reach
        // handle.
        http.createContext("/", this::handle);
        http.createContext("/events", this::handleEvents);
        http.createContext("/promo", this::handlePromo);
    }

    public void start() {
        http.start();
    }

    public void stop() {
        // A delay of 0 stops at once, without waiting for exchanges still in progress.
        http.stop(0);
    }

    public String url() {
        // Reads the bound port, so with port 0 it reports the one actually chosen; the trailing
        // slash lets callers such as promoAd append paths without a leading one.
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The bodies posted to path so far, oldest first. */
    public List<String> posted(String path) {
        // An unknown path gets an empty immutable list; locking the shared list keeps a concurrent
        // add out while it is copied, and the copy lets callers iterate while more bodies arrive.
        List<String> list = bodies.getOrDefault(path, List.of());
        synchronized (list) {
            return List.copyOf(list);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            switch (exchange.getRequestMethod()) {
                // PUT stores exactly like POST but never runs answer, so it always gets 200 with
                // an empty body.
                case "POST", "PUT" -> {
                    String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                    // a POST that sends its parameters in the query is kept as their JSON object
                    if (body.isEmpty() && exchange.getRequestURI().getRawQuery() != null) body = queryJson(exchange.getRequestURI().getRawQuery());
                    // computeIfAbsent makes two first posts to the same path share one list
                    // instead of one overwriting the other.
                    List<String> list = bodies.computeIfAbsent(path, p -> new ArrayList<>());
                    synchronized (list) {
                        list.add(body);
                    }
                    // The body is stored before answer runs, so validation finds the current
                    // purchase among posted(path) as well as the earlier ones.
                    String answer = exchange.getRequestMethod().equals("POST") ? answer(path, body) : "";
                    // A null answer means the body could not be used: 400 with no body; an empty
                    // answer is a plain store: 200 with no body.
                    send(exchange, answer == null ? 400 : 200, answer == null ? new byte[0] : answer.getBytes(StandardCharsets.UTF_8));
                }
                case "GET" -> {
                    // A posted body at a path wins over the data-folder file of the same path.
                    byte[] stored = stored(path);
                    // Any GET under /webshop/ gets the shop page, replacing whatever stored found
                    // there, so this branch is never 404.
                    if (path.startsWith("/webshop/")) stored = webShopPage(path, exchange.getRequestURI().getQuery());
                    // Only when nothing is stored: a real game.json file or posted body is served
                    // as it is, and the languages folder is used only in its absence; the name
                    // allows word characters and dashes only, so it cannot hold a slash or dot.
                    if (stored == null && path.matches("/localizations/[\\w-]+\\.json") && Files.isDirectory(localizations(path))) {
                        stored = localizations(localizations(path), exchange.getRequestURI().getQuery());
                    }
                    send(exchange, stored == null ? 404 : 200, stored == null ? new byte[0] : stored);
                }
                default -> send(exchange, 405, new byte[0]);
            }
        } finally {
            // Closing in finally releases the exchange even when reading the body or writing the
            // answer throws.
            exchange.close();
        }
    }

    /** a=1&b=x as {"a":"1","b":"x"} */
    private static String queryJson(String rawQuery) {
        JsonObject json = new JsonObject();
        // A pair without = or starting with = is skipped, a repeated key keeps its last value, and
        // every value stays a string: a=1&a=2&flag gives {"a":"2"}.
        for (String pair : rawQuery.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                // URLDecoder does form decoding, so + in the query becomes a space.
                json.addProperty(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return json.toString();
    }

    /** The last body stored at path, else the data folder's file of that path, else null. */
    private byte[] stored(String path) throws IOException {
        List<String> list = posted(path);
        // Drops the leading slash and collapses .. segments; path / resolves to the data folder
        // itself, which is not a regular file and so gives null.
        Path file = dataDir.resolve(path.substring(1)).normalize();
        if (!list.isEmpty()) return list.get(list.size() - 1).getBytes(StandardCharsets.UTF_8);
        // The startsWith check means only files inside the data folder are ever read.
        if (file.startsWith(dataDir) && Files.isRegularFile(file)) return Files.readAllBytes(file);
        return null;
    }

    /** The folder of a localization file's languages: /localizations/game.json reads localizations/game/. */
    private Path localizations(String path) {
        // Cuts the leading slash and the .json suffix: /localizations/game.json becomes the folder
        // localizations/game under the data folder.
        return dataDir.resolve(path.substring(1, path.length() - ".json".length()));
    }

    /**
     * One localization file from its languages' files (de.json holds {"key": "text"}):
     * {"de": {...}, "en": {...}}, in the order of ?languages=de,en, without the languages it lacks.
     */
    private static byte[] localizations(Path folder, String query) throws IOException {
        // Languages are read only when the query begins with languages=; any other query is
        // treated as naming none.
        String languages = query != null && query.startsWith("languages=") ? query.substring("languages=".length()) : "";
        StringBuilder json = new StringBuilder("{");
        // With no languages, "".split gives one empty name, which fails the pattern below, so the
        // answer is {}.
        for (String language : languages.split(",")) {
            Path texts = folder.resolve(language + ".json");
            // A name that is not lowercase letters and underscores, or has no file, is skipped
            // silently: languages=de,xx,en with no xx.json gives {"de":...,"en":...}.
            if (!language.matches("[a-z_]+") || !Files.isRegularFile(texts)) continue;
            // More than the opening brace means an entry is already written, so a comma must
            // separate the next one.
            if (json.length() > 1) json.append(',');
            // The file's text is copied in trimmed but not parsed, so it must itself be a JSON
            // value; a language named twice appears twice.
            json.append('"').append(language).append("\":").append(Files.readString(texts).trim());
        }
        return json.append('}').toString().getBytes(StandardCharsets.UTF_8);
    }

    /** The answer to a POST: empty for a plain store, null when the body cannot be used. */
    private String answer(String path, String body) throws IOException {
        try {
            if (path.equals("/live/update")) {
                // Uses stored, so a body posted to /live/update.json replaces the data-folder file
                // as the held update.
                byte[] held = stored("/live/update.json");
                if (held == null) return "{}";
                JsonObject update = JsonParser.parseString(new String(held, StandardCharsets.UTF_8)).getAsJsonObject();
                // The body must be a JSON object, else the parse throws and the request gets 400;
                // a body without srv_ctx always gets the full update.
                JsonElement sent = JsonParser.parseString(body).getAsJsonObject().get("srv_ctx");
                JsonObject config = update.getAsJsonObject("config");
                JsonElement context = config == null ? null : config.get("srv_ctx");
                // JsonElement.equals compares by value: held config srv_ctx "abc" and a sent "abc"
                // give {}, a sent "old" or a held update without config gives the whole update
                // text.
                return sent != null && sent.equals(context) ? "{}" : update.toString();
            }
            if (path.equals("/attribution")) {
                // the report is kept above; one without an attribution is refused, nothing is asked again
                boolean reported = JsonParser.parseString(body).getAsJsonObject().has("attribution");
                JsonObject result = new JsonObject();
                result.addProperty("success", reported ? 1 : 0);
                result.addProperty("retry", 0);
                result.addProperty("reloadConfig", 0);
                if (!reported) result.addProperty("error", "no attribution");
                return result.toString();
            }
            if (path.startsWith("/live/server/")) {
                // The first POST to a name starts from an empty object, so it answers just what
                // was sent, minus null values.
                JsonObject kept = liveServerObjects.computeIfAbsent(path, p -> new JsonObject());
                // Locking the kept object stops two merges to the same name from interleaving and
                // makes the answer show exactly this merge's result.
                synchronized (kept) {
                    JsonParser.parseString(body).getAsJsonObject().entrySet().forEach(e -> {
                        // A shallow merge: kept {"a":1,"b":2} merged with {"b":null,"c":3} gives
                        // {"a":1,"c":3}, and a nested object sent replaces the kept one whole.
                        if (e.getValue().isJsonNull()) kept.remove(e.getKey());
                        else kept.add(e.getKey(), e.getValue());
                    });
                    return kept.toString();
                }
            }
            if (path.equals("/purchases/validate")) return validation(path, body);
            if (path.equals("/webshop/order")) {
                // the order the shop page placed; it stays unpaid until markWebShopOrderPaid
                JsonObject order = JsonParser.parseString(body).getAsJsonObject();
                // The id counts orders held so far: the first order gets order-1, the second
                // order-2; orders are never removed.
                String id = "order-" + (webShopOrders.size() + 1);
                // The body's own fields are kept; order_id, paid and confirmed are always set
                // here, so later reads of those three keys find them.
                order.addProperty("order_id", id);
                order.addProperty("paid", false);
                order.addProperty("confirmed", false);
                webShopOrders.put(id, order);
                JsonObject answer = new JsonObject();
                answer.addProperty("order_id", id);
                return answer.toString();
            }
            if (path.equals("/saypay/check")) {
                // whether the web shop sells a product: the answer held at saypay/check.json, else disabled
                byte[] held = stored("/saypay/check.json");
                // The held text is sent back as it is, without parsing.
                return held == null ? "{\"saypay\":false,\"status\":\"disabled\"}" : new String(held, StandardCharsets.UTF_8);
            }
            if (path.equals("/saypay/not_confirmed")) {
                JsonArray paid = new JsonArray();
                // Lists orders marked paid but not yet confirmed, in the map's order, which is not
                // the order of creation.
                webShopOrders.values().stream()
                        .filter(o -> o.get("paid").getAsBoolean() && !o.get("confirmed").getAsBoolean())
                        .forEach(o -> paid.add(webShopPurchase(o)));
                return paid.toString();
            }
            if (path.equals("/saypay/purchases")) {
                JsonArray confirmed = new JsonArray();
                // Confirmed orders only; since confirm needs paid, every one listed is also paid.
                webShopOrders.values().stream().filter(o -> o.get("confirmed").getAsBoolean()).forEach(o -> confirmed.add(webShopPurchase(o)));
                return confirmed.toString();
            }
            if (path.equals("/saypay/products")) {
                // the products asked for that a paid web-shop order bought
                JsonArray owned = new JsonArray();
                // The body must be {"product_ids":[...]}; each id is kept when some paid order's
                // product_id equals it by JSON value, so "coins_100" matches the shop page's
                // product, and a repeated id is answered twice.
                JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("product_ids").forEach(id -> {
                    if (webShopOrders.values().stream().anyMatch(o -> o.get("paid").getAsBoolean() && o.get("product_id").equals(id))) owned.add(id);
                });
                return owned.toString();
            }
            if (path.equals("/saypay/confirm")) {
                // A missing order_id makes this throw and the request get 400; an unknown id gives
                // success false.
                JsonObject order = webShopOrders.get(JsonParser.parseString(body).getAsJsonObject().get("order_id").getAsString());
                boolean paid = order != null && order.get("paid").getAsBoolean();
                // Confirming an unpaid order changes nothing; confirming a paid one again still
                // answers true.
                if (paid) order.addProperty("confirmed", true);
                JsonObject answer = new JsonObject();
                answer.addProperty("success", paid);
                return answer.toString();
            }
            // Any other POST path is a plain store answered with an empty 200.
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
        // purchase_json holds the store's purchase as a JSON string, so it is parsed a second time
        // to reach its fields.
        JsonObject purchase = JsonParser.parseString(JsonParser.parseString(body).getAsJsonObject()
                .get("purchase_json").getAsString()).getAsJsonObject();
        // A purchase without purchaseState counts as unpaid.
        boolean valid = purchase.has("purchaseState") && purchase.get("purchaseState").getAsInt() == 0;
        // posted(path) already includes this very body, which matches itself on token, order and
        // product and so never spoils its own result; resending the same purchase stays valid.
        for (String earlier : posted(path)) {
            JsonObject other = JsonParser.parseString(JsonParser.parseString(earlier).getAsJsonObject()
                    .get("purchase_json").getAsString()).getAsJsonObject();
            // Only a token reused with a different order or product invalidates: earlier {token t,
            // order A, product p} makes a new {t, B, p} invalid.
            if (other.get("purchaseToken").equals(purchase.get("purchaseToken"))
                    && !(other.get("orderId").equals(purchase.get("orderId")) && other.get("productId").equals(purchase.get("productId")))) {
                valid = false;
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("valid", valid);
        return answer.toString();
    }

    /** The web shop's payment of an order (what a test's own call stands for); false for an unknown order. */
    public boolean markWebShopOrderPaid(String orderId) {
        // Stands for the shop's payment step: after the page posts order-1, a test calls this with
        // order-1, then /saypay/not_confirmed lists it until /saypay/confirm marks it confirmed,
        // after which /saypay/purchases lists it.
        JsonObject order = webShopOrders.get(orderId);
        if (order != null) order.addProperty("paid", true);
        return order != null;
    }

    /** The shop page of a player (/webshop/<external id>): one product; buying it posts the order and hands it to the SDK. */
    private static byte[] webShopPage(String path, String query) {
        // Everything after /webshop/ is the external id, slashes included; the page and its script
        // embed it and the decoded query as they are.
        String externalId = path.substring("/webshop/".length());
        // The script posts to the relative path /webshop/order on this same server, then calls
        // SayPay.result with pending and the new order id, so it expects the hosting web view to
        // provide a SayPay object.
        String html = "<html><body><h1>Web shop</h1><p id='player'>" + externalId + "</p>"
                + "<button onclick=\"buy()\">coins_100 0.99 USD</button><script>function buy(){"
                + "fetch('/webshop/order',{method:'POST',body:JSON.stringify({external_id:'" + externalId + "',query:'" + (query == null ? "" : query)
                + "',product_id:'coins_100',price:0.99,currency:'USD'})}).then(r=>r.json())"
                + ".then(o=>SayPay.result(JSON.stringify({result:'pending',order_id:o.order_id})));}</script></body></html>";
        return html.getBytes(StandardCharsets.UTF_8);
    }

    /** A paid order as the SDK reads a web-shop purchase. */
    private static JsonObject webShopPurchase(JsonObject order) {
        JsonObject purchase = new JsonObject();
        // The token and payment id are derived from the order id: order-1 gives token-order-1 and
        // payment-order-1, so the same order always reads the same way.
        String id = order.get("order_id").getAsString();
        purchase.addProperty("product_id", order.get("product_id").getAsString());
        purchase.addProperty("product_type", "Consumable");
        purchase.addProperty("order_id", id);
        purchase.addProperty("purchase_token", "token-" + id);
        purchase.addProperty("payment_id", "payment-" + id);
        purchase.addProperty("origin", "WebShop");
        purchase.addProperty("currency", order.get("currency").getAsString());
        // The price posted by the page, 0.99, is read back as a float.
        purchase.addProperty("price", order.get("price").getAsFloat());
        return purchase;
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
                    // The header value is compared ignoring case; any other encoding, or none,
                    // takes the body as plain bytes.
                    if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
                        // A body that is not valid gzip makes this throw, so the batch is neither
                        // stored nor split.
                        raw = new GZIPInputStream(new ByteArrayInputStream(raw)).readAllBytes();
                    }
                    String batch = new String(raw, StandardCharsets.UTF_8);
                    // The decompressed text is stored, so posted("/events") shows readable
                    // batches; handle never sees this path, so this is the only place it is
                    // stored.
                    List<String> list = bodies.computeIfAbsent("/events", p -> new ArrayList<>());
                    synchronized (list) {
                        list.add(batch);
                    }
                    synchronized (events) {
                        // Blank lines, such as the one after a trailing newline, are dropped:
                        // "{a}\n{b}\n" gives two events.
                        for (String line : batch.split("\n")) {
                            if (!line.isBlank()) events.add(line);
                        }
                    }
                    send(exchange, 200, "ok".getBytes(StandardCharsets.UTF_8));
                }
                // The events joined by newlines; with none the body is empty and is sent without a
                // length.
                case "GET" -> send(exchange, 200, String.join("\n", events()).getBytes(StandardCharsets.UTF_8));
                default -> send(exchange, 405, new byte[0]);
            }
        } finally {
            exchange.close();
        }
    }

    /** The promo pings received so far (path and query of each), oldest first. */
    public List<String> pings() {
        synchronized (pings) {
            return List.copyOf(pings);
        }
    }

    /**
     * promo: the creatives are the folders promo/creatives/ID of the data folder, each with its
     * page index.html, its other files (the resources) and an optional settings.json
     * ({"type": "buttons" or "empty", "creativeSettings": {..}, "templateSettings": {..}}).
     * GET promo/ad answers the first creative as a filled ad; promo/offline?type=T&exclude=A,B
     * the first of type T (buttons when unset) not excluded, else {"status": "empty"};
     * promo/template/ID.gz the page gzipped; promo/resources/ID.zip the other files under
     * resources/; promo/track/KIND and promo/debug are pings, kept (pings()) and answered empty.
     */
    private void handlePromo(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getRawQuery();
            // Unlike queryJson, a key without = is kept with an empty value, and a repeated key
            // keeps its last value.
            Map<String, String> params = new java.util.HashMap<>();
            if (query != null) {
                for (String pair : query.split("&")) {
                    String[] kv = pair.split("=", 2);
                    params.put(java.net.URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? java.net.URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
                }
            }
            Path creatives = dataDir.resolve("promo/creatives");
            if (path.startsWith("/promo/track/") || path.equals("/promo/debug")) {
                synchronized (pings) {
                    // The raw, undecoded query is kept, so tests see the placeholders as the
                    // client filled them in.
                    pings.add(path + (query == null ? "" : "?" + query));
                }
                send(exchange, 200, new byte[0]);
            } else if (path.equals("/promo/ad") || path.equals("/promo/offline")) {
                boolean offline = path.equals("/promo/offline");
                // exclude=A,B gives [A, B]; without it the list holds one empty name, which
                // matches no folder.
                List<String> exclude = List.of(params.getOrDefault("exclude", "").split(","));
                String answer = "{\"status\":\"empty\"}";
                // No creatives folder means an empty stream and the empty answer;
                // try-with-resources closes the directory listing.
                try (var ids = Files.isDirectory(creatives) ? Files.list(creatives) : java.util.stream.Stream.<Path>empty()) {
                    // Sorted by path, so first means the lowest folder name; plain files in the
                    // folder are ignored.
                    for (Path dir : ids.filter(Files::isDirectory).sorted().toList()) {
                        JsonObject settings = promoSettings(dir);
                        String type = settings.has("type") ? settings.get("type").getAsString() : "buttons";
                        // Only offline filters: with folders a (buttons), b (empty), c (buttons),
                        // /promo/ad gives a, offline?exclude=a gives c, offline?type=empty gives
                        // b.
                        if (offline && (!type.equals(params.getOrDefault("type", "buttons")) || exclude.contains(dir.getFileName().toString()))) continue;
                        answer = promoAd(dir, settings).toString();
                        break;
                    }
                }
                send(exchange, 200, answer.getBytes(StandardCharsets.UTF_8));
            } else if (path.matches("/promo/template/[\\w-]+\\.gz") && Files.isRegularFile(creatives.resolve(id(path)).resolve("index.html"))) {
                send(exchange, 200, promoTemplate(creatives.resolve(id(path))));
            } else if (path.matches("/promo/resources/[\\w-]+\\.zip") && Files.isDirectory(creatives.resolve(id(path)))) {
                send(exchange, 200, promoResources(creatives.resolve(id(path))));
            } else {
                send(exchange, 404, new byte[0]);
            }
        } finally {
            exchange.close();
        }
    }

    private static String id(String path) {
        // Strips the folder and everything from the first dot: /promo/template/abc.gz gives abc;
        // the route patterns allow exactly one dot.
        String name = path.substring(path.lastIndexOf('/') + 1);
        return name.substring(0, name.indexOf('.'));
    }

    private static JsonObject promoSettings(Path dir) throws IOException {
        Path file = dir.resolve("settings.json");
        // Without settings.json the creative counts as type buttons with empty creative and
        // template settings.
        return Files.isRegularFile(file) ? JsonParser.parseString(Files.readString(file)).getAsJsonObject() : new JsonObject();
    }

    /** A filled ad answer for the creative in dir; its URLs point back at this server. */
    private JsonObject promoAd(Path dir, JsonObject settings) throws IOException {
        String id = dir.getFileName().toString();
        // A fresh request id for every answer, repeated in each tracking URL so pings can be
        // matched to it.
        String requestId = java.util.UUID.randomUUID().toString();
        // Built from url(), so the tracking URLs carry the actually bound port.
        String track = url() + "promo/track/";
        // __TIME__ and the other double-underscore markers stay literal in the URLs; this server
        // never replaces them.
        String common = "request_id=" + requestId + "&creative_id=" + id + "&client_time=__TIME__";
        JsonObject ad = new JsonObject();
        ad.addProperty("status", "filled");
        ad.addProperty("requestId", requestId);
        ad.addProperty("creativeId", id);
        ad.addProperty("trackLoadUrl", track + "load?" + common);
        ad.addProperty("trackImpressionUrl", track + "impression?" + common);
        ad.addProperty("trackClickUrl", track + "click?" + common + "&origin=__ORIGIN__");
        ad.addProperty("trackCloseUrl", track + "close?" + common);
        ad.addProperty("trackErrorUrl", track + "error?" + common + "&extra=__EXTRA__");
        ad.addProperty("trackEventUrl", track + "event?" + common + "&event=__EVENT__&extra=__EXTRA__&origin=__ORIGIN__");
        ad.addProperty("templateId", id);
        ad.addProperty("templateUrl", url() + "promo/template/" + id + ".gz");
        // The size comes from gzipping the page again here, the same way /promo/template serves
        // it; a creative without index.html makes this throw, so the exchange closes without a
        // status.
        ad.addProperty("templateSize", promoTemplate(dir).length);
        JsonObject resources = new JsonObject();
        resources.addProperty("type", "zip");
        resources.addProperty("url", url() + "promo/resources/" + id + ".zip");
        // The size comes from building the same zip that /promo/resources serves.
        resources.addProperty("size", promoResources(dir).length);
        ad.add("resources", resources);
        // Missing sections become empty objects rather than being left out.
        ad.add("creativeSettings", settings.has("creativeSettings") ? settings.get("creativeSettings") : new JsonObject());
        ad.add("templateSettings", settings.has("templateSettings") ? settings.get("templateSettings") : new JsonObject());
        ad.addProperty("cacheClean", 0);
        return ad;
    }

    private static byte[] promoTemplate(Path dir) throws IOException {
        var out = new java.io.ByteArrayOutputStream();
        // Closing the gzip stream writes its trailer, so the bytes are taken only after the try
        // block ends.
        try (var gzip = new java.util.zip.GZIPOutputStream(out)) {
            gzip.write(Files.readAllBytes(dir.resolve("index.html")));
        }
        return out.toByteArray();
    }

    private static byte[] promoResources(Path dir) throws IOException {
        var out = new java.io.ByteArrayOutputStream();
        // Files.walk includes subfolders; closing the zip writes its central directory before the
        // bytes are taken, and the walk stream is closed with it.
        try (var zip = new java.util.zip.ZipOutputStream(out); var files = Files.walk(dir)) {
            // Sorting keeps the entry order stable from one request to the next.
            for (Path file : files.filter(Files::isRegularFile).sorted().toList()) {
                // Entry names always use forward slashes: img/a.png under the creative becomes
                // resources/img/a.png.
                String name = dir.relativize(file).toString().replace('\\', '/');
                // Only the top-level page and settings are left out; files of those names in
                // subfolders are zipped.
                if (name.equals("index.html") || name.equals("settings.json")) continue;
                zip.putNextEntry(new java.util.zip.ZipEntry("resources/" + name));
                zip.write(Files.readAllBytes(file));
                zip.closeEntry();
            }
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        // For the JDK server, -1 means no body follows, while 0 would mean a chunked body of any
        // length.
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) exchange.getResponseBody().write(body);
    }

    /** Runs the server alone: data folder, optional port. */
    public static void main(String[] args) throws IOException {
        if (args.length == 0) {
            System.err.println("usage: SdkServer <data folder> [port]");
            // Without a data folder it prints its usage and exits with status 2.
            System.exit(2);
        }
        // The port defaults to 0, a free one; a port that is not a number makes parseInt throw.
        SdkServer server = new SdkServer(Path.of(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        server.start();
        System.out.println("server " + server.url());
    }
}
