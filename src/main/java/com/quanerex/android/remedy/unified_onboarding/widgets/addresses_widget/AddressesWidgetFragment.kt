package com.quanerex.android.remedy.unified_onboarding.widgets.addresses_widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.facebook.share.internal.k0
import com.tortadex.driver.R
import com.quanerex.android.addresses.core.presentation.flows.AddressesFloxFlow
import com.quanerex.android.addresses.core.presentation.flows.AddressesFloxFlowHelper
import com.quanerex.android.addresses.core.presentation.flows.AddressesFlowStarter
import com.quanerex.android.addresses.core.presentation.view.form.AddressesFormView
import com.quanerex.android.flox.engine.Flox
import com.quanerex.android.remedy.unified_onboarding.challenges.addresses.AddressesFragment
import com.quanerex.android.remedy.unified_onboarding.core.output.OutputIdentifiable
import com.quanerex.android.remedy.unified_onboarding.widgets.OnboardingWidget

/**
 * Widget that runs the addresses flow inside onboarding and reports the chosen address to the
 * addresses challenge.
 */
class AddressesWidgetFragment : Fragment(R.layout.remedy_widget_ou_addresses), OnboardingWidget, AddressesFormView {

    companion object

    /** Listener del challenge de addresses al que se informará cada vez que se seleccione una domicilio **/
    var addressListener: AddressesWidgetMarker? = null

    /** Configuration de la presentación **/
    var configuration: AddressesFloxFlow.Configuration? = null

    /** Flox del flujo de addresses en curso */
    var flox: Flox? = null

    /**
     * Lifecycle
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(R.layout.remedy_widget_ou_addresses, container, false)

        val overlayContainer = view.findViewById<ViewGroup>(R.id.addressFormOverlayFragmentContainer)
        val fragmentContainer = view.findViewById<ViewGroup>(R.id.addressFormFragmentContainer)

        // After recreation the running flow is restored from the state saved in
        // onSaveInstanceState instead of starting a new one. If restore returns null, flox stays
        // unset.
        if (savedInstanceState != null) {
            AddressesFlowStarter.restoreFlow(activity as AppCompatActivity, this, savedInstanceState)?.let {
                flox = it
            }
        } else {
            // A new flow starts only if configuration was set before the view is created.
            // Otherwise flox stays null.
            configuration?.let { flox = k0.n(this, it) }
        }

        return view
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // State is written only while a flow exists. onCreateView reads it back on recreation.
        super.onSaveInstanceState(outState)
        flox?.let {
            AddressesFloxFlowHelper.saveFlowState(outState, it)
        }
    }

    override fun show() {
        // Does nothing before the view exists, because view is null then.
        view?.visibility = View.VISIBLE
    }

    override fun hide() {
        // GONE rather than INVISIBLE, so the hidden widget takes no layout space.
        view?.visibility = View.GONE
    }

    override fun enable() {

    }

    override fun disable() {

    }

    override fun getOutputValue(): OutputIdentifiable {
        TODO("Not yet implemented")
    }

    override fun isValid(): Boolean {
        // Always valid. Selection is reported through addressListener, not through validation.
        return true
    }

    override fun showError(message: String) {
        TODO("Not yet implemented")
    }

    /**
     * Only the finished-flow event matters. All other events are ignored.
     */
    override fun onEvent(event: AddressesFormView.Event) {
        when (event) {
            is AddressesFormView.Event.OnAddressesFormFlowFinished -> {
                val result = event.response
                // The listener must be an AddressesFragment, since the cast throws for any other
                // type. The address id is passed as a string.
                addressListener?.let {
                    val id = result.address.id.toString()
                    (it as AddressesFragment).onAddressSelected(id)
                }
            }
            else -> Unit
        }
    }

}
