/*
 * Retrofit converter factory whose kind field picks the request-body converter: 0 yields
 * GsonRequestBodyConverter and any other value yields JsonRequestBodyConverter. Response bodies
 * are handled the same way for every kind, by delegating to Retrofit's Gson converter built on the
 * shared GsonParser instance, unless a FormatAnnotation declines JSON.
 */
package com.quanerex.android.restclient.converter;

import com.quanerex.android.commons.serialization.GsonParser;
import com.quanerex.android.restclient.annotation.FormatAnnotation;
import com.quanerex.android.restclient.annotation.ResponseFormat;
import com.quanerex.android.restclient.converter.json.JsonRequestBodyConverter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ResponseConverterFactory extends Converter.Factory {

    /**
     * Set once by the constructor; createJson stores 0 and createGson stores 1, and only 0 is
     * tested explicitly.
     */
    public final int kind;

    public ResponseConverterFactory(final int kind) {
        this.kind = kind;
    }

    public static Converter.Factory createJson() {
        return new ResponseConverterFactory(0);
    }

    public static Converter.Factory createGson() {
        return new ResponseConverterFactory(1);
    }

    // Types are converted unless a format annotation asks for something other than JSON.
    @Override
    public Converter responseBodyConverter(final Type type, final Annotation[] annotations,
        final Retrofit retrofit) {
        // Both branches run identical code, so kind has no effect on how responses are parsed.
        switch (this.kind) {
            case 0:
                // Only the first FormatAnnotation is considered because of the break; returning
                // null lets Retrofit ask the next registered factory, and with no FormatAnnotation
                // at all the Gson path is taken.
                for (final Annotation annotation : annotations) {
                    if(annotation.annotationType() != FormatAnnotation.class) {
                        continue;
                    }
                    FormatAnnotation formatAnnotation = (FormatAnnotation) annotation;
                    if(formatAnnotation.format() != ResponseFormat.JSON) {
                        return null;
                    }
                    break;
                }
                // A new GsonConverterFactory wraps the shared Gson on every call, so Gson settings
                // come from GsonParser.
                return GsonConverterFactory.create(GsonParser.getInstance().getGson()).responseBodyConverter(type, annotations, retrofit);
            default:
                for (final Annotation annotation : annotations) {
                    if (annotation.annotationType() != FormatAnnotation.class) {
                        continue;
                    }
                    final FormatAnnotation formatAnnotation = (FormatAnnotation) annotation;
                    if (formatAnnotation.format() != ResponseFormat.JSON) {
                        return null;
                    }
                    break;
                }
                return GsonConverterFactory.create(GsonParser.getInstance().getGson()).responseBodyConverter(type, annotations, retrofit);
        }

    }

    @Override
    public Converter requestBodyConverter(final Type type, final Annotation[] parameterAnnotations,
        final Annotation[] methodAnnotations, final Retrofit retrofit) {
        switch (this.kind) {
            case 0:
                // Request bodies ignore the type and both annotation arrays; only kind matters.
                return new GsonRequestBodyConverter();
            default:
                return new JsonRequestBodyConverter();

        }
    }
}
