/*
 * Retrofit factory that claims Call<RestModel<T>> return types and unwraps both layers of type
 * arguments, so the adapter reports T as its response type.
 */
package com.quanerex.android.restclient.adapter;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.restclient.model.RestModel;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Only return types shaped as retrofit2.Call<RestModel<T>> are accepted. They are adapted by a kind-0
 * FutureCallAdapter reporting T.
 */
public final class ResultCallAdapterFactory extends CallAdapter.Factory {

    @Override
    public final CallAdapter get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        LandingUtils.checkParameterNotNull(returnType, "returnType");
        LandingUtils.checkParameterNotNull(annotations, "annotations");
        LandingUtils.checkParameterNotNull(retrofit, "retrofit");
        // Any other raw type is declined with null, so Retrofit moves on to the next registered
        // factory.
        if (!LandingUtils.equalsNullSafe(getRawType(returnType), retrofit2.Call.class)) {
            return null;
        }
        // getParameterUpperBound resolves wildcards, so Call<? extends RestModel<User>> yields
        // RestModel<User>.
        Type callType = getParameterUpperBound(0, (ParameterizedType) returnType);
        LandingUtils.checkNotNullValue(callType, "callType");
        if (!LandingUtils.equalsNullSafe(getRawType(callType), RestModel.class)) {
            return null;
        }
        // For retrofit2.Call<RestModel<User>>, the result type is User.
        Type resultType = getParameterUpperBound(0, (ParameterizedType) callType);
        LandingUtils.checkNotNullValue(resultType, "resultType");
        // The one-argument constructor gives kind 0, so the call is wrapped in a ProxyCall rather
        // than turned into a future.
        return new FutureCallAdapter(resultType);
    }
}
