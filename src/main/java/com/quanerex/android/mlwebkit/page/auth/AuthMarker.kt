package com.quanerex.android.mlwebkit.page.auth

/**
 * The page's authenticator: the Kotlin form of AuthMarker.java, with the members that
 * AuthenticationBeforeLoadUrlInterceptor calls (login suspends until the login screen answers).
 */
interface AuthMarker {
    fun isLoggedIn(): Boolean

    fun getAccessToken(): String?

    suspend fun login(): Boolean
}
