/*
 * Builds the FloxRenderConfig for the location mode from the launching Intent. It reads tracking
 * and the required configuration from the extras, cleans and converts the configuration's extras,
 * adds mode=LOCATION, and then attaches a fixed header and optional query parameters.
 */
package com.quanerex.android.addresses.core.presentation.floxrender.renderconfig

import android.content.Context
import android.content.Intent
import com.quanerex.android.addresses.core.framework.flox.mapper.events.data.toAddressData
import com.quanerex.android.addresses.core.framework.flox.mapper.events.data.toFloxRequestParameterList
import com.quanerex.android.addresses.core.model.AddressModel
import com.quanerex.android.addresses.core.presentation.flows.AddressesFloxFlow
import com.quanerex.android.addresses.core.presentation.floxrender.FloxRenderConfig
import com.quanerex.android.addresses.core.presentation.mapper.ConfigurationExtractor

class LocationRenderConfigFactory : FloxRenderFactory {

    override fun create(context: Context, intent: Intent): FloxRenderConfig {
        // as? gives null when the tracking extra is missing or has another type, so tracking stays
        // optional.
        val tracking = intent.extras?.getSerializable("ADDRESSES_FORM_FLOW_TRACKING_EXTRA") as? AddressesFloxFlow.Tracking

        val floxRenderActivityConfigurationExtractor = ConfigurationExtractor(intent)
        // Without a configuration the method throws IllegalArgumentException instead of building a
        // config.
        val configuration = floxRenderActivityConfigurationExtractor.extract(context)
            ?: throw IllegalArgumentException(
                "It's necessary to start the activity with a configuration " +
                    "that should be as extra with CONFIG_EXTRA key"
            )

        val processedConfiguration = configuration.copy(
            extras = configuration.extras
                .mapNotNull {
                    when {
                        // An incoming X-Start-New extra is removed, because the header is always
                        // sent as true below.
                        it.key == "X-Start-New" -> null
                        // AddressModel values become toAddressData results, and every other entry
                        // is copied as is.
                        it.value is AddressModel -> it.key to (it.value as AddressModel).toAddressData()
                        else -> it.toPair()
                    }
                }
                .toMutableList()
                .apply { add("mode" to "LOCATION") }
                .toMap()
        )

        return FloxRenderConfig(
            config = processedConfiguration,
            tracking = tracking,
            headers = listOf(Pair("X-Start-New", "true")).toFloxRequestParameterList(),
            queryParameters = listOfNotNull(
                configuration.addressId?.let { "address_id" to it.toString() },
                configuration.zipCode?.let { "zip_code" to it },
                configuration.city?.let { "city" to it }
            ).toFloxRequestParameterList()
        )
    }
}
