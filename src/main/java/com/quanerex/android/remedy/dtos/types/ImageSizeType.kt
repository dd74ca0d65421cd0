/*
 * Maps small and big from JSON to constants whose imageSize is 112 and 160 respectively.
 */
package com.quanerex.android.remedy.dtos.types

import com.google.gson.annotations.SerializedName

enum class ImageSizeType(val imageSize: Int) {
    @SerializedName("small")
    SMALL(112),
    @SerializedName("big")
    BIG(160)

}
