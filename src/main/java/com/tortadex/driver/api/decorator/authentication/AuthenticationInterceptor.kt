/*
 * Adds authentication to outgoing OkHttp requests. Once the authentication manager is initialized,
 * every request gets the session access token as an Access-Token header, and most also get a
 * Bearer Authorization header. Requests tagged with RuntimeMarker are treated separately: with a
 * session, they get a replaced Authorization header and a site_id query parameter, and without one
 * they go out exactly as they arrived.
 */
package com.tortadex.driver.api.decorator.authentication

import com.quanerex.android.authentication.AuthenticationManager
import com.quanerex.android.authentication.SessionManager2
import com.quanerex.android.authentication.annotation.RuntimeMarker
import okhttp3.Interceptor
import okhttp3.Response

class AuthenticationInterceptor : Interceptor {

    companion object {
        private const val TRACKS = "/tracks"
        private const val SITE_ID = "site_id"
        private const val ACCESS_TOKE_KEY = "Access-Token"
        private const val HEADER_ACCESS_TOKEN = "Authorization"
        private const val BEARER = "Bearer"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val builder = request.newBuilder()
        if (AuthenticationManager.isInitialized()) {
            builder.addHeader(ACCESS_TOKE_KEY, SessionManager2.getAccessToken() ?: "")
            // The Bearer header is added only when the caller set no Authorization header and the
            // path is exactly "/tracks"-free; a path such as "/tracks/1" still gets it.
            if (request.header(HEADER_ACCESS_TOKEN) == null && request.url().url()
                            .path != TRACKS
            ) {
                builder.addHeader(HEADER_ACCESS_TOKEN, "$BEARER ${SessionManager2.getAccessToken()
                        ?: ""}")
            }
        }
        if (request.tag(RuntimeMarker::class.java) != null) {
            // Tagged requests are sent unchanged when there is no session
            val accessToken = SessionManager2.getAccessToken() ?: return chain.proceed(request)
            // header() replaces any Authorization value added above, so a tagged request ends up
            // with one Bearer header.
            builder.header(
                    HEADER_ACCESS_TOKEN,
                    "$BEARER $accessToken"
            )
            // The session site id is appended after any existing query parameters.
            builder.url(
                    request.url()
                            .newBuilder()
                            .addQueryParameter(
                                    SITE_ID,
                                    SessionManager2.getSiteId()
                            )
                            .build()
            )
        }
        request = builder.build()
        return chain.proceed(request)
    }
}
