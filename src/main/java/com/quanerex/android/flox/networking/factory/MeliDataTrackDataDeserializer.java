/*
 * Builds FloxMelidataTrackData from a JSON object by reading each key by hand instead of
 * reflectively. Nested values go back through the context, so the enclosing Gson's adapters apply
 * to experiments, event data and local data. The fragment key decides which constructor is used.
 */
package com.quanerex.android.flox.networking.factory;


import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.quanerex.android.flox.engine.flox_models.FloxDataParam;
import com.quanerex.android.flox.engine.tracking.FloxMelidataTrackData;
import com.quanerex.android.flox.engine.tracking.MelidataExperiment;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Every key is optional, and a key holding a JsonNull value counts as absent. experiments, eventData and
 * localData are never null, only empty.
 */
public class MeliDataTrackDataDeserializer implements JsonDeserializer {
    @Override // com.google.gson.f
    public final Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        JsonObject jsonObject = json.getAsJsonObject();
        ArrayList<MelidataExperiment> experiments = new ArrayList<>();
        HashMap<String, Object> eventData = new HashMap<>();
        ArrayList<FloxDataParam> localData = new ArrayList<>();
        // type and path are read with getAsString, so an object or array under either key throws.
        String trackType = jsonObject.has("type") && !(jsonObject.get("type") instanceof JsonNull) ? jsonObject.get("type").getAsString() : null;
        String path = jsonObject.has("path") && !(jsonObject.get("path") instanceof JsonNull) ? jsonObject.get("path").getAsString() : null;
        if (jsonObject.has("experiments") && !(jsonObject.get("experiments") instanceof JsonNull)) {
            // experiments may be an array or a single object; a single object becomes a
            // one-element list.
            if (jsonObject.get("experiments") instanceof JsonArray) {
                experiments.addAll((Collection) context.deserialize(jsonObject.get("experiments").getAsJsonArray(), new TypeToken<ArrayList<MelidataExperiment>>() {
                }.getType()));
            } else {
                experiments.add((MelidataExperiment) context.deserialize(jsonObject.get("experiments"), MelidataExperiment.class));
            }
        }
        if (jsonObject.has("event_data") && !(jsonObject.get("event_data") instanceof JsonNull)) {
            // event_data is read as a map from string keys to Object values and copied into
            // eventData.
            eventData.putAll((Map) context.deserialize(jsonObject.get("event_data"), new TypeToken<Map<String, Object>>() {
            }.getType()));
        }
        if (jsonObject.has("local_data") && !(jsonObject.get("local_data") instanceof JsonNull)) {
            // local_data, when present and not null, must be an array, since getAsJsonArray throws
            // for any other element.
            localData.addAll((Collection) context.deserialize(jsonObject.get("local_data").getAsJsonArray(), new TypeToken<ArrayList<FloxDataParam>>() {
            }.getType()));
        }
        String fragment = jsonObject.has("fragment") && !(jsonObject.get("fragment") instanceof JsonNull) ? jsonObject.get("fragment").getAsString() : null;
        // With a fragment the six-argument constructor is used, otherwise the five-argument one,
        // so a missing or null fragment never reaches a constructor.
        return fragment != null ? new FloxMelidataTrackData(trackType, path, experiments, eventData, localData, fragment) : new FloxMelidataTrackData(trackType, path, experiments, eventData, localData);
    }
}
