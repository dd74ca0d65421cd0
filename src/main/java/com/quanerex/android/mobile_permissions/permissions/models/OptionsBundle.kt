package com.quanerex.android.mobile_permissions.permissions.models

import android.os.Parcelable
import com.quanerex.android.commons.serialization.annotations.Model
import kotlinx.parcelize.Parcelize

/**
 * Both fields are optional and go unchanged into the screen and action tracking calls.
 */
@Model
@Parcelize
data class OptionsBundle(
    val project: String? = null,
    val context: String? = null
) : Parcelable
