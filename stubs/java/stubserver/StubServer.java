/*
 * Stand-in for the app's backend server, which can't be had: a small HTTP server on this machine that answers the
 * app's API calls (POST Api/<name>, form field "args" = AES of a JSON object) from an in-memory store loaded from
 * stubs/data/kjtopic.json, and serves the H5 pages and the pictures that data names.
 * Start: StubServer.main (port 8765, or the first argument), or StubServer.start(port) in-process.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvafen.kjtopic.utils.AESCrypt;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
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
import java.util.HashMap;
import java.util.Map;

/**
 * Every request goes through serve, which routes on the path prefix. API calls go to api: it looks
 * up the handler registered under the rest of the path and decrypts the args form field, then
 * wraps the result as code 1 with data, or as code 0 with the message of any ApiError. H5 paths go
 * to ApiPages.page, and any other path is read through store.file, with 404 when that gives null.
 * Handler calls hold the store's lock, so they run one at a time, and a RuntimeException anywhere
 * gives a 500 with its text.
 */
public class StubServer {
    public static final int PORT = 8765;
    static final String API = "/EE/api.php/Api/";
    static final String H5 = "/EE/api.php/Hfive/";
    static final File DATA = new File("stubs/data");

    /** One API call: gets the decrypted args, returns the reply's data, or throws ApiError for an error reply. */
    public interface Handler {
        Object call(JsonObject args, Store store) throws ApiError;
    }

    public static class ApiError extends Exception {
        public ApiError(String msg) {
            super(msg);
        }
    }

    private final HttpServer http;
    public final Store store;
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Gson gson = new Gson();

    private StubServer(int port) throws IOException {
        store = new Store(new File(DATA, "kjtopic.json"));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        ApiAccount.register(this);
        ApiQuestion.register(this);
        ApiPages.register(this, http.getAddress().getPort());
        ApiProfile.register(this);
        ApiPractice.register(this);
        ApiChapter.register(this);
    }

    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    public void handle(String name, Handler handler) {
        handlers.put(name, handler);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        start(port);
        System.out.println("stub server on http://127.0.0.1:" + port + API);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith(API)) {
                reply(exchange, 200, "application/json; charset=utf-8", api(path.substring(API.length()), exchange).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith(H5)) {
                String page = ApiPages.page(path.substring(H5.length()), exchange.getRequestURI().getRawQuery(), store);
                reply(exchange, page == null ? 404 : 200, "text/html; charset=utf-8", (page == null ? "not found" : page).getBytes(StandardCharsets.UTF_8));
            } else {
                byte[] file = store.file(path);
                reply(exchange, file == null ? 404 : 200, path.endsWith(".png") ? "image/png" : "application/octet-stream",
                        file == null ? new byte[0] : file);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private String api(String name, HttpExchange exchange) throws IOException {
        JsonObject reply = new JsonObject();
        Handler handler = handlers.get(name);
        try {
            if (handler == null) {
                throw new ApiError("未知接口 " + name);
            }
            JsonObject args;
            try {
                args = new JsonParser().parse(AESCrypt.getInstance().decrypt(formField(exchange, "args"))).getAsJsonObject();
            } catch (Exception e) {
                throw new ApiError("参数错误");
            }
            Object data;
            synchronized (store) {
                data = handler.call(args, store);
            }
            reply.addProperty("code", 1);
            reply.addProperty("msg", "ok");
            reply.add("data", gson.toJsonTree(data));
        } catch (ApiError e) {
            reply.addProperty("code", 0);
            reply.addProperty("msg", e.getMessage());
        }
        return reply.toString();
    }

    private static String formField(HttpExchange exchange, String field) throws IOException {
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), "UTF-8").equals(field)) {
                return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            }
        }
        return "";
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
