/*
 * Backend stand-in, registration hub part (see Backend). POST hub/registration/valve
 * {navigation: {application_package, entity, contextual, site_id, client_type, os, contextual_data},
 * context: {client_state: {ftid}, device_profile_session}} decides between the new hub and the
 * legacy registration: a site put with putLegacySite, or the entity no_apply, gets the legacy
 * registration (meli://registration-legacy/{entity}?contextual=...), any other the hub's landing
 * valve (meli://hub.example/landing_valve?contextual=...&entity=...); it answers the link as
 * {first: {uri}}. 400 without a navigation, a site or the device's ftid.
 * POST hub/registration {navigation, context} opens an attempt whose steps are those put with
 * putSteps for its navigation's entity (400 for an entity without steps), and answers its
 * registration_id, status, steps, the cookie that the hub's web pages read (hub_registration=id for
 * www.marketplace.example) and, as links.first, the web page of its first step
 * (meli://webview2/?url=https://www.marketplace.example/hub/registration/steps/{step}).
 * Calls naming an attempt carry it in x-registration-id (404 when unknown): POST
 * hub/registration/resume answers the page of the first step still pending (or the finish link)
 * with the cookie; PUT hub/registration/steps/{step_id} {transaction_code, extra_params, context}
 * completes the step (400 without a transaction code) and answers as links.next the next step's
 * page or meli://hub.example/finish once none is pending; POST hub/registration/completion answers
 * 409 while steps are pending, else the user (its email is the email step's transaction code, its
 * site the navigation's), its session (app_access_token, and under session the access token of the
 * navigation's application, scopes and device profile) and as links.first the hub's feedback
 * congrats with the attempt's contextual and entity, whose close saves that session.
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
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class HubRoutes {

    /** The steps of a registration, by entity (pf, pj...). */
    private final Map<String, List<String>> stepsByEntity = Collections.synchronizedMap(new HashMap<>());
    /** The navigation that opened each attempt, by registration id. */
    private final Map<String, JsonObject> navigations = Collections.synchronizedMap(new HashMap<>());
    private final Set<String> legacySites = Collections.synchronizedSet(new HashSet<>());
    /** The steps still pending of each attempt, by registration id. */
    private final Map<String, List<String>> attempts = Collections.synchronizedMap(new LinkedHashMap<>());
    /** The transaction code that completed each step, by registration id and step. */
    private final Map<String, Map<String, String>> completed = Collections.synchronizedMap(new HashMap<>());

    /** Sends the registrations of this site (MLA, mlb...) to the legacy registration. */
    public void putLegacySite(String site) {
        legacySites.add(site.toLowerCase(Locale.ROOT));
    }

    /** The steps, in order, of the registrations of this entity. */
    public void putSteps(String entity, String... steps) {
        stepsByEntity.put(entity, Arrays.asList(steps));
    }

    /** The ids of the attempts opened, oldest first. */
    public List<String> attempts() {
        return new ArrayList<>(attempts.keySet());
    }

    /** The steps of the attempt still pending, or null for an unknown attempt. */
    public List<String> pendingSteps(String registrationId) {
        List<String> pending = attempts.get(registrationId);
        return pending == null ? null : new ArrayList<>(pending);
    }

    boolean handles(String path) {
        return path.startsWith("/hub/registration");
    }

    void handle(HttpExchange exchange, String path) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject request = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        if (path.equals("/hub/registration/valve") && "POST".equals(exchange.getRequestMethod())) {
            valve(exchange, request);
        } else if (path.equals("/hub/registration") && "POST".equals(exchange.getRequestMethod())) {
            if (!request.has("navigation") || !request.has("context")) {
                Backend.reply(exchange, 400, Backend.error("bad_request", "navigation and context are required"));
                return;
            }
            JsonObject navigation = request.getAsJsonObject("navigation");
            List<String> entitySteps = stepsByEntity.get(string(navigation, "entity"));
            if (entitySteps == null) {
                Backend.reply(exchange, 400, Backend.error("bad_request", "no registration for entity " + string(navigation, "entity")));
                return;
            }
            String id = UUID.randomUUID().toString();
            attempts.put(id, new ArrayList<>(entitySteps));
            completed.put(id, new HashMap<>());
            navigations.put(id, navigation);
            Map<String, Object> answer = attempt(id);
            List<Map<String, String>> steps = new ArrayList<>();
            for (String step : entitySteps) {
                steps.add(mapOf("id", step, "status", "pending"));
            }
            answer.put("status", "in_progress");
            answer.put("steps", steps);
            Backend.reply(exchange, 201, answer);
        } else {
            String id = exchange.getRequestHeaders().getFirst("x-registration-id");
            List<String> pending = id == null ? null : attempts.get(id);
            if (pending == null) {
                Backend.reply(exchange, 404, Backend.error("not_found", "no registration attempt " + id));
            } else if (path.equals("/hub/registration/resume") && "POST".equals(exchange.getRequestMethod())) {
                Backend.reply(exchange, 200, attempt(id));
            } else if (path.startsWith("/hub/registration/steps/") && "PUT".equals(exchange.getRequestMethod())) {
                String step = path.substring("/hub/registration/steps/".length());
                String code = request.has("transaction_code") ? string(request, "transaction_code") : null;
                if (code == null || code.isEmpty() || !pending.contains(step)) {
                    Backend.reply(exchange, 400, Backend.error("bad_request", "no transaction code or step " + step + " not pending"));
                    return;
                }
                pending.remove(step);
                completed.get(id).put(step, code);
                Backend.reply(exchange, 200, Collections.singletonMap("links", Collections.singletonMap("next", link(id))));
            } else if (path.equals("/hub/registration/completion") && "POST".equals(exchange.getRequestMethod())) {
                if (!pending.isEmpty()) {
                    Backend.reply(exchange, 409, Backend.error("conflict", "steps pending: " + pending));
                    return;
                }
                JsonObject navigation = navigations.get(id);
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("user", user(id));
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("access_tokens", Collections.singletonList(mapOf("token", "hub-token-" + id,
                        "application", mapOf("client_id", 1311L, "package", string(navigation, "application_package"), "signature", "hub"))));
                data.put("scopes", Arrays.asList("offline_access", "read", "write"));
                data.put("device_profile", Collections.singletonMap("id", "device-" + id));
                answer.put("session", mapOf("app_access_token", "hub-app-token-" + id, "session", data));
                String congrats = "meli://hub/feedback_congrats?contextual=" + URLEncoder.encode(String.valueOf(string(navigation, "contextual")), "UTF-8")
                        + "&entity=" + string(navigation, "entity");
                answer.put("links", Collections.singletonMap("first", Collections.singletonMap("uri", congrats)));
                Backend.reply(exchange, 200, answer);
            } else {
                Backend.reply(exchange, 404, Backend.error("not_found", exchange.getRequestMethod() + " " + path));
            }
        }
    }

    /** The user registered by the attempt: its email is the transaction code of its email step (or its id's), its site the navigation's. */
    private Map<String, Object> user(String id) {
        String email = completed.get(id).getOrDefault("email", id + "@hub.example");
        return mapOf("id", Math.abs((long) id.hashCode()), "email", email, "nickname", email.split("@")[0].toUpperCase(Locale.ROOT),
                "site_id", string(navigations.get(id), "site_id").toUpperCase(Locale.ROOT), "first_name", "", "last_name", "");
    }

    /** The attempt's id, the hub cookie, and the link of its first pending step as links.first. */
    private Map<String, Object> attempt(String id) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("registration_id", id);
        answer.put("links", Collections.singletonMap("first", link(id)));
        answer.put("cookies", Collections.singletonList(mapOf("domain", "www.marketplace.example", "name", "hub_registration", "value", id)));
        return answer;
    }

    private Map<String, String> link(String id) {
        List<String> pending = attempts.get(id);
        return Collections.singletonMap("uri", pending.isEmpty() ? "meli://hub.example/finish"
                : "meli://webview2/?url=https://www.marketplace.example/hub/registration/steps/" + pending.get(0));
    }

    @SuppressWarnings("unchecked")
    private static <V> Map<String, V> mapOf(Object... keysAndValues) {
        Map<String, V> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], (V) keysAndValues[i + 1]);
        }
        return map;
    }

    private void valve(HttpExchange exchange, JsonObject request) throws IOException {
        JsonObject navigation = request.has("navigation") ? request.getAsJsonObject("navigation") : null;
        String site = navigation == null ? null : string(navigation, "site_id");
        String ftid = request.has("context") && request.getAsJsonObject("context").has("client_state")
                ? string(request.getAsJsonObject("context").getAsJsonObject("client_state"), "ftid") : null;
        if (site == null || ftid == null || ftid.isEmpty()) {
            Backend.reply(exchange, 400, Backend.error("bad_request", "navigation.site_id and context.client_state.ftid are required"));
            return;
        }
        String entity = string(navigation, "entity") == null ? "pf" : string(navigation, "entity");
        String contextual = URLEncoder.encode(string(navigation, "contextual") == null ? "normal" : string(navigation, "contextual"), "UTF-8");
        String uri = legacySites.contains(site.toLowerCase(Locale.ROOT)) || "no_apply".equals(entity)
                ? "meli://registration-legacy/" + entity + "?contextual=" + contextual
                : "meli://hub.example/landing_valve?contextual=" + contextual + "&entity=" + entity;
        Backend.reply(exchange, 200, Collections.singletonMap("first", Collections.singletonMap("uri", uri)));
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
