/*
 * Turns a bulk add-to-cart request body, a JSON array of cart items, into cart-flow configuration
 * params. parseBody reads the array with Gson into CartItem objects. buildParams then copies
 * item_id, quantity and, when present, variation_id from only the first element and ignores the
 * rest.
 */
package com.quanerex.android.registration.core.deeplink.strategies;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Strategy to parse /carts/items/bulk deeplinks
 */
public final class AddToCartBulkParserStrategy implements ParserStrategy {

    @Override
    public Map<String, String> buildParams(final String path, final String body) {
        final List<CartItem> items = parseBody(body);
        final Map<String, String> params = new HashMap<>();

        // flow and origin are set before the body is checked, so even an unusable body yields a
        // cart flow.
        params.put("flow", "cart");
        params.put("origin", "cart_items");

        // This branch covers a null or empty body, an unparseable body, a JSON "[]" array and a
        // JSON null literal, and reports each of them here.
        if (items == null || items.isEmpty()) {
            CrashTracker.notifyException(
                new TrackableException(
                    "No items found in body: " + body));
        } else {
            final CartItem item = items.get(0);

            // item_id and quantity are put even when the JSON omits them, because HashMap accepts
            // null values.
            params.put("item_id", item.itemId);
            params.put("quantity", item.quantity);

            if (!TextUtils.isEmpty(item.variationId)) {
                params.put("variation_id", item.variationId);
            }
        }

        return params;
    }

    /**
     * Parses body into a list of items using Gson.
     *
     * @param body Request body from /carts/items/bulk deeplink.
     * @return The list of parsed CartItem or null if cannot parse the body.
     */
    private List<CartItem> parseBody(final String body) {
        List<CartItem> result;

        if (!TextUtils.isEmpty(body)) {
            final Gson gson = new Gson();

            try {
                // The anonymous TypeToken subclass keeps the List<CartItem> generic type, which a
                // plain class literal would erase.
                result = gson.fromJson(body, new TypeToken<List<CartItem>>() {
                }.getType());
            } catch (final JsonParseException e) {
                result = null;
                CrashTracker.notifyException(
                    new TrackableException(
                        "Cannot parse request body: " +
                            (body == null ? "null" : body)));
            }
        } else {
            result = null;
        }

        return result;
    }

}
