/*
 * Holds device and app storage figures as plain long values, one instance per snapshot.
 */
package com.quanerex.android.notifications.api.models

data class DeviceInfo(
        val freeStorage: Long,
        val totalStorage: Long,
        val appStorage: Long,
        val appData: Long,
        val appCache: Long
) {
    /**
     * Sets the app storage, app data and app cache figures to zero.
     */
    constructor(freeStorage: Long, totalStorage: Long) : this(freeStorage, totalStorage, 0L, 0L, 0L)
}
