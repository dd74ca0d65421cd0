package com.quanerex.android.mobile_permissions.permissions.models

import android.os.Parcelable
import com.quanerex.android.commons.serialization.annotations.Model
import kotlinx.parcelize.Parcelize

/**
 * Has the same fields as ExplanatoryModal, but it is a separate type, so a change to one does not
 * reach the other.
 */
@Model
@Parcelize
data class ForcedModal(
    val title: String,
    val text: String,
    val resource: Resource,
    val acceptButtonText: String? = null,
    val deniedButtonText: String? = null,
) : Parcelable
