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
 * TOTP in app: GET / answers the health-check ping (its Date header is the server clock);
 * POST authenticators/totp_in_app/enrollment opens an enrollment for the transaction's device and
 * answers its enrollment_id and a new random secret (Base64); PUT .../enrollment/{id} verifies the
 * X-Verification-Code "1:1:{enrollment_id}:{group_id}:mp:{hex seconds}:{Base64 HMAC-SHA256}" signed
 * with that secret: a known enrollment (404 else), still pending and of a transaction that enrolled
 * no device yet (403 NPC), of the device's group
 * (401 GINF), within 90 seconds of the server clock (401 EVC) and with the right HMAC (401), then
 * answers a transaction_code; POST .../enrollment/abort?transaction_id=&fsuuid= ends the transaction
 * without an enrollment and answers a transaction_code too.
 * POST .../enrollment/on_scan (a Bearer session and an X-Reauth-Token, 401 else) opens the transaction
 * of a scan that enrolls this device and answers its transaction_id.
 * Face authentication: POST authenticators/face/transaction {context, transaction_id} (400 without
 * them) opens a face transaction for the caller's transaction and answers its pol_transaction_id and the liveness link to open; the
 * liveness step's code for it is faceLivenessCode(pol id). POST authenticators/face/validation
 * {context, transaction_id: the pol id, transaction_code: the liveness code} answers the caller's
 * transaction_code once (404 unknown, 403 once validated, 401 with retry and reject operations
 * for a wrong code).
 * Native reauth: POST mobile_reauth/operation/{operation_id}/verify {operation_id, security_status}
 * (400 without them or for another operation) answers by the operation's policy put with
 * putReauthOperation: none is 422 (not configured), "block" 451 and "remote_traces" 423 (a block
 * body), "verify" 204 with X-REAUTH-ID and X-REAUTH-TOKEN when the flow lock is on and the last
 * screen lock is within its granularity, else 201 with X-REAUTH-ID and a new transaction to pass
 * (the login that passes it gets a reauth token from passReauth).
 * User blocker: GET v2/users/me/required_actions/redirect answers whether the user has a required
 * action put with putRequiredAction (has_blockers, force_blocker, and the shield's link of the first
 * one); GET v2/users/me/required_actions/shield?flow_id= answers that action's shield (its title,
 * a continue button that finishes the blocker and dismisses the action, and a close icon unless the
 * action forces the blocker); PUT v2/users/me/required_actions/shield?flow_id= {dismiss} dismisses
 * that flow's action (404 if the user has none of it).
 * App lock: PUT screenlock/last_authentications records that the user passed the screen lock now
 * and answers 204; lastAuthentication() reads it.
 * Security blockers: POST users/{user_id}/security_preferences/app_security records that the user
 * passed the blocker's reauth and answers 204 (404 for another method or without a user id);
 * appSecurityUpdates() lists the users.
 * GET users/security_preferences/security_status answers the security status of the caller's
 * session (401 without a Bearer one): the block type and locks put with putSecurityStatus for its
 * token (else NONE, both locks off), a day's refresh time and no lock grace window (0 seconds).
 * Public-key enrollment: GET public-key-enrollment-service/v1/{flag_id} answers {id, status}: whether the flag was
 * turned on with enableEnrollmentFlag (401 without a Bearer session).
 */
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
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
    private static final String TOTP_ENROLLMENT = "/authenticators/totp_in_app/enrollment";
    private static final String FACE = "/authenticators/face/";
    private static final String REAUTH = "/mobile_reauth/operation/";
    private static final String REQUIRED_ACTIONS = "/users/me/required_actions/";
    private static final String LAST_AUTHENTICATIONS = "/screenlock/last_authentications";
    private static final String APP_SECURITY = "/security_preferences/app_security";
    private static final String SECURITY_STATUS = "/users/security_preferences/security_status";
    private static final String ENROLLMENT_FLAGS = "/public-key-enrollment-service/v1/";

    /** The public-key enrollment service's flags that are on. */
    private final java.util.Set<String> enrollmentFlags = Collections.synchronizedSet(new java.util.HashSet<>());

    /** The screen lock status by session token: type, app_lock and flow_lock. */
    private final Map<String, Map<String, Object>> securityStatuses = Collections.synchronizedMap(new HashMap<>());

    /** The users whose blocker reauth was confirmed, in order. */
    private final List<String> appSecurityUpdates = Collections.synchronizedList(new ArrayList<>());

    /** The time (ms) of the user's last passed screen lock, or null. */
    private volatile Long lastAuthentication;

    /** The user's required actions by flow id, each with whether it forces the blocker. */
    private final Map<String, Boolean> requiredActions = Collections.synchronizedMap(new LinkedHashMap<>());

    /** The reauth policy of each operation (verify, block, remote_traces), and the transactions that its reauths opened. */
    private final Map<String, String> reauthPolicies = Collections.synchronizedMap(new HashMap<>());
    private final Map<String, List<String>> reauthTransactions = Collections.synchronizedMap(new HashMap<>());

    /** The face transactions by pol id: transaction_id (the caller's), liveness_code, status (pending, validated). */
    private final Map<String, Map<String, String>> faceTransactions = Collections.synchronizedMap(new LinkedHashMap<>());

    /** The TOTP-in-app enrollments by id: transaction_id, group_id, secret, status (pending, verified). */
    private final Map<String, Map<String, String>> enrollments = Collections.synchronizedMap(new LinkedHashMap<>());
    /** The transactions ended without enrollment, with the device (fsuuid) that ended them. */
    private final Map<String, String> abortedTransactions = Collections.synchronizedMap(new LinkedHashMap<>());
    /** The transactions that scans of an enrollment code opened. */
    private final java.util.concurrent.atomic.AtomicInteger scanTransactions = new java.util.concurrent.atomic.AtomicInteger();
    private final SecureRandom random = new SecureRandom();

    /** The anomaly reports received, by device id, oldest first. */
    private final Map<String, List<JsonObject>> anomalies = Collections.synchronizedMap(new HashMap<>());

    /** The screen-lock challenges by transaction id: fallback_disabled, and the method used once finished. */
    private final Map<String, Map<String, Object>> challenges = Collections.synchronizedMap(new HashMap<>());

    boolean handles(String path) {
        return path.contains(ANOMALIES) || path.contains(CHALLENGE) || path.contains(TOTP_ENROLLMENT) || path.contains(FACE) || path.contains(REAUTH) || path.contains(REQUIRED_ACTIONS) || path.endsWith(LAST_AUTHENTICATIONS) || path.endsWith(APP_SECURITY) || path.endsWith(SECURITY_STATUS) || path.equals("/")
            || path.matches(".*" + ENROLLMENT_FLAGS + "[a-z_]+");
    }

    void putSecurityStatus(String token, String blockType, boolean appLock, boolean flowLock) {
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("type", blockType);
        status.put("app_lock", appLock);
        status.put("flow_lock", flowLock);
        securityStatuses.put(token, status);
    }

    private void securityStatus(HttpExchange exchange) throws IOException {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            Backend.reply(exchange, 401, Backend.error("unauthorized", "a session is required"));
            return;
        }
        Map<String, Object> status = securityStatuses.get(authorization.substring("Bearer ".length()));
        if (status == null) {
            status = new LinkedHashMap<>();
            status.put("type", "NONE");
            status.put("app_lock", false);
            status.put("flow_lock", false);
        }
        Map<String, Object> granularity = new LinkedHashMap<>();
        granularity.put("app_lock_default_seconds", 0);
        granularity.put("flow_lock_default_seconds", 0);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("refresh_time", 1440);
        answer.put("screenlock_status", status);
        answer.put("granularity_config", granularity);
        Backend.reply(exchange, 200, answer);
    }

    void putScreenlockChallenge(String transactionId, boolean fallbackDisabled) {
        Map<String, Object> challenge = Collections.synchronizedMap(new HashMap<>());
        challenge.put("fallback_disabled", fallbackDisabled);
        challenges.put(transactionId, challenge);
    }

    void putRequiredAction(String flowId, boolean forceBlocker) {
        requiredActions.put(flowId, forceBlocker);
    }

    List<String> requiredActions() {
        return new ArrayList<>(requiredActions.keySet());
    }

    private void requiredActions(HttpExchange exchange, String path) throws IOException {
        String method = exchange.getRequestMethod();
        if (path.endsWith(REQUIRED_ACTIONS + "redirect") && "GET".equals(method)) {
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("has_blockers", !requiredActions.isEmpty());
            if (!requiredActions.isEmpty()) {
                String flowId = requiredActions.keySet().iterator().next();
                answer.put("force_blocker", requiredActions.get(flowId));
                answer.put("deeplink", "meli://user-blocker/shield?flow_id=" + flowId);
            }
            Backend.reply(exchange, 200, answer);
        } else if (path.endsWith(REQUIRED_ACTIONS + "shield") && "GET".equals(method)) {
            String flowId = Backend.parseQuery(exchange.getRequestURI().getRawQuery()).get("flow_id");
            Boolean forceBlocker = flowId == null ? null : requiredActions.get(flowId);
            if (forceBlocker == null) {
                Backend.reply(exchange, 404, Backend.error("not_found", "no required action " + flowId));
                return;
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("title", "Required action: " + flowId);
            answer.put("description", "Complete this step to go on using the app.");
            answer.put("primary_action", shieldAction("meli://user-blocker/finish?dismiss=true", "Continue"));
            if (!forceBlocker) {
                answer.put("close_action", shieldAction("meli://user-blocker/finish", null));
            }
            Backend.reply(exchange, 200, answer);
        } else if (path.endsWith(REQUIRED_ACTIONS + "shield") && "PUT".equals(method)) {
            String flowId = Backend.parseQuery(exchange.getRequestURI().getRawQuery()).get("flow_id");
            if (flowId == null || requiredActions.remove(flowId) == null) {
                Backend.reply(exchange, 404, Backend.error("not_found", "no required action " + flowId));
            } else {
                Backend.reply(exchange, 200, Collections.singletonMap("flow_id", flowId));
            }
        } else {
            Backend.reply(exchange, 404, Backend.error("not_found", method + " " + path));
        }
    }

    private static Map<String, Object> shieldAction(String link, String label) {
        Map<String, Object> action = new LinkedHashMap<>();
        action.put("link", link);
        action.put("type", "deeplink");
        action.put("label", label);
        return action;
    }

    void putReauthOperation(String operationId, String policy) {
        reauthPolicies.put(operationId, policy);
    }

    /** The transactions that this operation's reauths opened, oldest first. */
    List<String> reauthTransactions(String operationId) {
        return new ArrayList<>(reauthTransactions.getOrDefault(operationId, Collections.emptyList()));
    }

    /** A new reauth token for the transaction that a reauth opened, once its login passed it; null for another transaction. */
    String passReauth(String transactionId) {
        boolean opened = reauthTransactions.values().stream().anyMatch(transactions -> transactions.contains(transactionId));
        return opened ? Long.toHexString(random.nextLong()) : null;
    }

    private void reauth(HttpExchange exchange, String path) throws IOException {
        String rest = path.substring(path.indexOf(REAUTH) + REAUTH.length());
        if (!"POST".equals(exchange.getRequestMethod()) || !rest.endsWith("/verify")) {
            Backend.reply(exchange, 404, Backend.error("not_found", exchange.getRequestMethod() + " " + path));
            return;
        }
        String operationId = rest.substring(0, rest.length() - "/verify".length());
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject request = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        if (!request.has("operation_id") || !operationId.equals(request.get("operation_id").getAsString()) || !request.has("security_status")) {
            Backend.reply(exchange, 400, Backend.error("bad_request", "operation_id of the path and security_status are required"));
            return;
        }
        String policy = reauthPolicies.get(operationId);
        String reauthId = Long.toHexString(random.nextLong());
        exchange.getResponseHeaders().set("X-REAUTH-ID", reauthId);
        if (policy == null) {
            Backend.reply(exchange, 422, Backend.error("operation_not_configured", operationId));
        } else if (policy.equals("block") || policy.equals("remote_traces")) {
            Backend.reply(exchange, policy.equals("block") ? 451 : 423, Collections.singletonMap("block_type", policy));
        } else if (recentlyLocked(request.getAsJsonObject("security_status"))) {
            exchange.getResponseHeaders().set("X-REAUTH-TOKEN", Long.toHexString(random.nextLong()));
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        } else {
            String transactionId = "reauth-" + Long.toHexString(random.nextLong() & Long.MAX_VALUE);
            reauthTransactions.computeIfAbsent(operationId, key -> Collections.synchronizedList(new ArrayList<>())).add(transactionId);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("transaction_id", transactionId);
            answer.put("operation_id", operationId);
            answer.put("flow_type", "login");
            answer.put("risk", "low");
            Backend.reply(exchange, 201, answer);
        }
    }

    /** Whether the flow lock is on and the last screen lock lies within its granularity (seconds). */
    private static boolean recentlyLocked(JsonObject status) {
        if (!status.has("flow_lock") || !status.get("flow_lock").getAsBoolean() || !status.has("last_screenlock_elapsed_milliseconds")
                || status.get("last_screenlock_elapsed_milliseconds").isJsonNull()) {
            return false;
        }
        long granularity = status.has("flow_lock_granularity") ? status.get("flow_lock_granularity").getAsLong() : 0;
        return status.get("last_screenlock_elapsed_milliseconds").getAsLong() <= granularity * 1000;
    }

    List<String> appSecurityUpdates() {
        return new ArrayList<>(appSecurityUpdates);
    }

    /** When the user last passed the screen lock, or null. */
    Long lastAuthentication() {
        return lastAuthentication;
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

    /** The status of this TOTP-in-app enrollment (pending, verified), or null if unknown. */
    String totpEnrollmentStatus(String enrollmentId) {
        Map<String, String> enrollment = enrollments.get(enrollmentId);
        return enrollment == null ? null : enrollment.get("status");
    }

    /** The device (fsuuid) that ended this transaction without enrollment, or null. */
    String abortedBy(String transactionId) {
        return abortedTransactions.get(transactionId);
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> params = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                params.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static Map<String, Object> totpError(int status, String internalCode, String message) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("message", message);
        body.put("code", status);
        body.put("internal_code", internalCode);
        return body;
    }

    private void totp(HttpExchange exchange, String path) throws IOException {
        String method = exchange.getRequestMethod();
        String rest = path.substring(path.indexOf(TOTP_ENROLLMENT) + TOTP_ENROLLMENT.length());
        if (rest.isEmpty() && "POST".equals(method)) {
            JsonObject transaction = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject device = transaction.has("device") ? transaction.getAsJsonObject("device") : null;
            if (!transaction.has("transaction_id") || device == null || !device.has("group_id")) {
                Backend.reply(exchange, 400, totpError(400, null, "transaction_id and device.group_id are required"));
                return;
            }
            String transactionId = transaction.get("transaction_id").getAsString();
            byte[] secret = new byte[32];
            random.nextBytes(secret);
            Map<String, String> enrollment = new HashMap<>();
            enrollment.put("transaction_id", transactionId);
            enrollment.put("group_id", device.get("group_id").getAsString());
            enrollment.put("secret", Base64.getEncoder().encodeToString(secret));
            enrollment.put("status", "pending");
            String enrollmentId = "enr-" + (enrollments.size() + 1);
            enrollments.put(enrollmentId, enrollment);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("enrollment_id", enrollmentId);
            answer.put("secret", enrollment.get("secret"));
            Backend.reply(exchange, 201, answer);
        } else if (rest.equals("/on_scan") && "POST".equals(method)) {
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            String reauthToken = exchange.getRequestHeaders().getFirst("X-Reauth-Token");
            if (authorization == null || !authorization.startsWith("Bearer ") || reauthToken == null || reauthToken.isEmpty()) {
                Backend.reply(exchange, 401, totpError(401, null, "a session and a reauth token are required"));
                return;
            }
            Backend.reply(exchange, 201, Collections.singletonMap("transaction_id", "scan-" + (scanTransactions.incrementAndGet())));
        } else if (rest.equals("/abort") && "POST".equals(method)) {
            Map<String, String> params = query(exchange);
            String transactionId = params.get("transaction_id");
            if (transactionId == null || params.get("fsuuid") == null) {
                Backend.reply(exchange, 400, totpError(400, null, "transaction_id and fsuuid are required"));
                return;
            }
            abortedTransactions.put(transactionId, params.get("fsuuid"));
            Backend.reply(exchange, 200, Collections.singletonMap("transaction_code", "abort-" + Integer.toHexString(transactionId.hashCode())));
        } else if (rest.startsWith("/") && "PUT".equals(method)) {
            verifyTotp(exchange, rest.substring(1));
        } else {
            Backend.reply(exchange, 404, Backend.error("not_found", method + " " + path));
        }
    }

    private void verifyTotp(HttpExchange exchange, String enrollmentId) throws IOException {
        Map<String, String> enrollment = enrollments.get(enrollmentId);
        String code = exchange.getRequestHeaders().getFirst("X-Verification-Code");
        String[] parts = code == null ? new String[0] : code.split(":");
        if (enrollment == null) {
            Backend.reply(exchange, 404, totpError(404, "CNF", "no enrollment " + enrollmentId));
        } else if (!"pending".equals(enrollment.get("status")) || enrollments.values().stream().anyMatch(other ->
                enrollment.get("transaction_id").equals(other.get("transaction_id")) && "verified".equals(other.get("status")))) {
            Backend.reply(exchange, 403, totpError(403, "NPC", "enrollment " + enrollmentId + " or its transaction is no longer pending"));
        } else if (parts.length != 7 || !"1".equals(parts[0]) || !"1".equals(parts[1]) || !enrollmentId.equals(parts[2])) {
            Backend.reply(exchange, 400, totpError(400, null, "not a verification code of " + enrollmentId));
        } else if (!enrollment.get("group_id").equals(parts[3])) {
            Backend.reply(exchange, 401, totpError(401, "GINF", "group " + parts[3] + " did not enroll"));
        } else if (Math.abs(System.currentTimeMillis() / 1000 - Long.parseLong(parts[5], 16)) > 90) {
            Backend.reply(exchange, 401, totpError(401, "EVC", "verification code expired"));
        } else {
            try {
                Mac mac = Mac.getInstance("HmacSHA256");
                mac.init(new SecretKeySpec(Base64.getDecoder().decode(enrollment.get("secret")), "HmacSHA256"));
                mac.update((byte) 1);
                mac.update((byte) 1);
                for (int part = 2; part < 6; part++) {
                    mac.update(parts[part].getBytes(StandardCharsets.UTF_8));
                }
                if (!Base64.getEncoder().encodeToString(mac.doFinal()).equals(parts[6])) {
                    Backend.reply(exchange, 401, totpError(401, null, "wrong verification code"));
                    return;
                }
            } catch (java.security.GeneralSecurityException e) {
                throw new IOException(e);
            }
            enrollment.put("status", "verified");
            Backend.reply(exchange, 200, Collections.singletonMap("transaction_code",
                    Integer.toHexString((enrollment.get("transaction_id") + enrollmentId).hashCode())));
        }
    }

    void enableEnrollmentFlag(String flag) {
        enrollmentFlags.add(flag);
    }

    void handle(HttpExchange exchange, String path) throws IOException {
        if (path.matches(".*" + ENROLLMENT_FLAGS + "[a-z_]+")) {
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            String flag = path.substring(path.lastIndexOf('/') + 1);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("id", flag);
            answer.put("status", enrollmentFlags.contains(flag));
            if (authorization == null || !authorization.startsWith("Bearer ")) {
                Backend.reply(exchange, 401, Backend.error("unauthorized", "a session is required"));
            } else {
                Backend.reply(exchange, 200, answer);
            }
            return;
        }
        if (path.equals("/")) {
            Backend.reply(exchange, 200, Collections.singletonMap("status", "ok"));
            return;
        }
        if (path.contains(REQUIRED_ACTIONS)) {
            requiredActions(exchange, path);
            return;
        }
        if (path.endsWith(SECURITY_STATUS) && "GET".equals(exchange.getRequestMethod())) {
            securityStatus(exchange);
            return;
        }
        if (path.endsWith(APP_SECURITY)) {
            String userId = path.substring(0, path.length() - APP_SECURITY.length());
            userId = userId.substring(userId.lastIndexOf('/') + 1);
            if (!"POST".equals(exchange.getRequestMethod()) || userId.isEmpty() || path.contains("/users//")) {
                Backend.reply(exchange, 404, Backend.error("not_found", exchange.getRequestMethod() + " " + path));
            } else {
                appSecurityUpdates.add(userId);
                exchange.sendResponseHeaders(204, -1);
                exchange.close();
            }
            return;
        }
        if (path.endsWith(LAST_AUTHENTICATIONS)) {
            if (!"PUT".equals(exchange.getRequestMethod())) {
                Backend.reply(exchange, 404, Backend.error("not_found", exchange.getRequestMethod() + " " + path));
            } else {
                lastAuthentication = System.currentTimeMillis();
                exchange.sendResponseHeaders(204, -1);
                exchange.close();
            }
            return;
        }
        if (path.contains(TOTP_ENROLLMENT)) {
            totp(exchange, path);
            return;
        }
        if (path.contains(FACE)) {
            face(exchange, path);
            return;
        }
        if (path.contains(CHALLENGE)) {
            challenge(exchange, path);
            return;
        }
        if (path.contains(REAUTH)) {
            reauth(exchange, path);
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

    /** The code that the liveness step hands back for this face transaction, or null if unknown. */
    String faceLivenessCode(String polTransactionId) {
        Map<String, String> transaction = faceTransactions.get(polTransactionId);
        return transaction == null ? null : transaction.get("liveness_code");
    }

    private void face(HttpExchange exchange, String path) throws IOException {
        String action = path.substring(path.indexOf(FACE) + FACE.length());
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject request = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        String transactionId = request.has("transaction_id") ? request.get("transaction_id").getAsString() : null;
        if (!"POST".equals(exchange.getRequestMethod()) || !(action.equals("transaction") || action.equals("validation"))) {
            Backend.reply(exchange, 404, Backend.error("not_found", exchange.getRequestMethod() + " " + path));
        } else if (transactionId == null || !request.has("context")) {
            Backend.reply(exchange, 400, Backend.error("bad_request", "context and transaction_id are required"));
        } else if (action.equals("transaction")) {
            String polId = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
            Map<String, String> transaction = new HashMap<>();
            transaction.put("transaction_id", transactionId);
            transaction.put("liveness_code", Long.toHexString(random.nextLong() & Long.MAX_VALUE));
            transaction.put("status", "pending");
            faceTransactions.put(polId, transaction);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("pol_transaction_id", polId);
            answer.put("link", "meli://liveness_detection/face-auth?transaction_id=" + polId);
            Backend.reply(exchange, 201, answer);
        } else {
            Map<String, String> transaction = faceTransactions.get(transactionId);
            String code = request.has("transaction_code") ? request.get("transaction_code").getAsString() : null;
            if (transaction == null) {
                Backend.reply(exchange, 404, Backend.error("not_found", "no face transaction " + transactionId));
            } else if (!"pending".equals(transaction.get("status"))) {
                Backend.reply(exchange, 403, Backend.error("forbidden", "face transaction " + transactionId + " is validated"));
            } else if (!transaction.get("liveness_code").equals(code)) {
                Map<String, Object> error = new LinkedHashMap<>();
                error.put("message", "the face was not validated");
                error.put("code", 401);
                List<Map<String, Object>> operations = new ArrayList<>();
                for (String operation : new String[] {"retry", "reject"}) {
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("available", true);
                    operations.add(new LinkedHashMap<>(Map.of("code", operation, "data", data)));
                }
                error.put("operations", operations);
                Backend.reply(exchange, 401, error);
            } else {
                transaction.put("status", "validated");
                Backend.reply(exchange, 200, Collections.singletonMap("transaction_code",
                        "face-" + Integer.toHexString((transaction.get("transaction_id") + code).hashCode())));
            }
        }
    }
}
