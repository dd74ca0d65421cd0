/*
 * Backend stand-in, tracking part (see Backend): POST tracks and tracks/mobile take a batch of
 * melidata tracks, a gzipped JSON {"tracks": [...]}, keep the path and event data of each track and
 * answer that none failed.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPInputStream;

public final class TrackingRoutes {

    /** The paths of the tracks received, oldest first. */
    private final List<String> paths = Collections.synchronizedList(new ArrayList<>());

    /** The event data of the last track received on each path. */
    private final Map<String, JsonElement> data = new ConcurrentHashMap<>();

    public List<String> paths() {
        return new ArrayList<>(paths);
    }

    public JsonElement data(String path) {
        return data.get(path);
    }

    boolean handles(String path, String method) {
        return "POST".equals(method) && (path.endsWith("/tracks") || path.endsWith("/tracks/mobile"));
    }

    void handle(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        // A gzip stream starts with 0x1f 0x8b; a plain body is read as it is.
        InputStream in = new ByteArrayInputStream(body);
        if (body.length > 1 && (body[0] & 0xff) == 0x1f && (body[1] & 0xff) == 0x8b) {
            in = new GZIPInputStream(in);
        }
        JsonElement batch = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        for (JsonElement track : batch.getAsJsonObject().getAsJsonArray("tracks")) {
            String path = track.getAsJsonObject().get("path").getAsString();
            paths.add(path);
            if (track.getAsJsonObject().has("event_data")) {
                data.put(path, track.getAsJsonObject().get("event_data"));
            }
        }
        Backend.reply(exchange, 200, Collections.singletonMap("failed_record_count", 0));
    }
}
