package com.quanerex.android.mlwebkit.pagenativeactions.actions.useractions.service;

import java.util.Map;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import retrofit2.http.f;
import retrofit2.http.k;
import retrofit2.http.s;
import retrofit2.http.u;
import retrofit2.q0;

public interface ImageDownloadService {

    /**
     * Suspending Retrofit endpoint. The "path" value must match the {path} placeholder.
     */
    @k("Content-Type: image/png")
    @f("{path}")
    Object fetchImage(@s(encoded = true, value = "path") final String path, @u final Map<String, String> parameters,
        final Continuation<? super q0<ResponseBody>> continuation);
}
