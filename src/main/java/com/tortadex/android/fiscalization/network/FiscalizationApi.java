/*
 * Declares the Retrofit POST that sends a PdfRequestBody to the mobile fiscalization PDF endpoint
 * for the given site, with scope as a query parameter, and returns the raw ResponseBody.
 */
package com.tortadex.android.fiscalization.network;

import com.tortadex.android.fiscalization.model.PdfRequestBody;
import com.quanerex.android.restclient.adapter.bus.annotation.BodyOnly;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface FiscalizationApi {
    @POST("/shipping/{site}/fiscalization/pdf/mobile")
    @BodyOnly
    ResponseBody postPdf(
            @Path("site") String site,
            @Body PdfRequestBody body,
            @Query("scope") String scope);
}
