/*
 * Backend stand-in, liveness part (the face scan; see Backend). A test puts a liveness session with
 * putLiveness: its transaction, the face-scan keys (the initialization model) and the screens'
 * customization model. GET liveness/detection/initialization and GET liveness/detection/customization
 * answer them for the x-transaction-id header's session, each as {"model": ...} with its model_id.
 * An unknown transaction gets an error model. POST liveness/detection/validation checks the face
 * scan of its body against the session: the body's session_id must be the customization's, the
 * X-Device-License-Key header the initialization's device_key (a missing or empty key is refused),
 * and the body must carry a face_map and an audit_trail_image. It answers a result model: liveness_success and liveness_result (0 when
 * every check holds, else 1), a message, a result blob made from the session and the face map, and
 * the callback_url that the session was put with (putLiveness's callback link). The validation's
 * x-attestation-token header is kept (attestationToken).
 */
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

final class LivenessRoutes {

    /** One session: its two models. */
    static final class Session {
        final JsonObject initialization;
        final JsonObject customization;
        String callbackUrl;
        String attestationToken;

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

    void put(String transactionId, String initializationJson, String customizationJson, String callbackUrl) {
        put(transactionId, initializationJson, customizationJson);
        byTransaction.get(transactionId).callbackUrl = callbackUrl;
    }

    boolean validates(String path, String method) {
        return "POST".equals(method) && path.endsWith("/liveness/detection/validation");
    }

    void validate(HttpExchange exchange) throws IOException {
        Session session = byTransaction.get(exchange.getRequestHeaders().getFirst("x-transaction-id"));
        JsonObject body = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject model = new JsonObject();
        if (session == null) {
            model.addProperty("model_id", "error");
            model.addProperty("message", "no liveness session to validate");
        } else {
            session.attestationToken = exchange.getRequestHeaders().getFirst("x-attestation-token");
            String sessionId = text(session.customization, "session_id");
            String faceMap = text(body, "face_map");
            boolean sameSession = !sessionId.isEmpty() && sessionId.equals(text(body, "session_id"));
            String key = exchange.getRequestHeaders().getFirst("X-Device-License-Key");
            boolean licensed = key != null && !key.isEmpty() && key.equals(text(session.initialization, "device_key"));
            boolean scanned = !faceMap.isEmpty() && !text(body, "audit_trail_image").isEmpty();
            boolean success = sameSession && licensed && scanned;
            model.addProperty("model_id", "result");
            model.addProperty("liveness_success", success);
            model.addProperty("liveness_result", success ? 0 : 1);
            model.addProperty("liveness_result_message", success ? "Face scan confirmed" : "Face scan not confirmed");
            model.addProperty("liveness_result_blob", Base64.getEncoder().encodeToString(
                    (sessionId + ":" + success + ":" + faceMap.length()).getBytes(StandardCharsets.UTF_8)));
            model.addProperty("callback_url", session.callbackUrl);
        }
        JsonObject result = new JsonObject();
        result.add("model", model);
        Backend.reply(exchange, 200, result);
    }

    /** The attestation token that the last validation of this transaction carried, or null. */
    String attestationToken(String transactionId) {
        Session session = byTransaction.get(transactionId);
        return session == null ? null : session.attestationToken;
    }

    private static String text(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : "";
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
