/*
 * Retrofit multipart POST to a URL given on each call, carrying one photo part and a "description"
 * part.
 */
package com.tortadex.android.poe.networking;

import com.quanerex.android.restclient.adapter.bus.annotation.BodyOnly;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface PhotoUploadApi {
    @BodyOnly
    @Multipart
    @POST
    Object uploadPhoto(@Url String url, @Part MultipartBody.Part photoPart, @Part("description") String description);
}
