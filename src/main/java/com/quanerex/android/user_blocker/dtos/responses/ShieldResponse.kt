/*
 * Holds optional actions, link options, an icon, text, a modal and an optional delay, and makes
 * them Parcelable. A Parcel stores no field names, so createFromParcel must read fields in exactly
 * the order writeToParcel writes them. Moving one field on either side shifts every later read.
 * Nested Action and Icon values are written inline by their own writeToParcel and read back
 * through their CREATOR.
 */
package com.quanerex.android.user_blocker.dtos.responses

import android.os.Parcel
import android.os.Parcelable
import com.quanerex.android.commons.serialization.annotations.Model
import com.quanerex.android.remedy.dtos.BlankModal
import com.quanerex.android.user_blocker.dtos.Action
import com.quanerex.android.user_blocker.dtos.Icon

@Model
data class ShieldResponse @JvmOverloads constructor(
    val skipDeeplink: String? = null,
    val closeAction: Action? = null,
    val icon: Icon = Icon(),
    val title: String = "",
    val description: String? = null,
    val linkOptions: List<Action>? = null,
    val primaryAction: Action? = null,
    val secondaryAction: Action? = null,
    val shouldRecheckOnBackground: Boolean = true,
    val blankModal: BlankModal? = null,
    val expirationDelay: Long? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(skipDeeplink)
        // Nullable values are preceded by a presence flag (0 = null, 1 = present)
        if (closeAction == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Written inline, with no class name, so the reader must call Action.CREATOR directly.
            closeAction.writeToParcel(parcel, flags)
        }
        icon.writeToParcel(parcel, flags)
        parcel.writeString(title)
        parcel.writeString(description)
        if (linkOptions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size comes before the elements so the reader knows how many to read. An empty
            // list writes 1 and then 0, and reads back as an empty list, not null.
            parcel.writeInt(linkOptions.size)
            for (option in linkOptions) {
                option.writeToParcel(parcel, flags)
            }
        }
        if (primaryAction == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            primaryAction.writeToParcel(parcel, flags)
        }
        if (secondaryAction == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            secondaryAction.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (shouldRecheckOnBackground) 1 else 0)
        // Here writeParcelable handles null itself, so no presence flag is written.
        parcel.writeParcelable(blankModal, flags)
        if (expirationDelay == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(expirationDelay)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShieldResponse> = object : Parcelable.Creator<ShieldResponse> {
            override fun createFromParcel(parcel: Parcel) = ShieldResponse(
                parcel.readString(),
                if (parcel.readInt() == 0) null else Action.CREATOR.createFromParcel(parcel),
                Icon.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // For example, a flag of 1 and a size of 2 means the loop reads two inline
                    // Action records.
                    val size = parcel.readInt()
                    val list = ArrayList<Action>(size)
                    var index = 0
                    while (index != size) {
                        list.add(Action.CREATOR.createFromParcel(parcel))
                        index++
                    }
                    list
                },
                if (parcel.readInt() == 0) null else Action.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Action.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readParcelable<BlankModal>(ShieldResponse::class.java.classLoader),
                if (parcel.readInt() == 0) null else parcel.readLong()
            )

            override fun newArray(size: Int) = arrayOfNulls<ShieldResponse>(size)
        }
    }
}
