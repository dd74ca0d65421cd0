/*
 * Embeds an addresses list flow in any layout as a FrameLayout. When it is inflated with an app
 * path attribute, it attaches a flox behaviour to the hosting fragment or activity and starts the
 * flow into an inner container whose id the behaviour targets. Events from the flow update
 * selectedAddress, report the loaded count through onLoaded, or launch AddressesFormActivity with
 * the current configuration merged with the event's data. A second vertical container holds
 * loading and fallback views and is emptied before each one is shown. Lifecycle callbacks arrive
 * through AddressesLifecycleObserver and are forwarded to floxBehaviour.
 */
package com.quanerex.android.addresses.core.presentation.view.list

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.impl.utils.r
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.tortadex.driver.R
import com.quanerex.android.addresses.core.model.AddressModel
import com.quanerex.android.addresses.core.presentation.flows.AddressesFloxFlow
import com.quanerex.android.addresses.core.presentation.flows.AddressesFlowStarter
import com.quanerex.android.addresses.core.presentation.view.core.AddressesCoreView
import com.quanerex.android.addresses.core.presentation.view.core.AddressesFloxView
import com.quanerex.android.addresses.core.presentation.view.core.FloxFragment
import com.quanerex.android.addresses.core.presentation.view.core.OnNewContentArrived
import com.quanerex.android.addresses.core.presentation.view.core.clearFloxBackStack
import com.quanerex.android.addresses.core.presentation.view.core.currentFloxFragment
import com.quanerex.android.addresses.core.presentation.view.core.findFragmentManager
import com.quanerex.android.addresses.core.presentation.view.core.showFloxOverlay
import com.quanerex.android.addresses.core.presentation.view.form.AddressesFormActivity
import com.quanerex.android.addresses.core.presentation.widgets.AddressesLifecycleObserver
import com.quanerex.android.addresses.core.presentation.widgets.AddressesLifecycleAware
import com.quanerex.android.addresses.core.presentation.widgets.behaviours.AddressesFloxBehaviour
import com.quanerex.android.addresses.core.presentation.widgets.extensions.getOrGenerateId
import com.quanerex.android.commons.core.utils.CountryConfigManager
import com.quanerex.android.errorhandler.v2.tracks.data.database.ErrorTraceDaoDefaults
import com.quanerex.android.flox.engine.Flox
import java.io.Serializable

/**
 * JvmOverloads generates the Context and AttributeSet constructor that XML inflation calls.
 */
class AddressesListView @JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr), AddressesCoreView, AddressesLifecycleAware {

    abstract class Event

    // Field initializers run before init, so lifecycle is read during construction. A context that
    // is not a LifecycleOwner therefore throws here.
    private val floxBehaviour = AddressesFloxBehaviour(lifecycle, R.id.addresses_list_container)

    // This guards against starting a second flow in the same view. The error listener clears it so
    // the view can start again.
    private var initialized = false
    // Loading and fallback views go here. Each show call empties it first, so it holds at most one
    // of them.
    private val listContainer = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    var selectedAddress: AddressModel? = null
        // The setter is private, and every assignment notifies onAddressSelected, including an
        // assignment of null.
        private set(value) {
            field = value
            onAddressSelected?.invoke(value)
        }

    private var flox: Flox? = null

    var onAddressSelected: ((AddressModel?) -> Unit)? = null
    var onFormFlowSuccess: ((AddressesFloxFlow.Response) -> Unit)? = null
    var onLoaded: ((Int?) -> Unit)? = null

