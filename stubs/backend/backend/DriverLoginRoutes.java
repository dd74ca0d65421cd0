/*
 * Backend stand-in, driver login part (see Backend): GET shipping/user/{site}/login/welcome/mobile
 * and .../login/tyc/mobile answer the welcome and terms screens put with putScreen, for every site
 * (404 for a screen that has none).
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DriverLoginRoutes {

    private static final Pattern SCREEN = Pattern.compile(".*/shipping/user/([^/]+)/login/(welcome|tyc)/mobile");
    private final Map<String, JsonElement> screens = Collections.synchronizedMap(new HashMap<>());

    /** The screen (welcome or tyc) that drivers get: component_order, components, events. */
    public void putScreen(String screen, String screenJson) {
        screens.put(screen, JsonParser.parseString(screenJson));
    }

    boolean handles(String path, String method) {
        return "GET".equals(method) && SCREEN.matcher(path).matches();
    }

    void handle(HttpExchange exchange, String path) throws IOException {
        Matcher matcher = SCREEN.matcher(path);
        matcher.matches();
        JsonElement screen = screens.get(matcher.group(2));
        Backend.reply(exchange, screen == null ? 404 : 200, screen == null ? Backend.error("not_found", path) : screen);
    }
}
