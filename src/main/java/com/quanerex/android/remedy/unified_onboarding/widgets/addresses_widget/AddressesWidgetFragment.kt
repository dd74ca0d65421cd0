/*
 * Hosts the addresses form flow inside an onboarding step. On creation it either restores a
 * running flow from saved state or starts a new one from its configuration, and keeps the returned
 * Flox so the flow can be saved later. As the form's view (AddressesCoreView), it receives flow
 * events: new content becomes a FloxFragment added to the form container, and a finished flow's
 * address id goes to the addresses challenge. Loading and fallback views replace whatever the
 * overlay container holds. The configuration and listener must be set before the view is created,
 * because configuration is read only on a first start.
 */
package com.quanerex.android.remedy.unified_onboarding.widgets.addresses_widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.tortadex.driver.R
import com.quanerex.android.addresses.core.presentation.flows.AddressesFloxFlow
import com.quanerex.android.addresses.core.presentation.flows.AddressesFloxFlowHelper
import com.quanerex.android.addresses.core.presentation.flows.AddressesFlowStarter
import com.quanerex.android.addresses.core.presentation.view.core.AddressesCoreView
import com.quanerex.android.addresses.core.presentation.view.core.AddressesFloxView
import com.quanerex.android.addresses.core.presentation.view.core.FloxFragment
import com.quanerex.android.addresses.core.presentation.view.core.OnAddressesFormFlowFinished
import com.quanerex.android.addresses.core.presentation.view.core.OnNewContentArrived
import com.quanerex.android.addresses.core.presentation.view.core.addFloxFragment
import com.quanerex.android.addresses.core.presentation.view.core.clearFloxBackStack
import com.quanerex.android.addresses.core.presentation.view.core.currentFloxFragment
import com.quanerex.android.addresses.core.presentation.view.core.findFragmentManager
import com.quanerex.android.addresses.core.presentation.view.core.showFloxOverlay
import com.quanerex.android.flox.engine.Flox
import com.quanerex.android.remedy.unified_onboarding.challenges.addresses.AddressesFragment
import com.quanerex.android.remedy.unified_onboarding.core.output.OutputIdentifiable
import com.quanerex.android.remedy.unified_onboarding.widgets.OnboardingWidget

/**
 * onCreateView is overridden and inflates the same layout itself, so the layout id passed to
 * Fragment is not what builds the view.
 */
class AddressesWidgetFragment : Fragment(R.layout.remedy_widget_ou_addresses), OnboardingWidget, AddressesCoreView {

    companion object

    /** Listener del challenge de addresses al que se informará cada vez que se seleccione una domicilio **/
    var addressListener: AddressesWidgetMarker? = null

    /** Configuration de la presentación **/
    var configuration: AddressesFloxFlow.Configuration? = null

    /** Flox del flujo de addresses en curso */
    var flox: Flox? = null

    /** The widget's containers: the form's screens and the overlay above them (loading, fallback) */
    private var fragmentContainer: ViewGroup? = null
    private var overlayContainer: ViewGroup? = null

    /**
     * Lifecycle
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.remedy_widget_ou_addresses, container, false)

        // Both containers stay null until this point, so any overlay call made before the view
        // exists does nothing.
        overlayContainer = view.findViewById<ViewGroup>(R.id.addressFormOverlayFragmentContainer)
        fragmentContainer = view.findViewById<ViewGroup>(R.id.addressFormFragmentContainer)

        // A non-null bundle means the fragment is being recreated, so the flow is restored from
        // what onSaveInstanceState wrote and configuration is ignored. If restore returns null,
        // flox keeps its earlier value.
        if (savedInstanceState != null) {
            // The host must be an AppCompatActivity, or this cast throws.
            AddressesFlowStarter.restoreFlow(activity as AppCompatActivity, this, savedInstanceState)?.let {
                flox = it
            }
        } else {
            // On a first start without a configuration no flow is started and flox stays null.
            configuration?.let { flox = AddressesFlowStarter.startNewFlow(activity as AppCompatActivity, this, it, null) }
        }

        return view
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only a running flow is written. With flox null the bundle gets no flow state, and a
        // later restore finds nothing.
        flox?.let {
            AddressesFloxFlowHelper.saveFlowState(outState, it)
        }
    }

    override fun show() {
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
        return true
    }

    override fun showError(message: String) {
        TODO("Not yet implemented")
    }

    /**
     * New content of the flow shows as the form's next screen; the finished flow reports the
     * address. All other events are ignored.
     */
    override fun onEvent(event: AddressesFloxView.Event) {
        when (event) {
            is OnAddressesFormFlowFinished -> {
                // A finished flow without a response reports nothing to the listener.
                val result = event.response ?: return
                addressListener?.let {
                    // The address id goes out as a string. The listener must be an
                    // AddressesFragment, or the cast below throws.
                    val id = result.address.id.toString()
                    (it as AddressesFragment).onAddressSelected(id)
                }
            }
            is OnNewContentArrived ->
                addFloxFragment(FloxFragment.newInstance(event.floxId, event.brickId, currentFloxFragment() == null), event.brickId, true)
            else -> Unit
        }
    }

    /**
     * The form flow's host (AddressesCoreView): its screens go to the widget's fragment container
     * through the widget's child fragment manager, its loading and fallback to the overlay.
     */
    override fun getAddressesFragmentContainer(): View? = fragmentContainer

    /**
     * This is null until the first screen is added. OnNewContentArrived relies on that to mark the
     * first FloxFragment it creates.
     */
    override fun getCurrentAddressesFragment(): FloxFragment? = currentFloxFragment()

    /**
     * This returns the fragment manager that findFragmentManager picks for the given fragment, not
     * a transaction.
     */
    override fun createFragmentTransaction(fragment: Any?): FragmentManager? = findFragmentManager(fragment)

    override fun setAddressesFragmentAnimation(anim: FragmentTransaction) {
    }

    override fun clearBackStack() {
        clearFloxBackStack()
    }

    override fun showAddressesList() {
        // Showing the list only empties the overlay and leaves the form container untouched.
        overlayContainer?.removeAllViews()
    }

    /**
     * Loading reuses the fallback path, so both replace the overlay's contents with the given
     * view.
     */
    override fun showAddressesLoading(stateModel: View) {
        showAddressesOverlayFallback(stateModel)
    }

    override fun showAddressesOverlayFallback(stateModel: View) {
        // Clearing first means each call leaves only the given view in the overlay.
        overlayContainer?.removeAllViews()
        overlayContainer?.addView(stateModel)
    }

    override fun showOverlay(stateModel: View) {
        // Unlike the other overlay calls, this goes through the shared showFloxOverlay helper
        // instead of using overlayContainer directly.
        showFloxOverlay(stateModel)
    }

    override fun hideOverlay() {
        overlayContainer?.removeAllViews()
    }

    override fun showMessage(message: String, messageType: Int) {
        findFragmentManager()?.popBackStack(message, messageType)
    }

    override fun navigateTo(aclPath: String) {
    }

    override fun onFlowFinished(response: AddressesFloxFlow.Response?) {
    }

}
