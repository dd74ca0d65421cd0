/*
 * Keeps a local copy of deeplink configurations in step with the network. start saves the platform
 * id and reads the site id. When no copy is cached, or the cached date is judged stale, it calls
 * fetchDeeplinks. That fetch runs in a coroutine and, on success, replaces the stored configs. On
 * failure it reports to CrashTracker unless the error is a connectivity one. Both methods share
 * the repository, which wraps the network and local data sources.
 */
package com.quanerex.android.mlwebkit.page.deafultqueryparams.manager

import android.content.Context
import androidx.work.impl.model.f
import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.TrackableException
import com.quanerex.android.commons.site.SiteManager
import com.quanerex.android.mlwebkit.page.deafultqueryparams.datasource.impl.LocalDataSourceImpl
import com.quanerex.android.mlwebkit.page.deafultqueryparams.datasource.impl.NetworkDataSourceImpl
import com.quanerex.android.mlwebkit.page.deafultqueryparams.model.DeeplinksData
import com.quanerex.android.mlwebkit.page.deafultqueryparams.repository.DeeplinksRepository
import com.quanerex.android.mlwebkit.utils.Failure
import com.quanerex.android.mlwebkit.utils.Result2
import com.quanerex.android.mlwebkit.utils.Success
import com.quanerex.android.mlwebkit.utils.coroutines.launchUnique
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Date
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLHandshakeException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class InternalDeeplinksManager(context: Context) {
    @JvmField
    val repository = DeeplinksRepository(NetworkDataSourceImpl(context), LocalDataSourceImpl())
    /**
     * Created on the first fetchDeeplinks call and reused by later ones, while start builds a new
     * scope on every call.
     */
    private var scope: CoroutineScope? = null
    private val dispatcher = Dispatchers.Default

    fun fetchDeeplinks(platformId: String, siteId: String) {
        if (scope == null) {
            scope = CoroutineScope(com.google.mlkit.vision.common.internal.c.a() + dispatcher)
        }
        scope?.launchUnique("get-json-from-network-id") {
            // The environment falls back to "production" when the repository has none stored.
            when (val result = suspendCoroutineUninterceptedOrReturn<Result2> { repository.fetchDeeplinksFromNetwork(repository.getEnvironment() ?: "production", platformId, siteId, it) }) {
                is Success<*> -> {
                    // Storage is cleared before saving, so the new list replaces the old configs
                    // instead of adding to them.
                    repository.clearStorage()
                    // The cast is unchecked, so the element type of the list is not verified here.
                    @Suppress("UNCHECKED_CAST")
                    repository.saveConfigs(result.result as List<DeeplinksData>)
                }

                is Failure -> {
                    // Connectivity errors are expected and not reported
                    if (result.throwable::class !in listOf(
                            UnknownHostException::class,
                            ConnectException::class,
                            SocketTimeoutException::class,
                            CancellationException::class,
                            SocketException::class,
                            SSLHandshakeException::class,
                        )
                    ) {
                        // The filter above compares exact classes, so a subclass of a listed
                        // exception is still reported. The extras record whether a local copy
                        // already exists.
                        CrashTracker.notifyWithExtras(
                            mapOf(
                                "wk2-has_json_in_local_storage" to (repository.get() != null),
                                "site_id" to siteId,
                                "error_cause" to result.throwable.message,
                            ),
                            TrackableException(
                                "Warning: The JSON file which contains deeplink configurations could not be downloaded. Internal Deeplinks feature will not be used, so the original deeplink will not be modified.",
                                result.throwable,
                            ),
                        )
                    }
                }
            }
        }
    }

    fun start(platformId: String?) {
        // A null platform id ends the call before any coroutine starts.
        platformId ?: return
        CoroutineScope(com.google.mlkit.vision.common.internal.c.a() + dispatcher).launch {
            repository.savePlatformId(platformId)
            val siteId = SiteManager.getInstance().getSiteId()

            // With no site id, nothing is fetched.
            siteId?.let { siteId ->
                val cachedDeeplinks = repository.get()
                // With nothing cached, lastDate is null and a fetch starts at once. With a cached
                // date, a fetch starts only when f.x of that date and now is greater than 3.
                val lastDate = cachedDeeplinks?.lastDate

                // Refetch when nothing is cached yet or the cached copy is stale
                if (lastDate == null || (f.x(lastDate, Date()) > 3)) {
                    fetchDeeplinks(platformId, siteId.toString())
                }
            }
        }
    }
}
