/*
 * Backend stand-in, account recovery part (see Backend): it keeps each recovery by its
 * transaction id, with the challenges still to answer, and answers from that state.
 * POST account_recovery {platform_id, transaction_id} opens a recovery whose one challenge is
 * IDENTITY_VALIDATION and answers its status (id, pending_challenges with each challenge's
 * deeplink, execution_delay, context); PUT account_recovery/{id} {challenge_id, data:
 * {validation_code}} answers a challenge (400 without a code) and gives the status left.
 * POST recovery_attempt {transaction_id, user_id} opens a recovery attempt whose challenges are
 * EMAIL_VALIDATION, CONTINUE_CANCEL_ATTEMPT and IDENTITY_VALIDATION, and answers the first one's
 * deeplink; GET recovery_attempt/{id} answers the next challenge's deeplink (the congrats screen
 * once none is left); PUT recovery_attempt {transaction_id, challenge_type, validation_code}
 * answers the challenge named and gives the next deeplink; DELETE recovery_attempt
 * {transaction_id, user_id} cancels the attempt (later calls get 404). An unknown transaction gets 404, and
 * one put to expire gets 410 (timed out). A challenge's deeplink is the recovery web view with
 * the challenge page of this server as its url.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class AccountRecoveryRoutes {

    private final Map<String, List<String>> pending = Collections.synchronizedMap(new HashMap<>());
    private final Set<String> expired = Collections.synchronizedSet(new java.util.HashSet<>());
    private final String pageBase;

    AccountRecoveryRoutes(String pageBase) {
        this.pageBase = pageBase;
    }

    /** Makes the recovery of this transaction answer 410 (timed out) from now on. */
    void expire(String transactionId) {
        expired.add(transactionId);
    }

    boolean handles(String path) {
        return path.startsWith("/account_recovery") || path.startsWith("/recovery_attempt");
    }

    void handle(HttpExchange exchange, String path) throws IOException {
        String method = exchange.getRequestMethod();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject request = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        String[] segments = path.substring(1).split("/");
        String transactionId = segments.length > 1 ? segments[1] : string(request, "transaction_id");
        if (transactionId == null || transactionId.isEmpty()) {
            Backend.reply(exchange, 400, Backend.error("bad_request", "transaction_id is required"));
            return;
        }
        if (expired.contains(transactionId)) {
            Backend.reply(exchange, 410, Backend.error("gone", "recovery " + transactionId + " timed out"));
            return;
        }
        boolean opens = "POST".equals(method);
        if (opens) {
            pending.put(transactionId, new ArrayList<>(segments[0].equals("account_recovery")
                    ? Arrays.asList("IDENTITY_VALIDATION")
                    : Arrays.asList("EMAIL_VALIDATION", "CONTINUE_CANCEL_ATTEMPT", "IDENTITY_VALIDATION")));
        }
        List<String> challenges = pending.get(transactionId);
        if (challenges == null) {
            Backend.reply(exchange, 404, Backend.error("not_found", "no recovery " + transactionId));
            return;
        }
        if ("DELETE".equals(method)) {
            pending.remove(transactionId);
            Backend.reply(exchange, 200, Collections.singletonMap("message", "recovery " + transactionId + " cancelled"));
            return;
        }
        if ("PUT".equals(method)) {
            String challenge = segments[0].equals("account_recovery") ? string(request, "challenge_id") : string(request, "challenge_type");
            JsonElement data = request.get("data");
            String code = data != null && data.isJsonObject() ? string(data.getAsJsonObject(), "validation_code") : string(request, "validation_code");
            if (code == null || code.isEmpty()) {
                Backend.reply(exchange, 400, Backend.error("bad_request", "validation_code is required"));
                return;
            }
            challenges.remove(challenge);
        } else if (!opens && !"GET".equals(method)) {
            Backend.reply(exchange, 405, Backend.error("method_not_allowed", method + " " + path));
            return;
        }
        if (segments[0].equals("account_recovery")) {
            Backend.reply(exchange, 200, status(transactionId, challenges));
        } else {
            String deeplink = challenges.isEmpty()
                    ? "meli://accountrecovery/congrats/?transaction_id=" + transactionId
                    : deeplink(transactionId, challenges.get(0));
            Backend.reply(exchange, 200, Collections.singletonMap("deeplink", deeplink));
        }
    }

    private Map<String, Object> status(String transactionId, List<String> challenges) {
        List<Object> pendingChallenges = new ArrayList<>();
        for (String challenge : challenges) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("type", challenge);
            item.put("info", Collections.singletonMap("deeplink", deeplink(transactionId, challenge)));
            pendingChallenges.add(item);
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("id", transactionId);
        body.put("pending_challenges", pendingChallenges);
        body.put("execution_delay", 0);
        body.put("context", "LOGIN");
        return body;
    }

    private String deeplink(String transactionId, String challenge) {
        String page = pageBase + "account_recovery/" + transactionId + "/" + challenge.toLowerCase();
        return "meli://accountrecovery/webview/?url=" + URLEncoder.encode(page, StandardCharsets.UTF_8);
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
