/*
 * Backend stand-in, metrics part (see Backend): POST shipping/app/v1/metrics takes a batch of
 * metricat metrics, {"metrics": [...], "site", "timeToSync", "hash"}, keeps each metric and
 * answers an empty object.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MetricsRoutes {

    /** The metrics received, each as its JSON object, oldest first. */
    private final List<JsonObject> metrics = Collections.synchronizedList(new ArrayList<>());

    public List<JsonObject> metrics() {
        return new ArrayList<>(metrics);
    }

    boolean handles(String path, String method) {
        return "POST".equals(method) && path.endsWith("/shipping/app/v1/metrics");
    }

    void handle(HttpExchange exchange) throws IOException {
        JsonElement batch = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        for (JsonElement metric : batch.getAsJsonObject().getAsJsonArray("metrics")) {
            metrics.add(metric.getAsJsonObject());
        }
        Backend.reply(exchange, 200, new JsonObject());
    }
}
