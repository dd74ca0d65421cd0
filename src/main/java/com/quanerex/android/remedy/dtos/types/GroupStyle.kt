/*
 * Maps the JSON strings primary and secondary to the two group style constants.
 */
package com.quanerex.android.remedy.dtos.types

import com.google.gson.annotations.SerializedName

enum class GroupStyle {
    @SerializedName("primary")
    PRIMARY,
    @SerializedName("secondary")
    SECONDARY
}
