package com.quanerex.android.flox.networking.factory;

import androidx.appcompat.view.menu.q;

import com.google.gson.d;
import com.google.gson.e;
import com.google.gson.f;
import com.google.gson.g;
import com.google.gson.h;
import com.google.gson.i;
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
public class MeliDataTrackDataDeserializer implements f {
    @Override // com.google.gson.f
    public final Object deserialize(g json, Type type, e context) {
        i jsonObject = json.k();
        ArrayList<MelidataExperiment> experiments = new ArrayList<>();
        HashMap<String, Object> eventData = new HashMap<>();
        ArrayList<FloxDataParam> localData = new ArrayList<>();
        // type, path and fragment fall back to null.
        String trackType = jsonObject.x("type") && !(jsonObject.u("type") instanceof h) ? jsonObject.u("type").o() : null;
        String path = jsonObject.x("path") && !(jsonObject.u("path") instanceof h) ? jsonObject.u("path").o() : null;
        if (jsonObject.x("experiments") && !(jsonObject.u("experiments") instanceof h)) {
            // experiments accepts either an array or a single object; a single object becomes a
            // one-element list.
            if (jsonObject.u("experiments") instanceof d) {
                experiments.addAll((Collection) ((q) context).k(jsonObject.u("experiments").i(), new TypeToken<ArrayList<MelidataExperiment>>() {
                }.getType()));
            } else {
                experiments.add((MelidataExperiment) ((q) context).k(jsonObject.u("experiments"), MelidataExperiment.class));
            }
        }
        if (jsonObject.x("event_data") && !(jsonObject.u("event_data") instanceof h)) {
            // event_data is copied into a new HashMap, so the result does not share the parsed
            // map.
            eventData.putAll((Map) ((q) context).k(jsonObject.u("event_data"), new TypeToken<Map<String, Object>>() {
            }.getType()));
        }
        if (jsonObject.x("local_data") && !(jsonObject.u("local_data") instanceof h)) {
            localData.addAll((Collection) ((q) context).k(jsonObject.u("local_data").i(), new TypeToken<ArrayList<FloxDataParam>>() {
            }.getType()));
        }
        String fragment = jsonObject.x("fragment") && !(jsonObject.u("fragment") instanceof h) ? jsonObject.u("fragment").o() : null;
        // The five-argument constructor is used when fragment is missing or null, and the
        // six-argument one otherwise.
        return fragment != null ? new FloxMelidataTrackData(trackType, path, experiments, eventData, localData, fragment) : new FloxMelidataTrackData(trackType, path, experiments, eventData, localData);
    }
}
