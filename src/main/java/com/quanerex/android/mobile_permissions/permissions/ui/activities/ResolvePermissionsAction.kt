package com.quanerex.android.mobile_permissions.permissions.ui.activities

/**
 * Zero-argument callback that runs the activity's filterLocation() step.
 */
private class ResolvePermissionsAction(private val receiver: AbstractPermissionsRequesterActivity) :
    () -> Unit {
    override fun invoke() {
        receiver.filterLocation()
    }
}
