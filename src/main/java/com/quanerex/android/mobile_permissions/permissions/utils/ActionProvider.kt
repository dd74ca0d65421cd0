package com.quanerex.android.mobile_permissions.permissions.utils

/**
 * Gives the action suffix that PermissionsTracker appends to an event path; null adds nothing.
 */
interface ActionProvider {
    fun getAction(): String?
}
