// Stand-in for the app's REST API (the real server can't be had): the /api/v1 calls of
// pt.milalin.data.remote.DataService, kept in memory and seeded from stubs/server/seed.json.
// Run: java server.ApiStubServer [port=8080] [seed=stubs/server/seed.json]; in tests: ApiStubServer.start(0).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Serves the /api/v1 routes listed in ROUTES on the loopback address from a seed JSON object that
 * requests change in place, and records each request in received. Any unlisted route gets 404
 * before the token is checked, and every route except login and version needs a Bearer token
 * present in tokens.
 */
public class ApiStubServer {
    private static final List<String> ROUTES = List.of("POST login", "GET logout", "GET monitoring/manual",
            "GET monitoring/automatic", "POST monitoring/manual/add", "POST monitoring/automatic/add", "GET version",
            "POST device", "GET technical/contacts", "POST technical/start/call");

    /** "METHOD path body" of every request received, in order. */
    public final List<String> received = new CopyOnWriteArrayList<>();
    /** Live api tokens -> user id. */
    public final Map<String, Long> tokens = new ConcurrentHashMap<>();
    /** "utente_id technical_id" of every recorded call. */
    public final List<String> calls = new CopyOnWriteArrayList<>();
    /** The seed, changed in place: users[] each with manual[], automatic[], technicians[] and device_token once set. */
    public final JsonObject data;
    private final HttpServer http;

    public static void main(String[] args) throws IOException {
        ApiStubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                args.length > 1 ? args[1] : "stubs/server/seed.json");
        System.out.println("API stub listening on " + s.url());
    }

    public static ApiStubServer start(int port) throws IOException {
        return start(port, "stubs/server/seed.json");
    }

    public static ApiStubServer start(int port, String seedPath) throws IOException {
        return new ApiStubServer(port, JsonParser.parseString(Files.readString(Path.of(seedPath))).getAsJsonObject());
    }

    private ApiStubServer(int port, JsonObject data) throws IOException {
        this.data = data;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public int port() { return http.getAddress().getPort(); }

    public String url() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() { http.stop(0); }

    /** The user with that id (seeded plus whatever was stored), or null. */
    public JsonObject user(Long id) {
        for (JsonElement u : data.getAsJsonArray("users"))
            if (id != null && u.getAsJsonObject().get("id").getAsLong() == id) return u.getAsJsonObject();
        return null;
    }

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        received.add(method + " " + path + " " + body);
        String route = path.startsWith("/api/v1/") ? method + " " + path.substring(8) : "";
        if (!ROUTES.contains(route)) { reply(ex, 404, msg("Not found")); return; }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : "";
        JsonObject user = user(tokens.get(token));
        if (user == null && !route.equals("POST login") && !route.equals("GET version")) {
            reply(ex, 401, msg("Não autenticado"));
            return;
        }
        try {
            switch (route) {
                case "POST login": {
                    JsonObject b = json(body);
                    String name = str(b, "username"), pass = str(b, "password");
                    for (JsonElement e : data.getAsJsonArray("users")) {
                        JsonObject u = e.getAsJsonObject();
                        if (!name.isEmpty() && !pass.isEmpty() && name.equals(str(u, "username")) && pass.equals(str(u, "password"))) {
                            token = UUID.randomUUID().toString().replace("-", "");
                            tokens.put(token, u.get("id").getAsLong());
                            reply(ex, 200, userToken(u, token));
                            return;
                        }
                    }
                    reply(ex, 401, msg("Utilizador ou palavra-passe inválidos"));
                    return;
                }
                case "GET logout":
                    tokens.remove(token);
                    reply(ex, 200, msg("Sessão terminada"));
                    return;
                case "GET monitoring/manual":
                    reply(ex, 200, wrap("manualMonitoring", newestFirst(user.getAsJsonArray("manual"))));
                    return;
                case "GET monitoring/automatic":
                    reply(ex, 200, wrap("automaticMonitoring", newestFirst(user.getAsJsonArray("automatic"))));
                    return;
                case "POST monitoring/manual/add": {
                    JsonObject b = json(body);
                    if (!validDate(str(b, "date"))) { reply(ex, 422, msg("Data inválida (yyyy-MM-dd)")); return; }
                    user.getAsJsonArray("manual").add(b);
                    reply(ex, 200, msg("Leitura gravada"));
                    return;
                }
                case "POST monitoring/automatic/add":
                    user.getAsJsonArray("automatic").add(json(body));
                    reply(ex, 200, msg("Leitura gravada"));
                    return;
                case "GET version":
                    reply(ex, 200, wrap("version", data.get("version")));
                    return;
                case "POST device":
                    user.addProperty("device_token", str(json(body), "device_token"));
                    reply(ex, 200, userToken(user, token));
                    return;
                case "GET technical/contacts": {
                    JsonObject byId = new JsonObject();
                    for (JsonElement t : user.getAsJsonArray("technicians"))
                        byId.add(t.getAsJsonObject().getAsJsonObject("technical").get("id").getAsString(), t);
                    reply(ex, 200, wrap("technical", byId));
                    return;
                }
                default: { // POST technical/start/call, form-urlencoded
                    Map<String, String> form = new HashMap<>();
                    for (String kv : body.split("&")) {
                        int i = kv.indexOf('=');
                        if (i > 0) form.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8),
                                URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
                    }
                    String technical = form.getOrDefault("technical_id", "");
                    for (JsonElement t : user.getAsJsonArray("technicians"))
                        if (technical.equals(t.getAsJsonObject().getAsJsonObject("technical").get("id").getAsString())) {
                            calls.add(form.get("utente_id") + " " + technical);
                            reply(ex, 200, msg("Chamada registada"));
                            return;
                        }
                    reply(ex, 404, msg("Técnico desconhecido"));
                }
            }
        } catch (RuntimeException e) { // malformed JSON body and the like
            reply(ex, 400, msg("Pedido inválido"));
        }
    }

    private static boolean validDate(String d) {
        if (!d.matches("\\d{4}-\\d{2}-\\d{2}([ T]\\d{2}:\\d{2}(:\\d{2})?)?")) return false;
        try {
            LocalDate.parse(d.substring(0, 10));
            if (d.length() > 10) LocalTime.parse(d.substring(11));
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static JsonArray newestFirst(JsonArray readings) {
        List<JsonElement> sorted = new ArrayList<>(readings.asList());
        sorted.sort(Comparator.comparing((JsonElement e) -> str(e.getAsJsonObject(), "date").replace('T', ' ')).reversed());
        JsonArray out = new JsonArray();
        sorted.forEach(out::add);
        return out;
    }

    private static JsonObject userToken(JsonObject u, String token) {
        JsonObject user = new JsonObject();
        user.add("id", u.get("id"));
        user.add("name", u.get("name"));
        user.addProperty("api_token", token);
        return wrap("user", user);
    }

    private static JsonObject json(String body) {
        return body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : "";
    }

    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static JsonObject msg(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        return o;
    }

    private static void reply(HttpExchange ex, int code, JsonElement body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
