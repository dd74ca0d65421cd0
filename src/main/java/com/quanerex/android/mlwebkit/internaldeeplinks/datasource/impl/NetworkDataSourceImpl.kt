package com.quanerex.android.mlwebkit.internaldeeplinks.datasource.impl

import android.content.Context
import com.quanerex.android.mlwebkit.internaldeeplinks.api.DeeplinksAPIConfig
import com.quanerex.android.mlwebkit.internaldeeplinks.api.DeeplinksApi
import com.quanerex.android.mlwebkit.internaldeeplinks.datasource.DeeplinksNetworkDataSource
import com.quanerex.android.mlwebkit.utils.Failure
import com.quanerex.android.mlwebkit.utils.Result2
import com.quanerex.android.mlwebkit.utils.Success
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Implementation of the network data source for deeplinks.
 * This class fetches remote configuration using the configured API and coroutines.
 *
 * @param context Context used to build the API.
 */
class NetworkDataSourceImpl(context: Context) : DeeplinksNetworkDataSource {

    // The API is built asynchronously and awaited on each fetch.
    private val api: Deferred<DeeplinksApi> = CoroutineScope(Dispatchers.IO).async {
        // async starts at once, so the API build begins on IO when this object is built. It runs
        // only once; every fetch shares the result.
        DeeplinksAPIConfig.getAPI(context)
    }

    /**
     * Fetches deeplinks from the remote API.
     *
     * @param country Country code.
     * @param language Language code.
     * @param platform Platform name.
     * @return [Success] with the fetched deeplinks, or [Failure] with the error.
     */
    suspend fun fetchDeeplinksConfig(
        country: String,
        language: String,
        platform: String
    ): Result2 {
        return try {
            // await rethrows whatever getAPI threw, so a failed build turns every later fetch into
            // a Failure.
            val api = this.api.await()
            val deepLinks = suspendCoroutineUninterceptedOrReturn { api.fetchDeeplinks(country, language, platform, it) }
            Success(deepLinks)
        } catch (exception: IOException) {
            Failure(exception)
        } catch (unexpectedException: Exception) {
            Failure(unexpectedException)
        }
    }
}
