package com.quanerex.android.mlwebkit.pagenativeactions.actions.useractions.service;

import java.util.Map;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.Response;

public interface ImageDownloadService {

    /**
     * Suspending Retrofit endpoint. The "path" value must match the {path} placeholder.
     */
    @Headers("Content-Type: image/png")
    @GET("{path}")
    Object fetchImage(@Path(encoded = true, value = "path") final String path, @QueryMap final Map<String, String> parameters,
        final Continuation<? super Response<ResponseBody>> continuation);
}
