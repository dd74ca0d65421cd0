/*
 * Builds a BlockerRepository backed by a ShieldService REST client and a RedirectDataStore over
 * UserBlockerPreferences. The service is kept in this object's field after the first call, and the
 * repository is kept in UserBlockerRepository.instance. Once that instance is set, later calls
 * return it, and the ServiceHolder and data store built for those calls go unused. A synchronized
 * block with a second read of the instance makes threads that race on the first call end up with
 * one shared repository.
 */
package com.quanerex.android.user_blocker.data

import android.content.Context
import android.net.ConnectivityManager
import com.quanerex.android.portable_widget.core.networking.interceptors.ConnectivityInterceptor
import com.quanerex.android.portable_widget.core.networking.interceptors.TimeoutInterceptor
import com.quanerex.android.restclient.RestClient
import com.quanerex.android.user_blocker.data.repositories.BlockerRepository
import com.quanerex.android.user_blocker.data.repositories.UserBlockerRepository
import com.quanerex.android.user_blocker.data.services.ShieldService
import com.quanerex.android.user_blocker.data.sources.RedirectDataStore
import com.quanerex.android.user_blocker.networking.interceptors.ErrorInterceptor
import com.quanerex.android.user_blocker.utils.UserBlockerPreferences
import java.util.concurrent.TimeUnit

object UserBlockerRepositoryFactory {

    /**
     * Only the first call's ConnectivityManager reaches ConnectivityInterceptor, since the service
     * is built once.
     */
    private var service: ShieldService? = null

    @JvmStatic
    fun createRepository(context: Context): BlockerRepository {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The service is built once and cached for later calls
        if (service == null) {
            val builder = RestClient.newBuilder("https://api.wallet.example/mobile/")
            // Connect, read and write each time out after 5 seconds.
            builder.connectTimeout(5L, TimeUnit.SECONDS)
            builder.readTimeout(5L, TimeUnit.SECONDS)
            builder.writeTimeout(5L, TimeUnit.SECONDS)
            builder.addInterceptor(ConnectivityInterceptor(connectivityManager))
            builder.addInterceptor(ErrorInterceptor())
            builder.addInterceptor(TimeoutInterceptor())
            service = builder.create(ShieldService::class.java)
        }
        // The repository casts the holder's value back to ShieldService.
        val service = ServiceHolder(service)
        val preferences = RedirectDataStore(UserBlockerPreferences.getInstance(context))

        var repository = UserBlockerRepository.instance
        if (repository == null) {
            synchronized(UserBlockerRepository.Companion) {
                // Reading instance again inside the lock means a thread that saw null before the
                // lock takes the repository another thread created instead of making a second one.
                repository = UserBlockerRepository.instance ?: UserBlockerRepository(service, preferences)
                UserBlockerRepository.instance = repository
            }
        }
        // The value is non-null here because either instance was already set or the synchronized
        // block just assigned it.
        return repository!!
    }
}
