/*
 * Starts, restores and saves address flows on the Flox engine. startFlow shows a spinner, builds a
 * portrait Flox with the addresses registry and the view builders and event performers from
 * XProdFEComponentsFloxBuilderKt, and records it in FloxFlowRegistry and in currentFlox. It then
 * performs a POST start request built by buildStartRequestEvent, whose error event runs
 * OnErrorAction. saveFlowState writes the flow id, plus the configuration and tracking it looks up
 * in FloxFlowRegistry, under three fixed bundle keys, and restoreFlow reads those same keys back.
 * A restored flow is rebound to the new activity and registered again, because the registry holds
 * the view, configuration and tracking per flow id.
 */
package com.quanerex.android.addresses.core.presentation.flows

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner as v
import com.facebook.appevents.codeless.l
import com.quanerex.android.addresses.core.framework.flox.core.AddressesFloxRegistry
import com.quanerex.android.addresses.core.framework.flox.core.FloxFlowRegistry
import com.quanerex.android.addresses.core.framework.flox.events.data.RequestEventDataMethod
import com.quanerex.android.addresses.core.framework.flox.events.data.build
import com.quanerex.android.addresses.core.framework.flox.events.data.programmaticEventData
import com.quanerex.android.addresses.core.framework.flox.events.performer.ProgrammaticEventPerformer
import com.quanerex.android.addresses.core.framework.flox.mapper.events.data.toFloxRequestParameterList
import com.quanerex.android.addresses.core.core.AddressesApiConfig
import com.quanerex.android.addresses.core.presentation.flows.AddressesFloxFlow.Configuration
import com.quanerex.android.addresses.core.presentation.flows.AddressesFloxFlow.OnErrorListener
import com.quanerex.android.addresses.core.presentation.flows.AddressesFloxFlow.Tracking
import com.quanerex.android.addresses.core.presentation.view.core.AddressesCoreView
import com.quanerex.android.addresses.core.presentation.view.core.FloxFragment
import com.quanerex.android.addresses.core.presentation.view.form.AddressesFormActivity
import com.quanerex.android.addresses.core.presentation.view.form.AddressesFormActivity.FirstLoadingCustomization
import com.quanerex.android.commons.site.SiteManager
import com.quanerex.android.flox.engine.Flox
import com.quanerex.android.flox.engine.FloxBuilder
import com.quanerex.android.flox.engine.event_data_models.request.FloxRequestParameter
import com.quanerex.android.flox.engine.event_data_models.request.RequestEventDataBuilder
import com.quanerex.android.flox.engine.flox_models.FloxEvent
import com.quanerex.android.flox.engine.flox_models.FloxEventBuilder
import com.quanerex.android.flox.engine.flox_models.ScreenOrientation
import com.quanerex.android.flox.engine.tracking.FloxMelidataTrackData
import com.quanerex.android.flox.engine.tracking.FloxTrack
import com.quanerex.android.flox.engine.tracking.FloxTracking
import com.quanerex.android.melidata.MeliDataExperiments
import com.quanerex.android.ui.widgets.MeliSpinner
import com.quanerex.android.xprod_flox_components.core.framework.flox.builders.XProdFEComponentsFloxBuilderKt
import kotlin.jvm.internal.Ref

internal object AddressesFloxFlowHelper {

    /**
     * Bundle keys are shared by saveFlowState and restoreFlow; if one side is changed without the
     * other, restoreFlow returns null.
     */
    private const val CURRENT_FLOW_ID_EXTRA =
        "ADDRESSES_FORM_FLOW_FLOX_ID_EXTRA"
    private const val CURRENT_FLOW_CONFIG_EXTRA =
        "ADDRESSES_FORM_FLOW_CONFIG_EXTRA"
    private const val CURRENT_FLOW_TRACKING_EXTRA =
        "ADDRESSES_FORM_FLOW_TRACKING_EXTRA"

    /**
     * Last flow built by startFlow. restoreFlow reuses it, when it is the saved flow, before looking
     * in the bundle. startFlow writes it while holding a lock on this object.
     */
    var currentFlox: Flox? = null

