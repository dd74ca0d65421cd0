/*
 * Maps the lowercase JSON strings quiet and loud to two hierarchy constants.
 */
package com.quanerex.android.remedy.dtos.types

import com.google.gson.annotations.SerializedName

enum class AndesHierarchy {
    @SerializedName("quiet")
    QUIET,
    @SerializedName("loud")
    LOUD
}
