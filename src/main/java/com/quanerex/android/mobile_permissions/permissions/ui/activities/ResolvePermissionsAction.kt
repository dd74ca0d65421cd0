/*
 * No-argument callback that runs the given activity's filterLocation step when invoked.
 */
package com.quanerex.android.mobile_permissions.permissions.ui.activities

internal class ResolvePermissionsAction(private val receiver: AbstractPermissionsRequesterActivity) :
    () -> Unit {
    override fun invoke() {
        receiver.filterLocation()
    }
}
