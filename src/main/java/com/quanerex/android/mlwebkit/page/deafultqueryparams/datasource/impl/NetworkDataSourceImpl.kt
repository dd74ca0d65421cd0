/*
 * Fetches deeplink configuration from a network API and wraps the outcome in Result2. The API
 * object is built once in the background when the instance is created, and every fetch waits for
 * that same build before calling the API.
 */
package com.quanerex.android.mlwebkit.page.deafultqueryparams.datasource.impl

import android.content.Context
import com.quanerex.android.mlwebkit.page.deafultqueryparams.api.DeeplinksAPIConfig
import com.quanerex.android.mlwebkit.page.deafultqueryparams.datasource.DeeplinksDataSource
import com.quanerex.android.mlwebkit.utils.Failure
import com.quanerex.android.mlwebkit.utils.Result2
import com.quanerex.android.mlwebkit.utils.Success
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class NetworkDataSourceImpl(context: Context) : DeeplinksDataSource {

    /**
     * Building the API starts on Dispatchers.Default right away, and any failure while building is
     * rethrown by each later await.
     */
    private val scope = CoroutineScope(Dispatchers.Default).async {
        DeeplinksAPIConfig.getAPI(context)
    }

    override suspend fun fetchDeeplinksConfig(
        environment: String,
        platformId: String,
        siteId: String,
    ): Result2 {
        return try {
            val api = scope.await()
            // The continuation is handed to getDeeplinks, and what it delivers becomes the Success
            // value.
            Success(suspendCoroutineUninterceptedOrReturn { api.getDeeplinks(environment, platformId, siteId, it) })
        } catch (e: IOException) {
            Failure(e)
        } catch (e: Exception) {
            Failure(e)
        }
    }
}
