/*
 * Decides, behind a transparent content view, the next step of a permission request. onCreate
 * first sets up geolocationFlow with a loading overlay. If a location permission is involved and
 * the remote flag is on, a coroutine on the main dispatcher checks the global location permission
 * for the project. If that permission is missing, it opens the explanatory modal in geolocation
 * mode, or the global permission modal. Every other path goes through finishOrShowModal. That
 * method publishes the result at once when nothing is left to check. Otherwise it opens the
 * explanatory modal or requests the permissions directly. openExplanatoryModal hands the request
 * state to another activity via extras and finishes this one.
 */
package com.quanerex.android.mobile_permissions.permissions.ui.activities

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.quanerex.android.commons.data.dispatcher.Dispatcher2
import com.quanerex.android.data_dispatcher.core.DataDispatcher
import com.quanerex.android.data_privacy_helper.libdataprivacy.flow.GeolocationFlow
import com.quanerex.android.data_privacy_helper.libdataprivacy.ui.LoadingOverlayHelper
import com.quanerex.android.mobile_permissions.permissions.Permission
import com.quanerex.android.mobile_permissions.permissions.databinding.ExplanatoryRequesterBinding
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags
import com.quanerex.android.mobile_permissions.permissions.extensions.toPermissionBundle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TransparentPermissionsRequesterActivity : AbstractPermissionsRequesterActivity() {

    private val binding by lazy { ExplanatoryRequesterBinding.inflate(LayoutInflater.from(this)) }
    /**
     * Added to the coroutine context of the geolocation check below.
     */
    private val errorHandler = GeolocationFlowExceptionHandler(this)

    override fun createContentView(): View = binding.root

    fun finishOrShowModal() {
        // Nothing left to ask: the buildResultMap result is published on both dispatchers and the
        // activity closes without showing UI.
        if (permissionsToCheck.isEmpty()) {
            val result = buildResultMap()
            val bundle = result.toPermissionBundle()
            Dispatcher2.publish("PERMISSIONS_RESULT", bundle)
            DataDispatcher.publish("PERMISSIONS_RESULT", bundle)
            finish()
        } else {
            if (explanatoryModal != null) {
                openExplanatoryModal()
            } else {
                requestPermissions()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val loadingOverlayHelper = LoadingOverlayHelper(this, binding.root)
        // Must be assigned before the coroutine below reads it.
        geolocationFlow = GeolocationFlow(loadingOverlayHelper)

        // True only when a fine or coarse location permission is in either list and the remote
        // flag is enabled, defaulting to off; e.g. toCheck [camera], granted [coarse], flag on
        // gives true.
        val geolocationFlowToggle =
            (permissionsToCheck.contains(Permission.AccessFineLocation) ||
                permissionsToCheck.contains(Permission.AccessCoarseLocation) ||
                permissionsGranted.contains(Permission.AccessFineLocation) ||
                permissionsGranted.contains(Permission.AccessCoarseLocation))
                    && FeatureFlags.instance.isFlagEnabledInContext(this, "permissions_geolocation_flow_enabled", false)

        if (geolocationFlowToggle) {
            this.lifecycleScope.launch(Dispatchers.Main + errorHandler) {
                // Falls back to an empty project name when there is no options bundle or project.
                val project = optionsBundle?.project ?: ""
                if (!geolocationFlow.hasGlobalPermission(project)) {
                    if (explanatoryModal != null) {
                        // Passing true makes the explanatory activity receive
                        // EXTRA_GEOLOCATION_FLOW as true.
                        openExplanatoryModal(true)
                    } else {
                        showGlobalPermissionModal()
                    }
                } else {
                    finishOrShowModal()
                }
            }
        } else {
            finishOrShowModal()
        }
    }

    /**
     * The parameter shadows the geolocationFlow property, so inside this method the name refers to
     * the Boolean.
     */
    private fun openExplanatoryModal(geolocationFlow: Boolean = false) {
        val intent = Intent(this, ExplanatoryModalPermissionsRequesterActivity::class.java)
        intent.putExtra("EXTRA_MODAL_EXPLANATORY", explanatoryModal)
        intent.putExtra("EXTRA_MODAL_FORCED", forcedModal)
        intent.putExtra("EXTRA_PERMISSIONS_GRANTED", permissionsGranted)
        intent.putExtra("EXTRA_PERMISSIONS_TO_CHECK", permissionsToCheck)
        intent.putExtra("EXTRA_OPTION_BUNDLE", optionsBundle)
        intent.putExtra("EXTRA_GEOLOCATION_FLOW", geolocationFlow)
        startActivity(intent)
        // Finishing here keeps this activity from staying behind the modal.
        finish()
    }

    companion object {
        private const val defaultValue: Int = 0
    }
}
