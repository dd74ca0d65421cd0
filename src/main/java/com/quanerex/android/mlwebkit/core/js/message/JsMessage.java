/*
 * Converts JS bridge messages between object form and map form, in both directions. toMap flattens
 * the four fields into a map and leaves out the null ones, and the map constructor rebuilds a
 * message from such a map. getArgsMap exposes args only when they are themselves a map.
 */
package com.quanerex.android.mlwebkit.core.js.message;

import com.facebook.appevents.internal.j;
import com.quanerex.android.mlwebkit.core.utils.MapConvertible;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Represents a JS message exchanged with the web bridge.
 *
 * @property messageType the type of the message
 * @property method the method of the message
 */
public final class JsMessage implements MapConvertible {

    /**
     * Not read by toMap or by either constructor; getArgsMap only checks it for null.
     */
    public final j lock = new j();

    public Integer callbackMsg;
    public String messageType;
    public String method;
    public Object args;

    public JsMessage(final String messageType,
                     final String method,
                     final Integer callbackMsg,
                     final Object args) {
        LandingUtils.checkParameterNotNull(messageType, "messageType");
        this.messageType = messageType;
        this.method = method;
        this.callbackMsg = callbackMsg;
        this.args = args;
    }

    /**
     * Returns args cast to a Map, or null when args is null or of another type, such as a List or
     * a String.
     */
    public final Map getArgsMap() {
        Object args = this.args;
        Map map = null;
        if (args != null) {
            Objects.requireNonNull(lock);
            if (args instanceof Map) {
                map = (Map) args;
            }
        }
        return map;
    }

    @Override
    public final Map toMap() {
        // LinkedHashMap keeps insertion order, so entries come out as args, callback_msg,
        // message_type, method. message_type is always present; each of the other three appears
        // only when non-null.
        Map<String, Object> map = new LinkedHashMap<>();
        if (args != null) {
            map.put("args", args);
        }
        if (callbackMsg != null) {
            map.put("callback_msg", callbackMsg);
        }
        map.put("message_type", messageType);
        if (method != null) {
            map.put("method", method);
        }
        return map;
    }

    /**
     * Builds a message from its map form.
     */
    public JsMessage(final Map from) {
        // A missing message_type is replaced by an empty string so the non-null check passes.
        // callback_msg is kept only when it is an Integer, so a Long or Double value becomes null.
        // A non-String method or message_type throws ClassCastException.
        this(from.get("message_type") == null ? "" : (String) from.get("message_type"),
            (String) from.get("method"),
            from.get("callback_msg") instanceof Integer ? (Integer) from.get("callback_msg") : null,
            from.get("args"));
    }
}
