/*
 * Applies shared settings to a RestClientBuilder: 30-second connect, read and write timeouts, then
 * header, transaction-id and connectivity interceptors in that order. An optional extra
 * interceptor is added last. Subclasses supply createClient.
 */
package com.quanerex.android.remedy.core.networking

import android.content.Context
import android.net.ConnectivityManager
import com.quanerex.android.remedy.core.networking.interceptors.ConnectivityInterceptor
import com.quanerex.android.remedy.core.networking.interceptors.KycHeadersInterceptor
import com.quanerex.android.remedy.core.networking.interceptors.TransactionIdInterceptor
import com.quanerex.android.remedy.utils.KycPreferences
import com.quanerex.android.restclient.RestClientBuilder
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor

abstract class NetworkClientConfigurator {

    /**
     * Must be set before configureClient is called, or it is not added. When set, it comes after
     * the three built-in interceptors.
     */
    var interceptor: Interceptor? = null

    fun configureClient(
        builder: RestClientBuilder,
        context: Context
    ): RestClientBuilder {

        // The header and transaction-id interceptors share this one preferences instance.
        val kycPreferences = KycPreferences.getInstance(context)

        builder.apply {
            connectTimeout(CLIENT_TIMEOUT, TimeUnit.SECONDS)
            readTimeout(CLIENT_TIMEOUT, TimeUnit.SECONDS)
            writeTimeout(CLIENT_TIMEOUT, TimeUnit.SECONDS)

            addInterceptor(KycHeadersInterceptor(kycPreferences))
            addInterceptor(TransactionIdInterceptor(kycPreferences))
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            addInterceptor(ConnectivityInterceptor(connectivityManager))

            interceptor?.let { addInterceptor(it) }
        }

        return builder
    }

    abstract fun createClient(): Any?

    companion object {
        // The unit is seconds, applied through TimeUnit.SECONDS to all three timeouts.
        private const val CLIENT_TIMEOUT = 30L
    }
}
