/*
 * Maps four snake_case JSON keys, such as has_items and none_option_checked, to enum constants
 * through Gson's SerializedName. The constants carry no values or logic of their own.
 */
package com.quanerex.android.remedy.dtos.types

import com.google.gson.annotations.SerializedName
import com.quanerex.android.commons.serialization.annotations.Model

@Model
enum class Conditions {

    @SerializedName("has_items")
    HAS_ITEMS,

    @SerializedName("empty_items")
    EMPTY_ITEMS,

    @SerializedName("any_option_checked")
    ANY_OPTION_CHECKED,

    @SerializedName("none_option_checked")
    NONE_OPTION_CHECKED
}
