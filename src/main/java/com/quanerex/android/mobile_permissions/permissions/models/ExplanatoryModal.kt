/*
 * Holds the title, text, resource and optional button labels of an explanatory modal and flattens
 * them into a Parcel. CREATOR rebuilds instances through the shared PermissionsParcelCreator,
 * selected by code 14.
 */
package com.quanerex.android.mobile_permissions.permissions.models

import android.os.Parcel
import android.os.Parcelable
import com.quanerex.android.commons.serialization.annotations.Model
import com.quanerex.android.mobile_permissions.permissions.PermissionsParcelCreator

@Model
data class ExplanatoryModal(
    val title: String,
    val text: String,
    val resource: Resource,
    val acceptButtonText: String? = null,
    val deniedButtonText: String? = null,
    ) : Parcelable {
    override fun describeContents(): Int = 0

    // Read back in this order by PermissionsParcelCreator(14).
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(text)
        // Resource writes its own fields inline here, so they sit between text and
        // acceptButtonText in the parcel.
        resource.writeToParcel(out, flags)
        out.writeString(acceptButtonText)
        out.writeString(deniedButtonText)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExplanatoryModal> = PermissionsParcelCreator(14) as Parcelable.Creator<ExplanatoryModal>
    }
}
