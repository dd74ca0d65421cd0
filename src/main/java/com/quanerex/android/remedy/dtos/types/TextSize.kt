/*
 * Maps five JSON size strings to constants declared as xxsmall, xsmall, small, medium, large. The
 * constants carry no values of their own.
 */
package com.quanerex.android.remedy.dtos.types

import com.google.gson.annotations.SerializedName

enum class TextSize() {
    @SerializedName("xxsmall")
    XXSMALL,
    @SerializedName("xsmall")
    XSMALL,
    @SerializedName("small")
    SMALL,
    @SerializedName("medium")
    MEDIUM,
    @SerializedName("large")
    LARGE
}
