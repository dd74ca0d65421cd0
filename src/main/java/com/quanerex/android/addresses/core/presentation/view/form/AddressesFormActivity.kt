/*
 * Hosts the addresses form Flox flow and turns its final response into either a deep link
 * navigation or an activity result. A new flow is built from the configuration in the launching
 * intent plus optional tracking data. A recreated activity restores the flow from the saved
 * bundle, and the flow state is saved back through AddressesFloxFlowHelper.
 */
package com.quanerex.android.addresses.core.presentation.view.form

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.quanerex.android.addresses.core.presentation.flows.AddressesFlowStarter
import com.quanerex.android.addresses.core.presentation.flows.AddressesFloxFlow
import com.quanerex.android.addresses.core.presentation.flows.AddressesFloxFlowHelper
import com.quanerex.android.addresses.core.presentation.mapper.ConfigurationExtractor
import com.quanerex.android.addresses.core.presentation.view.core.AddressesFloxBaseActivity
import com.quanerex.android.commons.serialization.annotations.Model
import com.quanerex.android.flox.engine.Flox
import java.io.Serializable

class AddressesFormActivity : AddressesFloxBaseActivity() {

    /**
     * If openDeepLink handles the response, no result is set; otherwise the response is returned
     * as RESULT_OK under the response extra key. close() runs in both cases.
     */
    override fun onFlowFinished(response: AddressesFloxFlow.Response) {
        val deepLinkHandled = openDeepLink(successDeepLink, safeSuccessDeepLink, response)
        if (!deepLinkHandled) {
            val intent = Intent().apply {
                putExtra(ADDRESSES_FORM_FLOW_ADDRESSES_RESPONSE_EXTRA, response)
            }
            setResult(Activity.RESULT_OK, intent)
        }

        close()
    }

    /**
     * Throws IllegalArgumentException when no configuration can be extracted; tracking data is
     * optional and becomes null when absent or of another type.
     */
    override fun createFlox(): Flox =
        ConfigurationExtractor(intent)
            .extract(baseContext)
            ?.let { configuration ->
                AddressesFlowStarter.startNewFlow(
                    this,
                    this,
                    configuration,
                    intent.extras?.getSerializable("ADDRESSES_FORM_FLOW_TRACKING_EXTRA") as? AddressesFloxFlow.Tracking?
                )
            }
            ?: throw IllegalArgumentException("It's necessary to start the activity with a configuration that should be as extra with CONFIG_EXTRA key")

    override fun restoreFlox(savedInstanceState: Bundle): Flox? =
        AddressesFlowStarter.restoreFlow(
            this,
            this,
            savedInstanceState
        )

    override fun saveFloxState(outState: Bundle, flox: Flox?) =
        AddressesFloxFlowHelper.saveFlowState(outState, flox)

    @Model
    data class FirstLoadingCustomization(
        val statusBarColor: Int? = null,
        val backgroundColor: Int? = null,
        val spinnerPrimaryColor: Int? = null,
        val spinnerSecondaryColor: Int? = null
    ) : Serializable

    companion object {
        internal const val ADDRESSES_FORM_FLOW_ADDRESSES_RESPONSE_EXTRA =
            "ADDRESSES_FORM_FLOW_ADDRESSES_RESPONSE_EXTRA"
    }
}
