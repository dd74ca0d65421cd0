/*
 * Describes a step event tagged SAVE_AND_SYNC_OFFLINE_FLOW that carries a required primary key, a
 * required map of extras and an encryption level from the nested enum, which defaults to NONE.
 * Equality, hashing and printing cover these three fields.
 */
package com.tortadex.android.fluxclient.entities.event

import com.tortadex.delta_components.model.event.step.StepEvent
import com.tortadex.delta_components.model.event.step.StepEventType
import com.quanerex.android.commons.serialization.annotations.Model

@StepEventType(eventType = "SAVE_AND_SYNC_OFFLINE_FLOW")
@Model
class SaveAndSyncOfflineFlowDataEvent(
    val primaryKey: String,
    val extra: Map<String, String>,
    val encryptType: EncryptType? = EncryptType.NONE
) : StepEvent("SAVE_AND_SYNC_OFFLINE_FLOW") {

    override fun hashCode(): Int {
        var result = primaryKey.hashCode()
        result = 31 * result + extra.hashCode()
        // A null encryptType hashes to 0, while an enum constant uses its identity hash, so this
        // value stays stable within one process only.
        result = 31 * result + (encryptType?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SaveAndSyncOfflineFlowDataEvent) return false

        if (primaryKey != other.primaryKey) return false
        if (extra != other.extra) return false
        if (encryptType != other.encryptType) return false

        return true
    }

    override fun toString(): String =
        "SaveAndSyncOfflineFlowDataEvent(" +
                "primaryKey=$primaryKey, " +
                "extra=$extra, " +
                "encryptType=$encryptType" +
                ")"

    /**
     * Besides null, these three constants are the only values encryptType can hold.
     */
    @Model
    enum class EncryptType { NONE, CHECKER, FULL }
}
