/*
 * Keeps a stored list of deeplink configurations up to date by downloading it again when needed.
 * start reads the site id from SiteManager and the saved copy's date, and calls
 * fetchDeeplinksFromNetwork only when there is no date or the date check gives more than 3.0. That
 * method runs its work in one shared scope field, created on first use. On Success it replaces the
 * stored list. On Failure it ignores a fixed set of network exception classes and reports every
 * other exception to CrashTracker.
 */
package com.quanerex.android.mlwebkit.internaldeeplinks.manager

import android.content.Context
import androidx.work.impl.model.f
import com.facebook.appevents.codeless.l
import com.google.mlkit.vision.common.internal.c
import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.TrackableException
import com.quanerex.android.commons.site.SiteManager
import com.quanerex.android.mlwebkit.internaldeeplinks.datasource.impl.LocalDataSourceImpl
import com.quanerex.android.mlwebkit.internaldeeplinks.datasource.impl.NetworkDataSourceImpl
import com.quanerex.android.mlwebkit.internaldeeplinks.model.DeeplinksData
import com.quanerex.android.mlwebkit.internaldeeplinks.repository.DeeplinksRepository
import com.quanerex.android.mlwebkit.utils.Failure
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

class InternalDeeplinksManager(context: Context) {
    /**
     * Both data sources sit behind this one repository, so every read, write and clear goes
     * through it.
     */
    private val repository = DeeplinksRepository(
        NetworkDataSourceImpl(context),
        LocalDataSourceImpl(),
    )
    private val dispatcher = Dispatchers.IO

    /**
     * Null until the first fetchDeeplinksFromNetwork call creates it; later calls reuse the same
     * scope.
     */
    private var coroutineScope: CoroutineScope? = null

    /**
     * Builds a new scope on every call, separate from coroutineScope. The platform id is stored in
     * the repository before any fetch, so the stored value is in place when the fetch runs.
     */
    fun start(platformId: String?) {
        if (platformId == null) return
        val scope = l.a(c.a() + dispatcher)

        scope.launch {
            repository.setPlatformId(platformId)
            // When there is no site id, nothing is checked and no fetch starts.
            SiteManager.getInstance().getSiteId()?.let {
                val lastDeeplinkLocalStorage = repository.getLastDeeplinkLocalStorage()
                val lastDate = lastDeeplinkLocalStorage?.lastDate
                // Refresh when nothing is stored yet or the stored copy is older than three days
                if (lastDate == null || f.x(lastDate, Date()) > 3.0) {
                    fetchDeeplinksFromNetwork(platformId, it.toString())
                }
            }
        }
    }

    /**
     * Clears the stored list but leaves the saved date check to whatever the repository keeps, so
     * start may still skip a refresh.
     */
    fun clearLocalDeeplinks() = repository.clearLocalDeeplinks()

    /**
     * Can also be called directly; it does no age check of its own.
     */
    fun fetchDeeplinksFromNetwork(platformId: String, siteId: String) {
        if (coroutineScope == null) {
            coroutineScope = l.a(c.a() + dispatcher)
        }
        coroutineScope?.launchUnique("wk1-get-json-from-network-id") {
            // Falls back to "production" so the request always has an environment.
            val env = repository.getEnv() ?: "production"
            when (val result = repository.fetchDeeplinksFromNetwork(env, platformId, siteId)) {
                is Success<*> -> {
                    @Suppress("UNCHECKED_CAST")
                    val deeplinks = result.result as List<DeeplinksData>
                    // Clears the old entries before saving so the stored list holds only the
                    // latest download.
                    repository.clearLocalDeeplinks()
                    repository.saveDeeplinksInLocalStorage(deeplinks)
                }
                is Failure -> {
                    val errorException = result.throwable

                    // Matches on the exact runtime class, so a subclass that is not listed, such
                    // as NoRouteToHostException under SocketException, goes to the else branch.
                    when (errorException::class) {
                        // These are common network errors that we don't want to log
                        UnknownHostException::class,
                        ConnectException::class,
                        SocketTimeoutException::class,
                        CancellationException::class,
                        SocketException::class,
                        SSLHandshakeException::class,
                        -> {}
                        else -> {
                            // Checks storage after the failure, so the report shows whether an
                            // older copy is still available.
                            val hasJsonInLocalStorage = repository.getLastDeeplinkLocalStorage() != null
                            CrashTracker.notifyWithExtras(
                                mapOf(
                                    "has_json_in_local_storage" to hasJsonInLocalStorage,
                                    "site_id" to siteId,
                                    "error_cause" to errorException.message,
                                ),
                                TrackableException(
                                    "Warning: The JSON file which contains deeplink configurations could not be downloaded. " +
                                        "Internal Deeplinks feature will not be used, so the original deeplink will not be modified.",
                                    errorException,
                                ),
                            )
                        }
                    }
                }
            }
        }
    }
}
