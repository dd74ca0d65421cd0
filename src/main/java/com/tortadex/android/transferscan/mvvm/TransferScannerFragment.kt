/*
 * Hosts the transfer scan step inside the flux client flow. It supplies the module's configuration
 * and the step layout, and registers a permission request launcher when the fragment is created.
 * It also extends the base event command map so that permission-request and app-settings events
 * run actions bound to this fragment. The launcher must be registered before the permission
 * command fires.
 */
package com.tortadex.android.transferscan.mvvm

import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import com.tortadex.android.charlie_toolkit.extension.openAppSettingsFromFragment as openConfigApp
import com.tortadex.android.charlie_toolkit.model.ScreenInfoState
import com.tortadex.android.fiscalization.mvvm.PermissionResultCallback
import com.tortadex.android.fluxclient.configuration.FluxClientConfigurator
import com.tortadex.android.fluxclient.mvvm.flow.FlowFragment
import com.tortadex.android.fluxclient.mvvm.flow.FlowScreenHelper
import com.tortadex.android.golf.core.GolfHost
import com.tortadex.android.golf.core.GolfViewCallbacks
import com.tortadex.android.golf.core.ViewConfiguration2
import com.tortadex.android.transferscan.TransferScanModule
import com.tortadex.android.transferscan.command.PermissionEventCommand
import com.tortadex.android.transferscan.command.TransferScanEventCommand
import com.tortadex.driver.R
import com.tortadex.transferscan.model.event.OpenAppConfigEvent
import com.tortadex.transferscan.model.event.RequestPermissionsEvent
import com.tortadex.delta_components.model.event.step.ActionEventsForStep
/**
 * Transfer Scan screen, executed in flux client fragment.
 */
class TransferScannerFragment : FlowFragment() {

    companion object {
        const val DEFAULT_RESULT_CODE = 0
    }

    /**
     * Read once when the fragment instance is constructed, so getConfiguration returns the same
     * configurator for the fragment's whole lifetime.
     */
    private val fluxConfiguration = TransferScanModule.INSTANCE.configuration

    /**
     * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var permissionLauncher: ActivityResultLauncher<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // AndroidX requires launchers to be registered before the fragment is started. The permission
        // command reads permissionLauncher when it runs, which would otherwise throw on the
        // uninitialized lateinit.
        permissionLauncher = registerForActivityResult(
            RequestPermission(),
            PermissionResultCallback(this, 5)
        )
    }

    override fun applyScreenState(screenState: ScreenInfoState) {
        super.applyScreenState(screenState)
        // After the base class applies the state, a false result from this check sends the flow to
        // DENY_PERMISSION with no arguments; this runs on every applied state, not only the first.
        if (com.facebook.appevents.internal.d.j(this).not())
            viewModel.navigate("DENY_PERMISSION", null)
    }

    /**
     * Takes the helper's default command map and adds two entries keyed by event class; putAll
     * replaces any entry the helper already had for those classes.
     */
    override fun getFluxEventCommands(
        viewStepBase: GolfHost?,
        viewStepAction: GolfViewCallbacks?,
        addStepOnBackStackTransition: ((ActionEventsForStep) -> Unit)?,
        progressLineStepModelAction: ((String, Boolean, Map<String, String>) -> Unit)?
    ): Map<String, Any> =
        (FlowScreenHelper.getFluxEventCommands(
            this,
            viewStepBase,
            viewStepAction,
            addStepOnBackStackTransition,
            progressLineStepModelAction
        ) as MutableMap<Any, Any>).apply {
            // The permission command receives its argument as Any? and casts it to String before
            // launching, so a non-string permission fails with ClassCastException. The settings
            // command uses type 0, which TransferScanEventCommand runs as a plain action.
            putAll(
                mapOf(
                    RequestPermissionsEvent::class.java to PermissionEventCommand({ permission: Any? -> permissionLauncher.launch(permission as String) }, 0),
                    OpenAppConfigEvent::class.java to TransferScanEventCommand({ openConfigApp() }, 0)
                )
            )
        } as Map<String, Any>

    override fun getConfiguration(): FluxClientConfigurator = fluxConfiguration

    override fun createViewConfiguration() = ViewConfiguration2(
        R.layout.transfer_scan_step_fragment,
        R.id.transfer_scan_parent_container,
        R.id.transfer_scan_content_stub,
        R.id.transfer_scan_header_layout
    )
}
