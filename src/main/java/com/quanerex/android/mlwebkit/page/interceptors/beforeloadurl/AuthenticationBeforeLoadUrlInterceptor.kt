/*
 * Decides, before a URL loads, whether to attach a bearer Authorization header, based on the
 * authentication_mode query parameter of the URI held by PageUriHolder. The continuation-based
 * intercept entry point runs the suspend logic in interceptRequest. Each branch returns one of
 * three things: the request unchanged, a copy carrying the header, or null when required login
 * fails. Login state, the token and the login flow all come from AuthMarker at the moment of the
 * call.
 */
package com.quanerex.android.mlwebkit.page.interceptors.beforeloadurl

import com.quanerex.android.mlwebkit.core.interceptors.ResourceRequestInterceptor
import com.quanerex.android.mlwebkit.core.utils.WebKitRequest
import com.quanerex.android.mlwebkit.page.auth.AuthMarker
import com.quanerex.android.mlwebkit.page.pageconfig.queryparams.AuthenticationMode
import com.quanerex.android.mlwebkit.page.pageconfig.queryparams.PageUriHolder
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Interceptor that determines if the Authorization header should be added to the Url to load,
 * based on the page's authentication mode.
 */
internal class AuthenticationBeforeLoadUrlInterceptor(
    private val queryParamsProvider: PageUriHolder,
    private val authenticator: AuthMarker
) : ResourceRequestInterceptor {

    private fun addAuthorizationHeader(request: WebKitRequest): WebKitRequest {
        val header =
            "Authorization" to "Bearer ${authenticator.getAccessToken()}"
        // The token is read on every call, so a token refreshed by login() is the one placed in
        // the header.
        return WebKitRequest.copy(request, null, request.headers + header, 1)
    }

    @Suppress("UNCHECKED_CAST")
    override fun intercept(request: WebKitRequest, continuation: Continuation<*>): Any? {
        val block: suspend () -> WebKitRequest? = { interceptRequest(request) }
        // The continuation arrives untyped, so it is cast before use; the call returns either the
        // finished request or the coroutine-suspended marker when login suspends.
        return block.startCoroutineUninterceptedOrReturn(continuation as Continuation<WebKitRequest?>)
    }

    private suspend fun interceptRequest(request: WebKitRequest): WebKitRequest? {
        val uri = queryParamsProvider.uri
        val authenticationMode = uri?.getQueryParameter("authentication_mode")
        // A null URI, a missing parameter or an unmatched value such as "abc" all fall back to
        // OPTIONAL.
        val mode = AuthenticationMode.values()
            .firstOrNull { it.value == authenticationMode } ?: AuthenticationMode.OPTIONAL
        return when (mode) {
            AuthenticationMode.NONE -> request
            AuthenticationMode.REQUIRED -> validateAuthenticationToken(request)
            AuthenticationMode.OPTIONAL -> if (authenticator.isLoggedIn()) addAuthorizationHeader(request) else request
        }
    }

    private suspend fun validateAuthenticationToken(request: WebKitRequest): WebKitRequest? {
        return if (authenticator.isLoggedIn()) {
            addAuthorizationHeader(request)
        } else {
            // login() is reached only when not already logged in; a false result yields null
            // instead of a request.
            val logged = authenticator.login()
            if (logged) addAuthorizationHeader(request) else null
        }
    }
}
