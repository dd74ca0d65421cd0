/*
 * Maps an integer type, fixed at construction, to one of several ways of turning a deeplink
 * request path and JSON body into configuration params. The parseBody helper reads the body
 * through GsonParser into CartItem, FavoriteParserStrategy$Bookmark or
 * QuestionParserStrategy$Message. It yields null for an empty or unparseable body, so the cases
 * that read a body add its keys only when parsing succeeded.
 */
package com.quanerex.android.registration.core.deeplink.strategies;

import android.text.TextUtils;

import androidx.camera.core.processing.i;

import com.google.gson.JsonParseException;
import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.commons.serialization.GsonParser;

import java.util.HashMap;
import java.util.Map;

/**
 * Defines a typed functionality that extends the base {@link ParserStrategy}.
 * Types: 0 add to cart, 1 favorite, 2 question, 3 quotation, 4 sell, any other shared cart.
 */
public final class TypedParserStrategy implements ParserStrategy {

    /**
     * Selects the branch in buildParams, and any value other than 0 to 4 falls to the default
     * case.
     */
    public final int type;

    public TypedParserStrategy(final int type) {
        this.type = type;
    }

    @Override
    public Map<String, String> buildParams(final String path, final String body) {
        switch (type) {
            case 0:
                final CartItem item = parseBody(body, CartItem.class);

                final HashMap map = i.x("flow", "cart",
                    "origin", "cart_items");

                // A missing item is reported, and the map is returned without any item keys.
                if (item == null) {
                    CrashTracker.notifyException(
                        new TrackableException(
                            "Null item in body: " + (body == null ? "null" : body)));
                } else {
                    map.put("item_id", item.itemId);
                    map.put("quantity", item.quantity);

                    // When variation_id is left out, ConfigurationParams keeps the variation_id
                    // value taken from the deeplink URI.
                    if (!TextUtils.isEmpty(item.variationId)) {
                        map.put("variation_id", item.variationId);
                    }
                }

                return map;
            case 1:
                final FavoriteParserStrategy$Bookmark parsed =
                    parseBody(body, FavoriteParserStrategy$Bookmark.class);
                final Map<String, String> params = new HashMap<>();
                // A favorite without a parsable body still returns flow "favorite", just without
                // item_id.
                if (parsed != null) {
                    params.put("item_id", parsed.itemId);
                }
                params.put("flow", "favorite");
                return params;
            case 2:
                // The item id is the third path segment, so "/vips/MLA123/questions" splits into
                // "", "vips", "MLA123" and "questions", giving "MLA123". This relies on the path
                // having matched QUESTIONS_PATTERN, because a path with fewer segments would
                // throw.
                final String[] sections = path.split("/");
                String itemId = sections[2];

                final QuestionParserStrategy$Message message =
                    parseBody(body, QuestionParserStrategy$Message.class);
                final Map<String, String> params4 = i.w("item_id", itemId);
                if (message != null) {
                    params4.put("question", message.text);
                }
                params4.put("flow", "question");
                return params4;
            case 3:
                return i.w("flow", "quotation");
            case 4:
                return i.w("flow", "sell");
            default:
                return i.x("flow", "cart",
                    "origin", "cart");
        }
    }

    /**
     * The body read as the given type, or null when it is empty or can't be parsed; a body that
     * can't be parsed is reported to CrashTracker.
     */
    private static <T> T parseBody(final String body, final Class<T> type) {
        // A null or empty body returns null without a report, while a malformed one is reported.
        if (TextUtils.isEmpty(body)) {
            return null;
        }
        try {
            return GsonParser.getInstance().fromJson(body, type);
        } catch (final JsonParseException e) {
            CrashTracker.notifyException(new TrackableException("Cannot parse request body: " + body));
            return null;
        }
    }

}
