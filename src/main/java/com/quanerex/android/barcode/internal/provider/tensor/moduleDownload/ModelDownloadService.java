/*
 * Retrofit endpoints for the model: a streamed GET returning the file body at the given URL, and a
 * bodiless HEAD whose response headers are read for version and checksum.
 */
package com.quanerex.android.barcode.internal.provider.tensor.moduleDownload;

import com.quanerex.android.authentication.annotation.RuntimeMarker;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HEAD;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ModelDownloadService {

    @RuntimeMarker
    @GET
    @Streaming
    Call<ResponseBody> downloadModel(@Url String modelPath);

    @RuntimeMarker
    @HEAD
    Call<Void> checkModelVersion(@Url String versionEndpoint);
}
