/*
 * Uses the same parcel layout as ExplanatoryModal for a forced modal's title, text, resource and
 * optional button labels. CREATOR uses creator code 15 instead, so the two types stay distinct
 * when rebuilt.
 */
package com.quanerex.android.mobile_permissions.permissions.models

import android.os.Parcel
import android.os.Parcelable
import com.quanerex.android.commons.serialization.annotations.Model
import com.quanerex.android.mobile_permissions.permissions.PermissionsParcelCreator

@Model
data class ForcedModal(
    val title: String,
    val text: String,
    val resource: Resource,
    val acceptButtonText: String? = null,
    val deniedButtonText: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    // Read back in this order by PermissionsParcelCreator(15).
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(text)
        resource.writeToParcel(out, flags)
        // writeString accepts null, so a missing button label is written as null and comes back as
        // null.
        out.writeString(acceptButtonText)
        out.writeString(deniedButtonText)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ForcedModal> = PermissionsParcelCreator(15) as Parcelable.Creator<ForcedModal>
    }
}
