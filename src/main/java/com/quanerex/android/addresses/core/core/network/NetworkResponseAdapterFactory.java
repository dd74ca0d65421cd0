/*
 * Retrofit CallAdapter.Factory that only takes methods returning Call<NetworkResponse<S, E>>. For
 * any other raw type it returns null, so Retrofit asks the next factory. It takes S as the success
 * body type and asks Retrofit for a converter for E. From these it builds a kind-0
 * NetworkResponseAdapter. All adapters share the one WeakReference to the Context, so the factory
 * does not keep the Context reachable.
 */
package com.quanerex.android.addresses.core.core.network;

import android.content.Context;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.lang.annotation.Annotation;
import java.lang.ref.WeakReference;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class NetworkResponseAdapterFactory extends CallAdapter.Factory {
    public final WeakReference contextRef;

    public NetworkResponseAdapterFactory(Context context) {
        super();
        LandingUtils.checkParameterNotNull(context, "context");
        this.contextRef = new WeakReference(context);
    }

    @Override
    public final CallAdapter get(Type type, Annotation[] annotations, Retrofit retrofit) {
        LandingUtils.checkParameterNotNull(type, "returnType");
        LandingUtils.checkParameterNotNull(annotations, "annotations");
        LandingUtils.checkParameterNotNull(retrofit, "retrofit");
        if (!LandingUtils.equalsNullSafe(Call.class, getRawType(type))) {
            return null;
        }
        // A raw Call carries no body type, so the factory fails at once instead of passing the
        // method on to another factory.
        if (!(type instanceof ParameterizedType)) {
            String message = "return type must be parameterized as Call<NetworkResponse<<Foo>> or Call<NetworkResponse<out Foo>>";
            message = message.toString();
            throw new IllegalStateException(message);
        } else {
            // Uses the upper bound of the first type argument, so Call<? extends
            // NetworkResponse<User, Err>> resolves to NetworkResponse<User, Err> like the exact
            // form does.
            Type wrapperType = getParameterUpperBound(0, (ParameterizedType) type);
            if (!LandingUtils.equalsNullSafe(getRawType(wrapperType), NetworkResponse.class)) {
                return null;
            }
            if (!(wrapperType instanceof ParameterizedType)) {
                String message = "Response must be parameterized as NetworkResponse<Foo> or NetworkResponse<out Foo>";
                message = message.toString();
                throw new IllegalStateException(message);
            } else {
                ParameterizedType responseType = (ParameterizedType) wrapperType;
                Type successBodyType = getParameterUpperBound(0, responseType);
                // The second type argument, together with the method's annotations, selects the
                // converter for error bodies; Retrofit throws if no installed converter accepts
                // that type.
                Converter errorConverter = retrofit.responseBodyConverter(getParameterUpperBound(1, responseType), annotations);
                WeakReference contextRef = this.contextRef;
                LandingUtils.checkNotNullValue(successBodyType, "successBodyType");
                return new NetworkResponseAdapter(contextRef, successBodyType, errorConverter);
            }
        }
    }
}
