// Stand-in for the app's backend, which can't be had: one local HTTP server on 127.0.0.1 that serves
// exactly the calls the app makes, answering from its own state (what is posted can be listed again).
package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class BackendServer {

    /** One call of the app: reads the request's parameters, returns the answer's data. */
    public interface Route {
        Object handle(Request request) throws ApiError;
    }

    /** The query and form parameters of one call. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        /** Request headers, names in lower case. */
        public final Map<String, String> headers = new HashMap<>();

        Request(String method, String path) {
            this.method = method;
            this.path = path;
        }

        public String get(String name, String fallback) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? fallback : value;
        }

        /** The session token the app sends when signed in ("authorization: Bearer <token>"), or "". */
        public String token() {
            String value = headers.getOrDefault("authorization", "");
            return value.startsWith("Bearer ") ? value.substring(7).trim() : "";
        }

        public int getInt(String name, int fallback) {
            String value = params.get(name);
            try {
                return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    /** A refusal the app reads from "ret" and "text", as the real backend sends it. */
    public static class ApiError extends Exception {
        public final int ret;
        /** What the refusal carries for the app to go on with, or null. */
        public final Object data;

        public ApiError(int ret, String text) {
            this(ret, text, null);
        }

        public ApiError(int ret, String text, Object data) {
            super(text);
            this.ret = ret;
            this.data = data;
        }
    }

    final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    public final Store store = new Store();

    private BackendServer(HttpServer http) {
        this.http = http;
        Routes.register(this);
        http.createContext("/", this::serve);
    }

    /** Starts the server on 127.0.0.1:port (0 picks a free port). */
    public static BackendServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        BackendServer server = new BackendServer(http);
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        store.im.stop();
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    private void serve(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String path = uri.getPath().replaceAll("^/+", "");
        Request request = new Request(exchange.getRequestMethod(), path);
        parse(uri.getRawQuery(), request.params);
        exchange.getRequestHeaders().forEach((name, values) -> request.headers.put(name.toLowerCase(), values.get(0)));
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        String body = read(exchange.getRequestBody());
        if (contentType != null && contentType.startsWith("application/json") && !body.isEmpty()) {
            JSONObject json = JSON.parseObject(body);
            for (String key : json.keySet()) {
                request.params.put(key, json.getString(key));
            }
        } else {
            parse(body, request.params);
        }
        File page = new File(Store.DATA.getParentFile(), path + ".html");
        if (path.startsWith("wap/") && page.isFile()) {
            // The site's web pages (the agreements) are plain HTML files of the stand-in's data:
            // wap/privacy-policy is data/wap/privacy-policy.html.
            send(exchange, 200, "text/html; charset=utf-8", Files.readAllBytes(page.toPath()));
            return;
        }
        JSONObject answer = new JSONObject(true);
        int status = 200;
        Route route = routes.get(path);
        if (route == null) {
            status = 404;
            answer.put("ret", 404);
            answer.put("text", "no such call: " + path);
        } else {
            try {
                Object data;
                synchronized (store) {
                    data = route.handle(request);
                }
                if (data instanceof byte[]) {
                    send(exchange, 200, "image/jpeg", (byte[]) data);
                    return;
                }
                if (path.startsWith("wap/")) {
                    // A site's page that a route makes (a form and its answer) is HTML, not JSON.
                    send(exchange, 200, "text/html; charset=utf-8", String.valueOf(data).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                answer.put("ret", 0);
                answer.put("text", "");
                answer.put("data", data);
            } catch (ApiError e) {
                answer.put("ret", e.ret);
                answer.put("text", e.getMessage());
                answer.put("data", e.data);
            } catch (RuntimeException e) {
                status = 500;
                answer.put("ret", 500);
                answer.put("text", String.valueOf(e));
            }
        }
        send(exchange, status, "application/json; charset=utf-8", answer.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    /** Writes the answer: JSON, a web page, or the picture that a route returns as bytes (an image captcha). */
    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) > 0) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toString(StandardCharsets.UTF_8.name());
    }

    private static void parse(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.put(key, value);
        }
    }
}
