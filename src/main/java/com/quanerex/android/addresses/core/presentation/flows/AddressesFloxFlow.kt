/*
 * Groups the serializable models that configure and report an addresses flow: a Configuration and
 * an optional Tracking go in, and a Response carries the chosen address back. The outer class has
 * only a private constructor, so it serves as a namespace for these nested types and the
 * error-listener callback.
 */
package com.quanerex.android.addresses.core.presentation.flows

import com.google.gson.Gson
import com.quanerex.android.addresses.core.model.AddressModel
import com.quanerex.android.commons.serialization.annotations.Model

import java.io.Serializable

@Suppress("UNUSED", "UtilityClassWithPublicConstructor")
class AddressesFloxFlow private constructor() {

    @Model
    data class Configuration @JvmOverloads constructor(
        val app: String,
        val countryId: String,
        val zipCode: String? = null,
        val addressId: Long? = null,
        val extras: Map<String, Any> = emptyMap(),
        val city: String? = null
    ) : Serializable

    @Model
    data class TrackingExtras(
        val melidata: Map<String, Any> = emptyMap(),
        val analytics: Map<Int, String> = emptyMap()
    ) : Serializable

    @Model
    data class Tracking @JvmOverloads constructor(
        val extrasAtViews: TrackingExtras = TrackingExtras(),
        val extrasAtEvents: TrackingExtras = TrackingExtras(),
        val experimentName: String? = null
    ) : Serializable

    interface OnErrorListener : Serializable {
        /**
         * @param statusCode the http status code that occurred
         *
         * @return "true" if you want to override the default error screen
         */
        fun onError(statusCode: Int?): Boolean
    }

    @Model
    class Response(
        private val configuration: Configuration,
        val address: AddressModel,
        private val extras: Map<String, Any>
    ) : Serializable {
        /**
         * Transient, so it is left out of serialization; it is also left out of equals, hashCode
         * and toString below.
         */
        @Transient
        private var _gson: Gson? = null

        /**
         * Equality covers only configuration, address and extras, the same fields hashCode
         * combines.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Response) return false

            if (configuration != other.configuration) return false
            if (address != other.address) return false
            if (extras != other.extras) return false

            return true
        }

        override fun hashCode(): Int {
            var result = configuration.hashCode()
            result = 31 * result + address.hashCode()
            result = 31 * result + extras.hashCode()
            return result
        }

        override fun toString(): String {
            return "Response(configuration=$configuration, address=$address, extras=$extras)"
        }
    }
}
