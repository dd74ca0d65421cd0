/*
 * Maps the JSON align strings center, start and end to Android Gravity constants, exposed as
 * gravity.
 */
package com.quanerex.android.remedy.dtos.types

import android.view.Gravity
import com.google.gson.annotations.SerializedName

enum class AlignType(val gravity: Int) {
    @SerializedName("center")
    CENTER(Gravity.CENTER),
    @SerializedName("start")
    START(Gravity.START),
    @SerializedName("end")
    END(Gravity.END)
}
