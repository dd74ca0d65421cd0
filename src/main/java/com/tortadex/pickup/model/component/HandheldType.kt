/*
 * Describes one supported handheld as an optional type string and an optional list of model names,
 * with value equality, hashing and toString over both fields.
 */
package com.tortadex.pickup.model.component

import com.quanerex.android.commons.serialization.annotations.Model

@Model
class HandheldType(
    val type: String? = null,
    val models: List<String>? = null
) {
    override fun toString(): String {
        return "HandheldType(type=$type, models=$models)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HandheldType) return false

        if (type != other.type) return false
        if (models != other.models) return false

        return true
    }

    /**
     * A null field hashes as 0, so HandheldType() hashes to 0.
     */
    override fun hashCode(): Int {
        var result = type?.hashCode() ?: 0
        result = 31 * result + (models?.hashCode() ?: 0)
        return result
    }
}
