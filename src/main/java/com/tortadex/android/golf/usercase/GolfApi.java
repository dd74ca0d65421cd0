package com.tortadex.android.golf.usercase;

import com.quanerex.android.restclient.adapter.bus.annotation.BusEndpoint;

import java.util.Map;

import retrofit2.http.f;
import retrofit2.http.j;
import retrofit2.http.n;
import retrofit2.http.o;
import retrofit2.http.p;
import retrofit2.http.y;

/**
 * One method per call kind. The get and delete methods take only a URL and headers; put, patch and
 * post also send a string-to-string body map.
 */
public interface GolfApi {
    @BusEndpoint
    @p
    Object putRequest(
            @y String url,
            @retrofit2.http.a Map<String, String> body, @j Map<String, String> headers
    );

    @BusEndpoint
    @n
    Object patchRequest(
            @y String url,
            @retrofit2.http.a Map<String, String> body, @j Map<String, String> headers
    );

    @BusEndpoint
    @retrofit2.http.b
    Object deleteRequest(
            @y String url, @j Map<String, String> headers
    );

    @BusEndpoint
    @o
    Object postRequest(
            @y String url,
            @retrofit2.http.a Map<String, String> body, @j Map<String, String> headers
    );

    @BusEndpoint
    @f
    Object getRequest(
            @y String url, @j Map<String, String> headers
    );
}
