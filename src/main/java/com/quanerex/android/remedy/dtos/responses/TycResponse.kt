/*
 * Holds a response with an optional icon, title, description and checkbox list, a required main
 * text and primary action, and an optional secondary action. It is read from JSON through the
 * SerializedName keys and passed between Android components as a Parcelable. writeToParcel and
 * Creator.createFromParcel must stay in step, because the creator reads each field in exactly the
 * order and form it was written. Changing one side without the other shifts every later field.
 * equals and hashCode use the same seven fields, so equal responses hash alike.
 */
package com.quanerex.android.remedy.dtos.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.quanerex.android.commons.serialization.annotations.Model
import com.quanerex.android.remedy.dtos.Action
import com.quanerex.android.remedy.dtos.Checkbox

@Model
class TycResponse(
        val icon: String?,
        val title: String?,
        val description: String?,
        val checkbox: List<Checkbox>?,
        @SerializedName("main_text") val mainText: String,
        @SerializedName("primary_action") val primaryAction: Action,
        @SerializedName("secondary_action") val secondaryAction: Action?
) : Parcelable {

    override fun toString(): String {
        return "TycResponse(icon=$icon, title=$title, description=$description, checkbox=$checkbox, mainText=$mainText, primaryAction=$primaryAction, secondaryAction=$secondaryAction)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(icon)
        out.writeString(title)
        out.writeString(description)
        // The list is written as a presence flag, then, when it is not null, its size and each
        // element's own fields. No class name is written per element, which is why the creator
        // rebuilds them through Checkbox.CREATOR directly. An empty list writes 1 then 0 and comes
        // back as an empty list, not null.
        checkbox.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it.size)
                it.forEach { checkbox ->
                    checkbox.writeToParcel(out, flags)
                }
            }
        }
        out.writeString(mainText)
        // Unlike the checkboxes, actions go through writeParcelable, which records the class so
        // readParcelable can find its creator. A null secondaryAction is written as a null marker
        // and read back as null.
        out.writeParcelable(primaryAction, flags)
        out.writeParcelable(secondaryAction, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TycResponse) return false

        if (icon != other.icon) {
            return false
        }
        if (title != other.title) {
            return false
        }
        if (description != other.description) {
            return false
        }
        if (checkbox != other.checkbox) {
            return false
        }
        if (mainText != other.mainText) {
            return false
        }
        if (primaryAction != other.primaryAction) {
            return false
        }
        if (secondaryAction != other.secondaryAction) {
            return false
        }
        return true
    }

    /**
     * Nullable fields add 0, and each step multiplies the running value by 31 before adding the
     * next field, so field order changes the result. Int overflow wraps around silently.
     */
    override fun hashCode(): Int {
        var result = icon?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (checkbox?.hashCode() ?: 0)
        result = 31 * result + mainText.hashCode()
        result = 31 * result + primaryAction.hashCode()
        result = 31 * result + (secondaryAction?.hashCode() ?: 0)
        return result
    }


    class Creator : Parcelable.Creator<TycResponse> {

        /**
         * Kotlin evaluates constructor arguments left to right, which keeps these reads in the
         * same order writeToParcel wrote them.
         */
        override fun createFromParcel(parcel: Parcel): TycResponse {
            return TycResponse(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) {
                        Checkbox.CREATOR.createFromParcel(parcel)
                    },
                    parcel.readString()!!,
                    parcel.readParcelable<Action>(TycResponse::class.java.classLoader)!!,
                    parcel.readParcelable<Action>(TycResponse::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<TycResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TycResponse> = Creator()
    }
}
