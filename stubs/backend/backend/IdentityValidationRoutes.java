/*
 * Backend stand-in, identity-validation part (the document verification; see Backend). A test puts
 * a validation with putIdentityValidation: its transaction and its steps in order, each a step
 * model (model_id, deeplink, title, actions...); the stand-in gives it an identity id and fills
 * identity_id into every step. GET auth/identity/step answers the step where the validation of the
 * x-transaction-id header stands (the first at its start), and so does POST
 * auth/identity/liveness_detection (the face scan's status). POST auth/identity/start_validation
 * (same header), POST auth/identity/{id}/skip_step, POST auth/identity/{id}/documentation/{type}
 * (a picture: its type is kept, and its file with the photos uploaded) and GET auth/identity/{id}/poll_request/{requestId} move it to its
 * next step and answer that one. PUT auth/identity/{id}/documentation/id keeps the document number
 * of its body and moves on; with no number (or a blank one) it answers an error_message and stays.
 * GET auth/identity/challenge_vanilla/document_configuration/{documentId} (same header as step)
 * keeps the document chosen and answers the next step: the camera set up for that document. An unknown
 * transaction or identity gets 404; past the last step the last one is answered again.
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class IdentityValidationRoutes {

    private static final Pattern IDENTITY_PATH = Pattern.compile(".*/auth/identity/([^/]+)/(skip_step|documentation/[^/]+|poll_request/[^/]+)");

    /** One validation: its steps, the step it stands at, the document number and pictures it got. */
    static final class Validation {
        final String identityId;
        final List<JsonObject> steps = new ArrayList<>();
        int current;
        String documentNumber;
        String vanillaDocument;
        final List<String> pictures = new ArrayList<>();

        Validation(String identityId) {
            this.identityId = identityId;
        }
    }

    private final Map<String, Validation> byTransaction = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<String, Validation> byIdentity = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Where the documents' pictures are kept, as Backend keeps the photos uploaded ("file name:size in bytes"). */
    private final List<String> uploadedPhotos;

    IdentityValidationRoutes(List<String> uploadedPhotos) {
        this.uploadedPhotos = uploadedPhotos;
    }

    void put(String transactionId, List<String> stepJsons) {
        Validation validation = new Validation("iv-" + transactionId);
        for (String json : stepJsons) {
            JsonObject step = JsonParser.parseString(json).getAsJsonObject();
            step.addProperty("identity_id", validation.identityId);
            validation.steps.add(step);
        }
        byTransaction.put(transactionId, validation);
        byIdentity.put(validation.identityId, validation);
    }

    Validation validation(String transactionId) {
        return byTransaction.get(transactionId);
    }

    boolean handles(String path, String method) {
        return path.endsWith("/auth/identity/step") || path.endsWith("/auth/identity/start_validation")
                || path.endsWith("/auth/identity/liveness_detection") || path.contains("/auth/identity/challenge_vanilla/document_configuration/") || (IDENTITY_PATH.matcher(path).matches() && byIdentity.containsKey(identityOf(path)));
    }

    private static String identityOf(String path) {
        Matcher matcher = IDENTITY_PATH.matcher(path);
        return matcher.matches() ? matcher.group(1) : null;
    }

    void handle(HttpExchange exchange, String path) throws IOException {
        String method = exchange.getRequestMethod();
        Validation validation;
        if (path.endsWith("/auth/identity/step") || path.endsWith("/auth/identity/start_validation") || path.endsWith("/auth/identity/liveness_detection")
                || path.contains("/challenge_vanilla/document_configuration/")) {
            validation = byTransaction.get(exchange.getRequestHeaders().getFirst("x-transaction-id"));
        } else {
            validation = byIdentity.get(identityOf(path));
        }
        if (validation == null) {
            Backend.reply(exchange, 404, Collections.singletonMap("error_message", "no identity validation for " + path));
            return;
        }
        synchronized (validation) {
            if ((path.endsWith("/auth/identity/step") && "GET".equals(method)) || (path.endsWith("/liveness_detection") && "POST".equals(method))) {
                answer(exchange, validation);
            } else if (path.contains("/challenge_vanilla/document_configuration/") && "GET".equals(method)) {
                validation.vanillaDocument = path.substring(path.lastIndexOf('/') + 1);
                next(exchange, validation);
            } else if (path.endsWith("/documentation/id") && "PUT".equals(method)) {
                JsonElement body = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                JsonElement number = body.isJsonObject() ? body.getAsJsonObject().get("doc_number") : null;
                if (number == null || number.isJsonNull() || number.getAsString().trim().isEmpty()) {
                    Backend.reply(exchange, 200, Collections.singletonMap("error_message", "The document number is missing"));
                    return;
                }
                validation.documentNumber = number.getAsString();
                next(exchange, validation);
            } else if (path.contains("/documentation/") && "POST".equals(method)) {
                String file = Backend.photoFile(exchange);
                if (file != null) {
                    uploadedPhotos.add(file);
                }
                validation.pictures.add(path.substring(path.lastIndexOf('/') + 1));
                next(exchange, validation);
            } else if (("POST".equals(method) && !path.contains("/poll_request/")) || (path.contains("/poll_request/") && "GET".equals(method))) {
                next(exchange, validation);
            } else {
                Backend.reply(exchange, 405, Collections.singletonMap("error_message", method + " " + path));
            }
        }
    }

    private void next(HttpExchange exchange, Validation validation) throws IOException {
        validation.current = Math.min(validation.current + 1, validation.steps.size() - 1);
        answer(exchange, validation);
    }

    private void answer(HttpExchange exchange, Validation validation) throws IOException {
        JsonObject result = new JsonObject();
        result.add("model", validation.steps.get(validation.current));
        Backend.reply(exchange, 200, result);
    }
}
