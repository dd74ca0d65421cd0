package com.quanerex.android.mlwebkit.webkitcomponent.commands;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.c;
import retrofit2.http.f;
import retrofit2.http.k;
import retrofit2.http.u;
import retrofit2.http.y;

/**
 * fetchImage takes the image URL and a map of request parameters, and returns the raw response
 * body.
 */
public interface ImageService {

    @k("Content-Type: image/png")
    @f
    c<ResponseBody> fetchImage(@y String imageUrl, @u Map<String, String> params);

}
