/*
 * Maps the lowercase JSON keys enabled and visible to two constants that carry no values.
 */
package com.quanerex.android.remedy.dtos.types

import com.google.gson.annotations.SerializedName
import com.quanerex.android.commons.serialization.annotations.Model

@Model
enum class Behaviours() {
    @SerializedName("enabled") ENABLED,
    @SerializedName("visible") VISIBLE;
}
