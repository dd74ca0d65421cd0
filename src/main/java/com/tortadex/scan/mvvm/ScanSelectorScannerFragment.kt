package com.tortadex.scan.mvvm

import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import com.facebook.appevents.internal.d
import com.tortadex.android.charlie_toolkit.extension.openConfigApp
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
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3 as o
/**
 * Fragment responsible for Scanner in Scan Selector Flow
 */
class ScanSelectorScannerFragment : FlowFragment() {

    // Callback to ask for scanner permission
    private lateinit var permissionLauncher: ActivityResultLauncher<String>

    /**
     * Read once when the fragment instance is built; getConfiguration returns this same object
     * every time.
     */
    private val fluxConfiguration = ScanModule.instance.fluxClientConfiguration

    // ----------------------------------------------------------------/
    // region Public Methods
    // ----------------------------------------------------------------/

    override fun getConfiguration(): FluxClientConfigurator
            = fluxConfiguration

    /**
     * Runs on every applied state, so DENY_PERMISSION can be tracked again each time the check
     * fails.
     */
    override fun applyScreenState(screenState: ScreenInfoState) {
        super.applyScreenState(screenState)
        // Reports the denied permission when it is not granted
        if (!d.j(this)) {
            viewModel.trackEvent("DENY_PERMISSION", null)
        }
    }

    // ----------------------------------------------------------------/
    // region Methods
    // ----------------------------------------------------------------/

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The result API requires registering before the fragment is started; doing it in onCreate
        // meets that and keeps the launcher ready for later events.
        permissionLauncher =
            registerForActivityResult(RequestPermission(), PermissionResultCallback(this))
    }

    override fun getFluxEventCommands(
        viewStepBase: GolfHost,
        viewStepAction: GolfViewCallbacks,
        triggerInvoker: Function1<Any?, Unit>?,
        eventUpdateListener: o?
    ): MutableMap<Any, EventCommand<out GolfHost>> {
        val eventCommands =
            FlowScreenHelper.getFluxEventCommands(
                this,
                viewStepBase,
                viewStepAction,
                triggerInvoker,
                eventUpdateListener
            )
        // putAll replaces any helper command already mapped to these event classes. The launch
        // reference reads permissionLauncher now, so this must run after onCreate or the lateinit
        // access throws.
        eventCommands.putAll(
            mapOf(
                RequestPermissionsEvent::class.java to PermissionEventCommand(
                    permissionLauncher::launch
                ),
                OpenAppConfigEvent::class.java to TransferScanEventCommand {
                    openConfigApp()
                }
            )
        )
        return eventCommands
    }

    /**
     * Layout to inflate, followed by the ids of its parent container, content stub and header.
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
