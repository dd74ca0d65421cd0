/*
 * Declares one multipart POST that uploads a list of prepared file parts, each sent as its own
 * part of the request body. The flow argument fills the path segment, and the header and query map
 * work as in the other challenge services.
 */
package com.quanerex.android.remedy.data.source.remote.services

import com.quanerex.android.authentication.annotation.RuntimeMarker
import com.quanerex.android.remedy.dtos.responses.IVResponse
import okhttp3.MultipartBody
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface ChallengeUploadService {

    @RuntimeMarker
    @Multipart
    @POST("challenges/{flow}/upload")
    suspend fun uploadChallengeFiles(
        @Header("X-KYC-Initiative-ID") initiativeId: String?,
        @Part file: List<MultipartBody.Part>,
        @Path("flow") flow: String,
        @QueryMap queries: Map<String, String>?
    ): IVResponse

}
