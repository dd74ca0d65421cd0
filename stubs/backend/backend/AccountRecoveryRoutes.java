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
 * once none is left, the on-hold screen with the hours left while a waiting period put with hold
 * runs); PUT recovery_attempt {transaction_id, challenge_type, validation_code}
 * answers the challenge named and gives the next deeplink (400 without a code, which
 * CONTINUE_CANCEL_ATTEMPT alone needs not, as the app's planner sends it none); DELETE recovery_attempt
 * {transaction_id, user_id} cancels the attempt (later calls get 404). An unknown transaction gets 404, and
 * one put to expire gets 410 (timed out). A challenge's deeplink is the recovery web view with the
 * challenge's page as its url, named under www.marketplace.example (a domain that the app's web
 * container opens) and served here at its path: GET account_recovery/{id}/{challenge} with the
 * planner link (redirect_url) that the web view loads it with answers that link with a
 * transaction_code (302), as the page does once its challenge is passed. The feedback links carry
 * the user_id that the requests' bodies name, and the close_callback and recovery_type of the
 * planner link that the web view loads a challenge page with.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URI;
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

    private static final long HOUR = 3_600_000L;

    private final Map<String, List<String>> pending = Collections.synchronizedMap(new HashMap<>());
    private final Set<String> expired = Collections.synchronizedSet(new java.util.HashSet<>());
    /** By transaction: the user_id, close_callback and recovery_type that its feedback links carry. */
    private final Map<String, Map<String, String>> linkParams = Collections.synchronizedMap(new HashMap<>());
    /** By transaction: when the waiting period put with hold ends (epoch millis). */
    private final Map<String, Long> holds = Collections.synchronizedMap(new HashMap<>());
    /** Where the challenges' pages are named: a domain that the app's web container opens (it opens no other). */
    private static final String PAGES = "https://www.marketplace.example/";

    /** Makes the recovery of this transaction answer 410 (timed out) from now on. */
    void expire(String transactionId) {
        expired.add(transactionId);
    }

    /** Puts a waiting period of this many hours on the recovery: until it ends, its next step is the on-hold screen. */
    void hold(String transactionId, int hours) {
        holds.put(transactionId, System.currentTimeMillis() + hours * HOUR);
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
        Map<String, String> params = linkParams.computeIfAbsent(transactionId, id -> new LinkedHashMap<>());
        if (string(request, "user_id") != null) {
            params.put("user_id", string(request, "user_id"));
        }
        String redirect = Backend.parseQuery(exchange.getRequestURI().getRawQuery()).get("redirect_url");
        if (redirect != null) {
            Map<String, String> planner = Backend.parseQuery(URI.create(redirect).getRawQuery());
            for (String key : Arrays.asList("user_id", "close_callback", "recovery_type")) {
                if (planner.get(key) != null) {
                    params.put(key, planner.get(key));
                }
            }
        }
        if ("GET".equals(method) && segments.length == 3 && redirect != null) {
            // A challenge's page, answered: it sends the user on to its planner link with the challenge's code.
            String code = Long.toString(System.nanoTime(), 36);
            exchange.getResponseHeaders().set("Location", redirect + (redirect.contains("?") ? "&" : "?") + "transaction_code=" + code);
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
            return;
        }
        if ("PUT".equals(method)) {
            String challenge = segments[0].equals("account_recovery") ? string(request, "challenge_id") : string(request, "challenge_type");
            JsonElement data = request.get("data");
            String code = data != null && data.isJsonObject() ? string(data.getAsJsonObject(), "validation_code") : string(request, "validation_code");
            if ((code == null || code.isEmpty()) && !"CONTINUE_CANCEL_ATTEMPT".equals(challenge)) {
                Backend.reply(exchange, 400, Backend.error("bad_request", "validation_code is required for " + challenge));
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
            long left = holds.getOrDefault(transactionId, 0L) - System.currentTimeMillis();
            String deeplink;
            if (left > 0) {
                deeplink = feedback("on_hold", transactionId, params.get("user_id"), params.get("close_callback"),
                        "remaining_hours", String.valueOf((left + HOUR - 1) / HOUR));
            } else if (challenges.isEmpty()) {
                deeplink = feedback("congrats", transactionId, params.get("user_id"), params.get("close_callback"),
                        "recovery_type", params.get("recovery_type"));
            } else {
                deeplink = deeplink(transactionId, challenges.get(0));
            }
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

    private static String deeplink(String transactionId, String challenge) {
        String page = PAGES + "account_recovery/" + transactionId + "/" + challenge.toLowerCase();
        return "meli://accountrecovery/webview/?url=" + URLEncoder.encode(page, StandardCharsets.UTF_8);
    }

    /** A feedback screen's link with the values known (one left out when unknown). */
    private static String feedback(String screen, String transactionId, String userId, String closeCallback, String key, String value) {
        Map<String, String> query = new LinkedHashMap<>();
        query.put("transaction_id", transactionId);
        query.put("user_id", userId);
        query.put("close_callback", closeCallback);
        query.put(key, value);
        StringBuilder link = new StringBuilder("meli://accountrecovery/").append(screen).append("/?");
        query.forEach((name, known) -> {
            if (known != null) {
                link.append(name).append('=').append(URLEncoder.encode(known, StandardCharsets.UTF_8)).append('&');
            }
        });
        return link.substring(0, link.length() - 1);
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
