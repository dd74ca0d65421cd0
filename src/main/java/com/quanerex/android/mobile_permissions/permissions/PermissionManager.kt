package com.quanerex.android.mobile_permissions.permissions

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import com.quanerex.android.mobile_permissions.permissions.extensions.hasSelfPermissions
import com.quanerex.android.mobile_permissions.permissions.extensions.permissionNames
import com.quanerex.android.mobile_permissions.permissions.enums.OptionType
import com.quanerex.android.mobile_permissions.permissions.models.ExplanatoryModal
import com.quanerex.android.mobile_permissions.permissions.models.ForcedModal
import com.quanerex.android.mobile_permissions.permissions.models.OptionsBundle
import com.quanerex.android.mobile_permissions.permissions.ui.activities.TransparentPermissionsRequesterActivity

/**
 * This class helps to support [Permission] actions.
 */
class PermissionManager(
    private val context: Context
) {
    /**
     * Method that allows you to know if a set of permissions have been authorized.
     *
     * @param permissions
     * Array of permissions
     * @return
     * Boolean value. True if it is authorized, false if it is unauthorized.
     */
    fun hasPermissions(vararg permissions: PermissionBase): Boolean {
        // Only the keys matter here; each false is replaced below, and duplicate permissions
        // collapse into one entry.
        val notEvaluatedPermissions = permissionNames(*permissions)
            .associateWith { false }
        val evaluatedPermissions: Map<String, Boolean> = notEvaluatedPermissions.entries.associate { (key, value) ->
            when (key) {
                // Below API 33 notifications have no runtime permission, so this counts as
                // granted.
                Manifest.permission.POST_NOTIFICATIONS -> {
                    key to if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        context.hasSelfPermissions(arrayOf(key))
                    } else {
                        true
                    }
                }
                Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                    // From API 30 this check is skipped and the permission counts as granted.
                    key to if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        context.hasSelfPermissions(arrayOf(key))
                    } else {
                        true
                    }
                }
                // These Bluetooth permissions exist from API 31; older versions check the legacy
                // BLUETOOTH permission instead.
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.BLUETOOTH_SCAN ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        key to context.hasSelfPermissions(arrayOf(key))
                    } else {
                        key to context.hasSelfPermissions(arrayOf(Manifest.permission.BLUETOOTH))
                    }
                else ->
                    key to context.hasSelfPermissions(arrayOf(key))
            }
        }
        // No permissions at all gives true; otherwise a single false entry makes the result false.
        return if (evaluatedPermissions.isNotEmpty()) {
            for ((_, v) in evaluatedPermissions) {
                if (!v) {
                    return false
                }
            }
            true
        } else {
            true
        }
    }

    /**
     * Request that allows to generate the call for authorization of a permission.
     *
     * @param explanatoryModal
     * Allows to configure the headers in an explanatory modal.
     * @param forcedModal
     * Allows to configure the headers when a form type modal.
     * @param options
     * Allows to override Project and Context.
     * @param permissions
     * Array/list of permissions on which this modal will be generated.
     */
    @Suppress("SpreadOperator", "SpreadOperatorWithComplexExpression")
    fun requestPermissions(
        explanatoryModal: ExplanatoryModal? = null,
        forcedModal: ForcedModal? = null,
        options: Map<OptionType, String>? = null,
        vararg permissions: PermissionBase
    ) {
        // With no permissions nothing is started.
        if (permissions.isNotEmpty()) {
            val mPermissionMap: Map<PermissionBase, Boolean> = checkEachPermission(*permissions)
            var permissionsToCheck = mPermissionMap.filter { !it.value }
                .map { it.key }.toTypedArray()

            // On API 31 and above, fine location must be requested together with coarse location.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                permissionsToCheck.contains(Permission.AccessFineLocation)
            ) {
                permissionsToCheck += Permission.AccessCoarseLocation
            }

            val requester = Intent(context, TransparentPermissionsRequesterActivity::class.java)
            // Required because the context may not be an Activity.
            requester.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            requester.putExtra(
                "EXTRA_PERMISSIONS_TO_CHECK",
                permissionsToCheck
            )
            requester.putExtra(
                "EXTRA_PERMISSIONS_GRANTED",
                mPermissionMap.filter { it.value }.map { it.key }.toTypedArray()
            )
            explanatoryModal?.let { requester.putExtra("EXTRA_MODAL_EXPLANATORY", it) }
            forcedModal?.let { requester.putExtra("EXTRA_MODAL_FORCED", it) }
            // A missing PROJECT or CONTEXT key passes null into OptionsBundle.
            options?.let {
                requester.putExtra(
                    "EXTRA_OPTION_BUNDLE",
                    OptionsBundle(
                        it[OptionType.PROJECT],
                        it[OptionType.CONTEXT]
                    )
                )
            }
            // Still started when every permission is already granted and permissionsToCheck is
            // empty.
            context.startActivity(requester)
        }
    }

    /**
     * Checks each permission separately.
     * @param permissions
     * Array of permissions
     *
     * @return
     * Map of each permission to whether it is authorized.
     */
    @Suppress("SpreadOperator")
    fun checkEachPermission(vararg permissions: PermissionBase): Map<PermissionBase, Boolean> {
        val mMap: MutableMap<PermissionBase, Boolean> = mutableMapOf()
        // Each permission goes through hasPermissions alone, so the same API-level rules apply per
        // entry; a repeated permission overwrites its earlier entry.
        permissions.forEach { permission ->
            mMap += Pair(permission, hasPermissions(permission))
        }
        return mMap
    }

    companion object
}
