/*
 * Builds the FloxRenderConfig from the launching Intent. Tracking and a configuration are read
 * from the extras, the configuration's extras are filtered and converted, and then a fixed header
 * and optional query parameters are attached. The configuration is required, but tracking is not.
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

class DefaultRenderConfigFactory : FloxRenderFactory {
    override fun create(context: Context, intent: Intent): FloxRenderConfig {
        // as? gives null when the extra is missing or has another type, so tracking stays null
        // instead of throwing.
        val tracking = intent.extras?.getSerializable("ADDRESSES_FORM_FLOW_TRACKING_EXTRA") as? AddressesFloxFlow.Tracking
        val floxRenderActivityConfigurationExtractor = ConfigurationExtractor(intent)
        // A missing configuration fails at once with IllegalArgumentException.
        val configuration = floxRenderActivityConfigurationExtractor.extract(context)
            ?: throw IllegalArgumentException(
                "It's necessary to start the activity with a configuration " +
                    "that should be as extra with CONFIG_EXTRA key"
            )

        val processedConfiguration =
            configuration.copy(
                extras = configuration.extras
                    .mapNotNull {
                        when {
                            // Any X-Start-New extra is dropped, while the headers below always
                            // carry X-Start-New=true.
                            it.key == "X-Start-New" -> null
                            // AddressModel values are replaced by their toAddressData form, and
                            // every other entry passes through unchanged.
                            it.value is AddressModel -> it.key to (it.value as AddressModel).toAddressData()
                            else -> it.toPair()
                        }
                    }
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
