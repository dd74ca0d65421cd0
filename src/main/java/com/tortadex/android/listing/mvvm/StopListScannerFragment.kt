/*
 * Runs a listing step that shows a scanned-items list component and handles camera permission.
 * onCreate registers the permission launcher and onViewCreated finds the list view.
 * applyScreenState then binds that view from the screen model, and later step events, component
 * events and back presses all go through it. Because listShipments is lateinit, every method that
 * touches it must run after onViewCreated. The list's output is added to the step event map, and
 * step events can launch the permission request or open the app settings.
 */
package com.tortadex.android.listing.mvvm

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.facebook.appevents.internal.d
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.reflect.TypeToken
import com.tortadex.android.charlie_toolkit.extension.openAppSettingsFromFragment as openAppSettings
import com.tortadex.android.charlie_toolkit.model.ScreenInfoState
import com.tortadex.android.components.ui.EventTrigger
import com.tortadex.android.fiscalization.mvvm.PermissionResultCallback
import com.tortadex.android.fluxclient.mvvm.flow.FlowScreenHelper
import com.tortadex.android.golf.core.ViewConfiguration2 as ViewConfiguration
import com.tortadex.android.golf.model.GolfScreenModel
import com.tortadex.android.components.model.component.Component
import com.tortadex.android.golf.mvvm.GolfScreenHelper
import com.tortadex.android.listing.ui.ScannedListComponentLayout
import com.tortadex.delta_components.model.event.step.ActionEventsForComponents
import com.tortadex.delta_components.model.event.step.StepEvent
import com.tortadex.driver.R
import com.tortadex.listing.model.component.ScannedListComponentData
import com.tortadex.listing.model.event.OpenAppConfigEvent
import com.tortadex.listing.model.event.RequestPermissionsEvent
import com.quanerex.android.commons.serialization.GsonParser

class StopListScannerFragment: ListingFlowFragment() {

    companion object {
        const val REQUEST_CODE = 0
    }

    private lateinit var listShipments: ScannedListComponentLayout
    lateinit var permissionLauncher: ActivityResultLauncher<String>

    override fun getStepEventMap(): Map<String, Any?> {
        // output.first becomes a map key and output.second its value. The entry is added only when
        // both are non-null, so first "ids" and second "imgs" adds "ids" to "imgs", replacing any
        // same key from the base map.
        val ids = listShipments.output.first as String?
        val images = listShipments.output.second as String?
        return if (ids != null && images != null){
            FlowScreenHelper.getStepEventMap(this) as Map<String, Any?> + Pair(ids, images)
        }else {
            FlowScreenHelper.getStepEventMap(this) as Map<String, Any?>
        }
    }

    override fun applyScreenState(screenState: ScreenInfoState) {
        super.applyScreenState(screenState)

        // Only the first component with this uiType is used; with none, binding is skipped but the
        // permission check below still runs.
        val scannedListModel = ((screenState.screenInfo as GolfScreenModel).components as List<Component>).firstOrNull { component ->
            component.uiType == "list_scanned_bottom_component"
        }

        scannedListModel?.let { model ->
            val json = GsonParser.getInstance().toJson(model.data as Map<String, Any>)
            val data = GsonParser.getInstance().fromJson<ScannedListComponentData>(json,
                object : TypeToken<ScannedListComponentData>() {}.type)

            listShipments.onBind(model.id, data, EventTrigger(this, 1))
        }

        // This check runs on every applied screen state, so each one where d.j(this) is false
        // navigates with DENY_PERMISSION again.
        if (!d.j(this)) {
            viewModel.navigate("DENY_PERMISSION", null)
        }
    }

    override fun sendStepEvent(event: StepEvent, extra: Map<Any?, Any?>?) {
        // Base handling always runs first, and only these two event types add the permission
        // request or settings screen.
        super.sendStepEvent(event, extra)

        when (event) {
            is RequestPermissionsEvent -> permissionLauncher.launch(Manifest.permission.CAMERA)
            is OpenAppConfigEvent -> openAppSettings()
        }
    }

    override fun notifyEventComponents(action: ActionEventsForComponents?) {
        // The modal dispatch runs for every action. The list is notified only if its data observes
        // the action's eventId and the event manager builds an event from that entry.
        GolfScreenHelper.dispatchModalEvent(this, action)
        listShipments.data?.observedEvents?.get(action?.eventId)?.let {
            getUiComponent()?.eventManager?.getComponentEvent(it as Map<String, Any>)?.let { componentEvent ->
                listShipments.onEventPosted(listShipments, componentEvent, action?.extra)
            }
        }
    }

    override fun onBackPressed() {
        val sheetBottom = listShipments.bottomSheet

        // An expanded sheet is handed to toggleView instead of leaving the step; a null or
        // non-expanded sheet falls through to the default back handling.
        if (sheetBottom != null && sheetBottom.state == BottomSheetBehavior.STATE_EXPANDED) {
            listShipments.toggleView()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate because activity result launchers must be registered before the
        // fragment is started; results go to PermissionResultCallback built with this fragment.
        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), PermissionResultCallback(this, 3))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before applyScreenState or any event reaches listShipments, or the lateinit
        // access throws.
        listShipments = view.findViewById(R.id.listing_scanner_list_view)
    }

    override fun createViewConfiguration(): ViewConfiguration {
        return ViewConfiguration(
            R.layout.listing_scanner_step_fragment,
            R.id.listing_parent_container,
            R.id.listing_content_stub,
            R.id.listing_header_layout
        )
    }

}
