package com.quanerex.android.flox.networking.factory;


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
        JsonObject jsonObject = json.getAsJsonObject();
        FloxRequestParameterBuilder floxRequestParameterBuilder = new FloxRequestParameterBuilder();
        // key is required. storage_key is optional, and a JsonNull value leaves it unset.
        floxRequestParameterBuilder.key = jsonObject.get("key").getAsString();
        if (jsonObject.has("storage_key") && !(jsonObject.get("storage_key") instanceof JsonNull)) {
            floxRequestParameterBuilder.storageKey = jsonObject.get("storage_key").getAsString();
        }
        // A missing value leaves the builder default. A JsonPrimitive holding a Number takes its own
        // path; strings, booleans, objects, arrays and null go through the context as Object.
        if (jsonObject.has("value")) {
            if ((jsonObject.get("value") instanceof JsonPrimitive) && jsonObject.getAsJsonPrimitive("value").isNumber()) {
                floxRequestParameterBuilder.value = jsonObject.get("value").getAsNumber();
            } else {
                floxRequestParameterBuilder.value = context.deserialize(jsonObject.get("value"), Object.class);
            }
        }
        return new FloxRequestParameter(floxRequestParameterBuilder);
    }
}
