/*
 * Records one scanned id together with a timestamp, which defaults to System.currentTimeMillis()
 * at construction.
 */
package com.tortadex.pickup.model.component

import com.quanerex.android.commons.serialization.annotations.Model

@Model
class ScanData(
    val id: String,
    private val timestampMillis: Long = System.currentTimeMillis()
) {
    override fun toString(): String {
        return "ScanData(id=$id, timestampMillis=$timestampMillis)"
    }

    /**
     * The timestamp is part of equality, so two ScanData with the same id created a millisecond
     * apart are unequal and usually hash differently.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScanData) return false

        if (id != other.id) return false
        if (timestampMillis != other.timestampMillis) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + timestampMillis.hashCode()
        return result
    }
}
