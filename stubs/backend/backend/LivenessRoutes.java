/*
 * Backend stand-in, liveness part (the face scan; see Backend). A test puts a liveness session with
 * putLiveness: its transaction, the face-scan keys (the initialization model) and the screens'
 * customization model. GET liveness/detection/initialization and GET liveness/detection/customization
 * answer them for the x-transaction-id header's session, each as {"model": ...} with its model_id.
 * An unknown transaction gets an error model. (The validation, POST liveness/detection/validation,
 * follows a face scan, which the face-scan SDK's stand-in never takes: it is not served.)
 */
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

final class LivenessRoutes {

    /** One session: its two models. */
    static final class Session {
        final JsonObject initialization;
        final JsonObject customization;

        Session(JsonObject initialization, JsonObject customization) {
            this.initialization = initialization;
            this.customization = customization;
        }
    }

    private final Map<String, Session> byTransaction = Collections.synchronizedMap(new LinkedHashMap<>());

    void put(String transactionId, String initializationJson, String customizationJson) {
        JsonObject initialization = JsonParser.parseString(initializationJson).getAsJsonObject();
        initialization.addProperty("model_id", "initialization");
        JsonObject customization = JsonParser.parseString(customizationJson).getAsJsonObject();
        customization.addProperty("model_id", "customization");
        byTransaction.put(transactionId, new Session(initialization, customization));
    }

    boolean handles(String path) {
        return path.matches(".*/liveness/detection/(initialization|customization)");
    }

    void handle(HttpExchange exchange, String path) throws IOException {
        Session session = byTransaction.get(exchange.getRequestHeaders().getFirst("x-transaction-id"));
        JsonObject model;
        if (session == null) {
            model = new JsonObject();
            model.addProperty("model_id", "error");
            model.addProperty("message", "no liveness session for " + path);
        } else if (path.endsWith("/initialization")) {
            model = session.initialization;
        } else {
            model = session.customization;
        }
        JsonObject result = new JsonObject();
        result.add("model", model);
        Backend.reply(exchange, 200, result);
    }
}
