/*
 * Carries an optional project string and an optional context string through a Parcel. The shared
 * PermissionsParcelCreator rebuilds them under code 16.
 */
package com.quanerex.android.mobile_permissions.permissions.models

import android.os.Parcel
import android.os.Parcelable
import com.quanerex.android.commons.serialization.annotations.Model
import com.quanerex.android.mobile_permissions.permissions.PermissionsParcelCreator

@Model
data class OptionsBundle(
    val project: String? = null,
    val context: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    // Read back in this order by PermissionsParcelCreator(16).
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(project)
        out.writeString(context)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OptionsBundle> = PermissionsParcelCreator(16) as Parcelable.Creator<OptionsBundle>
    }
}
