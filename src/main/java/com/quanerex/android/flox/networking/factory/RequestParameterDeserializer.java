package com.quanerex.android.flox.networking.factory;

import androidx.appcompat.view.menu.q;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.quanerex.android.flox.engine.event_data_models.request.FloxRequestParameter;
import com.quanerex.android.flox.engine.event_data_models.request.FloxRequestParameterBuilder;

import java.lang.reflect.Type;

public class RequestParameterDeserializer implements JsonDeserializer {
    @Override // com.google.gson.f
    public final Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        JsonObject jsonObject = json.k();
        FloxRequestParameterBuilder floxRequestParameterBuilder = new FloxRequestParameterBuilder();
        // key is required. storage_key is optional, and an h value leaves it unset.
        floxRequestParameterBuilder.key = jsonObject.u("key").o();
        if (jsonObject.x("storage_key") && !(jsonObject.u("storage_key") instanceof JsonNull)) {
            floxRequestParameterBuilder.storageKey = jsonObject.u("storage_key").o();
        }
        // A missing value leaves the builder default. A j value holding a Number takes its own
        // path; strings, booleans, objects, arrays and null go through the context as Object.
        if (jsonObject.x("value")) {
            if ((jsonObject.u("value") instanceof JsonPrimitive) && (jsonObject.w("value").a instanceof Number)) {
                floxRequestParameterBuilder.value = jsonObject.u("value").c();
            } else {
                floxRequestParameterBuilder.value = ((q) context).k(jsonObject.u("value"), Object.class);
            }
        }
        return new FloxRequestParameter(floxRequestParameterBuilder);
    }
}
