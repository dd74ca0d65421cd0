package com.quanerex.android.flox.networking.factory;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class MutableLiveDataDeserializer implements JsonDeserializer {
    @Override // com.google.gson.f
    public final Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        MutableLiveData liveData = new MutableLiveData();
        // The declared type must be parameterized; a raw MutableLiveData field fails here with
        // ClassCastException. With no type arguments, json is ignored and a new MutableLiveData is returned.
        Type[] actualTypeArguments = ((ParameterizedType) type).getActualTypeArguments();
        if (actualTypeArguments.length > 0) {
            liveData.postValue(context.deserialize(json, actualTypeArguments[0]));
        }
        return liveData;
    }
}
