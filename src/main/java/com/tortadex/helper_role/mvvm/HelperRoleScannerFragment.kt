/*
 * Hosts the helper role scanner step as a flow fragment whose configuration comes from
 * HelperRoleModule.INSTANCE. On creation it registers a permission request launcher. When the
 * screen state is applied and d.j(this) returns false, it navigates to "DENY_PERMISSION". Its
 * event command map adds two commands to the shared flow commands: RequestPermissionsEvent
 * launches that permission request, and OpenAppConfigEvent opens the app settings.
 */
package com.tortadex.helper_role.mvvm

import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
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
import com.tortadex.helper_role.HelperRoleModule
import com.tortadex.helper_role.model.event.OpenAppConfigEvent
import com.tortadex.helper_role.model.event.RequestPermissionsEvent
import com.tortadex.delta_components.model.event.step.ActionEventsForStep
class HelperRoleScannerFragment : FlowFragment() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun getConfiguration(): FluxClientConfigurator = flowConfiguration

    /**
     * Read once when the fragment instance is constructed, so a configuration replaced later on
     * the module is not picked up by this fragment.
     */
    private val flowConfiguration: FluxClientConfigurator =
        HelperRoleModule.INSTANCE.fluxClientConfiguration

    /**
     * Assigned in onCreate, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var permissionLauncher: ActivityResultLauncher<String>

    /**
     * The base screen state is always applied first, and the navigation runs only after it.
     */
    override fun applyScreenState(screenState: ScreenInfoState) {
        super.applyScreenState(screenState)
        if (!d.j(this))
            with(viewModel){
                // Navigation goes through the fragment's view model with no extra arguments.
                navigate("DENY_PERMISSION", null)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Activity result launchers have to be registered before the fragment starts, which is why
        // this happens in onCreate rather than when a permission event arrives. Results go to
        // PermissionResultCallback with this fragment and 6.
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
            PermissionResultCallback(this, 6)
        )
    }

    /**
     * Starts from the commands FlowScreenHelper builds for this fragment, adds the two helper role
     * commands into that same map and returns it.
     */
    override fun getFluxEventCommands(
        viewStepBase: GolfHost?,
        viewStepAction: GolfViewCallbacks?,
        onError: ((ActionEventsForStep) -> Unit)?,
        moduleControl: ((String, Boolean, Map<String, String>) -> Unit)?
    ): Map<String, Any> =
        (FlowScreenHelper.getFluxEventCommands(
                this@HelperRoleScannerFragment,
                viewStepBase,
                viewStepAction,
                onError,
                moduleControl
            ) as MutableMap<Any, Any>).apply {
                // putAll replaces any shared commands already stored under these two event
                // classes. The command reads the lateinit permissionLauncher when it runs, after
                // onCreate.
                putAll(
                    mapOf(
                        RequestPermissionsEvent::class.java to PermissionEventCommand(
                            { permission: Any? -> permissionLauncher.launch(permission as String) }, 0
                        ),
                        OpenAppConfigEvent::class.java to TransferScanEventCommand(
                            { openConfigApp() }, 0
                        )
                    )
                )
            } as Map<String, Any>
}
