/*
 * Backend stand-in, security part (see Backend). POST auth_risk/device_anomalies/os_biometric and
 * .../jailbreak keep each anomaly report by device and answer the action that the risk service
 * takes: a biometric change asks for re-authentication, the same device's third one logs it out;
 * a jailbroken device is logged out; a report without a device_id (jailbreak reports carry none)
 * counts under "unknown". Each answer carries an operation_id.
 * GET screenlock/challenge/info/{transaction_id} answers whether the challenge put with
 * putScreenlockChallenge disables the fallback (404 if unknown); POST screenlock/challenge/finish
 * {transaction_id, screenlock_method_used} finishes it once with the method used and answers a
 * transaction_code (404 if unknown, 403 once finished, 400 without a method).
 */
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class SecurityRoutes {

    private static final String ANOMALIES = "/auth_risk/device_anomalies/";
    private static final String CHALLENGE = "/screenlock/challenge/";

    /** The anomaly reports received, by device id, oldest first. */
    private final Map<String, List<JsonObject>> anomalies = Collections.synchronizedMap(new HashMap<>());

    /** The screen-lock challenges by transaction id: fallback_disabled, and the method used once finished. */
    private final Map<String, Map<String, Object>> challenges = Collections.synchronizedMap(new HashMap<>());

    boolean handles(String path) {
        return path.contains(ANOMALIES) || path.contains(CHALLENGE);
    }

    void putScreenlockChallenge(String transactionId, boolean fallbackDisabled) {
        Map<String, Object> challenge = Collections.synchronizedMap(new HashMap<>());
        challenge.put("fallback_disabled", fallbackDisabled);
        challenges.put(transactionId, challenge);
    }

    /** The method with which this challenge was finished, or null while it is open. */
    String screenlockMethodUsed(String transactionId) {
        Map<String, Object> challenge = challenges.get(transactionId);
        return challenge == null ? null : (String) challenge.get("screenlock_method_used");
    }

    private void challenge(HttpExchange exchange, String path) throws IOException {
        String action = path.substring(path.indexOf(CHALLENGE) + CHALLENGE.length());
        if (action.startsWith("info/") && "GET".equals(exchange.getRequestMethod())) {
            Map<String, Object> challenge = challenges.get(action.substring("info/".length()));
            if (challenge == null) {
                Backend.reply(exchange, 404, Backend.error("not_found", path));
                return;
            }
            Backend.reply(exchange, 200, Collections.singletonMap("screenlock_challenge_info",
                    Collections.singletonMap("fallback_disabled", challenge.get("fallback_disabled"))));
        } else if (action.equals("finish") && "POST".equals(exchange.getRequestMethod())) {
            JsonObject request = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            String transactionId = request.has("transaction_id") ? request.get("transaction_id").getAsString() : null;
            Map<String, Object> challenge = transactionId == null ? null : challenges.get(transactionId);
            if (challenge == null) {
                Backend.reply(exchange, 404, Backend.error("not_found", "no challenge " + transactionId));
            } else if (challenge.containsKey("screenlock_method_used")) {
                Backend.reply(exchange, 403, Backend.error("forbidden", "challenge " + transactionId + " is finished"));
            } else if (!request.has("screenlock_method_used")) {
                Backend.reply(exchange, 400, Backend.error("bad_request", "screenlock_method_used is required"));
            } else {
                challenge.put("screenlock_method_used", request.get("screenlock_method_used").getAsString());
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("transaction_id", transactionId);
                answer.put("transaction_code", Integer.toHexString((transactionId + challenge.get("screenlock_method_used")).hashCode()));
                Backend.reply(exchange, 200, answer);
            }
        } else {
            Backend.reply(exchange, 404, Backend.error("not_found", exchange.getRequestMethod() + " " + path));
        }
    }

    /** The anomaly reports that this device sent, oldest first. */
    List<JsonObject> anomalies(String deviceId) {
        return new ArrayList<>(anomalies.getOrDefault(deviceId, Collections.emptyList()));
    }

    void handle(HttpExchange exchange, String path) throws IOException {
        if (path.contains(CHALLENGE)) {
            challenge(exchange, path);
            return;
        }
        String type = path.substring(path.indexOf(ANOMALIES) + ANOMALIES.length());
        if (!"POST".equals(exchange.getRequestMethod()) || !(type.equals("os_biometric") || type.equals("jailbreak"))) {
            Backend.reply(exchange, 404, Backend.error("not_found", exchange.getRequestMethod() + " " + path));
            return;
        }
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject report = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        report.addProperty("anomaly", type);
        String deviceId = report.has("device_id") && !report.get("device_id").isJsonNull()
                ? report.get("device_id").getAsString() : "unknown";
        List<JsonObject> reports = anomalies.computeIfAbsent(deviceId, id -> Collections.synchronizedList(new ArrayList<>()));
        reports.add(report);
        long changes = reports.stream().filter(r -> "os_biometric".equals(r.get("anomaly").getAsString())).count();
        String action = type.equals("jailbreak") || changes >= 3 ? "hard_logout"
                : report.has("biometric_change") && report.get("biometric_change").getAsBoolean() ? "reauth" : "none";
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("result", action);
        answer.put("operation_id", deviceId + "-" + reports.size());
        Backend.reply(exchange, 201, answer);
    }
}
