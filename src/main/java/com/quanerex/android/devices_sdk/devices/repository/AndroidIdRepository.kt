package com.quanerex.android.devices_sdk.devices.repository

/**
 * Interface to manage the android id.
 *
 */
interface AndroidIdRepository {

    /**
     * Gets the stored android id.
     *
     * @return the stored android id.
     */
    val id: String

    /**
     * Checks if the stored android id is synced.
     *
     * @return true if the id is synced or false otherwise.
     */
    val synced: Boolean

    /**
     * Stores the android id and its sync state.
     *
     */
    fun configure(model: Model)

    /**
     * Model holding the android id and its sync state.
     *
     * @property id the android id value.
     * @property synced true if the id is synced or false otherwise.
     */
    data class Model(val id: String, val synced: Boolean)
}
