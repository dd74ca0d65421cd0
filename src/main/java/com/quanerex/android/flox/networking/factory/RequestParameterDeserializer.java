package com.quanerex.android.flox.networking.factory;

import androidx.appcompat.view.menu.q;

import com.google.gson.e;
import com.google.gson.f;
import com.google.gson.g;
import com.google.gson.h;
import com.google.gson.i;
import com.google.gson.j;
import com.quanerex.android.flox.engine.event_data_models.request.FloxRequestParameter;
import com.quanerex.android.flox.engine.event_data_models.request.FloxRequestParameterBuilder;

import java.lang.reflect.Type;

public class RequestParameterDeserializer implements f {
    @Override // com.google.gson.f
    public final Object deserialize(g json, Type type, e context) {
        i jsonObject = json.k();
        FloxRequestParameterBuilder floxRequestParameterBuilder = new FloxRequestParameterBuilder();
        // key is required. storage_key is optional, and an h value leaves it unset.
        floxRequestParameterBuilder.key = jsonObject.u("key").o();
        if (jsonObject.x("storage_key") && !(jsonObject.u("storage_key") instanceof h)) {
            floxRequestParameterBuilder.storageKey = jsonObject.u("storage_key").o();
        }
        // A missing value leaves the builder default. A j value holding a Number takes its own
        // path; strings, booleans, objects, arrays and null go through the context as Object.
        if (jsonObject.x("value")) {
            if ((jsonObject.u("value") instanceof j) && (jsonObject.w("value").a instanceof Number)) {
                floxRequestParameterBuilder.value = jsonObject.u("value").c();
            } else {
                floxRequestParameterBuilder.value = ((q) context).k(jsonObject.u("value"), Object.class);
            }
        }
        return new FloxRequestParameter(floxRequestParameterBuilder);
    }
}
