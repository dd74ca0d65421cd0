/*
 * Provides Retrofit converters in two modes chosen by kind: a Gson-backed mode that converts any
 * type, and a filtering mode that passes only FloxEvent and FloxBrick types on to another
 * FloxConverterFactory and declines the rest. Declining means returning null, which makes Retrofit
 * try its next registered factory.
 */
package com.quanerex.android.flox.networking.factory;

import com.google.gson.Gson;
import com.quanerex.android.flox.engine.flox_models.FloxBrick;
import com.quanerex.android.flox.engine.flox_models.FloxEvent;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Objects;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class FloxConverterFactory extends Converter.Factory {
    // 0: forwards only FloxEvent and FloxBrick types to the wrapped factory; otherwise builds converters from the wrapped Gson
    public final int kind;
    /**
     * Holds a Gson when kind is not 0 and a FloxConverterFactory when kind is 0; the casts below
     * fail with ClassCastException if the pairing is wrong.
     */
    public final Object delegate;

    public FloxConverterFactory(Object obj, int i) {
        this.kind = i;
        this.delegate = obj;
    }

    public static FloxConverterFactory createDefault() {
        // This default uses a plain Gson, without the Flox adapters.
        return ofGson(new Gson());
    }

    public static FloxConverterFactory ofGson(Gson gson) {
        Objects.requireNonNull(gson, "gson == null");
        return new FloxConverterFactory(gson, 1);
    }

    public final boolean isFloxType(Type type) {
        // Only the raw type is compared, so FloxEvent matches but List<FloxEvent> does not.
        return getRawType(type).equals(FloxEvent.class) || getRawType(type).equals(FloxBrick.class);
    }

    @Override
    public final Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] annotationArr, Annotation[] annotationArr2, Retrofit retrofit) {
        switch (this.kind) {
            case 0:
                return isFloxType(type) ? ((FloxConverterFactory) this.delegate).requestBodyConverter(type, annotationArr, annotationArr2, retrofit) : null;
            default:
                // Any non-zero kind lands here and wraps the Gson in a new GsonConverterFactory on
                // each call.
                return GsonConverterFactory.create((Gson) this.delegate).requestBodyConverter(type, annotationArr, annotationArr2, retrofit);
        }
    }

    @Override
    public final Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotationArr, Retrofit retrofit) {
        switch (this.kind) {
            case 0:
                return isFloxType(type) ? ((FloxConverterFactory) this.delegate).responseBodyConverter(type, annotationArr, retrofit) : null;
            default:
                return GsonConverterFactory.create((Gson) this.delegate).responseBodyConverter(type, annotationArr, retrofit);
        }
    }
}
