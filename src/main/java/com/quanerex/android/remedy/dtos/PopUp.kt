/*
 * Holds the content of a modal: optional description, icon and title strings, up to two actions
 * and an optional ModalType, with Gson names given for the two buttons. writeToParcel emits
 * description, primary action, secondary action, icon, title and then the type, and CREATOR reads
 * them back in exactly that sequence, so a change to one side must be mirrored in the other. The
 * type is private, yet it still takes part in equals, hashCode and toString.
 */
package com.quanerex.android.remedy.dtos

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.quanerex.android.commons.serialization.annotations.Model
import com.quanerex.android.remedy.utils.ModalType

@Model
class PopUp(
    val description: String?,
    @SerializedName("primary_button") val primaryButton: Action?,
    @SerializedName("secondary_button") val secondaryButton: Action?,
    val icon: String?,
    val title: String?,
    private val type: ModalType?,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(description)
        dest.writeParcelable(primaryButton, flags)
        dest.writeParcelable(secondaryButton, flags)
        dest.writeString(icon)
        dest.writeString(title)
        // The enum is stored as a 0/1 presence flag followed by its name, so a null type costs one
        // int, while a present type writes 1 and then its name string; on reading, that name must
        // still match a ModalType constant or valueOf throws IllegalArgumentException.
        if (type == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(type.name)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PopUp) return false

        if (description != other.description) return false
        if (primaryButton != other.primaryButton) return false
        if (secondaryButton != other.secondaryButton) return false
        if (icon != other.icon) return false
        if (title != other.title) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        var result = description?.hashCode() ?: 0
        result = 31 * result + (primaryButton?.hashCode() ?: 0)
        result = 31 * result + (secondaryButton?.hashCode() ?: 0)
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PopUp(" +
                "description=$description, " +
                "primaryButton=$primaryButton, " +
                "secondaryButton=$secondaryButton, " +
                "icon=$icon, " +
                "title=$title, " +
                "type=$type)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PopUp> = object : Parcelable.Creator<PopUp> {
            // Arguments are evaluated left to right, which keeps these reads in step with the
            // write order; the last argument reads the flag first and reads the name only when the
            // flag is non-zero.
            override fun createFromParcel(parcel: Parcel) =
                PopUp(
                    parcel.readString(),
                    parcel.readParcelable(PopUp::class.java.classLoader),
                    parcel.readParcelable(PopUp::class.java.classLoader),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else ModalType.valueOf(parcel.readString()!!),
                )

            override fun newArray(size: Int): Array<PopUp?> {
                return arrayOfNulls(size)
            }
        }
    }
}
