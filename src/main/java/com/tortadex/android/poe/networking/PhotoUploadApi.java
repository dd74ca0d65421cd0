package com.tortadex.android.poe.networking;

import com.quanerex.android.restclient.adapter.bus.annotation.BusCall;

import okhttp3.MultipartBody;

import retrofit2.http.l;
import retrofit2.http.o;
import retrofit2.http.q;
import retrofit2.http.y;
import retrofit2.q0;

/**
 * Posts one photo with a description to a full URL; the response body is not read.
 */
public interface PhotoUploadApi {
    @BusCall
    @l
    @o
    q0<Void> uploadPhoto(@y String url, @q MultipartBody.Part photoPart, @q("description") String description);
}
