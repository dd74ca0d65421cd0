/*
 * Shows the addresses list flow in an activity and starts an address form flow on the same flox
 * when the list asks for one. createFlox builds the flow from the intent's configuration and
 * optional tracking extra, and restoreFlox and saveFloxState carry it across recreation through
 * the saved-state bundle. A form request is remembered in startFormFlowEventData, so the form
 * flow's response can later be handed back through it in onFlowFinished. When the list flow
 * finishes, a success deep link is tried first; otherwise the response becomes the activity
 * result, and the activity closes either way.
 */
package com.quanerex.android.addresses.core.presentation.view.list

import com.quanerex.android.addresses.core.framework.flox.bricks.builders.perform
import android.content.Intent
import android.os.Bundle
import com.quanerex.android.addresses.core.framework.flox.events.data.StartFormFlowEventData
import com.quanerex.android.addresses.core.framework.flox.mapper.events.data.toFloxRequestParameterList
import com.quanerex.android.addresses.core.model.AddressModel
import com.quanerex.android.addresses.core.framework.flox.mapper.events.data.toAddressData
import com.quanerex.android.addresses.core.presentation.flows.AddressesFloxFlow
import com.quanerex.android.addresses.core.presentation.flows.AddressesFlowStarter
import com.quanerex.android.addresses.core.presentation.flows.AddressesFloxFlowHelper
import com.quanerex.android.addresses.core.presentation.mapper.ConfigurationExtractor
import com.quanerex.android.addresses.core.presentation.view.core.AddressesFloxBaseActivity
import com.quanerex.android.flox.engine.Flox
import com.quanerex.android.flox.engine.event_data_models.request.RequestEventData

class AddressesListActivity : AddressesFloxBaseActivity() {

    abstract class Event
    /**
     * Set only when a form start is requested. While it is null, onFlowFinished has no receiver
     * and drops the response.
     */
    private var startFormFlowEventData: StartFormFlowEventData? = null

    override fun onFlowFinished(response: AddressesFloxFlow.Response) {

        // With no live flox there is nothing to hand the response to, so it is ignored.
        val flox = flox ?: return

        // The response travels under the same extra key that onEvent(Event) uses for the activity
        // result, so a receiver reads both the same way.
        startFormFlowEventData?.onActivityResult(
            flox,
            RESULT_OK,
            Intent().let {
                it.putExtra("ADDRESSES_FORM_FLOW_ADDRESSES_RESPONSE_EXTRA", response)
                it
            }
        )

    }

    override fun createFlox(): Flox = run {

        // A missing configuration throws here, so the activity cannot create its flow without one.
        val config = ConfigurationExtractor(intent).extract(baseContext)
            ?: throw IllegalArgumentException("It's necessary to start the activity with a configuration that should be as extra with CONFIG_EXTRA key")

        // The as? cast yields null when the extra is absent or of another type, and the flow then
        // starts without tracking.
        val tracking = intent.extras?.getSerializable("ADDRESSES_FORM_FLOW_TRACKING_EXTRA") as? AddressesFloxFlow.Tracking

        AddressesFlowStarter.startNewFlow(this, this, config, tracking, null)

    }

    /**
     * This reads the bundle that saveFloxState fills, so the two must stay in step through
     * AddressesFlowStarter and AddressesFloxFlowHelper.
     */
    override fun restoreFlox(savedInstanceState: Bundle): Flox? = AddressesFlowStarter.restoreFlow(this, this, savedInstanceState)

    override fun saveFloxState(outState: Bundle, flox: Flox) {
        AddressesFloxFlowHelper.saveFlowState(outState, flox)
    }

    fun onEvent(event: AddressesListView.Event) {

        val flox = flox ?: return

        if (event is AddressesFormFlowStartRequestedEvent) {

            // Events for a flox with no registered configuration are dropped.
            val configuration = com.quanerex.android.addresses.core.framework.flox.core.FloxFlowRegistry.configurationOf(flox) ?: return

            // Values from the event override the configuration. For example, an addressId of "42"
            // becomes 42L, while "abc" becomes null. Event extras replace base extras that have
            // the same key.
            configuration.copy(
                zipCode = event.data.zipCode,
                addressId = event.data.addressId?.toLongOrNull(),
                extras = configuration.extras + (event.data.extras ?: emptyMap()),
                city = event.data.city
            ).run {

                // This is stored before perform so that onFlowFinished can answer this request.
                startFormFlowEventData = event.data

                // The start request must not carry the "X-Start-New" extra; it is sent as a header instead
                val startEvent = AddressesFloxFlowHelper.buildStartRequestEvent(
                    path = "/addresses/middle_end/mobile/start",
                    configuration = copy(
                        extras = extras.mapNotNull { (key, value) ->
                            when {
                                key == "X-Start-New" -> null
                                // AddressModel values are converted to address data before they
                                // are sent, and other values pass through unchanged.
                                value is AddressModel -> key to value.toAddressData()
                                else -> key to value
                            }
                        }.toMap()
                    ),
                    extraHeaders = com.facebook.appevents.integrity.a.u(
                        "X-Start-New" to "true"
                    ).toFloxRequestParameterList(),
                    extraQueryParams = listOfNotNull(
                        addressId?.let { "address_id" to "$it" },
                        zipCode?.let { "zip_code" to it },
                        city?.let { "city" to it }
                    ).toFloxRequestParameterList(),
                    errorEvents = emptyList()
                )

                (startEvent.data as RequestEventData?)?.loadingMode = "full_screen"

                // The query holds only the non-null fields. For example, addressId 42 with no zip
                // code or city sends only address_id=42.
                startEvent.perform(flox, null)

            }

        }

    }

    fun onEvent(event: Event) {
        // Other Event subtypes are ignored.
        if (event is AddressesListFlowFinishedEvent) {
            val response = event.response
            // Falls back to an activity result when the response was not delivered
            if (!openDeepLink(
                    AddressesFloxBaseActivity.successDeepLink,
                    AddressesFloxBaseActivity.safeSuccessDeepLink,
                    response
                )
            ) {
                // The same extra key as in onFlowFinished is used here, so callers read one
                // format.
                setResult(
                    RESULT_OK,
                    Intent().let {
                        it.putExtra("ADDRESSES_FORM_FLOW_ADDRESSES_RESPONSE_EXTRA", response)
                        it
                    }
                )
            }
            // The activity closes whether or not the deep link opened.
            close()
        }
    }

}
