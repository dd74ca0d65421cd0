/*
 * Backend stand-in: a small HTTP server on this machine (plain JDK com.sun.net.httpserver) that
 * plays the app's servers for runs and tests. The app reaches it through the system property
 * app.backend.url, which RestClientBuilder reads when it builds a client. It computes each answer
 * from the request and its own state: the sites it knows, the version policy and a forced failure.
 * It serves GET shipping/application/configuration/mobile?site=&scope= (the app configuration
 * that ConfigApi asks for) and GET remote_resources/{type}/{name} (the bytes of an on-demand
 * resource put with putResource); PUT devices/{deviceId} registers a device for push (DELETE
 * removes it: 404 if unknown) and POST news/{id}/arrived takes a push acknowledgement; any other
 * path gets 404.
 */
package backend;

import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class Backend implements AutoCloseable {

    public static final String PROPERTY = "app.backend.url";
    static final String CONFIGURATION_PATH = "/shipping/application/configuration/mobile";
    static final String RESOURCES_PATH = "/remote_resources/";

    private final HttpServer server;
    private volatile List<String> sites = new ArrayList<>(Arrays.asList("MLA"));
    private volatile String suggestedMinimum;
    private volatile String mandatoryMinimum;
    private volatile int failureCode;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, byte[]> resources = Collections.synchronizedMap(new HashMap<>());
    private final Map<String, String> devices = Collections.synchronizedMap(new HashMap<>());

    private Backend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on a free port and points the app at it through {@link #PROPERTY}. */
    public static Backend start() throws IOException {
        Backend backend = new Backend(0);
        System.setProperty(PROPERTY, backend.url());
        return backend;
    }

    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
    }

    /** The sites the configuration offers; one site skips the country selector, several show it. */
    public void setSites(String... siteIds) {
        sites = new ArrayList<>(Arrays.asList(siteIds));
    }

    public void setVersionPolicy(String suggested, String mandatory) {
        suggestedMinimum = suggested;
        mandatoryMinimum = mandatory;
    }

    /** Serves these bytes for the on-demand resource of this type (image, json, font) and name. */
    public void putResource(String type, String name, byte[] bytes) {
        resources.put(type + "/" + name, bytes);
    }

    /** The JSON body of the current registration of this device, or null when it has none. */
    public String device(String deviceId) {
        return devices.get(deviceId);
    }

    /** Answers every request with this HTTP status until it is set back to 0. */
    public void failWith(int httpStatus) {
        failureCode = httpStatus;
    }

    /** Method, path and query of each request received, oldest first. */
    public List<String> requests() {
        return new ArrayList<>(requests);
    }

    @Override
    public void close() {
        if (url().equals(System.getProperty(PROPERTY))) {
            System.clearProperty(PROPERTY);
        }
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        requests.add(exchange.getRequestMethod() + " " + path + (query == null ? "" : "?" + query));
        Map<String, String> params = parseQuery(query);
        if (failureCode != 0) {
            reply(exchange, failureCode, error("server_error", "failure set by the test"));
        } else if (path.endsWith(CONFIGURATION_PATH) && "GET".equals(exchange.getRequestMethod())) {
            configuration(exchange, params.get("site"));
        } else if (path.contains(RESOURCES_PATH) && resources.containsKey(path.substring(path.indexOf(RESOURCES_PATH) + RESOURCES_PATH.length()))) {
            byte[] bytes = resources.get(path.substring(path.indexOf(RESOURCES_PATH) + RESOURCES_PATH.length()));
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } else if (path.matches(".*/devices/[^/]+") && "PUT".equals(exchange.getRequestMethod())) {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            devices.put(path.substring(path.lastIndexOf('/') + 1), body);
            reply(exchange, 200, Collections.singletonMap("registered", true));
        } else if (path.matches(".*/devices/[^/]+") && "DELETE".equals(exchange.getRequestMethod())) {
            boolean known = devices.remove(path.substring(path.lastIndexOf('/') + 1)) != null;
            reply(exchange, known ? 200 : 404, known ? Collections.singletonMap("registered", false) : error("not_found", path));
        } else if (path.matches(".*/news/[^/]+/arrived") && "POST".equals(exchange.getRequestMethod())) {
            reply(exchange, 200, Collections.singletonMap("arrived", true));
        } else {
            reply(exchange, 404, error("not_found", exchange.getRequestMethod() + " " + path));
        }
    }

    private void configuration(HttpExchange exchange, String site) throws IOException {
        List<String> known = sites;
        String siteId = site == null ? "" : site.toUpperCase(Locale.ROOT);
        if (!siteId.isEmpty() && !known.contains(siteId)) {
            reply(exchange, 404, error("site_not_found", "unknown site " + site));
            return;
        }
        Map<String, Object> knownLink = new LinkedHashMap<>();
        knownLink.put("link", "logistics://login");
        knownLink.put("is_checkpoint", false);
        Map<String, Object> navigation = new LinkedHashMap<>();
        navigation.put("deeplink", "logistics://login");
        navigation.put("default_deeplink", "logistics://login");
        navigation.put("known_links", new ArrayList<>(Arrays.asList(knownLink)));
        Map<String, Object> versionPolicy = new LinkedHashMap<>();
        versionPolicy.put("suggested_minimum", suggestedMinimum);
        versionPolicy.put("mandatory_minimum", mandatoryMinimum);
        versionPolicy.put("blacklist", new ArrayList<>());
        versionPolicy.put("whitelist", new ArrayList<>());
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("version_polity", versionPolicy);
        // A known site gets only itself; without a site every known site is offered.
        body.put("enable_sites", siteId.isEmpty() ? known : new ArrayList<>(Arrays.asList(siteId)));
        Map<String, Object> nav = new LinkedHashMap<>();
        nav.put("type", "SINGLE");
        nav.put("configuration", navigation);
        body.put("navigation", nav);
        reply(exchange, 200, body);
    }

    private static Map<String, Object> error(String code, String message) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("error", code);
        body.put("message", message);
        return body;
    }

    private static void reply(HttpExchange exchange, int status, Object body) throws IOException {
        byte[] bytes = new GsonBuilder().serializeNulls().create().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseQuery(String query) {
        Map<String, String> params = new HashMap<>();
        if (query == null) {
            return params;
        }
        for (String pair : query.split("&")) {
            int equals = pair.indexOf('=');
            String key = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }
}
