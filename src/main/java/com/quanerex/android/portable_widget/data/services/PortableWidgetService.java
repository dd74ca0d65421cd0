/*
 * Declares the Retrofit endpoints for the relative path modal: a GET that returns a
 * WidgetResponse, and a POST that sends an UnlinkPost body and returns an UnlinkResponse. Both are
 * suspending calls through the Continuation parameter.
 */
package com.quanerex.android.portable_widget.data.services;

import com.quanerex.android.authentication.annotation.RuntimeMarker;
import com.quanerex.android.portable_widget.dtos.post.UnlinkPost;
import com.quanerex.android.portable_widget.dtos.responses.UnlinkResponse;
import com.quanerex.android.portable_widget.dtos.responses.WidgetResponse;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface PortableWidgetService {
    /**
     * The four values travel as request headers, and Retrofit leaves out any header whose value is
     * null.
     */
    @GET("modal")
    @RuntimeMarker
    Object getModal(@Header("x-device-fsid") String deviceFsid, @Header("x-request-trigger") String requestTrigger, @Header("x-row-id") String rowId, @Header("x-small-device") Boolean isSmallDevice, Continuation<? super WidgetResponse> continuation);

    @POST("modal")
    @RuntimeMarker
    Object postUnlink(@Header("x-device-fsid") String deviceFsid, @Header("x-request-trigger") String requestTrigger, @Header("x-row-id") String rowId, @Body UnlinkPost unlinkPost, Continuation<? super UnlinkResponse> continuation);
}
