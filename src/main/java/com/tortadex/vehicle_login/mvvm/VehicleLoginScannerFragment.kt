package com.tortadex.vehicle_login.mvvm

import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.e
import com.facebook.appevents.internal.d
import com.tortadex.android.charlie_toolkit.extension.openConfigApp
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
import kotlin.jvm.functions.Function3 as o
class VehicleLoginScannerFragment : FlowFragment() {

    companion object {
        const val INITIAL_CODE = 0
    }

    private val configuration: FluxClientConfigurator = VehicleLoginModule.getFluxConfiguration()

    lateinit var permissionLauncher: ActivityResultLauncher<String>

    /**
     * After the base applies the state, "DENY_PERMISSION" is sent whenever d.j(this) is false.
     * This can happen on every screen state applied, not only once.
     */
    override fun applyScreenState(screenState: ScreenInfoState) {
        super.applyScreenState(screenState)
        if (!d.j(this)) {
            viewModel.sendEvent("DENY_PERMISSION", null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The launcher has to be registered here, before the fragment starts. getFluxEventCommands
        // binds permissionLauncher::launch, which reads the lateinit field, so calling it before
        // onCreate throws.
        permissionLauncher = registerForActivityResult(e(0), PermissionResultCallback(this, 8))
    }

    override fun getConfiguration() = configuration

    override fun getFluxEventCommands(
        viewStepBase: GolfHost,
        viewStepAction: GolfViewCallbacks,
        setupNavGraph: ((Any?) -> Unit)?,
        component: o?,
    ) = FlowScreenHelper.getFluxEventCommands(this, viewStepBase, viewStepAction, setupNavGraph, component)
        .apply {
            // These entries are added to the map built by FlowScreenHelper. An entry for an event
            // class the helper already mapped replaces it.
            putAll(
                mapOf(
                    RequestPermissionsEvent::class.java to PermissionEventCommand(
                        permissionLauncher::launch,
                        4
                    ),
                    OpenAppConfigEvent::class.java to TransferScanEventCommand(
                        this@VehicleLoginScannerFragment::openConfigApp,
                        4
                    ),
                )
            )
        }

}
