/*
 * Builds the address flow's start request from a Configuration and hands it to
 * AddressesFloxFlowHelper, which also restores saved flows. startNewFlow first rewrites the
 * extras: it drops the X-Start-New key and converts AddressModel values with toAddressData. It
 * then passes the fixed start path, an X-Start-New: true header and query parameters taken from
 * addressId, zipCode and city. restoreFlow only forwards the bundle and a restart action, and the
 * helper decides whether a held or serialized flow is reused.
 */
package com.quanerex.android.addresses.core.presentation.flows

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner as v
import com.quanerex.android.addresses.core.framework.flox.mapper.events.data.toFloxRequestParameterList
import com.quanerex.android.addresses.core.model.AddressModel
import com.quanerex.android.addresses.core.framework.flox.mapper.events.data.toAddressData
import com.quanerex.android.addresses.core.presentation.flows.AddressesFloxFlow.Configuration
import com.quanerex.android.addresses.core.presentation.flows.AddressesFloxFlow.Tracking
import com.quanerex.android.addresses.core.presentation.view.core.AddressesCoreView
import com.quanerex.android.flox.engine.Flox

internal object AddressesFlowStarter {

    @JvmStatic
    @JvmOverloads
    fun startNewFlow(activity: AppCompatActivity,
        addressesFormView: AddressesCoreView,
        configuration: Configuration,
        tracking: Tracking?,
        listener: AddressesFloxFlow.OnErrorListener? = null
    ): Flox {
        // X-Start-New is left out of the extras and sent as a header instead
        val extras = configuration.extras.mapNotNull { (extraKey, extraValue) ->
            if (extraKey != "X-Start-New") {
                // AddressModel values are converted here because these extras later become the
                // request body parameters in buildStartRequestEvent; all other values pass through
                // unchanged.
                val value = if (extraValue is AddressModel) {
                    extraValue.toAddressData()
                } else {
                    extraValue
                }
                extraKey to value
            } else {
                // Returning null drops the pair, because mapNotNull keeps only non-null results;
                // for example, extras {X-Start-New: x, a: 1} become {a: 1}.
                null
            }
        }.toMap()

        // The helper registers and sends this copy, so the registered configuration holds the
        // rewritten extras, while the query values below still come from the original
        // configuration.
        val newConfig = configuration.copy(extras = extras)

        // Each optional query value that is null becomes a null entry and is then removed by
        // filterNotNull; addressId is sent as the decimal text of its toLong() value.
        return AddressesFloxFlowHelper.startFlow(
            "/addresses/middle_end/mobile/start",
            activity,
            addressesFormView,
            newConfig,
            tracking,
            listOf("X-Start-New" to "true").toFloxRequestParameterList(),
            listOf(
                configuration.addressId?.let {
                    "address_id" to it.toLong().toString()
                },
                configuration.zipCode?.let {
                    "zip_code" to it
                },
                configuration.city?.let {
                    "city" to it
                }
            )
                .filterNotNull()
                .toFloxRequestParameterList(),
            listener
        )
    }

    /**
     * When nothing can be reused, RestoreFlowAction is used to start over.
     */
    @JvmStatic
    fun restoreFlow(
        activity: AppCompatActivity,
        addressesFloxView: v,
        savedInstanceState: Bundle
    ): Flox? =
        AddressesFloxFlowHelper.restoreFlow(
            activity,
            addressesFloxView,
            savedInstanceState,
            RestoreFlowAction
        )
}
