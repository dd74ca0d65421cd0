/*
 * Hosts one step of a flux client flow: it returns the configuration read from ScanModule, the
 * layout for the step and the map of event commands the flow dispatches. onCreate registers a
 * permission request launcher, which the RequestPermissionsEvent command later launches with the
 * permission it receives, while the OpenAppConfigEvent command calls the imported app-settings
 * extension. Each time a screen state is applied, a failed check sends the view model to
 * DENY_PERMISSION.
 */
package com.tortadex.scan.mvvm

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
import com.tortadex.android.golf.core.ViewConfiguration2
import com.tortadex.android.transferscan.command.PermissionEventCommand
import com.tortadex.android.transferscan.command.TransferScanEventCommand
import com.tortadex.driver.R
import com.tortadex.scan.ScanModule
import com.tortadex.scan.model.event.OpenAppConfigEvent
import com.tortadex.scan.model.event.RequestPermissionsEvent
import com.tortadex.delta_components.model.event.step.ActionEventsForStep
/**
 * Fragment responsible for Scanner in Scan Selector Flow
 */
class ScanSelectorScannerFragment : FlowFragment() {

    companion object {
        @JvmField
        val defaultValue = 0
    }

    // Callback to ask for scanner permission
    lateinit var permissionLauncher: ActivityResultLauncher<String>

    /**
     * Read once when the fragment is constructed, so ScanModule.instance must already be set by
     * then, and getConfiguration returns this same object for the fragment's whole life.
     */
    private val fluxConfiguration = ScanModule.instance.fluxClientConfiguration

    // ----------------------------------------------------------------/
    // region Public Methods
    // ----------------------------------------------------------------/

    override fun getConfiguration(): FluxClientConfigurator
            = fluxConfiguration

    override fun applyScreenState(screenState: ScreenInfoState) {
        super.applyScreenState(screenState)
        // Reports the denied permission when it is not granted
        if (!d.j(this)) {
            // This runs after the parent has applied the state, and again on every later call
            // while the check still fails, with no extra arguments.
            viewModel.navigate("DENY_PERMISSION", null)
        }
    }

    // ----------------------------------------------------------------/
    // region Methods
    // ----------------------------------------------------------------/

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // registerForActivityResult has to run before the fragment is started, so it goes in
        // onCreate, and it runs again for each new fragment instance; the dialog result goes to
        // PermissionResultCallback.
        permissionLauncher =
            registerForActivityResult(RequestPermission(), PermissionResultCallback(this, 7))
    }

    override fun getFluxEventCommands(
        viewStepBase: GolfHost?,
        viewStepAction: GolfViewCallbacks?,
        triggerInvoker: ((ActionEventsForStep) -> Unit)?,
        eventUpdateListener: ((String, Boolean, Map<String, String>) -> Unit)?
    ): Map<String, Any> {
        // The cast to MutableMap always succeeds, but putAll below throws if the helper's map is
        // read-only.
        val eventCommands =
            FlowScreenHelper.getFluxEventCommands(
                this,
                viewStepBase,
                viewStepAction,
                triggerInvoker,
                eventUpdateListener
            ) as MutableMap<Any, Any>
        // putAll replaces any helper command already mapped to these event classes. The command
        // reads permissionLauncher when it runs, after onCreate, or the lateinit access throws.
        eventCommands.putAll(
            mapOf(
                RequestPermissionsEvent::class.java to PermissionEventCommand(
                    { permission: Any? -> permissionLauncher.launch(permission as String) }, 0
                ),
                OpenAppConfigEvent::class.java to TransferScanEventCommand({
                    // Called with this fragment as the receiver of the aliased extension.
                    openConfigApp()
                }, 0)
            )
        )
        // Cast back to the declared type; at runtime the map now holds both the helper's entries
        // and the two class keys added above.
        return eventCommands as Map<String, Any>
    }

    /**
     * Supplies the step layout and three view ids from it, in the order the ViewConfiguration2
     * constructor takes them.
     */
    override fun createViewConfiguration(): ViewConfiguration2 {
        return ViewConfiguration2(
            R.layout.scan_selector_scanner_step_fragment,
            R.id.scan_selector_parent_container,
            R.id.scan_selector_content_stub,
            R.id.scan_selector_header_layout
        )
    }
}
