package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's backend (two ASP.NET services and two display pages that cannot be had):
 * answers AppsServices.asmx/ROUTE, AppsServicesProject.asmx/ROUTE and Assets/support/*.aspx
 * under one base address, from the seed data in stubs/server/data and the state requests create.
 * Each area's routes are registered by a Routes class listed in the constructor.
 */
public class StubServer {
    public static final String U = "AppsServices.asmx";
    public static final String P = "AppsServicesProject.asmx";
    public static final String ASSETS = "Assets/support";

    /** One route's work: the request in, a JSON tree, a Reply or a plain string out. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** A group of routes of one area of the app. */
    public interface Routes {
        void register(StubServer server);
    }

    /** Form fields of the request (query string and form-encoded body). */
    public static class Req {
        public final String service;
        public final String route;
        public final Map<String, String> fields;

        Req(String service, String route, Map<String, String> fields) {
            this.service = service;
            this.route = route;
            this.fields = fields;
        }

        /** The field's value, "" when it was not sent. */
        public String p(String name) {
            String value = fields.get(name);
            return value == null ? "" : value;
        }
    }

    /** A raw answer: HTTP status, content type and body. */
    public static class Reply {
        final int status;
        final String type;
        final byte[] body;

        public Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private static final Gson GSON = new Gson();
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, Integer> failures = new HashMap<>();
    private final Store store;
    private HttpServer http;
    private String base = "";

    public StubServer() {
        store = new Store();
        IlustrationRoutes ilustration = new IlustrationRoutes();
        Routes[] areas = {new AppRoutes(), new LoginRoutes(), new KprRoutes(), new ProjectRoutes(), new ProfileRoutes(),
                new CatalogRoutes(), ilustration, new ContentRoutes(), new NupRoutes(), new BookingRoutes(ilustration)};
        for (Routes area : areas) {
            area.register(this);
        }
    }

    public Store store() {
        return store;
    }

    /** Registers a route of a service (U, P or ASSETS). */
    public void on(String service, String route, Handler handler) {
        handlers.put(service + "/" + route, handler);
    }

    /** Makes the route answer the given HTTP status from now on (an outage), until reset. */
    public void failRoute(String route, int httpStatus) {
        failures.put(route, httpStatus);
    }

    /** Back to the seed data, with no failing routes. */
    public void reset() {
        failures.clear();
        store.reset();
    }

    /** Starts on the loopback address; port 0 takes a free one. Returns the base address. */
    public String start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/services/";
        return base;
    }

    /** The base address the server answers at ("" before start), for the absolute URLs answers carry. */
    public String base() {
        return base;
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = answer(exchange);
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply answer(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getPath();
        int slash = path.lastIndexOf('/');
        String route = path.substring(slash + 1);
        String dir = path.substring(0, slash);
        String service = dir.endsWith(U) ? U : dir.endsWith(P) ? P : dir.endsWith(ASSETS) ? ASSETS : "";
        Handler handler = handlers.get(service + "/" + route);
        if (handler == null) {
            return new Reply(404, "text/plain", ("no route " + path).getBytes(StandardCharsets.UTF_8));
        }
        Integer failure = failures.get(route);
        if (failure != null) {
            return new Reply(failure, "text/plain", "failing".getBytes(StandardCharsets.UTF_8));
        }
        Map<String, String> fields = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), fields);
        parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), fields);
        Object result;
        synchronized (store) {
            result = handler.handle(new Req(service, route, fields));
        }
        if (result instanceof Reply) {
            return (Reply) result;
        }
        String text = result instanceof JsonElement ? GSON.toJson((JsonElement) result) : String.valueOf(result);
        return new Reply(200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void parse(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /** Runs the server alone: StubServer [port]. */
    public static void main(String[] args) throws IOException {
        String base = new StubServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server at " + base);
    }
}
