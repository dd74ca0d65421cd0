/*
 * Backend stand-in, offline module part (see Backend): a module's offline-mode path
 * (.../stops/deliver/mobile/offline-mode). GET answers the template put with putOfflineTemplate
 * (404 before one is put); POST {outputs: {key: {output: value}}} keeps each output map under its
 * key (synced) and answers {}; an output key synced before gets 410, the server's "rejected data".
 * A request without the X-Module-Version header gets 400.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class OfflineRoutes {

    private volatile JsonElement template;
    private final Map<String, String> synced = Collections.synchronizedMap(new LinkedHashMap<>());

    /** The template configuration that GET offline-mode answers. */
    public void putOfflineTemplate(String templateJson) {
        template = JsonParser.parseString(templateJson);
    }

    /** Each synced output key with its outputs as JSON, oldest first. */
    public Map<String, String> synced() {
        return new LinkedHashMap<>(synced);
    }

    boolean handles(String path) {
        return path.endsWith("/mobile/offline-mode");
    }

    void handle(HttpExchange exchange) throws IOException {
        if (exchange.getRequestHeaders().getFirst("X-Module-Version") == null) {
            Backend.reply(exchange, 400, Backend.error("bad_request", "X-Module-Version is required"));
        } else if ("POST".equals(exchange.getRequestMethod())) {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject outputs = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("outputs");
            for (Map.Entry<String, JsonElement> output : outputs.entrySet()) {
                if (synced.containsKey(output.getKey())) {
                    Backend.reply(exchange, 410, Backend.error("gone", output.getKey() + " was synced before"));
                    return;
                }
            }
            outputs.entrySet().forEach(output -> synced.put(output.getKey(), output.getValue().toString()));
            Backend.reply(exchange, 200, new LinkedHashMap<>());
        } else if (template == null) {
            Backend.reply(exchange, 404, Backend.error("not_found", "no offline template"));
        } else {
            Backend.reply(exchange, 200, template);
        }
    }
}
