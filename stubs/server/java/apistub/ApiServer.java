package apistub;

import com.google.gson.Gson;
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
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's REST API, which can't be had here: a small HTTP server on a free
 * localhost port. It answers the paths the app's ApiService calls, from the data files in
 * resources/apistub/ (one per area), and stores what the app sends (users, sessions, purchases,
 * leads) in memory for as long as it runs.
 */
public class ApiServer {

    /** One endpoint: reads the request's fields and returns what is sent back as JSON. */
    public interface Route {
        Object answer(Request request);
    }

    /** One area of the API: its data file is resources/apistub/{name}.json. */
    public interface Area {
        String name();

        void install(ApiServer server);
    }

    /** The areas that make up the API. */
    private static final Area[] AREAS = {
            new AccountArea(),
            new MainArea(),
            new CourseArea(),
            new VideoArea(),
            new ContentArea(),
            new LiveArea(),
            new ServicesArea(),
    };

    public static final Gson GSON = new Gson();

    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, JsonObject> data = new HashMap<>();

    private ApiServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        for (Area area : AREAS) {
            data.put(area.name(), load(area.name()));
            area.install(this);
        }
    }

    /** Starts a server on a free port; its base URL is {@link #baseUrl()}. */
    public static ApiServer start() {
        try {
            ApiServer server = new ApiServer();
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts a server and points the app's API client at it. */
    public static ApiServer startForApp() {
        ApiServer server = start();
        System.setProperty("api.base.url", server.baseUrl());
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** The data of an area, as loaded from its file; areas keep their state in it. */
    public JsonObject data(String area) {
        return data.get(area);
    }

    private static JsonObject load(String area) {
        InputStream in = ApiServer.class.getResourceAsStream("/apistub/" + area + ".json");
        if (in == null) {
            return new JsonObject();
        }
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/", "");
        Route route = routes.get(path);
        int code = 200;
        String body;
        try {
            if (route == null) {
                code = 404;
                body = "{\"status\":404,\"message\":\"No such endpoint: " + path + "\"}";
            } else {
                Request request = new Request(exchange);
                Object answer;
                synchronized (this) {
                    answer = route.answer(request);
                }
                body = answer instanceof JsonElement ? answer.toString() : GSON.toJson(answer);
            }
        } catch (RuntimeException e) {
            code = 500;
            body = "{\"status\":500,\"message\":\"" + e + "\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A request's fields: the query string's and a form body's; a JSON body is kept whole. */
    public static class Request {
        public final Map<String, String> fields = new HashMap<>();
        public final String body;

        Request(HttpExchange exchange) throws IOException {
            parse(exchange.getRequestURI().getRawQuery());
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            exchange.getRequestBody().transferTo(buffer);
            body = buffer.toString(StandardCharsets.UTF_8);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(body);
            }
        }

        private void parse(String encoded) {
            if (encoded == null || encoded.isEmpty()) {
                return;
            }
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }

        public String get(String name) {
            return fields.get(name);
        }

        public JsonObject json() {
            return JsonParser.parseString(body).getAsJsonObject();
        }
    }

    /** The envelope most answers use: {status, message, data}. */
    public static JsonObject answer(int status, String message, Object data) {
        JsonObject object = new JsonObject();
        object.addProperty("status", status);
        object.addProperty("message", message);
        object.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return object;
    }
}
