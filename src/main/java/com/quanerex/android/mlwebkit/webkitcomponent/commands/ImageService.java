/*
 * Retrofit endpoint that sends a GET to a full image URL given per call, adds each map entry as a
 * query parameter, and returns the raw body.
 */
package com.quanerex.android.mlwebkit.webkitcomponent.commands;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ImageService {

    @Headers("Content-Type: image/png")
    @GET
    Call<ResponseBody> fetchImage(@Url String imageUrl, @QueryMap Map<String, String> params);

}
