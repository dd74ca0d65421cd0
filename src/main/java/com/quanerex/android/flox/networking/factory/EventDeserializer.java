/*
 * Reads one event from a JSON object whose type string is required, filling a FloxEventBuilder
 * with the optional id, registered data and tracking, then builds the event with that type passed
 * to withPath.
 */
package com.quanerex.android.flox.networking.factory;


import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quanerex.android.flox.engine.flox_models.FloxEvent;
import com.quanerex.android.flox.engine.flox_models.FloxEventBuilder;
import com.quanerex.android.flox.engine.tracking.FloxTracking;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class EventDeserializer extends AbstractFloxObjectDeserializer<FloxEvent> {
    public EventDeserializer(String str, Map<String, Type> map) {
        super(str, map);
    }

    @Override // com.google.gson.f
    public final Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        JsonObject jsonObject = json.getAsJsonObject();
        String readType = readType(jsonObject);
        FloxEventBuilder floxEventBuilder = new FloxEventBuilder();
        // The JSON id goes into the builder's type field, while the JSON type is used only for the
        // data lookup and withPath.
        if (jsonObject.has("id")) {
            floxEventBuilder.type = jsonObject.get("id").getAsString();
        }
        if (hasData(jsonObject)) {
            floxEventBuilder.payload = deserializeData(context, jsonObject);
        } else if (jsonObject.has("data")) {
            // As for bricks, data under an unregistered type is reported with the full JSON text
            // and left out of the event.
            HashMap createParams = androidx.camera.core.processing.i.w("event", readType);
            createParams.put("Json", jsonObject.toString());
            reportUnsupportedType(createParams);
        }
        // Tracking is optional and is read through the context as FloxTracking.
        if (jsonObject.has(AbstractFloxObjectDeserializer.TRACKING)) {
            floxEventBuilder.tracking = (FloxTracking) context.deserialize(jsonObject.get(AbstractFloxObjectDeserializer.TRACKING), FloxTracking.class);
        }
        return floxEventBuilder.withPath(readType);
    }

    @Override // com.quanerex.android.flox.networking.factory.AbstractFloxObjectDeserializer
    public final String readType(JsonObject jsonObject) {
        return jsonObject.get("type").getAsString();
    }
}
