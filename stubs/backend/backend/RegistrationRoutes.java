/*
 * Backend stand-in, registration part (see Backend): the server-driven sign-up form. It keeps each
 * session (its site and flow) and the users registered, and answers from that state.
 * POST registration/{flow} {site_id, session_data} opens a session and answers its flow: the form
 * step "account" (title, email, password, country selector whose values list comes from the site,
 * terms text with a link to this server's terms page, terms checkbox, and the "create" action whose
 * goal is the registration) as the current step. PUT registration/{flow}/save {session_id, data}
 * registers the user from the form's outputs: 404 for an unknown session; 400 with the form again,
 * its inputs carrying the messages that the app shows under them (validation_error), when the email
 * is malformed or already registered or the password is shorter than 6; else the "congrats" step with the session data (user id, names,
 * email, and the authentication data: an access token for the app's client, the device profile and
 * the scopes). The flow "contract" starts at the web step "termsPage" instead: its page is the terms page,
 * and reaching its callback (http://{host}/registration/accepted) renders the form step.
 * The flow "invitation" answers an email that is already registered with the account recovery step
 * "accountRecovery" (its message, the primary action that opens the account recovery link of the
 * email, and the secondary action that goes back to the form step) instead of the form's error.
 * A challenge put with putChallenge rides on the form step as a "challenge" component, whose
 * answer (the code of its page's callback) the save keeps with the user.
 * PUT registration/{flow}/update changes a registered user's names (404 for an unknown
 * email) and answers "successfulUpdate". GET registration/terms serves the terms page.
 */
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class RegistrationRoutes {

    static final String EMAIL = "user_registration-0.user.email";
    static final String PASSWORD = "user_registration-0.user.password";
    static final String FIRST_NAME = "user_registration-0.user.first_name";
    static final String COUNTRY = "user_registration-0.user.country";
    static final long CLIENT_ID = 1311L;
    static final String CHALLENGE = "user_registration-0.user.challenge";
    static final String EMAIL_TAKEN = "This email already has an account";

    private final Map<String, String> sessions = Collections.synchronizedMap(new HashMap<>());
    private final java.util.Set<String> webSessions = Collections.synchronizedSet(new java.util.HashSet<>());
    private final java.util.Set<String> recoverySessions = Collections.synchronizedSet(new java.util.HashSet<>());
    private final Map<String, Map<String, String>> users = Collections.synchronizedMap(new LinkedHashMap<>());
    /** The challenge that the form step carries, put by a test (putChallenge), or null. */
    private volatile Map<String, Object> challenge;
    boolean handles(String path) {
        return path.startsWith("/registration/");
    }

    /** Puts a challenge (type, configuration: url, callbackUrl, title) on the form step, which the app answers before the save. */
    void putChallenge(String challengeJson) {
        challenge = new com.google.gson.Gson().fromJson(challengeJson, Map.class);
    }

    /** The user registered under this email (its form's outputs and id), or null. */
    Map<String, String> user(String email) {
        return users.get(email);
    }

    void handle(HttpExchange exchange, String path) throws IOException {
        String method = exchange.getRequestMethod();
        if ("GET".equals(method) && path.equals("/registration/terms")) {
            byte[] page = "<html><body><h1>Terms and conditions</h1><p>Accept to create your account.</p></body></html>".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, page.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(page);
            }
            return;
        }
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject request = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        String[] segments = path.substring("/registration/".length()).split("/");
        if ("POST".equals(method) && segments.length == 1) {
            String sessionId = UUID.randomUUID().toString();
            String siteId = string(request, "site_id");
            sessions.put(sessionId, siteId == null ? "" : siteId);
            if ("contract".equals(segments[0])) {
                webSessions.add(sessionId);
            }
            if ("invitation".equals(segments[0])) {
                recoverySessions.add(sessionId);
            }
            Backend.reply(exchange, 200, flow(exchange, sessionId, webSessions.contains(sessionId) ? "termsPage" : "account", new HashMap<>(), null));
            return;
        }
        String sessionId = string(request, "session_id");
        if (!"PUT".equals(method) || segments.length != 2 || sessionId == null || !sessions.containsKey(sessionId)) {
            Backend.reply(exchange, 404, Backend.error("not_found", method + " " + path));
            return;
        }
        Map<String, String> data = new HashMap<>();
        if (request.has("data") && request.get("data").isJsonObject()) {
            request.getAsJsonObject("data").entrySet().forEach(e -> data.put(e.getKey(), e.getValue().getAsString()));
        }
        if ("update".equals(segments[1])) {
            Map<String, String> user = users.get(data.get(EMAIL));
            if (user == null) {
                Backend.reply(exchange, 404, Backend.error("not_found", "no user " + data.get(EMAIL)));
                return;
            }
            user.putAll(data);
            Backend.reply(exchange, 200, flow(exchange, sessionId, "successfulUpdate", new HashMap<>(), user));
            return;
        }
        String email = data.get(EMAIL);
        Map<String, String> errors = new HashMap<>();
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            errors.put(EMAIL, "Enter a valid email");
        } else if (users.containsKey(email)) {
            errors.put(EMAIL, EMAIL_TAKEN);
        }
        String password = data.get(PASSWORD);
        if (password == null || password.length() < 6) {
            errors.put(PASSWORD, "The password must have at least 6 characters");
        }
        if (recoverySessions.contains(sessionId) && errors.size() == 1 && EMAIL_TAKEN.equals(errors.get(EMAIL))) {
            Map<String, Object> answer = flow(exchange, sessionId, "accountRecovery", new HashMap<>(), null);
            ((Map<String, Object>) answer.get("steps")).put("accountRecovery", accountRecovery(email, users.get(email).get("id"), sessionId));
            Backend.reply(exchange, 200, answer);
            return;
        }
        if (!errors.isEmpty()) {
            Backend.reply(exchange, 400, flow(exchange, sessionId, "account", errors, null));
            return;
        }
        Map<String, String> user = new HashMap<>(data);
        user.put("id", String.valueOf(1000 + users.size()));
        users.put(email, user);
        Backend.reply(exchange, 200, flow(exchange, sessionId, "congrats", new HashMap<>(), user));
    }

    private Map<String, Object> flow(HttpExchange exchange, String sessionId, String currentStep, Map<String, String> errors, Map<String, String> user) {
        Map<String, Object> steps = new LinkedHashMap<>();
        steps.put("account", step("account", "step", list(
                component("title", "title", null, map("message", "Create your account"), null, null),
                component("email", "email_input", EMAIL, map("label", "Email"), errors.get(EMAIL), list(constraint("required", "Enter your email"))),
                component("password", "pass_input", PASSWORD, map("label", "Password"), errors.get(PASSWORD), list(constraint("required", "Enter a password"))),
                component("firstName", "text_input", FIRST_NAME, map("label", "Name"), null, null),
                countrySelector(sessions.get(sessionId)),
                component("terms", "tyc", null, map("message", "I accept the <a href=\"http://" + exchange.getRequestHeaders().getFirst("Host") + "/registration/terms\">terms and conditions</a>"), null, null),
                component("accept", "checkbox", "user_registration-0.user.terms", map("label", "I accept"), null, list(constraint("required", "Accept the terms"))),
                action("create", "primary_action", "completeGoal", "Create account")), false));
        if (challenge != null) {
            // The challenge component: no view; its answer (the page's code) fills its output.
            Map<String, Object> component = component("challenge", "challenge", CHALLENGE, new HashMap<>(), null, null);
            ((Map<String, Object>) component.get("data")).put("challenge", challenge);
            Map<String, Object> account = (Map<String, Object>) steps.get("account");
            ((Map<String, Object>) account.get("components")).put("challenge", component);
            ((List<String>) ((Map<String, Object>) account.get("data")).get("component_order")).add("challenge");
        }
        if (webSessions.contains(sessionId)) {
            // The web step: its page, the callback that ends it (its query is the step's output),
            // and the render of the form step.
            String host = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/registration/";
            Map<String, Object> page = map("url", host + "terms");
            page.put("callbackUrl", host + "accepted");
            Map<String, Object> component = component("page", "webview", "user_registration-0.user.terms", page, null, null);
            Map<String, Object> behaviour = map("action", "render");
            behaviour.put("uri", "account");
            ((Map<String, Object>) component.get("data")).put("behaviour", behaviour);
            Map<String, Object> web = step("termsPage", "webviewStep", list(component), false);
            Map<String, Object> connection = map("id", "account");
            connection.put("next_step", "account");
            web.put("connections", map("account", connection));
            steps.put("termsPage", web);
        }
        steps.put("congrats", step("congrats", "congrats", list(
                component("congratsTitle", "title", null, map("message", "Your account is ready"), null, null)), true));
        steps.put("successfulUpdate", step("successfulUpdate", "successfulUpdate", new ArrayList<>(), true));
        Map<String, Object> flow = new LinkedHashMap<>();
        flow.put("session_id", sessionId);
        flow.put("site_id", sessions.get(sessionId));
        flow.put("status", user == null ? "in_progress" : "registered");
        flow.put("current_step", currentStep);
        flow.put("steps", steps);
        flow.put("session_data", sessionData(user));
        return flow;
    }

    private static Map<String, Object> sessionData(Map<String, String> user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("last_navigated_version_id", "1");
        data.put("session_client_id", CLIENT_ID);
        if (user != null) {
            data.put("userId", user.get("id"));
            data.put("nickname", user.get(EMAIL).substring(0, user.get(EMAIL).indexOf('@')).toUpperCase());
            data.put("first_name", user.get(FIRST_NAME));
            data.put("email", user.get(EMAIL));
            Map<String, Object> application = map("client_id", CLIENT_ID);
            application.put("package", "com.tortadex.driver");
            application.put("signature", "stand-in-signature");
            Map<String, Object> token = map("token", "APP_USR-" + user.get("id") + "-" + UUID.randomUUID());
            token.put("application", application);
            Map<String, Object> authentication = new LinkedHashMap<>();
            authentication.put("access_tokens", list(token));
            authentication.put("device_profile", map("id", "device-" + user.get("id")));
            authentication.put("scopes", list("read", "write", "offline_access"));
            data.put("authentication_data", authentication);
        }
        return data;
    }

    /**
     * The account recovery step for a registered email, with its connection back to the form step: its link opens the
     * recovery's landing for the email's user (an email change, under the sign-up's session id), which closes to the login.
     */
    private static Map<String, Object> accountRecovery(String email, String userId, String sessionId) {
        Map<String, Object> recover = action("recover", "primary_action", "navigate", "Recover my account");
        ((Map<String, Object>) ((Map<String, Object>) recover.get("data")).get("behaviour"))
                .put("uri", "meli://accountrecovery/landing/?transaction_id=" + sessionId + "&user_id=" + userId
                        + "&close_callback=meli%3A%2F%2Flogin&recovery_type=CHANGE_EMAIL");
        Map<String, Object> otherEmail = action("otherEmail", "secondary_action", "render", "Use another email");
        ((Map<String, Object>) ((Map<String, Object>) otherEmail.get("data")).get("behaviour")).put("uri", "account");
        Map<String, Object> step = step("accountRecovery", "account_recovery", list(
                component("recoveryMessage", "title", null, map("message", email + " already has an account."), null, null),
                recover, otherEmail), false);
        Map<String, Object> connection = map("id", "account");
        connection.put("next_step", "account");
        step.put("connections", map("account", connection));
        return step;
    }

    private Map<String, Object> countrySelector(String siteId) {
        List<Object> values = new ArrayList<>();
        String[][] countries = "MLB".equals(siteId)
                ? new String[][] {{"BR", "Brasil"}, {"AR", "Argentina"}}
                : new String[][] {{"AR", "Argentina"}, {"BR", "Brasil"}, {"MX", "México"}};
        for (String[] country : countries) {
            Map<String, Object> value = map("id", country[0]);
            value.put("name", country[1]);
            values.add(value);
        }
        // The selector's values and captions are its data's selector part.
        Map<String, Object> component = component("country", "selector_fullscreen", COUNTRY, map("label", "Country"), null, null);
        Map<String, Object> selector = map("values", values);
        selector.put("constraints", new ArrayList<>());
        Map<String, Object> messages = map("caption", "Country");
        messages.put("captionSelector", "Choose your country");
        selector.put("messages", messages);
        ((Map<String, Object>) component.get("data")).put("selector", selector);
        return component;
    }

    private static Map<String, Object> step(String id, String uiType, List<Map<String, Object>> components, boolean success) {
        Map<String, Object> byId = new LinkedHashMap<>();
        List<String> order = new ArrayList<>();
        for (Map<String, Object> component : components) {
            byId.put((String) component.get("id"), component);
            order.add((String) component.get("id"));
        }
        Map<String, Object> data = map("component_order", order);
        data.put("success", success);
        data.put("track", map("melidata", map("type", "view")));
        ((Map<String, Object>) ((Map<String, Object>) data.get("track")).get("melidata")).put("path", "/register/" + id);
        Map<String, Object> step = map("id", id);
        step.put("ui_type", uiType);
        step.put("components", byId);
        step.put("connections", new HashMap<>());
        step.put("data", data);
        return step;
    }

    private static Map<String, Object> component(String id, String uiType, String output, Map<String, Object> instanceData,
            String validationError, List<Object> constraints) {
        Map<String, Object> instance = map("data", instanceData);
        instance.put("output", output);
        instance.put("validation_error", validationError);
        Map<String, Object> data = map("constraints", constraints == null ? new ArrayList<>() : constraints);
        // The field's label is its caption; every instance says whether its field takes the focus.
        Map<String, Object> messages = new HashMap<>();
        if (instanceData.get("label") != null) {
            messages.put("caption", instanceData.get("label"));
        }
        data.put("messages", messages);
        instanceData.putIfAbsent("focus", false);
        Map<String, Object> component = map("id", id);
        component.put("ui_type", uiType);
        component.put("data", data);
        component.put("instances", list(instance));
        return component;
    }

    private static Map<String, Object> action(String id, String uiType, String action, String label) {
        Map<String, Object> component = component(id, uiType, null, map("label", label), null, null);
        Map<String, Object> behaviour = map("action", action);
        behaviour.put("uri", action);
        ((Map<String, Object>) component.get("data")).put("behaviour", behaviour);
        return component;
    }

    private static Map<String, Object> constraint(String type, String message) {
        Map<String, Object> constraint = map("type", type);
        constraint.put("errorMessage", message);
        constraint.put("value", true);
        return constraint;
    }

    /** A plain list: the JDK's immutable lists don't serialize with this Gson on Java 17. */
    @SafeVarargs
    private static <T> List<T> list(T... items) {
        return new ArrayList<>(java.util.Arrays.asList(items));
    }

    private static Map<String, Object> map(String key, Object value) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put(key, value);
        return map;
    }

    private static String string(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : null;
    }
}
