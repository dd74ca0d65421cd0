package com.quanerex.android.flox.networking.factory;

import androidx.appcompat.view.menu.q;

import com.google.gson.d;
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
 * Every key is optional, and a key holding an h value counts as absent. experiments, eventData and
 * localData are never null, only empty.
 */
public class MeliDataTrackDataDeserializer implements JsonDeserializer {
    @Override // com.google.gson.f
    public final Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        JsonObject jsonObject = json.k();
        ArrayList<MelidataExperiment> experiments = new ArrayList<>();
        HashMap<String, Object> eventData = new HashMap<>();
        ArrayList<FloxDataParam> localData = new ArrayList<>();
        // type, path and fragment fall back to null.
        String trackType = jsonObject.x("type") && !(jsonObject.u("type") instanceof JsonNull) ? jsonObject.u("type").o() : null;
        String path = jsonObject.x("path") && !(jsonObject.u("path") instanceof JsonNull) ? jsonObject.u("path").o() : null;
        if (jsonObject.x("experiments") && !(jsonObject.u("experiments") instanceof JsonNull)) {
            // experiments accepts either an array or a single object; a single object becomes a
            // one-element list.
            if (jsonObject.u("experiments") instanceof d) {
                experiments.addAll((Collection) ((q) context).k(jsonObject.u("experiments").i(), new TypeToken<ArrayList<MelidataExperiment>>() {
                }.getType()));
            } else {
                experiments.add((MelidataExperiment) ((q) context).k(jsonObject.u("experiments"), MelidataExperiment.class));
            }
        }
        if (jsonObject.x("event_data") && !(jsonObject.u("event_data") instanceof JsonNull)) {
            // event_data is copied into a new HashMap, so the result does not share the parsed
            // map.
            eventData.putAll((Map) ((q) context).k(jsonObject.u("event_data"), new TypeToken<Map<String, Object>>() {
            }.getType()));
        }
        if (jsonObject.x("local_data") && !(jsonObject.u("local_data") instanceof JsonNull)) {
            localData.addAll((Collection) ((q) context).k(jsonObject.u("local_data").i(), new TypeToken<ArrayList<FloxDataParam>>() {
            }.getType()));
        }
        String fragment = jsonObject.x("fragment") && !(jsonObject.u("fragment") instanceof JsonNull) ? jsonObject.u("fragment").o() : null;
        // The five-argument constructor is used when fragment is missing or null, and the
        // six-argument one otherwise.
        return fragment != null ? new FloxMelidataTrackData(trackType, path, experiments, eventData, localData, fragment) : new FloxMelidataTrackData(trackType, path, experiments, eventData, localData);
    }
}
