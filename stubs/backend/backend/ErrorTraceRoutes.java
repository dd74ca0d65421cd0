/*
 * Backend stand-in, error tracking part (see Backend): POST errorux/traces takes a list of error
 * traces, keeps each one and answers {"data": [the traces]}; while refusals are set with
 * refuseNext, it refuses that many lists (500) and keeps none of them.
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
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class ErrorTraceRoutes {

    /** The traces kept, each as its JSON object, oldest first. */
    private final List<JsonObject> traces = Collections.synchronizedList(new ArrayList<>());
    private final AtomicInteger refusals = new AtomicInteger();

    public List<JsonObject> traces() {
        return new ArrayList<>(traces);
    }

    /** The next [count] lists of traces are refused. */
    public void refuseNext(int count) {
        refusals.set(count);
    }

    boolean handles(String path, String method) {
        return "POST".equals(method) && path.endsWith("/errorux/traces");
    }

    void handle(HttpExchange exchange) throws IOException {
        JsonElement list = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        if (refusals.getAndUpdate(left -> Math.max(0, left - 1)) > 0) {
            Backend.reply(exchange, 500, Backend.error("server_error", "traces refused"));
            return;
        }
        for (JsonElement trace : list.getAsJsonArray()) {
            traces.add(trace.getAsJsonObject());
        }
        JsonObject answer = new JsonObject();
        answer.add("data", list);
        Backend.reply(exchange, 200, answer);
    }
}
