/*
 * Modal layouts that Gson reads from the JSON names card and full.
 */
package com.quanerex.android.remedy.utils

import com.google.gson.annotations.SerializedName

enum class ModalType {
    @SerializedName("card")
    CARD,
    @SerializedName("full")
    FULL
}
