/*
 * Turns the result of a system permission request into one granted flag per requested permission,
 * records it, and decides how the requesting activity closes. It reads and never writes the
 * activity's permissionsToCheck, permissionsGranted, permissionsDenied, modal, forcedModal and
 * optionsBundle. When all flags are granted, or no forced modal is set, the result bundle is
 * published under "PERMISSIONS_RESULT" to both Dispatcher2 and DispatcherRegistry.helper. When
 * something is denied and a forced modal is set, ForcedModalPermissionsRequesterActivity is
 * started to ask for the denied permissions again. Every branch finishes the activity.
 */
package com.quanerex.android.mobile_permissions.permissions.ui.activities

import android.content.Intent
import androidx.activity.result.ActivityResultCallback
import com.quanerex.android.commons.data.dispatcher.Dispatcher2
import com.quanerex.android.data_dispatcher.core.DispatcherRegistry
import com.quanerex.android.mobile_permissions.permissions.Permission
import com.quanerex.android.mobile_permissions.permissions.extensions.toPermissionBundle
import com.quanerex.android.mobile_permissions.permissions.utils.MelidataTrackerHelper.Flow
import com.quanerex.android.mobile_permissions.permissions.utils.MelidataTrackerHelper.SpecificPath

class PermissionResultCallback(
    private val activity: AbstractPermissionsRequesterActivity
) : ActivityResultCallback<Any> {

    override fun onActivityResult(permissionsResult: Any) {
        val result = permissionsResult as Map<String, Boolean>
        val permissionsToCheck = activity.permissionsToCheck
        // Keys are the entries of permissionsToCheck, and each key's request.permissions holds the
        // names matched against the result keys.
        val permissionStatus = permissionsToCheck.associateWith { request ->
            val filteredEntries = result.filterKeys { key -> request.permissions.contains(key) }
            // An empty result (dialog cancelled) counts as not granted. Otherwise a request with no
            // matching entry counts as granted, and every matching entry must be true,
            // e.g. {A:true, B:false} gives false.
            result.isNotEmpty() && (filteredEntries.isEmpty() || filteredEntries.values.all { it })
        }.toMutableMap()
        // Tracking runs before permissionsGranted is merged in, so it records only this dialog's
        // answers; the flow is MODAL_EXPLANATORY only when an explanatory modal is set.
        activity.permissionUtils.trackPermissionResults(
            SpecificPath.NATIVE,
            permissionStatus,
            if (activity.modal != null) Flow.MODAL_EXPLANATORY else null,
            activity.optionsBundle
        )
        // Permissions granted earlier in the flow are set to true, overriding a false that came
        // from this dialog.
        activity.permissionsGranted.forEach { permissionStatus[it] = true }
        // The bundle is built from the unpruned map, so a denied location entry stays in it even
        // when its partner was granted.
        val permissionsBundle =
            permissionStatus.toPermissionBundle(activity.permissionsDenied)
        // The copy is pruned below while permissionStatus keeps every entry for the forced-modal
        // extras.
        val updatedPermissionStatus = permissionStatus.toMutableMap()

        // When either location permission was granted, the denied one is not taken into account
        if (updatedPermissionStatus.containsKey(Permission.AccessCoarseLocation) &&
            updatedPermissionStatus.containsKey(Permission.AccessFineLocation) &&
            listOf(Permission.AccessCoarseLocation, Permission.AccessFineLocation).any { permissionStatus[it] == true }
        ) {
            // The !! reads keys taken from this same map; e.g. coarse=true and fine=false drops
            // fine, so the check below sees only true values.
            updatedPermissionStatus.keys.removeAll(
                updatedPermissionStatus.filterKeys { key ->
                    listOf(Permission.AccessCoarseLocation, Permission.AccessFineLocation).contains(key) && !updatedPermissionStatus[key]!!
                }.keys
            )
        }

        // An empty map also passes all(), so it takes the publish path.
        if (updatedPermissionStatus.values.all { it }) {
            Dispatcher2.publish("PERMISSIONS_RESULT", permissionsBundle)
            DispatcherRegistry.helper.publish("PERMISSIONS_RESULT", permissionsBundle)
            activity.finish()
        } else if (activity.forcedModal != null) {
            // Built from the unpruned map, so a denied location permission is asked again even if
            // its partner was granted.
            val permissionsDenied =
                    permissionStatus.filter { !it.value }.keys.toTypedArray()
            val permissionsGranted =
                    permissionStatus.filter { it.value }.keys.toTypedArray()
            activity.startActivity(
                Intent(activity, ForcedModalPermissionsRequesterActivity::class.java).apply {
                    putExtra("EXTRA_MODAL_FORCED", activity.forcedModal)
                    putExtra("EXTRA_PERMISSIONS_GRANTED", permissionsGranted)
                    // Only the denied permissions are passed as the ones to check, so the forced
                    // modal asks for just those.
                    putExtra("EXTRA_PERMISSIONS_TO_CHECK", permissionsDenied)
                    putExtra("EXTRA_PERMISSIONS_DENIED", activity.permissionsDenied)
                    putExtra("EXTRA_HAS_FLOW", activity.modal != null)
                    putExtra("EXTRA_OPTION_BUNDLE", activity.optionsBundle)
                }
            )
            activity.finish()
        } else {
            // Without a forced modal a partial denial is still published, with the denied flags
            // inside the bundle.
            Dispatcher2.publish("PERMISSIONS_RESULT", permissionsBundle)
            DispatcherRegistry.helper.publish("PERMISSIONS_RESULT", permissionsBundle)
            activity.finish()
        }
    }
}
