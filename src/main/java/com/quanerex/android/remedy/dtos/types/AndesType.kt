/*
 * Maps the four JSON strings neutral, success, warning and error to matching enum constants.
 */
package com.quanerex.android.remedy.dtos.types

import com.google.gson.annotations.SerializedName

enum class AndesType {
    @SerializedName("neutral")
    NEUTRAL,
    @SerializedName("success")
    SUCCESS,
    @SerializedName("warning")
    WARNING,
    @SerializedName("error")
    ERROR
}
