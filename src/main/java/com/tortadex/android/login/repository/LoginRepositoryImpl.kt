/*
 * Fetches the terms screen and the welcome screen from LoginApi on the IO dispatcher and wraps
 * each outcome in a Result. The response becomes a SuccessResult, and any Throwable becomes an
 * ErrorResult of s.W(e), so callers branch on the result type instead of catching.
 */
package com.tortadex.android.login.repository

import androidx.constraintlayout.widget.s
import com.tortadex.android.charlie_toolkit.model.ErrorResult
import com.tortadex.android.charlie_toolkit.model.Result
import com.tortadex.android.charlie_toolkit.model.SuccessResult
import com.tortadex.android.login.network.LoginApi
import com.tortadex.android.login.network.model.LoginResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoginRepositoryImpl (private val api: LoginApi,
                           private val site: String?): LoginRepository {
    /**
     * The caller's siteId and the site given at construction are both passed to the API; site may
     * be null.
     */
    override suspend fun getTyCScreenData(siteId: String): Result {
        return withContext(Dispatchers.IO) {
            try {
                SuccessResult(api.fetchTyCScreen(siteId, site))
            } catch (e: Throwable) {
                ErrorResult(s.W(e))
            }
        }
    }

    override suspend fun getWelcomeScreenData(siteId: String): Result {
        return withContext(Dispatchers.IO) {
            try {
                SuccessResult(api.fetchWelcomeScreen(siteId, site))
            } catch (e: Throwable) {
                ErrorResult(s.W(e))
            }
        }
    }

}
