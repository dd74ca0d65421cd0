/*
 * Backend stand-in, unified onboarding part (see Backend): GET onboarding-unificado/flow/{initiative}
 * answers the current challenge of the flow put with putFlow for that initiative (404 for an
 * unknown one), as {challenge, flow_status}; POST onboarding-unificado/challenge takes an answer,
 * a JSON object (or a JSON string holding one) that carries the token of a flow's current
 * challenge: it is kept, the flow moves to its next challenge and the answer is that challenge
 * (after the last, flow_status "success" with a redirect challenge whose action leaves through the
 * request's callback query, as Backend's KYC flows end). An answer whose token is no current
 * challenge's gets 400. The store step's places: GET onboarding-unificado/places/autocomplete?input=
 * answers the places put with putPlace whose title or subtitle holds the input, as {predictions};
 * POST onboarding-unificado/places/detail answers the place named by the body's place_id with its
 * coordinates (404 for an unknown one).
 */
package backend;

import com.google.gson.JsonElement;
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

public final class UoRoutes {

    private final Map<String, List<Map<String, Object>>> flows = Collections.synchronizedMap(new HashMap<>());
    private final Map<String, List<JsonObject>> answers = Collections.synchronizedMap(new HashMap<>());
    private final Map<String, Map<String, Object>> places = Collections.synchronizedMap(new LinkedHashMap<>());

    /** A place that the store step's search can find: its id, title, subtitle and coordinates. */
    public void putPlace(String placeId, String title, String subtitle, double latitude, double longitude) {
        Map<String, Object> place = new LinkedHashMap<>();
        place.put("place_id", placeId);
        place.put("title", title);
        place.put("subtitle", subtitle);
        place.put("latitude", latitude);
        place.put("longitude", longitude);
        places.put(placeId, place);
    }

    /**
     * The challenges of this initiative's flow, in order: each a challenge of the remedy engine
     * (id, type and the unified_onboarding object, whose token names it).
     */
    public void putFlow(String initiative, List<Map<String, Object>> challenges) {
        flows.put(initiative, Collections.synchronizedList(new ArrayList<>(challenges)));
        answers.put(initiative, Collections.synchronizedList(new ArrayList<>()));
    }

    /** The answers posted to this initiative's flow, oldest first. */
    public List<JsonObject> answers(String initiative) {
        List<JsonObject> posted = answers.get(initiative);
        return posted == null ? Collections.emptyList() : new ArrayList<>(posted);
    }

    boolean handles(String path) {
        return path.contains("/onboarding-unificado/flow/") || path.endsWith("/onboarding-unificado/challenge")
            || path.contains("/onboarding-unificado/places/");
    }

    private void handlePlaces(HttpExchange exchange, String path) throws IOException {
        if (path.endsWith("/places/autocomplete")) {
            String input = Backend.parseQuery(exchange.getRequestURI().getRawQuery()).getOrDefault("input", "").toLowerCase();
            List<Map<String, Object>> predictions = new ArrayList<>();
            synchronized (places) {
                for (Map<String, Object> place : places.values()) {
                    if (((String) place.get("title")).toLowerCase().contains(input) || ((String) place.get("subtitle")).toLowerCase().contains(input)) {
                        Map<String, Object> prediction = new LinkedHashMap<>(place);
                        prediction.remove("latitude");
                        prediction.remove("longitude");
                        predictions.add(prediction);
                    }
                }
            }
            Backend.reply(exchange, 200, Collections.singletonMap("predictions", predictions));
            return;
        }
        JsonObject body = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        Map<String, Object> place = body.has("place_id") ? places.get(body.get("place_id").getAsString()) : null;
        if (place == null) {
            Backend.reply(exchange, 404, Backend.error("not_found", "no place " + body.get("place_id")));
        } else {
            Backend.reply(exchange, 200, place);
        }
    }

    void handle(HttpExchange exchange, String path) throws IOException {
        String method = exchange.getRequestMethod();
        if (path.contains("/onboarding-unificado/places/")) {
            handlePlaces(exchange, path);
        } else if (path.contains("/onboarding-unificado/flow/") && "GET".equals(method)) {
            String initiative = path.substring(path.lastIndexOf('/') + 1);
            List<Map<String, Object>> challenges = flows.get(initiative);
            if (challenges == null) {
                Backend.reply(exchange, 404, Backend.error("not_found", "no onboarding flow " + initiative));
            } else {
                Backend.reply(exchange, 200, current(challenges, exchange));
            }
        } else if ("POST".equals(method)) {
            JsonElement body = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // A String body may reach the server as a JSON string that holds the answer.
            JsonObject answer = body.isJsonPrimitive() ? JsonParser.parseString(body.getAsString()).getAsJsonObject() : body.getAsJsonObject();
            String token = answer.has("token") ? answer.get("token").getAsString() : null;
            String initiative = token == null ? null : initiativeOf(token);
            if (initiative == null) {
                Backend.reply(exchange, 400, Backend.error("bad_request", "no current challenge has the token " + token));
                return;
            }
            List<Map<String, Object>> challenges = flows.get(initiative);
            answers.get(initiative).add(answer);
            challenges.remove(0);
            Backend.reply(exchange, 200, current(challenges, exchange));
        } else {
            Backend.reply(exchange, 404, Backend.error("not_found", method + " " + path));
        }
    }

    private static Map<String, Object> current(List<Map<String, Object>> challenges, HttpExchange exchange) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("challenge", challenges.isEmpty() ? Backend.flowEnd(exchange) : challenges.get(0));
        body.put("flow_status", challenges.isEmpty() ? "success" : "pending");
        return body;
    }

    @SuppressWarnings("unchecked")
    private String initiativeOf(String token) {
        synchronized (flows) {
            for (Map.Entry<String, List<Map<String, Object>>> flow : flows.entrySet()) {
                if (!flow.getValue().isEmpty()) {
                    Object onboarding = flow.getValue().get(0).get("unified_onboarding");
                    if (onboarding instanceof Map && token.equals(((Map<String, Object>) onboarding).get("token"))) {
                        return flow.getKey();
                    }
                }
            }
        }
        return null;
    }
}
