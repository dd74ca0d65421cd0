package com.quanerex.android.scanner.base.behaviour

import android.content.Context
import android.net.ConnectivityManager
import com.quanerex.android.flox.networking.factory.FloxConverterFactory
import com.quanerex.android.portable_widget.core.networking.interceptors.ConnectivityInterceptor
import com.quanerex.android.portable_widget.core.networking.interceptors.DeviceHeadersInterceptor
import com.quanerex.android.portable_widget.core.networking.interceptors.TimeoutInterceptor
import com.quanerex.android.portable_widget.data.local.PortableWidgetLocalStore
import com.quanerex.android.portable_widget.data.remote.PortableWidgetServiceAdapter
import com.quanerex.android.portable_widget.data.repositories.PortableWidgetRepository
import com.quanerex.android.portable_widget.data.repositories.PortableWidgetRepositoryImpl
import com.quanerex.android.portable_widget.data.services.PortableWidgetService
import com.quanerex.android.portable_widget.models.PortableWidgetData
import com.quanerex.android.restclient.RestClientBuilder
import java.util.concurrent.TimeUnit

/**
 * The portable widget's repository, under the name its workers import: the companion member
 * createRepository of the merged ScannerBehaviour2 (which stays out with its other roles).
 */
object RepositoryProvider {

    /** The widget's REST service, built on the first call. */
    @JvmField
    var portableWidgetService: PortableWidgetService? = null

    /**
     * Creates a repository instance.
     *
     * @return the repository instance
     */
    @JvmStatic fun createRepository(
        context: Context?,
        portableWidgetData: PortableWidgetData?
    ): PortableWidgetRepository {
        val lock = PortableWidgetRepositoryImpl.LOCK
        // Throws NullPointerException when context is null; the manager is only used by the
        // ConnectivityInterceptor.
        val connManager = context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The service is built once and cached, so the timeouts and interceptors here apply only
        // on the first call.
        if (portableWidgetService == null) {
            val builder = RestClientBuilder()
            builder.setBaseUrl("https://api.marketplace.example/portable-widget/")
            // Connect, read and write each get 10 seconds.
            val unit = TimeUnit.SECONDS
            builder.connectTimeout(10L, unit)
            builder.readTimeout(10L, unit)
            builder.writeTimeout(10L, unit)
            builder.addConverterFactory(FloxConverterFactory.createDefault())
            builder.addInterceptor(ConnectivityInterceptor(connManager))
            builder.addInterceptor(TimeoutInterceptor())
            builder.addInterceptor(DeviceHeadersInterceptor())
            portableWidgetService = builder.create(PortableWidgetService::class.java)
        }
        val service = portableWidgetService as PortableWidgetService
        val remoteAdapter = PortableWidgetServiceAdapter(service)
        // New adapters are built on every call, but once a repository exists they are dropped;
        // portableWidgetData must be non-null.
        val localAdapter = PortableWidgetLocalStore(
            context, portableWidgetData!!
        )
        // Unlocked fast read, then a second read under LOCK, so concurrent callers store and
        // return one repository.
        var repository = PortableWidgetRepositoryImpl.instance
        if (repository == null) {
            repository = synchronized(lock) {
                PortableWidgetRepositoryImpl.instance
                    ?: PortableWidgetRepositoryImpl(remoteAdapter, localAdapter).also {
                        PortableWidgetRepositoryImpl.instance = it
                    }
            }
        }
        return repository
    }
}
