/*
 * Describes a request event: base URL, path, method, grouped parameters, timeout, loading, error
 * and authentication modes given as strings, follow-up events, and an optional storage sync.
 */
package com.quanerex.android.addresses.core.framework.flox.events.data

import com.quanerex.android.addresses.core.core.AddressesApiConfig
import com.quanerex.android.commons.serialization.annotations.Model
import com.quanerex.android.flox.engine.flox_models.FloxEvent
import com.quanerex.android.flox.engine.flox_models.StorageSync
import java.io.Serializable

/**
 * The baseUrl default reads AddressesApiConfig.environment each time an instance is built without
 * one.
 */
@Model
data class RequestWithArgumentsEventData(
    val baseUrl: String = AddressesApiConfig.environment.baseUrl,
    val path: String = "",
    val method: String = "",
    val params: RequestParameters? = null,
    val timeout: Long = DEFAULT_TIMEOUT,
    val loadingMode: String = "custom",
    val onLoading: List<FloxEvent<*>> = listOf(),
    val errorMode: String = "custom",
    val onError: FloxEvent<*>? = null,
    val authenticationMode: String = "authenticated",
    val storageSync: StorageSync? = null
) : Serializable {
    companion object {
        /**
         * Used as the timeout default; its unit is not fixed here.
         */
        const val DEFAULT_TIMEOUT = 5000L
    }
}
