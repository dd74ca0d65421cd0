/*
 * Backend stand-in, portable widget part (see Backend): the account widget that GET
 * portable-widget/modal answers is the one put with putPortableWidget, less the accounts that
 * were unlinked: POST portable-widget/modal {value, type} unlinks the account whose id is value
 * (400 without one) and answers {status: "unlinked"}; from then on the widget's switch rows leave
 * that account out. A request without the x-device-fsid header gets 400, a widget never put 404.
 * The device headers of the last request are kept (x-device-security-level-scenario, X-Platform), and
 * its x-request-trigger.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class PortableWidgetRoutes {

    private volatile JsonObject widget;
    private final Set<String> unlinked = Collections.synchronizedSet(new LinkedHashSet<>());

    void put(String widgetJson) {
        widget = JsonParser.parseString(widgetJson).getAsJsonObject();
    }

    /** The device headers of the last request, by name. */
    final java.util.Map<String, String> deviceHeaders = new java.util.concurrent.ConcurrentHashMap<>();

    List<String> unlinked() {
        return new ArrayList<>(unlinked);
    }

    boolean handles(String path) {
        return path.endsWith("/portable-widget/modal");
    }

    void handle(HttpExchange exchange) throws IOException {
        for (String name : new String[] {"x-device-security-level-scenario", "X-Platform", "x-request-trigger"}) {
            String value = exchange.getRequestHeaders().getFirst(name);
            if (value != null) {
                deviceHeaders.put(name, value);
            }
        }
        if (exchange.getRequestHeaders().getFirst("x-device-fsid") == null) {
            Backend.reply(exchange, 400, Backend.error("bad_request", "x-device-fsid is required"));
        } else if ("POST".equals(exchange.getRequestMethod())) {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonElement value = body.isEmpty() ? null : JsonParser.parseString(body).getAsJsonObject().get("value");
            if (value == null || value.isJsonNull() || value.getAsString().isEmpty()) {
                Backend.reply(exchange, 400, Backend.error("bad_request", "no account to unlink"));
                return;
            }
            unlinked.add(value.getAsString());
            Backend.reply(exchange, 200, Collections.singletonMap("status", "unlinked"));
        } else if (widget == null) {
            Backend.reply(exchange, 404, Backend.error("not_found", "no widget"));
        } else {
            JsonObject answer = widget.deepCopy();
            if (answer.has("menu")) {
                for (JsonElement item : answer.getAsJsonArray("menu")) {
                    JsonObject properties = item.getAsJsonObject().getAsJsonObject("properties");
                    if (properties != null && properties.has("rows")) {
                        JsonArray rows = new JsonArray();
                        for (JsonElement row : properties.getAsJsonArray("rows")) {
                            JsonObject rowProperties = row.getAsJsonObject().getAsJsonObject("properties");
                            if (rowProperties == null || !unlinked.contains(rowProperties.get("id").getAsString())) {
                                rows.add(row);
                            }
                        }
                        properties.add("rows", rows);
                    }
                }
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        }
    }
}
