/*
 * Backend stand-in, address part (see Backend). POST addresses/middle_end/mobile/start opens the
 * address form: a register_and_render_content event of the form screen, titled with the query's
 * country (and zip code), holding a street input and a save button whose submit sends the street
 * (request_with_arguments, read from the input brick); 400 without a country.
 * POST addresses/middle_end/mobile/save keeps the address of the body's street_name under a new id
 * (400 without one) and answers finish_addresses_form_flow with it.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class AddressesRoutes {

    private final List<Map<String, Object>> addresses = Collections.synchronizedList(new ArrayList<>());

    List<Map<String, Object>> addresses() {
        return new ArrayList<>(addresses);
    }

    boolean handles(String path, String method) {
        return "POST".equals(method) && (path.endsWith("/addresses/middle_end/mobile/start") || path.endsWith("/addresses/middle_end/mobile/save"));
    }

    void handle(HttpExchange exchange, String path, Map<String, String> params) throws IOException {
        if (path.endsWith("/start")) {
            start(exchange, params);
        } else {
            save(exchange);
        }
    }

    private void start(HttpExchange exchange, Map<String, String> params) throws IOException {
        String country = params.get("country");
        if (country == null || country.isEmpty()) {
            Backend.reply(exchange, 400, Backend.error("bad_request", "no country"));
            return;
        }
        String zipCode = params.get("zip_code");
        String title = "Address in " + country + (zipCode == null || zipCode.isEmpty() ? "" : " " + zipCode);
        Map<String, Object> street = brick("street", "input_text", map("label", "Street", "name", "street_name"));
        Map<String, Object> form = brick("address_form", "form", new LinkedHashMap<>(), street);
        Map<String, Object> request = event("request_with_arguments", map(
                "path", "/addresses/middle_end/mobile/save",
                "method", "POST",
                "params", map("body_params", Collections.singletonList(map("key", "street_name", "brick_id", "street")))));
        Map<String, Object> submit = event("submit_form", map("form_id", "address_form", "on_success", Collections.singletonList(request)));
        Map<String, Object> save = brick("address_form_save", "button", map("text", "Save", "on_click", Collections.singletonList(submit)));
        Map<String, Object> screen = brick("address_form_screen", "addresses_container", new LinkedHashMap<>(),
                brick("address_form_title", "text", map("text", title)), form, save);
        Backend.reply(exchange, 200, event("register_and_render_content", map("brick", screen)));
    }

    private void save(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonElement streetName = body.isEmpty() ? null : JsonParser.parseString(body).getAsJsonObject().get("street_name");
        if (streetName == null || streetName.isJsonNull() || streetName.getAsString().trim().isEmpty()) {
            Backend.reply(exchange, 400, Backend.error("bad_request", "no street_name"));
            return;
        }
        Map<String, Object> address = map("id", addresses.size() + 1, "street_name", streetName.getAsString());
        addresses.add(address);
        Backend.reply(exchange, 200, event("finish_addresses_form_flow", map("initial_brick_id", "address_form_screen", "address", address)));
    }

    private static Map<String, Object> brick(String id, String uiType, Map<String, Object> data, Map<?, ?>... bricks) {
        Map<String, Object> brick = map("id", id, "ui_type", uiType, "data", data);
        brick.put("bricks", Arrays.asList(bricks));
        return brick;
    }

    private static Map<String, Object> event(String type, Map<String, Object> data) {
        return map("type", type, "data", data);
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }
}
