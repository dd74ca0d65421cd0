/*
 * Backend stand-in, address part (see Backend). POST addresses/middle_end/mobile/start opens the
 * address form: a register_and_render_content event of the form screen, titled with the query's
 * country (and zip code), holding a street input and a save button whose submit sends the street
 * (request_with_arguments, read from the input brick), and a help button that renders the help
 * screen (a text and a divider) full-screen (register_and_render); 400 without a country.
 * POST addresses/middle_end/mobile/save keeps the address of the body's street_name under a new id
 * (400 without one) and answers finish_addresses_form_flow with it.
 * The form also holds a zip code finder button (deep_link_for_result on the finder's link, whose
 * location fills a hidden brick and is then posted to POST addresses/middle_end/mobile/zip_code,
 * which answers the form again for the location's country and zip code; 400 without a zip code).
 * GET countries/{country}/zip_codes/{zip_code} answers the location of a zip code put with
 * putZipCode (the finder's lookup; digits only are compared), 404 for an unknown one.
 * A start whose application is MY_ML_LIST (the address list's link) answers the list screen
 * instead: a button for each kept address, whose click finishes the list flow with that address.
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
    private final Map<String, Map<String, Object>> zipCodes = Collections.synchronizedMap(new LinkedHashMap<>());

    void putZipCode(String country, String zipCode, String state, String city) {
        zipCodes.put(country + "/" + zipCode.replaceAll("\\D", ""), map("zip_code", zipCode,
                "state", map("id", state, "name", state), "city", map("id", city, "name", city),
                "country", map("id", country, "name", country)));
    }

    void saveAddress(String streetName) {
        addresses.add(map("id", addresses.size() + 1, "street_name", streetName));
    }

    List<Map<String, Object>> addresses() {
        return new ArrayList<>(addresses);
    }

    boolean handles(String path, String method) {
        return "POST".equals(method) && (path.endsWith("/addresses/middle_end/mobile/start") || path.endsWith("/addresses/middle_end/mobile/save")
                || path.endsWith("/addresses/middle_end/mobile/zip_code"))
                || "GET".equals(method) && path.matches("/countries/[^/]+/zip_codes/[^/]+");
    }

    void handle(HttpExchange exchange, String path, Map<String, String> params) throws IOException {
        if (path.endsWith("/start")) {
            start(exchange, params);
        } else if (path.startsWith("/countries/")) {
            String[] parts = path.split("/");
            Map<String, Object> location = zipCodes.get(parts[2] + "/" + parts[4].replaceAll("\\D", ""));
            Backend.reply(exchange, location == null ? 404 : 200, location == null ? Backend.error("not_found", path) : location);
        } else if (path.endsWith("/zip_code")) {
            zipCode(exchange);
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
        Backend.reply(exchange, 200, "MY_ML_LIST".equals(params.get("application")) ? list() : form(country, params.get("zip_code")));
    }

    private Map<String, Object> list() {
        List<Map<String, Object>> rows = new ArrayList<>();
        rows.add(brick("addresses_list_title", "text", map("text", "Your addresses")));
        for (Map<String, Object> address : addresses()) {
            Map<String, Object> finish = event("finish_addresses_list_flow", map("source", "list", "address", address, "extras", new LinkedHashMap<>()));
            rows.add(brick("address_" + address.get("id"), "button", map("text", address.get("street_name"), "on_click", Collections.singletonList(finish))));
        }
        return event("register_and_render_content", map("brick", brick("addresses_list_screen", "addresses_container", new LinkedHashMap<>(), rows.toArray(new Map<?, ?>[0]))));
    }

    private void zipCode(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonElement location = body.isEmpty() ? null : JsonParser.parseString(body).getAsJsonObject().get("location");
        if (location == null || !location.isJsonObject() || !location.getAsJsonObject().has("zip_code")) {
            Backend.reply(exchange, 400, Backend.error("bad_request", "no zip code"));
            return;
        }
        JsonElement country = location.getAsJsonObject().getAsJsonObject("country");
        Backend.reply(exchange, 200, form(country == null ? "" : country.getAsJsonObject().get("id").getAsString(),
                location.getAsJsonObject().get("zip_code").getAsString()));
    }

    private static Map<String, Object> form(String country, String zipCode) {
        String title = "Address in " + country + (zipCode == null || zipCode.isEmpty() ? "" : " " + zipCode);
        Map<String, Object> street = brick("street", "input_text", map("label", "Street", "name", "street_name"));
        Map<String, Object> form = brick("address_form", "form", new LinkedHashMap<>(), street);
        Map<String, Object> request = event("request_with_arguments", map(
                "path", "/addresses/middle_end/mobile/save",
                "method", "POST",
                "params", map("body_params", Collections.singletonList(map("key", "street_name", "brick_id", "street")))));
        Map<String, Object> submit = event("submit_form", map("form_id", "address_form", "on_success", Collections.singletonList(request)));
        Map<String, Object> save = brick("address_form_save", "button", map("text", "Save", "on_click", Collections.singletonList(submit)));
        Map<String, Object> found = event("request_with_arguments", map(
                "path", "/addresses/middle_end/mobile/zip_code",
                "method", "POST",
                "params", map("body_params", Collections.singletonList(map("key", "location", "brick_id", "zip_code_location")))));
        Map<String, Object> finder = event("deep_link_for_result", map(
                "url", "meli://addresses.example/addresses/zip_code_finder",
                "result_bricks", map("successful", Collections.singletonList(map("hidden_brick_id", "zip_code_location", "data_key", "location"))),
                "on_success", Collections.singletonList(found)));
        // Help renders its screen full-screen (a register_and_render of the flox, outside the form's screen).
        Map<String, Object> helpScreen = brick("address_help_screen", "addresses_container", new LinkedHashMap<>(),
                brick("address_help_text", "text", map("text", "Write the street as on your bill")),
                brick("address_help_divider", "divider", map("height", "LARGE", "visibility", "INVISIBLE")));
        Map<String, Object> help = brick("address_form_help", "button", map("text", "Help",
                "on_click", Collections.singletonList(event("register_and_render", map("brick", helpScreen)))));
        Map<String, Object> screen = brick("address_form_screen", "addresses_container", new LinkedHashMap<>(),
                brick("address_form_title", "text", map("text", title)), form, save, help,
                brick("zip_code_location", "hidden", map("name", "location")),
                brick("zip_code_finder", "button", map("text", "Find my zip code", "on_click", Collections.singletonList(finder))));
        return event("register_and_render_content", map("brick", screen));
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