    /**
     * The flow is returned right after the start request is handed to performEvent, and the
     * loading overlay is hidden in that call's callback only when no error was flagged.
     */
    fun startFlow(
        path: String?,
        activity: AppCompatActivity,
        view: AddressesCoreView,
        configuration: Configuration,
        tracking: Tracking?,
        extraHeaders: List<FloxRequestParameter> = listOf(),
        extraQueryParams: List<FloxRequestParameter> = listOf(),
        listener: OnErrorListener? = null,
        customization: FirstLoadingCustomization? = null
    ): Flox {
        // Spinner colours are taken from customization only when they are set, and each value is
        // converted with toInt.
        val loading = MeliSpinner(activity.baseContext)
        customization?.spinnerPrimaryColor?.let { loading.primaryColor = it.toInt() }
        customization?.spinnerSecondaryColor?.let { loading.secondaryColor = it.toInt() }
        // The loading view is shown before the flow exists and stays until hideOverlay runs in the
        // start callback below.
        view.showAddressesLoading(loading)
        val flox = FloxBuilder(activity).apply {
            screenOrientation = ScreenOrientation.PORTRAIT
            floxName = AddressesApiConfig.environment.baseUrl
            moduleName = "addresses"
            AddressesFloxRegistry.register(this)
            XProdFEComponentsFloxBuilderKt.registerViewBuilders(this)
            XProdFEComponentsFloxBuilderKt.registerEventPerformers(this)
        }.build()
        // Registering under flox.id is what lets saveFlowState (through configurationOf and
        // trackingOf) and restoreFlow find this flow's view, configuration and tracking later.
        FloxFlowRegistry.registerFlow(flox.id, view, configuration, tracking)
        synchronized(AddressesFloxFlowHelper) {
            currentFlox = flox
        }
        // Set by OnErrorAction when the start request fails: its error screen (with a retry that
        // starts the flow again with the same arguments) then stays on the view.
        val hasError = Ref.BooleanRef()
        // The error event is a programmatic event whose payload is the OnErrorAction instance, and
        // it is given to the start request as that request's only error event.
        val startErrorEvent = FloxEventBuilder().apply {
            payload = programmaticEventData(
                OnErrorAction(
                    hasError,
                    listener,
                    view,
                    path,
                    activity,
                    configuration,
                    tracking,
                    extraHeaders,
                    extraQueryParams,
                    customization
                )
            )
        }.withPath(l.t(ProgrammaticEventPerformer::class).key)
        currentFlox?.performEvent(
            buildStartRequestEvent(
                path,
                configuration,
                extraHeaders,
                extraQueryParams,
                listOf(startErrorEvent)
            )
        ) {
            // The callback hides the loading overlay only on success and returns true in both
            // cases.
            if (!hasError.element) {
                view.hideOverlay()
            }
            true
        }
        return currentFlox!!
    }

    /**
     * start is called only on the restart path, and its result is returned as is, so a null from
     * start means no flow is restored.
     */
    @JvmStatic
    fun restoreFlow(
        activity: AppCompatActivity,
        addressesFormView: v,
        savedInstanceState: Bundle,
        start: ((AppCompatActivity, AddressesCoreView, Configuration, Tracking?) -> Flox?)
    ): Flox? {
        // A missing id or configuration ends the restore with null before anything is touched,
        // while tracking may be absent and then stays null.
        val floxId = savedInstanceState.getString(
            CURRENT_FLOW_ID_EXTRA
        ) ?: return null
        val configuration = savedInstanceState.getSerializable(CURRENT_FLOW_CONFIG_EXTRA)
            as Configuration? ?: return null
        val tracking =
            savedInstanceState.getSerializable(CURRENT_FLOW_TRACKING_EXTRA) as Tracking?

        val floxFlox = currentFlox?.takeIf { it.id == floxId }
            ?: (savedInstanceState.getSerializable(floxId) as? Flox)
        // The in-memory flow of that id wins over one serialized in the bundle under its id. When neither
        // exists, leading flox fragments are popped and a new flow is started through start.
        if (floxFlox == null) {
            // addressesFormView must also be an AddressesCoreView, both here and at registerFlow
            // below, or the cast throws ClassCastException.
            val addressesView = addressesFormView as AddressesCoreView
            val fragmentManager = addressesView.createFragmentTransaction(addressesView)
            var floxFragment: FloxFragment? = null
            // A null fragment manager yields an empty list, so the loop never runs and null is
            // returned.
            var currentFragments = fragmentManager?.fragments?.toMutableList() ?: listOf()
            var shouldRestart = false
            var fragment: Fragment? = currentFragments.getOrNull(0)
            // Finds the last FloxFragment of the leading run of FloxFragments
            while (fragment is FloxFragment) {
                floxFragment = fragment
                shouldRestart = true
                // For fragments [FloxFragment A, FloxFragment B, other], the loop ends with
                // floxFragment = B and shouldRestart true; for [other, FloxFragment A] it stops at
                // once and null is returned.
                currentFragments = currentFragments.drop(1)
                fragment = currentFragments.getOrNull(0)
            }
            // shouldRestart and floxFragment are always set together in the loop, so both hold
            // exactly when the first fragment was a FloxFragment.
            return if (shouldRestart && floxFragment != null) {
                val tag = floxFragment.tag
                // A restart happens only when that fragment has a tag; the tag is passed to
                // showMessage before start builds the new flow.
                if (tag != null) {
                    addressesView.showMessage(tag, 1)
                    start(activity, addressesView, configuration, tracking)
                } else null
            } else null
        }

        // The reused flow gets the activity being restored as its context, replacing the one it
        // held before.
        floxFlox.currentContext = activity
        // Registering again ties the flow id to the current view and to the configuration and
        // tracking read from the bundle.
        FloxFlowRegistry.registerFlow(floxFlox.id, addressesFormView as AddressesCoreView, configuration, tracking)
        return floxFlox
    }

