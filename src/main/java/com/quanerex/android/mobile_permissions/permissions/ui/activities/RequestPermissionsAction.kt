package com.quanerex.android.mobile_permissions.permissions.ui.activities

/**
 * Zero-argument callback that runs the activity's launch() step.
 */
private class RequestPermissionsAction(private val receiver: AbstractPermissionsRequesterActivity) :
    () -> Unit {
    override fun invoke() {
        receiver.launch()
    }
}
