/*
 * Backend stand-in, phone validation part (see Backend): POST authenticators/phone_validation
 * {flow, navigation, context, phone: {country_code, number}, transaction_id, contact_preference}
 * opens a phone validation and answers it (id, status, phone with its international format, the
 * available and suggested channels, and the SMS message with its code length). A number that is
 * not 6 to 15 digits gets 400 invalid_phone_number, and a number already opened three times 429
 * attempts_exceeded. Each opened validation is kept with its request.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

final class PhoneValidationRoutes {

    static final int CODE_LENGTH = 6;
    private final Map<String, JsonObject> validations = Collections.synchronizedMap(new LinkedHashMap<>());

    boolean handles(String path, String method) {
        return path.endsWith("/authenticators/phone_validation") && "POST".equals(method);
    }

    /** The request that opened this validation, or null. */
    JsonObject validation(String id) {
        return validations.get(id);
    }

    void handle(HttpExchange exchange) throws IOException {
        JsonObject request = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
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
