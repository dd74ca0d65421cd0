/*
 * Posts an empty JSON object body through the auth token service and returns its response
 * unchanged; the service must be assigned before calling.
 */
package com.quanerex.android.melidata.authtoken

import okhttp3.MediaType
import okhttp3.RequestBody

class AuthTokenRequester {

    lateinit var mMelidataAuthTokenService: AuthTokenService

    fun fetchAuthToken(): `AuthTokenRetriever$Response` {
        val body: RequestBody = RequestBody.create(
            MediaType.parse("application/json"), "{}".toByteArray(Charsets.UTF_8))
        return mMelidataAuthTokenService.requestAuthToken(body)
    }
}
