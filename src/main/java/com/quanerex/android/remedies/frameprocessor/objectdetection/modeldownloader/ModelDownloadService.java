package com.quanerex.android.remedies.frameprocessor.objectdetection.modeldownloader;

import com.quanerex.android.authentication.annotation.RuntimeMarker;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Interface representing the endpoints to model download related endpoints.
 */
public interface ModelDownloadService {
    /**
     * Simple API to get model download from given url.
     */
    @GET
    @Streaming
    @RuntimeMarker
    Call<ResponseBody> downloadModel(@Url String remoteUrl, @HeaderMap Map<String, String> headers);
}
