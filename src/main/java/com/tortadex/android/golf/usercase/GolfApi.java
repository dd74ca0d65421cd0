/*
 * Declares one Retrofit call per HTTP verb, each aimed at a full URL passed through @Url instead
 * of a fixed path. Every call sends the given map as request headers. POST, PUT and PATCH also
 * send a string-to-string map as the body, while GET and DELETE send none.
 */
package com.tortadex.android.golf.usercase;

import com.quanerex.android.restclient.adapter.bus.annotation.BodyOnly;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;

public interface GolfApi {
    @BodyOnly
    @PUT
    Object putRequest(
            @Url String url,
            @retrofit2.http.Body Map<String, String> body, @HeaderMap Map<String, String> headers
    );

    @BodyOnly
    @PATCH
    Object patchRequest(
            @Url String url,
            @retrofit2.http.Body Map<String, String> body, @HeaderMap Map<String, String> headers
    );

    @BodyOnly
    @retrofit2.http.DELETE
    Object deleteRequest(
            @Url String url, @HeaderMap Map<String, String> headers
    );

    @BodyOnly
    @POST
    Object postRequest(
            @Url String url,
            @retrofit2.http.Body Map<String, String> body, @HeaderMap Map<String, String> headers
    );

    @BodyOnly
    @GET
    Object getRequest(
            @Url String url, @HeaderMap Map<String, String> headers
    );
}
