package com.quanerex.android.melidata.authtoken

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class AuthTokenRequester {

    lateinit var mMelidataAuthTokenService: AuthTokenService

    fun fetchAuthToken(): AuthTokenRetriever.Response {
        // The service must be assigned first; every request sends an empty JSON object as its
        // body.
        val body: RequestBody = "{}"
            .toByteArray(Charsets.UTF_8).toRequestBody("application/json".toMediaTypeOrNull())
        return mMelidataAuthTokenService.requestAuthToken(body)
    }
}
