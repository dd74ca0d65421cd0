/*
 * Backend stand-in, notification center part (see Backend): the user's news put with putNews,
 * newest first. GET users/me/newsgroups?offset=&limit= answers the page that starts at offset
 * (limit 10 by default) with paging {offset: where the next page starts, limit, total}; GET
 * users/me/newsgroups/{id} answers one news item; DELETE users/me/newsgroups/{id} deletes it.
 * An unknown id gets 404.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class NotificationCenterRoutes {

    private static final String PATH = "/users/me/newsgroups";
    private final Map<String, JsonObject> news = Collections.synchronizedMap(new LinkedHashMap<>());

    void put(String newsJson) {
        JsonObject item = JsonParser.parseString(newsJson).getAsJsonObject();
        news.put(item.get("newsgroup_id").getAsString(), item);
    }

    List<String> ids() {
        return new ArrayList<>(news.keySet());
    }

    boolean handles(String path) {
        return path.endsWith(PATH) || path.contains(PATH + "/");
    }

    void handle(HttpExchange exchange, String path, Map<String, String> params) throws IOException {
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
