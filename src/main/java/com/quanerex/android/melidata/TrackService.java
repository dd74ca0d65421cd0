/*
 * Retrofit interface for posting track batches: sendMobileTracks posts to tracks/mobile and
 * sendTracks posts to tracks, each with a prepared body. Both paths are relative to the creating
 * client's base URL.
 */
package com.quanerex.android.melidata;

import okhttp3.RequestBody;

import com.quanerex.android.restclient.adapter.bus.annotation.BodyOnly;
import retrofit2.http.POST;

public interface TrackService {
    @BodyOnly
    @POST("tracks/mobile")
    TrackSender$Response sendMobileTracks(@retrofit2.http.Body RequestBody requestBody);

    @BodyOnly
    @POST("tracks")
    TrackSender$Response sendTracks(@retrofit2.http.Body RequestBody requestBody);
}
