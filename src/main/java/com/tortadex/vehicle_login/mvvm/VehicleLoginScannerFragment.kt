/*
 * Scanner screen of the vehicle login flow, built on FlowFragment with the module's flux
 * configuration. On every screen state it applies, it navigates to DENY_PERMISSION when d.j(this)
 * returns false. It adds two commands to the shared flow event commands: a permission request that
 * uses a launcher registered in onCreate, and opening the app settings. Each command is keyed by
 * its event class.
 */
package com.tortadex.vehicle_login.mvvm

import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import com.facebook.appevents.internal.d
import com.tortadex.android.charlie_toolkit.extension.openAppSettingsFromFragment as openConfigApp
import com.tortadex.android.charlie_toolkit.model.ScreenInfoState
import com.tortadex.android.fiscalization.mvvm.PermissionResultCallback
import com.tortadex.android.fluxclient.configuration.FluxClientConfigurator
import com.tortadex.android.fluxclient.mvvm.flow.FlowFragment
import com.tortadex.android.fluxclient.mvvm.flow.FlowScreenHelper
import com.tortadex.android.golf.core.GolfHost
import com.tortadex.android.golf.core.GolfViewCallbacks
import com.tortadex.android.transferscan.command.PermissionEventCommand
import com.tortadex.android.transferscan.command.TransferScanEventCommand
import com.tortadex.vehicle_login.VehicleLoginModule
import com.tortadex.vehicle_login.model.event.OpenAppConfigEvent
import com.tortadex.vehicle_login.model.event.RequestPermissionsEvent
import com.tortadex.delta_components.model.event.step.ActionEventsForStep
class VehicleLoginScannerFragment : FlowFragment() {

    companion object {
        const val INITIAL_CODE = 0
    }

    /**
     * Read once from the module singleton when the fragment is constructed.
     */
    private val configuration: FluxClientConfigurator = VehicleLoginModule.INSTANCE.fluxConfiguration

    lateinit var permissionLauncher: ActivityResultLauncher<String>

    /**
     * The check runs after the parent applies the state, and it runs again on every state update.
     */
    override fun applyScreenState(screenState: ScreenInfoState) {
        super.applyScreenState(screenState)
        if (!d.j(this)) {
            viewModel.navigate("DENY_PERMISSION", null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The launcher has to be registered here, before the fragment starts. The permission
        // command reads the lateinit field when it runs, so running it before onCreate throws.
        permissionLauncher = registerForActivityResult(RequestPermission(), PermissionResultCallback(this, 8))
    }

    override fun getConfiguration() = configuration

    override fun getFluxEventCommands(
        viewStepBase: GolfHost?,
        viewStepAction: GolfViewCallbacks?,
        setupNavGraph: ((ActionEventsForStep) -> Unit)?,
        component: ((String, Boolean, Map<String, String>) -> Unit)?,
    ) = (FlowScreenHelper.getFluxEventCommands(this, viewStepBase, viewStepAction, setupNavGraph, component) as MutableMap<Any, Any>)
        .apply {
            putAll(
                mapOf(
                    RequestPermissionsEvent::class.java to PermissionEventCommand(
                        { permission: Any? -> permissionLauncher.launch(permission as String) },
                        4
                    ),
                    OpenAppConfigEvent::class.java to TransferScanEventCommand(
                        { openConfigApp() },
                        4
                    ),
                )
            )
        } as Map<String, Any>

}
