/*
 * Picks a bus-side call adapter from a service method's annotations. An Identifier annotation
 * takes precedence: the method must then return PendingRequest, and a BusCallAdapter is built from
 * the identifier, the PendingRequest type argument and Retrofit's callback executor. Otherwise a
 * BodyOnly annotation yields a BodyCallAdapter for the full return type. Methods with neither
 * annotation are declined with null.
 */
package com.quanerex.android.restclient.adapter.bus;

import com.quanerex.android.restclient.adapter.bus.annotation.BodyOnly;
import com.quanerex.android.restclient.adapter.bus.annotation.Identifier;
import com.quanerex.android.restclient.adapter.bus.entity.PendingRequest;
import com.quanerex.android.restclient.adapter.bus.internal.BodyCallAdapter;
import com.quanerex.android.restclient.adapter.bus.internal.BusCallAdapter;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public final class BusCallAdapterFactory extends CallAdapter.Factory {
    @Override
    public final CallAdapter get(Type type, Annotation[] annotations, Retrofit retrofit) {
        int length = annotations.length;
        int bodyIndex = 0;
        int identifierIndex = 0;
        Annotation annotation;
        // Linear search for the first Identifier annotation; annotation ends as null when none is
        // present.
        while (true) {
            if (identifierIndex >= length) {
                annotation = null;
                break;
            }
            annotation = annotations[identifierIndex];
            if (annotation.annotationType() == Identifier.class) {
                break;
            }
            identifierIndex++;
        }
        Identifier identifier = (Identifier) annotation;
        if (identifier != null) {
            if (getRawType(type) == PendingRequest.class) {
                return new BusCallAdapter(identifier.identifier(), getParameterUpperBound(0, (ParameterizedType) type), retrofit.callbackExecutor());
            }
            // An Identifier on any other return type is treated as a declaration error and thrown
            // at once, instead of being passed on to another factory.
            throw new IllegalStateException(new StringBuilder("@")
                    .append(Identifier.class.getSimpleName())
                    .append(" annotated methods expect a ").append("PendingRequest").append(" return type.")
                    .toString());
        }
        int bodyLength = annotations.length;
        Annotation bodyAnnotation;
        // Reached only without an Identifier, so BodyOnly is ignored when both annotations are
        // present.
        while (true) {
            if (bodyIndex >= bodyLength) {
                bodyAnnotation = null;
                break;
            }
            bodyAnnotation = annotations[bodyIndex];
            if (bodyAnnotation.annotationType() == BodyOnly.class) {
                break;
            }
            bodyIndex++;
        }
        if (bodyAnnotation != null) {
            return new BodyCallAdapter(type);
        }
        return null;
    }
}
