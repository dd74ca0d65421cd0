/*
 * Retrofit GET of a relative path, passed without re-encoding, with a map of query parameters and
 * a fixed image/png Content-Type header; returning Response keeps the status and raw body.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.useractions.service

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface ImageDownloadApiService {

    /**
     * Suspending Retrofit endpoint. The "path" value must match the {path} placeholder.
     */
    @Headers("Content-Type: image/png")
    @GET("{path}")
    suspend fun fetchImage(
        @Path(encoded = true, value = "path") path: String?,
        @QueryMap parameters: Map<String, String>
    ): Response<ResponseBody>
}
