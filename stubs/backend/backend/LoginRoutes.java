/*
 * Backend stand-in, login transaction part (see Backend): POST login/transactions {navigation,
 * context} opens a transaction (tx, tracking_id, the navigation with the server's numeric
 * application_id and its site in capitals) whose first step is the identification challenge email_or_nickname, or
 * enter_password when navigation.user_hint names a known user. PUT login/transactions/{tx}
 * {responses} answers the step: an identifier (email address or nickname) of a user put with
 * putLoginUser leads to enter_password (with user_identifier and user_first_name, and the user),
 * an unknown one repeats the identification with an error whose cause is email_not_found or
 * nickname_not_found; the user's password leads to grant_session (a new access token for the
 * application, the device profile and the scopes, also as sessions: the standard one and the scoped
 * ones put for the user with putLoginScope), a wrong one repeats enter_password with the
 * cause password_invalid. A user put with a challenge (putLoginChallenge: its code, data and, for an
 * external one, deeplink and param names) gets that challenge's step after the identification
 * instead of enter_password, and an answer of that code leads to grant_session. A transaction whose
 * navigation carries an authentication_id (a transactional login, such as a reauth's) ends with
 * grant_code instead, and no session: the transaction's code and, when a reauth opened that
 * authentication_id, the reauth token that passing it gives as its authorization. An unknown
 * transaction gets 404. Every step links itself as
 * /transactions/{tx} and carries the transaction (navigation, tracking_id, user) under
 * _embedded.login. A grant's token names its application by client id, and by the package and
 * signature that the app's request gave (its device profile's app_name, its navigation's app_hash);
 * a user put with other applications of the family (putLoginApplications) also gets a token for each
 * of those packages, under the same signature.
 * The granted sessions live on: PUT mobile_authentications?access_token= (a stale session's refresh,
 * with the device profile) gives a live session a new device profile id, and POST
 * auth/logout/mobile {access_token, data} ends it; both answer 401 for a token of no live session.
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class LoginRoutes {

    /** The client id under which the stand-in knows the app's application. */
    static final long APPLICATION_ID = 7092L;
    private static final Pattern TRANSACTION = Pattern.compile(".*/login/transactions(?:/([^/]+))?");
    private static final Pattern REFRESH = Pattern.compile(".*/mobile_authentications");
    private static final Pattern LOGOUT = Pattern.compile(".*/auth/logout/mobile");
    /** The users by email and by nickname: id, nickname, email, first_name, password, site_id. */
    private final Map<String, Map<String, Object>> users = Collections.synchronizedMap(new LinkedHashMap<>());
    /** The open transactions: navigation, tracking_id and the user identified so far. */
    private final Map<String, JsonObject> transactions = Collections.synchronizedMap(new LinkedHashMap<>());
    /** The access tokens issued, in order. */
    private final List<String> tokens = Collections.synchronizedList(new ArrayList<>());
    /** The live sessions: the device profile id of each by its access token. */
    private final Map<String, String> sessions = Collections.synchronizedMap(new LinkedHashMap<>());
    /** The reauth token that passing a reauth's transaction gives, by its id (null for no reauth's). */
    private final Function<String, String> reauthTokens;

    LoginRoutes(Function<String, String> reauthTokens) {
        this.reauthTokens = reauthTokens;
    }

    boolean handles(String path, String method) {
        return TRANSACTION.matcher(path).matches() && ("POST".equals(method) || "PUT".equals(method))
                || REFRESH.matcher(path).matches() && "PUT".equals(method) || LOGOUT.matcher(path).matches() && "POST".equals(method);
    }

    /** The device profile id of the live session of this access token, or null (none, or ended). */
    String session(String accessToken) {
        return sessions.get(accessToken);
    }

    void putUser(long id, String nickname, String email, String firstName, String password) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", id);
        user.put("nickname", nickname);
        user.put("email", email);
        user.put("first_name", firstName);
        user.put("site_id", "MLA");
        user.put("password", password);
        users.put(email.toLowerCase(), user);
        users.put(nickname.toLowerCase(), user);
    }

    void putChallenge(String nickname, JsonObject challenge) {
        users.get(nickname.toLowerCase()).put("challenge", challenge);
    }

    /** A scoped session that the user's grants carry from now on (its token is the scope, a dash and the access token); a null ttl is sent without one. */
    @SuppressWarnings("unchecked")
    void putScope(String nickname, String scope, Long ttlMillis) {
        ((Map<String, Long>) users.get(nickname.toLowerCase()).computeIfAbsent("scopes", key -> new LinkedHashMap<String, Long>())).put(scope, ttlMillis);
    }

    /** Other applications (by package) that the user's grants also carry a token for. */
    void putApplications(String nickname, java.util.Collection<String> packages) {
        users.get(nickname.toLowerCase()).put("applications", new ArrayList<>(packages));
    }

    List<String> tokens() {
        return new ArrayList<>(tokens);
    }

    void handle(HttpExchange exchange) throws IOException {
        Matcher matcher = TRANSACTION.matcher(exchange.getRequestURI().getPath());
        JsonObject request = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        if (!matcher.matches()) {
            session(exchange, request);
        } else if (matcher.group(1) == null) {
            open(exchange, request);
        } else {
            answer(exchange, matcher.group(1), request);
        }
    }

    /** A live session's refresh (a new device profile id) or logout (the session ends); 401 for another token. */
    private void session(HttpExchange exchange, JsonObject request) throws IOException {
        boolean refresh = REFRESH.matcher(exchange.getRequestURI().getPath()).matches();
        String token = refresh ? Backend.parseQuery(exchange.getRequestURI().getRawQuery()).get("access_token")
                : request.has("access_token") ? request.get("access_token").getAsString() : null;
        if (token == null || !sessions.containsKey(token)) {
            Backend.reply(exchange, 401, Backend.error("invalid_token", "no live session of this access token"));
        } else if (refresh) {
            sessions.put(token, UUID.randomUUID().toString());
            JsonObject body = new JsonObject();
            body.addProperty("access_token", token);
            body.addProperty("device_profile_id", sessions.get(token));
            Backend.reply(exchange, 200, body);
        } else {
            sessions.remove(token);
            Backend.reply(exchange, 200, Collections.singletonMap("status", "logged_out"));
        }
    }

    private void open(HttpExchange exchange, JsonObject request) throws IOException {
        String tx = UUID.randomUUID().toString();
        JsonObject navigation = request.has("navigation") ? request.getAsJsonObject("navigation").deepCopy() : new JsonObject();
        navigation.addProperty("application_id", String.valueOf(APPLICATION_ID));
        // The server names sites in capitals (MLA), whatever case the app sent.
        if (navigation.has("site_id")) {
            navigation.addProperty("site_id", navigation.get("site_id").getAsString().toUpperCase());
        }
        JsonObject transaction = new JsonObject();
        transaction.add("navigation", navigation);
        transaction.addProperty("tracking_id", UUID.randomUUID().toString());
        transaction.add("package", appName(request));
        transaction.add("signature", navigation.get("app_hash"));
        Map<String, Object> hinted = navigation.has("user_hint") ? users.get(navigation.get("user_hint").getAsString().toLowerCase()) : null;
        if (hinted != null) {
            transaction.add("user", publicUser(hinted));
        }
        transactions.put(tx, transaction);

        JsonObject body = new JsonObject();
        body.addProperty("tx", tx);
        body.addProperty("tracking_id", transaction.get("tracking_id").getAsString());
        body.add("navigation", navigation);
        JsonObject embedded = new JsonObject();
        embedded.add("user", transaction.get("user"));
        embedded.add("next", hinted != null ? passwordStep(tx, transaction, hinted, null) : identificationStep(tx, transaction, null));
        body.add("_embedded", embedded);
        Backend.reply(exchange, 201, body);
    }

    private void answer(HttpExchange exchange, String tx, JsonObject request) throws IOException {
        JsonObject transaction = transactions.get(tx);
        if (transaction == null) {
            Backend.reply(exchange, 404, Backend.error("not_found", "no login transaction " + tx));
            return;
        }
        JsonObject next = null;
        JsonArray responses = request.has("responses") && request.get("responses").isJsonArray() ? request.getAsJsonArray("responses") : new JsonArray();
        for (JsonElement element : responses) {
            JsonObject response = element.getAsJsonObject();
            String code = response.has("code") ? response.get("code").getAsString() : "";
            JsonObject answer = response.has("answer") && response.get("answer").isJsonObject() ? response.getAsJsonObject("answer") : new JsonObject();
            if ("email".equals(code) || "nickname".equals(code)) {
                String identifier = answer.has("address") ? answer.get("address").getAsString()
                        : answer.has("nickname") ? answer.get("nickname").getAsString() : "";
                Map<String, Object> user = users.get(identifier.toLowerCase());
                if (user == null) {
                    next = identificationStep(tx, transaction, error(code, code + "_not_found"));
                } else {
                    transaction.add("user", publicUser(user));
                    JsonObject challenge = (JsonObject) user.get("challenge");
                    next = challenge != null ? challengeStep(tx, transaction, challenge.deepCopy())
                            : passwordStep(tx, transaction, user, identifier);
                }
            } else if ("enter_password".equals(code)) {
                Map<String, Object> user = user(transaction);
                String password = answer.has("password") ? answer.get("password").getAsString() : "";
                if (user == null) {
                    next = identificationStep(tx, transaction, null);
                } else if (!password.equals(user.get("password"))) {
                    next = passwordStep(tx, transaction, user, (String) user.get("email"));
                    next.add("errors", error("enter_password", "password_invalid"));
                } else {
                    next = grant(tx, transaction);
                    transactions.remove(tx);
                }
            } else if (user(transaction) != null && user(transaction).get("challenge") != null
                    && code.equals(((JsonObject) user(transaction).get("challenge")).get("code").getAsString())) {
                next = grant(tx, transaction);
                transactions.remove(tx);
            }
        }
        if (next == null) {
            Backend.reply(exchange, 400, Backend.error("bad_request", "no answer to the step of " + tx));
            return;
        }
        JsonObject embedded = new JsonObject();
        embedded.add("next", next);
        JsonObject body = new JsonObject();
        body.add("_embedded", embedded);
        Backend.reply(exchange, 200, body);
    }

    private JsonObject identificationStep(String tx, JsonObject transaction, JsonArray errors) {
        JsonObject step = step(tx, transaction, "email_or_nickname", new JsonObject());
        if (errors != null) {
            step.add("errors", errors);
        }
        return step;
    }

    private JsonObject passwordStep(String tx, JsonObject transaction, Map<String, Object> user, String identifier) {
        JsonObject data = new JsonObject();
        data.addProperty("user_identifier", identifier != null ? identifier : (String) user.get("email"));
        data.addProperty("user_first_name", (String) user.get("first_name"));
        return step(tx, transaction, "enter_password", data);
    }

    /** The step that ends the transaction: grant_code for a transactional one (its navigation names an authentication_id), else grant_session. */
    private JsonObject grant(String tx, JsonObject transaction) {
        JsonElement authenticationId = transaction.getAsJsonObject("navigation").get("authentication_id");
        return authenticationId == null || authenticationId.isJsonNull() ? grantSession(tx, transaction)
                : grantCode(tx, transaction, authenticationId.getAsString());
    }

    /** The transaction's code and, for a reauth's transaction, the reauth token as its authorization. */
    private JsonObject grantCode(String tx, JsonObject transaction, String authenticationId) {
        JsonObject data = new JsonObject();
        data.addProperty("code", "TG-" + UUID.nameUUIDFromBytes((tx + ":" + authenticationId).getBytes(StandardCharsets.UTF_8)));
        String reauthToken = reauthTokens.apply(authenticationId);
        if (reauthToken != null) {
            JsonObject authorization = new JsonObject();
            authorization.addProperty("type", "reauth");
            authorization.addProperty("token", reauthToken);
            data.add("authorization", authorization);
        }
        return step(tx, transaction, "grant_code", data);
    }

    private JsonObject grantSession(String tx, JsonObject transaction) {
        String token = "APP_USR-" + UUID.randomUUID();
        tokens.add(token);
        JsonObject application = new JsonObject();
        application.addProperty("client_id", APPLICATION_ID);
        application.add("package", transaction.get("package"));
        application.add("signature", transaction.get("signature"));
        JsonObject accessToken = new JsonObject();
        accessToken.addProperty("token", token);
        accessToken.add("application", application);
        JsonArray accessTokens = new JsonArray();
        accessTokens.add(accessToken);
        Map<String, Object> granted = user(transaction);
        @SuppressWarnings("unchecked")
        List<String> others = granted != null && granted.containsKey("applications") ? (List<String>) granted.get("applications") : Collections.emptyList();
        for (String other : others) {
            JsonObject otherApplication = new JsonObject();
            otherApplication.addProperty("client_id", APPLICATION_ID + 1 + others.indexOf(other));
            otherApplication.addProperty("package", other);
            otherApplication.add("signature", transaction.get("signature"));
            JsonObject otherToken = new JsonObject();
            otherToken.addProperty("token", "APP_USR-" + UUID.randomUUID());
            otherToken.add("application", otherApplication);
            accessTokens.add(otherToken);
        }
        JsonObject deviceProfile = new JsonObject();
        deviceProfile.addProperty("id", UUID.randomUUID().toString());
        sessions.put(token, deviceProfile.get("id").getAsString());
        JsonArray scopes = new JsonArray();
        scopes.add("read");
        scopes.add("write");
        scopes.add("offline_access");
        JsonObject data = new JsonObject();
        data.add("access_tokens", accessTokens);
        data.add("device_profile", deviceProfile);
        data.add("scopes", scopes);
        // The same grant as sessions (the form the app's session resolver reads when its flag is on): the
        // standard session with the app's token, then one scoped session for each scope put for the user with putScope.
        JsonArray sessions = new JsonArray();
        JsonObject standardValue = new JsonObject();
        standardValue.addProperty("token", token);
        standardValue.add("application", application);
        sessions.add(session("standard", "standard", scopes, standardValue));
        Map<String, Object> user = user(transaction);
        @SuppressWarnings("unchecked")
        Map<String, Long> scopeTtls = user != null && user.containsKey("scopes") ? (Map<String, Long>) user.get("scopes") : Collections.emptyMap();
        scopeTtls.forEach((scope, ttl) -> {
            JsonObject value = new JsonObject();
            value.addProperty("token", scope + "-" + token);
            if (ttl != null) {
                value.addProperty("ttl", ttl);
            }
            sessions.add(session("scoped", scope, new JsonArray(), value));
        });
        JsonObject device = new JsonObject();
        device.add("device_profile_id", deviceProfile.get("id"));
        data.add("sessions", sessions);
        data.add("device", device);
        return step(tx, transaction, "grant_session", data);
    }

    private static JsonObject session(String type, String name, JsonArray scopes, JsonObject value) {
        JsonArray values = new JsonArray();
        values.add(value);
        JsonObject session = new JsonObject();
        session.addProperty("type", type);
        session.addProperty("name", name);
        session.add("scopes", scopes);
        session.add("values", values);
        return session;
    }

    /** The app's package that a request's device profile names (its app_name), or null. */
    private static JsonElement appName(JsonObject request) {
        JsonElement profile = request.has("context") ? request.getAsJsonObject("context").get("device_profile_session") : null;
        JsonElement data = profile != null && profile.isJsonObject() ? profile.getAsJsonObject().get("data") : null;
        return data != null && data.isJsonObject() ? data.getAsJsonObject().get("app_name") : null;
    }

    private Map<String, Object> user(JsonObject transaction) {
        return transaction.has("user") ? users.get(transaction.getAsJsonObject("user").get("nickname").getAsString().toLowerCase()) : null;
    }

    private static JsonObject step(String tx, JsonObject transaction, String type, JsonObject data) {
        JsonObject challenge = new JsonObject();
        challenge.addProperty("code", type);
        challenge.add("data", data);
        return challengeStep(tx, transaction, challenge);
    }

    /** A step of the transaction: its type, its one challenge, its link and the transaction. */
    private static JsonObject challengeStep(String tx, JsonObject transaction, JsonObject challenge) {
        String type = challenge.get("code").getAsString();
        JsonArray challenges = new JsonArray();
        challenges.add(challenge);
        JsonObject self = new JsonObject();
        self.addProperty("href", "/transactions/" + tx);
        JsonObject links = new JsonObject();
        links.add("self", self);
        JsonObject loginEmbedded = new JsonObject();
        loginEmbedded.add("user", transaction.get("user"));
        JsonObject login = new JsonObject();
        login.addProperty("tx", tx);
        login.add("navigation", transaction.get("navigation"));
        login.add("tracking_id", transaction.get("tracking_id"));
        login.add("_embedded", loginEmbedded);
        JsonObject embedded = new JsonObject();
        embedded.add("login", login);
        JsonObject step = new JsonObject();
        step.addProperty("type", type);
        step.add("challenges", challenges);
        step.add("_links", links);
        step.add("_embedded", embedded);
        return step;
    }

    private static JsonObject publicUser(Map<String, Object> user) {
        JsonObject json = new JsonObject();
        json.addProperty("id", (Long) user.get("id"));
        json.addProperty("nickname", (String) user.get("nickname"));
        json.addProperty("email", (String) user.get("email"));
        json.addProperty("first_name", (String) user.get("first_name"));
        json.addProperty("site_id", (String) user.get("site_id"));
        json.addProperty("identified_by", "email");
        return json;
    }

    private static JsonArray error(String code, String cause) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("cause", cause);
        error.add("hints", new JsonObject());
        JsonArray errors = new JsonArray();
        errors.add(error);
        return errors;
    }
}