    /**
     * With a null flox, all three keys are written with null values, so restoreFlow returns null
     * for that bundle.
     */
    @JvmStatic
    fun saveFlowState(outState: Bundle, flox: Flox?) {
        outState.putString(CURRENT_FLOW_ID_EXTRA, flox?.id)
        outState.putSerializable(
            CURRENT_FLOW_CONFIG_EXTRA,
            flox?.let { com.quanerex.android.addresses.core.framework.flox.core.FloxFlowRegistry.configurationOf(it) }
        )
        outState.putSerializable(
            CURRENT_FLOW_TRACKING_EXTRA,
            flox?.let { com.quanerex.android.addresses.core.framework.flox.core.FloxFlowRegistry.trackingOf(it) }
        )
    }

    /**
     * Query parameters are site, country and application first, then extraQueryParams; headers are
     * extraHeaders first, then the environment headers with X-Addresses-Version.
     */
    fun buildStartRequestEvent(
        path: String?,
        configuration: Configuration,
        extraHeaders: List<FloxRequestParameter>,
        extraQueryParams: List<FloxRequestParameter>,
        errorEvents: List<FloxEvent<*>>
    ): FloxEvent<*> {
        // site is empty text when SiteManager has no siteId.
        val site = SiteManager.getInstance().siteId?.name.orEmpty()
        val queryParams = listOf(
            "site" to site,
            "country" to configuration.countryId,
            "application" to configuration.app
        )
        val formattedParams = queryParams.toFloxRequestParameterList()
        val finalQueryParams = formattedParams + extraQueryParams
        // Map plus a pair replaces any X-Addresses-Version already in the environment headers with
        // 9.2.0.
        val configHeaders = AddressesApiConfig.environment.headers + ("X-Addresses-Version" to "9.2.0")

        val startRequest =
            RequestEventDataBuilder().apply {
                this.path = path
                headers = (extraHeaders + configHeaders.toList().toFloxRequestParameterList())
                this.queryParams = finalQueryParams
                // All extras become body parameters; when called from startNewFlow, X-Start-New
                // has already been dropped and AddressModel values converted.
                bodyParams = configuration.extras.toList().toFloxRequestParameterList()
                timeout = 5000L
                loadingMode = "custom"
                errorMode = "custom"
                this.errorEvents = errorEvents
                authenticationMode = "authenticated"
            }.build(RequestEventDataMethod.POST)

        // The start error is tracked in melidata only when the "track-start" experiment is enabled
        val experimentTrackEnabled = try {
            // Any exception from the experiment lookup, or a value that is not a Boolean, counts
            // as disabled.
            MeliDataExperiments.getInstance()
                .getVariant(null, "track-start")
                .getValue("track-start-is-enabled", false) as? Boolean ?: false
        } catch (t: Exception) {
            false
        }
        // When enabled, the event carries one melidata event track on the error_start path with
        // the app, country, the extras' text and the start path; otherwise tracking stays null.
        val startTracking = if (experimentTrackEnabled) {
            mapOf(
                "context" to configuration.app,
                "configCountryId" to configuration.countryId,
                "configExtras" to configuration.extras.toString(),
                "startPath" to path
            )
        } else null
        return FloxEventBuilder().apply {
            payload = startRequest
            tracking = startTracking?.let { properties ->
                FloxTracking(
                    arrayListOf<FloxTrack<*>>(
                        FloxTrack(
                            "melidata",
                            FloxMelidataTrackData(
                                "event",
                                "/addresses/input_address/error_start",
                                properties,
                                null
                            )
                        )
                    ) as List<FloxTrack<*>>
                )
            }
        }.withPath("request")
    }
}
