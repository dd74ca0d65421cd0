/*
 * Backend stand-in, phone validation part (see Backend): POST authenticators/phone_validation
 * {flow, navigation, context, phone: {country_code, number}, transaction_id, contact_preference}
 * opens a phone validation and answers it (id, status, phone with its international format, the
 * available and suggested channels, and the SMS message with its code length). A number that is
 * not 6 to 15 digits gets 400 invalid_phone_number, and a number already opened three times 429
 * attempts_exceeded. Each opened validation is kept with its request and a code of CODE_LENGTH
 * random digits (what the SMS would carry). POST authenticators/phone_validation/{id}/code
 * {channel} sends a new code over that channel; POST .../{id}/code/validation {code} answers
 * status success with a transaction code, or failure; after three wrong codes, or for an unknown
 * id, it answers 429 attempts_exceeded or 404.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class PhoneValidationRoutes {

    static final int CODE_LENGTH = 6;
    private static final Pattern CODE_PATH = Pattern.compile(".*/authenticators/phone_validation/([^/]+)/code(/validation)?");
    private final Map<String, JsonObject> validations = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<String, String> codes = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<String, Integer> wrongCodes = Collections.synchronizedMap(new LinkedHashMap<>());
    private final SecureRandom random = new SecureRandom();

    boolean handles(String path, String method) {
        return (path.endsWith("/authenticators/phone_validation") || CODE_PATH.matcher(path).matches()) && "POST".equals(method);
    }

    /** The code last sent for this validation, or null. */
    String code(String id) {
        return codes.get(id);
    }

    private String newCode(String id) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < CODE_LENGTH; i++) {
            code.append(random.nextInt(10));
        }
        codes.put(id, code.toString());
        return code.toString();
    }

    private void handleCode(HttpExchange exchange, String id, boolean validation, JsonObject request) throws IOException {
        if (!validations.containsKey(id)) {
            Backend.reply(exchange, 404, error("not_found", "no phone validation " + id));
            return;
        }
        if (!validation) {
            String channel = request.has("channel") ? request.get("channel").getAsString() : "sms";
            newCode(id);
            JsonArray channels = new JsonArray();
            channels.add("sms");
            channels.add("whatsapp");
            channels.add("call");
            JsonObject answer = new JsonObject();
            answer.addProperty("channel", channel);
            answer.add("availables_channels", channels);
            answer.addProperty("code_length", CODE_LENGTH);
            Backend.reply(exchange, 201, answer);
            return;
        }
        if (wrongCodes.getOrDefault(id, 0) >= 3) {
            Backend.reply(exchange, 429, error("attempts_exceeded", "too many wrong codes for " + id));
            return;
        }
        JsonObject answer = new JsonObject();
        String code = request.has("code") ? request.get("code").getAsString() : "";
        if (code.equals(codes.get(id))) {
            answer.addProperty("status", "success");
            answer.addProperty("transaction_code", UUID.randomUUID().toString());
        } else {
            wrongCodes.merge(id, 1, Integer::sum);
            answer.addProperty("status", "failure");
        }
        Backend.reply(exchange, 200, answer);
    }

    /** The request that opened this validation, or null. */
    JsonObject validation(String id) {
        return validations.get(id);
    }

    void handle(HttpExchange exchange) throws IOException {
        JsonObject request = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        Matcher codePath = CODE_PATH.matcher(exchange.getRequestURI().getPath());
        if (codePath.matches()) {
            handleCode(exchange, codePath.group(1), codePath.group(2) != null, request);
            return;
        }
        JsonObject phone = request.getAsJsonObject("phone");
        String number = phone == null || !phone.has("number") ? "" : phone.get("number").getAsString();
        String countryCode = phone == null || !phone.has("country_code") ? "" : phone.get("country_code").getAsString();
        if (!number.matches("[0-9]{6,15}")) {
            Backend.reply(exchange, 400, error("invalid_phone_number", "not a phone number: " + number));
            return;
        }
        long opened;
        synchronized (validations) {
            opened = validations.values().stream()
                    .filter(v -> number.equals(v.getAsJsonObject("phone").get("number").getAsString())).count();
        }
        if (opened >= 3) {
            Backend.reply(exchange, 429, error("attempts_exceeded", "too many validations of " + number));
            return;
        }
        String id = "pv-" + (validations.size() + 1);
        validations.put(id, request);
        newCode(id);

        JsonObject formatting = new JsonObject();
        formatting.addProperty("international", "+" + countryCode + " " + number);
        formatting.addProperty("national", number);
        JsonObject answerPhone = new JsonObject();
        answerPhone.addProperty("country_code", countryCode);
        answerPhone.addProperty("number", number);
        answerPhone.add("formatting", formatting);
        JsonArray channels = new JsonArray();
        channels.add("sms");
        channels.add("whatsapp");
        channels.add("call");
        JsonObject retry = new JsonObject();
        retry.addProperty("enabled", true);
        JsonObject duration = new JsonObject();
        duration.addProperty("min", 30);
        JsonObject animation = new JsonObject();
        animation.add("duration", duration);
        JsonObject message = new JsonObject();
        message.addProperty("channel", "sms");
        message.addProperty("code_length", CODE_LENGTH);
        message.add("retry_options", retry);
        message.add("animation", animation);
        JsonArray messages = new JsonArray();
        messages.add(message);
        JsonObject answer = new JsonObject();
        answer.addProperty("id", id);
        answer.addProperty("status", "code_sent");
        answer.add("phone", answerPhone);
        answer.add("available_channels", channels);
        answer.addProperty("suggested_channel", "sms");
        answer.add("messages", messages);
        Backend.reply(exchange, 201, answer);
    }

    private static JsonObject error(String code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        return error;
    }
}
