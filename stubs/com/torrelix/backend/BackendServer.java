package com.torrelix.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the maker's REST server (the "hps/..." API the app calls through Retrofit): a JDK HttpServer on
 * 127.0.0.1, its data in memory (Store), JSON through Gson. Every answer has the app's ApiResponse shape
 * {code, msg, data}. Each group of endpoints lives in its own file (an Endpoints) and is registered by one line in
 * ENDPOINTS. Start it with start(port) or shared(), or on its own: main([port]).
 */
public final class BackendServer {

    /** ApiResponse.code values the app's ProgressSubscriber tells apart: success, unknown/expired token. */
    public static final int OK = 200;
    public static final int TOKEN_INVALID = 401;
    /** Any other code is a failure whose msg the app shows. */
    public static final int FAIL = 500;

    /** The endpoint groups, one line each. */
    private static final Endpoints[] ENDPOINTS = {
            new LoginEndpoints(),
            new StationEndpoints(),
            new UpdateEndpoints(),
            new CollectEndpoints(),
            new MessageEndpoints(),
            new EnergyEndpoints(),
            new DeviceFragmentEndpoints(),
            new MeEndpoints(),
            new ToolsEndpoints(),
            new DeviceEndpoints(),
    };

    /** A group of endpoints: registers its handlers with post(...) / get(...). */
    public interface Endpoints {
        void register(BackendServer server);
    }

    /** Answers one request; the returned object (usually from ok/fail) is sent as JSON. Runs holding the store's lock. */
    public interface Handler {
        Object handle(Request request);
    }

    private static BackendServer shared;

    private final Store store = new Store();
    private final Map<String, Handler> routes = new HashMap<>();
    private final List<Request> received = new ArrayList<>();
    private final Gson gson = new Gson();
    private HttpServer http;

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend stand-in at " + server.baseUrl());
    }

    /** Starts a server on 127.0.0.1:port (0: a free port). */
    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer();
        for (Endpoints endpoints : ENDPOINTS) {
            endpoints.register(server);
        }
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.http.createContext("/", server::dispatch);
        server.http.start();
        return server;
    }

    /**
     * The server this JVM's app talks to: started on first use (port from -Dbackend.port, else a free one), and the
     * system property app.base.url (read by NetConfig when the Application starts) pointed at it.
     */
    public static synchronized BackendServer shared() {
        if (shared == null) {
            try {
                shared = start(Integer.getInteger("backend.port", 0));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("app.base.url", shared.baseUrl());
        }
        return shared;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public Store store() {
        return store;
    }

    /** Back to the seed data, and the request log emptied. */
    public void reset() {
        synchronized (store) {
            store.reset();
            received.clear();
        }
    }

    /** The requests answered so far (since the last reset), oldest first. */
    public List<Request> received() {
        synchronized (store) {
            return new ArrayList<>(received);
        }
    }

    public void post(String path, Handler handler) {
        routes.put("POST " + path, handler);
    }

    public void get(String path, Handler handler) {
        routes.put("GET " + path, handler);
    }

    public static Map<String, Object> ok(Object data) {
        Map<String, Object> answer = answer(OK, "success");
        answer.put("data", data);
        return answer;
    }

    public static Map<String, Object> fail(String msg) {
        return answer(FAIL, msg);
    }

    /** A JSON object from alternating keys and values, in that order. */
    public static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    public static Map<String, Object> tokenInvalid() {
        return answer(TOKEN_INVALID, "登录已失效，请重新登录");
    }

    /** An answer sent with another HTTP status than 200 (for clients that read only the status). */
    public static Object httpStatus(int status, Object answer) {
        return new HttpStatus(status, answer);
    }

    private static final class HttpStatus {
        final int status;
        final Object answer;

        HttpStatus(int status, Object answer) {
            this.status = status;
            this.answer = answer;
        }
    }

    private static Map<String, Object> answer(int code, String msg) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("msg", msg);
        return answer;
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            byte[] bytes = bytes(exchange.getRequestBody());
            Request request = new Request(this, exchange.getRequestMethod(), path,
                    exchange.getRequestHeaders().getFirst("token"),
                    query(exchange.getRequestURI().getRawQuery()), json(bytes), bytes,
                    exchange.getRequestHeaders().getFirst("Content-Type"));
            Handler handler = routes.get(request.method + " " + path);
            if (handler == null) {
                status = 404;
                body = gson.toJson(fail("no endpoint " + request.method + " " + path));
                System.err.println("backend stand-in: no endpoint " + request.method + " " + path);
            } else {
                synchronized (store) {
                    received.add(request);
                    Object answer = handler.handle(request);
                    if (answer instanceof HttpStatus) {
                        status = ((HttpStatus) answer).status;
                        answer = ((HttpStatus) answer).answer;
                    }
                    body = gson.toJson(answer);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            body = gson.toJson(fail(String.valueOf(e)));
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
        return params;
    }

    private static byte[] bytes(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }

    private static JsonObject json(byte[] bytes) {
        String text = new String(bytes, StandardCharsets.UTF_8).trim();
        return text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
    }

    /** One request as the server got it. */
    public static final class Request {
        public final String method;
        public final String path;
        /** The "token" header, null when absent. */
        public final String token;
        public final Map<String, String> query;
        /** The JSON body (empty when the request had none). */
        public final JsonObject body;
        /** The body as sent, and its Content-Type header (null when absent). */
        public final byte[] bytes;
        public final String contentType;
        private final BackendServer server;

        Request(BackendServer server, String method, String path, String token, Map<String, String> query,
                JsonObject body, byte[] bytes, String contentType) {
            this.server = server;
            this.method = method;
            this.path = path;
            this.token = token;
            this.query = Collections.unmodifiableMap(query);
            this.body = body;
            this.bytes = bytes;
            this.contentType = contentType;
        }

        /** A body member as text, else the query parameter, else null. */
        public String param(String name) {
            JsonElement value = body.get(name);
            if (value != null && !value.isJsonNull()) {
                return value.isJsonPrimitive() ? value.getAsString() : value.toString();
            }
            return query.get(name);
        }

        public Store store() {
            return server.store;
        }

        /** The account logged in with this request's token, null when the token is unknown. */
        public LoginEndpoints.User user() {
            return store().part(LoginEndpoints.Accounts.class).byToken(token);
        }
    }
}
