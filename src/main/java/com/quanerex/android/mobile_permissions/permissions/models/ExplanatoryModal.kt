package com.quanerex.android.mobile_permissions.permissions.models

import android.os.Parcelable
import com.quanerex.android.commons.serialization.annotations.Model
import kotlinx.parcelize.Parcelize

/**
 * Title, text and resource shown before asking for permissions. When a button text is null, the
 * requester activity uses its default label instead.
 */
@Model
@Parcelize
data class ExplanatoryModal(
    val title: String,
    val text: String,
    val resource: Resource,
    val acceptButtonText: String? = null,
    val deniedButtonText: String? = null,
    ) : Parcelable
