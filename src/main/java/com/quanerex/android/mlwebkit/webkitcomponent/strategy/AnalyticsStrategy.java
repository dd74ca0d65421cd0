/*
 * Validates a bridge call from the web page and forwards it to the analytics tracker as either an
 * event or a screen view. handle runs validate first; on failure it replies with a map holding
 * cause validation_error plus the message validate left in validationError, otherwise it reads the
 * typed fields from the argument map, calls the tracker and replies Success. Custom dimensions
 * pass through toIntegerKeyedMap, so only integer-keyed string entries reach the tracker.
 * validationError is instance state written by validate and read right after, so overlapping calls
 * on one instance would share it.
 */
package com.quanerex.android.mlwebkit.webkitcomponent.strategy;

import androidx.camera.core.processing.i;

import com.quanerex.android.analytics.GATrackerManager;
import com.quanerex.android.commons.site.SiteManager;
import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.ResultCallback;
import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.WebViewHost;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public final class AnalyticsStrategy implements Strategy {

    /**
     * Message from the latest failed validate call; a successful call leaves it unchanged, and
     * only the failure path reads it.
     */
    public String validationError;

    @SuppressWarnings("unchecked")
    @Override
    public final void handle(final WebViewHost linker, final Object args, final ResultCallback callback) {
        if (!validate(args)) {
            HashMap responseMap = i.w("cause", "validation_error");
            // The error reply carries the cause plus the message validate just stored.
            responseMap.put("info", validationError);
            callback.onResult(null, responseMap);
            return;
        }

        Map map = (Map) args;
        String packageName = linker.getContext().getApplicationContext().getPackageName();

        // The result of the package check is not used
        if (!packageName.contains("com.mercadopago")) {
            packageName.contains("com.quanerex");
        }

        if ("event".equals(map.get("type"))) {
            // validate already rejected a null site id, so calling toString here depends on that
            // earlier check.
            String siteId = SiteManager.getInstance().getSiteId().toString();
            String action = (String) map.get("action");
            String category = (String) map.get("category");
            String label = (String) map.get("label");
            Integer value = null;
            // value is optional: a Double is rounded to the nearest int (2.5 becomes 3, 2.4
            // becomes 2), while other Number types such as Long go through intValue and are
            // truncated.
            if (map.get("value") != null) {
                Number numberValue = (Number) map.get("value");
                if (numberValue instanceof Double) {
                    value = (int) Math.round(((Double) numberValue).doubleValue());
                } else {
                    value = numberValue.intValue();
                }
            }
            // nonInteraction and user_id become null when missing or of the wrong type instead of
            // failing validation.
            Boolean nonInteraction = (map.get("nonInteraction") instanceof Boolean) ? (Boolean) map.get("nonInteraction") : null;
            // validate allows customDimensions to be a Map or absent; an absent value yields an
            // empty TreeMap.
            Map<Integer, String> customDimensions = toIntegerKeyedMap((Map) map.get("customDimensions"));
            String userId = (map.get("user_id") instanceof String) ? (String) map.get("user_id") : null;

            GATrackerManager.sendEvent(siteId, action, category, label, value, nonInteraction,
                customDimensions, userId, null, linker.getContext());
            callback.onResult("Success", null);

        } else if ("pageview".equals(map.get("type"))) {
            String campaignCode = (String) map.get("");
            GATrackerManager.INSTANCE.setCampaign(campaignCode);
            String siteId = SiteManager.getInstance().getSiteId().toString();
            String path = (String) map.get("path");
            Map<Integer, String> customDimensions = toIntegerKeyedMap((Map) map.get("customDimensions"));
            String userId = (map.get("user_id") instanceof String) ? (String) map.get("user_id") : null;
            GATrackerManager.sendScreenView(siteId, path, customDimensions, userId, null,
                linker.getContext());

            callback.onResult("Success", null);
        }
    }

    /**
     * Checks the shape handle relies on and stores a message for the first rule that fails. The
     * order is type, then the fields for that type, then customDimensions, then an available site
     * id. For example, an event with action buy and an empty category fails on category, and label
     * is never checked.
     */
    private boolean validate(Object args) {
        if (args instanceof Map) {
            Map map = (Map) args;
            Object type = map.get("type");
            if (type instanceof String && ("event".equals(type) || "pageview".equals(type))) {
                if ("pageview".equals(type)) {
                    Object path = map.get("path");
                    if (!(path instanceof String) || ((String) path).isEmpty()) {
                            validationError = "The 'path' value must be a non empty string.";
                        return false;
                    }
                }
                if ("event".equals(type)) {
                    Object action = map.get("action");
                    if (!(action instanceof String) || ((String) action).isEmpty()) {
                            validationError = "The 'action' value must be a non empty string.";
                        return false;
                    }

                    Object category = map.get("category");
                    if (!(category instanceof String) || ((String) category).isEmpty()) {
                            validationError = "The 'category' value must be a non empty string.";
                        return false;
                    }

                    Object label = map.get("label");
                    if (!(label instanceof String) || ((String) label).isEmpty()) {
                            validationError = "The 'label' value must be a non empty string.";
                        return false;
                    }

                    // value may be missing or null, but if present it must be a Number; the string
                    // 5 is rejected and echoed in the message.
                    Object value = map.get("value");
                    if (value != null && !(value instanceof Number)) {
                            validationError = String.format(
                                    "The '%s' value of value key must be an number.", value);
                        return false;
                    }
                }

                Object customDimensions = map.get("customDimensions");
                if (customDimensions != null && !(customDimensions instanceof Map)) {
                        validationError = "The 'customDimensions' value must be an object or not be specified.";
                    return false;
                }
                // Checked last, so argument errors are reported ahead of a missing site id.
                if (SiteManager.getInstance().getSiteId() == null) {
                        validationError = "Couldn't retrieve user siteId.";
                    return false;
                }
                return true;

            } else {
                    validationError = "The 'type' value must be 'pageview' or 'event'.";
                return false;
            }
        }

        validationError = "The arguments must be an object.";
        return false;
    }

    /**
     * Builds a sorted Integer-to-String map from the loosely typed dimensions. Keys must be
     * Integers or strings that parse as ints, and values must be Strings; any other entry is
     * dropped silently. For example, {"1":"a", "x":"b", 2:3} becomes {1:"a"}. If both 1 and "1"
     * appear, the entry iterated last wins.
     */
    public final Map<Integer, String> toIntegerKeyedMap(Map map) {
        Map<Integer, String> integerMap = new TreeMap<>();
        if (map != null) {
            for (final Object item : map.entrySet()) {
                Map.Entry entry = (Map.Entry) item;
                Object rawKey = entry.getKey();
                Integer key = null;
                if (rawKey instanceof Integer) {
                    key = (Integer) rawKey;
                } else if (rawKey instanceof String) {
                    try {
                        // This parse only tests the key: 1.5 or a number beyond int range skips
                        // the entry, and a valid key is parsed again below.
                        Integer.parseInt((String) rawKey);
                    } catch (Exception e) {
                        continue;
                    }
                    key = Integer.valueOf((String) rawKey);
                }
                // A key that was neither an Integer nor a String is still null here, so its entry
                // is skipped.
                if (key != null && (entry.getValue() instanceof String)) {
                    integerMap.put(key, String.valueOf(entry.getValue()));
                }
            }
        }
        return integerMap;
    }
}
