/*
 * Wires the error-trace tracking graph by hand. One lazily built REST service feeds either a
 * direct tracking source or, when a remote feature flag is on, a persistence-backed source that
 * stores traces in a local database and sends them through a batch executor. The service and the
 * direct source are created once on first use and shared. Repositories are rebuilt from the
 * context on every call.
 */
package com.quanerex.android.errorhandler.v2.di

import android.content.Context
import androidx.appcompat.view.menu.q
import com.facebook.imagepipeline.cache.k
import com.quanerex.android.errorhandler.v2.tracks.ErrorTrackingSource
import com.quanerex.android.errorhandler.v2.tracks.actions.ErrorTraceActions
import com.quanerex.android.errorhandler.v2.tracks.actions.SendTraces
import com.quanerex.android.errorhandler.v2.tracks.actions.TraceBatchExecutor
import com.quanerex.android.errorhandler.v2.tracks.actions.TraceCreator
import com.quanerex.android.errorhandler.v2.tracks.data.database.ErrorTraceDatabase
import com.quanerex.android.errorhandler.v2.tracks.data.datasource.TraceDBLocalDatasource
import com.quanerex.android.errorhandler.v2.tracks.data.network.LocalNetworkInfo
import com.quanerex.android.errorhandler.v2.tracks.data.repositories.TraceRepository
import com.quanerex.android.errorhandler.v2.tracks.sources.ErrorGenericTrackSource
import com.quanerex.android.errorhandler.v2.tracks.sources.ErrorTraceApi
import com.quanerex.android.errorhandler.v2.tracks.sources.ErrorUxTrackingSource
import com.quanerex.android.errorhandler.v2.tracks.sources.PersistenceTrackingSource
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags
import com.quanerex.android.restclient.RestClient
import com.quanerex.android.restclient.converter.ResponseConverterFactory
import retrofit2.a
import okhttp3.logging.HttpLoggingInterceptor

internal object DependencyProvider {

    /**
     * Created on first access and shared by every SendTraces and tracking source built here; the
     * logging interceptor level is NONE, so no HTTP traffic is logged.
     */
    private val errorUxService: ErrorTraceApi by lazy {
        RestClient.builder("https://api.marketplace.example/errorux/").run {
            addConverterFactory(ResponseConverterFactory.createGson())
            addInterceptor(HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.NONE
            })
            create(ErrorTraceApi::class.java)
        }
    }

    private val errorUxTrackingSource by lazy {
        ErrorUxTrackingSource(errorUxService, q(k.i))
    }

    /**
     * Declared with = lazy rather than by lazy, so the property is the Lazy holder itself and
     * callers must read .value to get the source.
     */
    internal val melidataTrackingSource = lazy {
        ErrorGenericTrackSource(
            k.i
        )
    }

    /**
     * Returns a new TraceRepository on every call, backed by the DAO of the database obtained from
     * the context.
     */
    private fun createRepository(context: Context): TraceRepository {
        val traceDB = ErrorTraceDatabase.get(context)
        return TraceRepository(
            TraceDBLocalDatasource(traceDB.traceDao()),
            a(),
        )
    }

    fun provideDeleteOldTrace(context: Context) =
        ErrorTraceActions(createRepository(context))

    /**
     * The flag is read on every call; when it is off, the shared lazy errorUxTrackingSource is
     * returned.
     */
    fun provideErrorTrackingSource(context: Context): ErrorTrackingSource =
        if (provideRetryFeatureFlag(context)) {
            // The TraceCreator's repository and the one inside its batch executor come from
            // separate createRepository calls, so they are distinct instances.
            val repository = createRepository(context)
            PersistenceTrackingSource(
                TraceCreator(
                    repository = repository,
                    executor = provideTraceBatchExecutor(context),
                ),
                SendTraces(errorUxService),
                q(k.i)
            )
        } else errorUxTrackingSource

    internal fun provideRetryFeatureFlag(context: Context): Boolean {
        // A missing flag provider and an unset flag both yield false; the resolved value is
        // reported through trackFlag on each call.
        val retryEnabled = FeatureFlags
            .flagProvider
            ?.isFlagEnabled(context, "is_eux_save_and_send_traces", false)
            ?: false
        FeatureFlags.trackFlag("is_eux_save_and_send_traces", retryEnabled)
        return retryEnabled
    }

    /**
     * LocalNetworkInfo receives the application context rather than the context the caller passed
     * in.
     */
    fun provideTraceBatchExecutor(context: Context) =
        TraceBatchExecutor(
            SendTraces(errorUxService),
            createRepository(context),
            a(),
            LocalNetworkInfo(context.applicationContext),
        )
}
