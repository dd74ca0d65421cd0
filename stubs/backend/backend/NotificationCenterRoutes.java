/*
 * Backend stand-in, notification center part (see Backend): the user's news put with putNews,
 * newest first. GET users/me/newsgroups?offset=&limit= answers the page that starts at offset
 * (limit 10 by default) with paging {offset: where the next page starts, limit, total}; GET
 * users/me/newsgroups/{id} answers one news item; DELETE users/me/newsgroups/{id} deletes it.
 * An unknown id gets 404. GET users/me/notification_preferences/{deviceId} answers the device's
 * preferences put with putPreferences (404 if none); PUT there sets the value of each category's
 * type that the body names, and answers {}.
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

final class NotificationCenterRoutes {

    private static final String PATH = "/users/me/newsgroups";
    private static final String PREFERENCES_PATH = "/users/me/notification_preferences/";
    private final Map<String, JsonObject> news = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<String, JsonObject> preferences = Collections.synchronizedMap(new LinkedHashMap<>());

    void putPreferences(String deviceId, String preferencesJson) {
        preferences.put(deviceId, JsonParser.parseString(preferencesJson).getAsJsonObject());
    }

    /** The value of a type of a category in this device's preferences, or null. */
    String preference(String deviceId, String category, String type) {
        JsonObject item = find(preferences.get(deviceId), category, type);
        return item == null ? null : item.get("value").getAsString();
    }

    private static JsonObject find(JsonObject stored, String category, String type) {
        if (stored == null) {
            return null;
        }
        for (JsonElement storedCategory : stored.getAsJsonObject("preferences").getAsJsonArray("categories")) {
            if (category.equals(storedCategory.getAsJsonObject().get("name").getAsString())) {
                for (JsonElement storedType : storedCategory.getAsJsonObject().getAsJsonArray("types")) {
                    if (type.equals(storedType.getAsJsonObject().get("name").getAsString())) {
                        return storedType.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    private void preferences(HttpExchange exchange, String deviceId) throws IOException {
        JsonObject stored = preferences.get(deviceId);
        if (stored == null) {
            Backend.reply(exchange, 404, Backend.error("not_found", "no preferences for " + deviceId));
            return;
        }
        if ("PUT".equals(exchange.getRequestMethod())) {
            // The app sends its preferences as a JSON text inside a JSON string.
            JsonElement body = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            JsonObject update = body.isJsonPrimitive() ? JsonParser.parseString(body.getAsString()).getAsJsonObject() : body.getAsJsonObject();
            for (JsonElement category : update.getAsJsonObject("preferences").getAsJsonArray("categories")) {
                for (JsonElement type : category.getAsJsonObject().getAsJsonArray("types")) {
                    JsonObject item = find(stored, category.getAsJsonObject().get("name").getAsString(), type.getAsJsonObject().get("name").getAsString());
                    if (item != null) {
                        item.add("value", type.getAsJsonObject().get("value"));
                    }
                }
            }
            Backend.reply(exchange, 200, new JsonObject());
        } else {
            Backend.reply(exchange, 200, stored);
        }
    }

    void put(String newsJson) {
        JsonObject item = JsonParser.parseString(newsJson).getAsJsonObject();
        news.put(item.get("newsgroup_id").getAsString(), item);
    }

    List<String> ids() {
        return new ArrayList<>(news.keySet());
    }

    boolean handles(String path) {
        return path.endsWith(PATH) || path.contains(PATH + "/") || path.contains(PREFERENCES_PATH);
    }

    void handle(HttpExchange exchange, String path, Map<String, String> params) throws IOException {
        if (path.contains(PREFERENCES_PATH)) {
            preferences(exchange, path.substring(path.indexOf(PREFERENCES_PATH) + PREFERENCES_PATH.length()));
            return;
        }
        if (path.endsWith(PATH)) {
            int offset = params.containsKey("offset") ? Integer.parseInt(params.get("offset")) : 0;
            int limit = params.containsKey("limit") ? Integer.parseInt(params.get("limit")) : 10;
            List<JsonObject> all = new ArrayList<>(news.values());
            JsonArray results = new JsonArray();
            for (int index = offset; index < Math.min(all.size(), offset + limit); index++) {
                results.add(all.get(index));
            }
            JsonObject paging = new JsonObject();
            paging.addProperty("offset", offset + results.size());
            paging.addProperty("limit", limit);
            paging.addProperty("total", all.size());
            JsonObject page = new JsonObject();
            page.add("paging", paging);
            page.add("results", results);
            Backend.reply(exchange, 200, page);
            return;
        }
        String id = path.substring(path.lastIndexOf('/') + 1);
        JsonObject item = "DELETE".equals(exchange.getRequestMethod()) ? news.remove(id) : news.get(id);
        if (item == null) {
            Backend.reply(exchange, 404, Backend.error("not_found", "no news " + id));
        } else {
            Backend.reply(exchange, 200, "DELETE".equals(exchange.getRequestMethod()) ? new JsonObject() : item);
        }
    }
}
