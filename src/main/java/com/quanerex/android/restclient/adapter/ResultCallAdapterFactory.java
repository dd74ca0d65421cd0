package com.quanerex.android.restclient.adapter;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.restclient.model.RestModel;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.e;
import retrofit2.r0;
import retrofit2.s;

/**
 * Only return types shaped as retrofit2.c<RestModel<T>> are accepted. They are adapted by a kind-0
 * FutureCallAdapter reporting T.
 */
public final class ResultCallAdapterFactory extends retrofit2.d {

    @Override
    public final e a(Type returnType, Annotation[] annotations, r0 retrofit) {
        LandingUtils.checkParameterNotNull(returnType, "returnType");
        LandingUtils.checkParameterNotNull(annotations, "annotations");
        LandingUtils.checkParameterNotNull(retrofit, "retrofit");
        // Other return types get null so other factories can handle them.
        if (!LandingUtils.equalsNullSafe(s.f(returnType), retrofit2.c.class)) {
            return null;
        }
        // This cast assumes a parameterized type. A raw return type throws ClassCastException
        // here.
        Type callType = s.e(0, (ParameterizedType) returnType);
        LandingUtils.checkNotNullValue(callType, "callType");
        if (!LandingUtils.equalsNullSafe(s.f(callType), RestModel.class)) {
            return null;
        }
        // For retrofit2.c<RestModel<User>>, the result type is User.
        Type resultType = s.e(0, (ParameterizedType) callType);
        LandingUtils.checkNotNullValue(resultType, "resultType");
        return new FutureCallAdapter(resultType);
    }
}
