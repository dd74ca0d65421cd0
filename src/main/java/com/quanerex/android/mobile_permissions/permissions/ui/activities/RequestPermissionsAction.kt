package com.quanerex.android.mobile_permissions.permissions.ui.activities

/**
 * Zero-argument callback that runs the activity's requestPermissions() step.
 */
internal class RequestPermissionsAction(private val receiver: AbstractPermissionsRequesterActivity) :
    () -> Unit {
    override fun invoke() {
        receiver.requestPermissions()
    }
}