    init {

        id = getOrGenerateId

        // This id matches the one given to floxBehaviour, so flow content is placed here. It is
        // added before listContainer, so listContainer draws over it.
        val layout = LinearLayout(context).apply {
            id = R.id.addresses_list_container
            orientation = LinearLayout.VERTICAL
        }

        addView(layout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(listContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        // Attribute 0 is read as the app path and attribute 1 as the country id. Without a path,
        // no flow is started and the view stays empty.
        context.obtainStyledAttributes(attrs, r.e, 0, 0).apply {

            getString(0)?.let { path ->

                val config = AddressesFloxFlow.Configuration(
                    app = path,
                    countryId = getString(1) ?: CountryConfigManager.getCurrentCountryConfig(context).countryId
                )

                if (this@AddressesListView.initialized) {
                    throw IllegalStateException("The addresses list view is already initialized")
                }

                // Only a Fragment or AppCompatActivity context is accepted, and any other context
                // throws before the flow starts.
                when (val context: Any = context) {
                    is Fragment -> floxBehaviour.addressesAttach(context)
                    is AppCompatActivity -> floxBehaviour.addressesAttach(context)
                    else -> throw IllegalStateException("The addresses list view should be attached to a fragmet or activity")
                }

                this@AddressesListView.initialized = true

                val onErrorListener: AddressesFloxFlow.OnErrorListener? = null

                // The flow starts with the resolved host activity and no tracking.
                this@AddressesListView.flox = AddressesFlowStarter.startNewFlow(
                    activity, this@AddressesListView, config,
                    null,
                    object : AddressesFloxFlow.OnErrorListener {
                        override fun onError(errorCode: Int?): Boolean {
                            // Allows the view to be initialized again after a failed start
                            initialized = false
                            return onErrorListener?.onError(errorCode) ?: false
                        }
                    }
                )

            }
            // The typed array is recycled after both attributes are read, as TypedArray requires.
            recycle()
        }

        // This registers the view so that the lifecycle methods below receive callbacks.
        AddressesLifecycleObserver.observeLifecycle(this, lifecycle)
    }

    // Resolves the hosting activity. It throws when a fragment context is not attached to an
    // AppCompatActivity.
    private val activity get() = when (val context: Any = context) {
        is AppCompatActivity -> context
        is Fragment -> (context.activity as? AppCompatActivity) ?: throw IllegalStateException()
        else -> throw IllegalStateException()
    }

    fun onEvent(event: Event) {

        when (event) {

            is AddressesFormFlowStartRequestedEvent -> {
                // Nothing is launched without a flox that has an activity and a registered
                // configuration.
                val activity = flox?.activity ?: return
                val configuration = com.quanerex.android.addresses.core.framework.flox.core.FloxFlowRegistry.configurationOf(flox ?: return) ?: return
                Intent(
                    activity,
                    AddressesFormActivity::class.java
                ).apply {
                    // This merges the same way the list activity does: event values override the
                    // configuration, and event extras override extras with the same key.
                    putExtra("ADDRESSES_FORM_FLOW_CONFIG_EXTRA", configuration.copy(
                        zipCode = event.data.zipCode,
                        addressId = event.data.addressId?.toLongOrNull(),
                        extras = configuration.extras + (event.data.extras ?: emptyMap()),
                        city = event.data.city
                    ))
                    // The current flow's tracking is passed on so the form continues it. The value
                    // is null when there is none.
                    putExtra("ADDRESSES_FORM_FLOW_TRACKING_EXTRA", flox?.let { com.quanerex.android.addresses.core.framework.flox.core.FloxFlowRegistry.trackingOf(it) })
                    putExtra("FIRST_LOADING_CUSTOMIZATION_EXTRA", null as Serializable?)
                    // The result goes to the host activity's onActivityResult, not to this view.
                    activity.startActivityForResult(this, 9099)
                }
            }

            is AddressesSelectedEvent -> {
                // Going through the setter also notifies onAddressSelected.
                selectedAddress = event.address
            }

            is AddressesLoadedEvent -> {
                // The count can be null, and it is passed on unchanged.
                onLoaded?.invoke(event.addressesCount)
            }

        }

    }

    // The view itself acts as the fragment container for the flow.
    override fun getAddressesFragmentContainer(): View? = this

    override fun getCurrentAddressesFragment(): FloxFragment? = currentFloxFragment()

    override fun setAddressesFragmentAnimation(fragmentTransaction: FragmentTransaction) {
    }

    override fun createFragmentTransaction(addressesFragmentContainer: Any?): FragmentManager?
        = findFragmentManager(addressesFragmentContainer)

    override fun clearBackStack() {
        clearFloxBackStack()
    }

    override fun showAddressesList() {
        // Clearing listContainer uncovers the flow content beneath it.
        listContainer.removeAllViews()
    }

    override fun showAddressesLoading(loading: View) {
        // The container is cleared first, so only the newest loading view remains.
        showAddressesList()
        listContainer.addView(loading)
    }

    override fun showAddressesOverlayFallback(view: View) {
        showAddressesList()
        listContainer.addView(view)
    }

    override fun hideOverlay() {
        listContainer.removeAllViews()
    }

    override fun showMessage(tag: String, titleId: Int) {
        findFragmentManager()?.popBackStack(tag, titleId)
    }

    override fun showOverlay(view: View) {
        showFloxOverlay(view)
    }

    override fun navigateTo(refreshPath: String) {
    }

    override fun onFlowFinished(response: AddressesFloxFlow.Response) {
    }

    override fun onEvent(event: AddressesFloxView.Event) {
        // Only new-content events are handled. They pass the flox id and the brick id of the new
        // content to floxBehaviour.
        if (event is OnNewContentArrived) {
            floxBehaviour.onViewCreated(
                ErrorTraceDaoDefaults.mapOfPairs(
                    arrayOf(
                        "FLOX_ID"                  to flox?.id,
                        "FLOX_CONTAINER_BRICK_KEY" to event.brickId,
                        "FLOX_FIRST_ACTIVITY"      to true
                    )
                )
            )
        }
    }

    override fun getLifecycle(): Lifecycle
        = ((context as? LifecycleOwner)?.lifecycle ?: throw IllegalStateException())

    override fun attachLifecycle(lifecycle: Lifecycle) {
        // This lets a different lifecycle drive the forwarded callbacks.
        AddressesLifecycleObserver.observeLifecycle(this, lifecycle)
    }

    override fun onCreate() {
    }

    override fun onResume() {
        // Each lifecycle callback is forwarded one-to-one to floxBehaviour, except onCreate.
        floxBehaviour.onResume()
    }

    override fun onStart() {
        floxBehaviour.onStart()
    }

    override fun onPause() {
        floxBehaviour.onPause()
    }

    override fun onStop() {
        floxBehaviour.onStop()
    }

    override fun onDestroy() {
        floxBehaviour.onDestroy()
    }

}
