/*
 * Backend stand-in, push notifications part (see Backend): GET news/schedule/{id} answers whether
 * the scheduled notification may still show, {"id", "display"}: it may, unless the test cancelled
 * it with cancelSchedule.
 */
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class NotificationsRoutes {

    private static final String SCHEDULE_PATH = "/news/schedule/";
    private final Set<String> cancelled = Collections.synchronizedSet(new HashSet<>());

    /** The server side cancels this scheduled notification. */
    public void cancelSchedule(String scheduleId) {
        cancelled.add(scheduleId);
    }

    boolean handles(String path, String method) {
        return "GET".equals(method) && path.contains(SCHEDULE_PATH);
    }

    void handle(HttpExchange exchange, String path) throws IOException {
        String id = path.substring(path.indexOf(SCHEDULE_PATH) + SCHEDULE_PATH.length());
        JsonObject status = new JsonObject();
        status.addProperty("id", id);
        status.addProperty("display", !cancelled.contains(id));
        Backend.reply(exchange, 200, status);
    }
}
