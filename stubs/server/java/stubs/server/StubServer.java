// Stand-in for the app's own web API, which can't be had here: a small HTTP server on 127.0.0.1
// that speaks the routes of app.network.ApiService (form-encoded POSTs, JSON answers) and computes
// every answer from data.json beside it plus what clients post during the run.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {

    /** One route: the posted form in, the answer out (any object Gson can write). */
    public interface Route {
        Object answer(Form form);
    }

    /** The posted fields of one request. */
    public static class Form {
        public final Map<String, String> fields = new HashMap<>();

        public String str(String key) {
            String value = fields.get(key);
            return value == null ? "" : value;
        }

        public int num(String key) {
            try {
                return Integer.parseInt(str(key).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    public final JsonObject data;
    public final Map<String, Route> routes = new HashMap<>();
    public final Gson gson = new Gson();
    private HttpServer http;

    public StubServer(File dataFile) throws IOException {
        data = new JsonParser().parse(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        SignInRoutes.register(this);
        HomeRoutes.register(this);
        PracticeRoutes.register(this);
        QuestionRoutes.register(this);
        CapsuleRoutes.register(this);
        MediaRoutes.register(this);
        ContentRoutes.register(this);
        PlayerRoutes.register(this);
        BookmarkRoutes.register(this);
        SideMenuRoutes.register(this);
        InstituteRoutes.register(this);
    }

    /** Starts on 127.0.0.1 at the port (0 picks a free one) and returns the base URL. */
    public String start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public void log(String line) {
        System.out.println("[stub-server] " + line);
    }

    /** The array stored under the name in the data, made when missing. */
    public JsonArray table(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** The first row of the table whose key holds the value (compared as text), or null. */
    public JsonObject find(String table, String key, Object value) {
        for (JsonElement row : table(table)) {
            JsonObject o = row.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsString().equals(String.valueOf(value))) {
                return o;
            }
        }
        return null;
    }

    /** The rows of the table as objects. */
    public List<JsonObject> rows(String table) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : table(table)) {
            rows.add(row.getAsJsonObject());
        }
        return rows;
    }

    /** An answer with its status and message; routes add their own fields. */
    public static JsonObject answer(boolean status, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("message", message);
        return answer;
    }

    /** The list under "result"; an empty list makes status false with the message. */
    public static JsonObject result(JsonArray list, String emptyMessage) {
        JsonObject answer = answer(list.size() > 0, list.size() > 0 ? "Success" : emptyMessage);
        answer.add("result", list);
        return answer;
    }

    /** The rows of the page (counted from 0) of the given size. */
    public static List<JsonObject> page(List<JsonObject> rows, int page, int size) {
        int from = Math.max(page, 0) * size;
        return from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(from + size, rows.size()));
    }

    /** A copy of the row with only the keys. */
    public static JsonObject pick(JsonObject row, String... keys) {
        JsonObject item = new JsonObject();
        for (String key : keys) {
            item.add(key, row.get(key));
        }
        return item;
    }

    /** The value as text; "" when the row or value is missing. */
    public static String str(JsonObject row, String key) {
        return row == null || !row.has(key) || row.get(key).isJsonNull() ? "" : row.get(key).getAsString();
    }

    /** The value as a number; 0 when missing or not a whole number. */
    public static int num(JsonObject row, String key) {
        try {
            return Integer.parseInt(str(row, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        Form form = new Form();
        parse(exchange.getRequestURI().getRawQuery(), form);
        parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), form);
        Route route = routes.get(path);
        int code = 200;
        String body;
        if (route == null) {
            code = 404;
            body = "{\"status\":false,\"message\":\"no route " + path + "\"}";
        } else {
            synchronized (this) {
                body = gson.toJson(route.answer(form));
            }
        }
        log(path + " " + form.fields + " -> " + code);
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parse(String encoded, Form form) throws IOException {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            form.fields.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Starts the server: args are the port (default 8765) and the data file. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        File file = new File(args.length > 1 ? args[1] : System.getProperty("stub.data", "stubs/server/data.json"));
        StubServer server = new StubServer(file);
        server.log("listening at " + server.start(port));
    }
}
