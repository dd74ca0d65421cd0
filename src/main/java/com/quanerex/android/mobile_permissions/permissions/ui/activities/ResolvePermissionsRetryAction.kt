/*
 * Retry callback that, like ResolvePermissionsAction, runs the activity's filterLocation step.
 */
package com.quanerex.android.mobile_permissions.permissions.ui.activities

internal class ResolvePermissionsRetryAction(private val receiver: AbstractPermissionsRequesterActivity) :
    () -> Unit {
    override fun invoke() {
        receiver.filterLocation()
    }
}
