package com.tortadex.android.login.repository

import com.tortadex.android.charlie_toolkit.model.Result

/**
 * Loads the login screens (terms and conditions, welcome) for a site. Declared in Kotlin, as its
 * members are suspend functions; LoginRepository.java (empty) stays out of the build.
 */
interface LoginRepository {
    suspend fun getTyCScreenData(siteId: String): Result

    suspend fun getWelcomeScreenData(siteId: String): Result
}
