package com.quanerex.android.flox.networking.factory;

import androidx.appcompat.view.menu.q;
import androidx.lifecycle.f0;

import com.google.gson.e;
import com.google.gson.f;
import com.google.gson.g;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class MutableLiveDataDeserializer implements f {
    @Override // com.google.gson.f
    public final Object deserialize(g json, Type type, e context) {
        f0 liveData = new f0();
        // The declared type must be parameterized; a raw f0 field fails here with
        // ClassCastException. With no type arguments, json is ignored and a new f0 is returned.
        Type[] actualTypeArguments = ((ParameterizedType) type).getActualTypeArguments();
        if (actualTypeArguments.length > 0) {
            liveData.l(((q) context).k(json, actualTypeArguments[0]));
        }
        return liveData;
    }
}
