/*
 * Describes a landing screen reply: an optional landing, a single blank modal, a carousel of blank
 * modals, actions, and a flag for hiding the close action, with several fields mapped from
 * snake_case JSON keys. writeToParcel and Creator.createFromParcel walk the five fields in the
 * same order. Landing and each Action go through writeParcelable/readParcelable, which record the
 * class and handle null themselves. The other fields use a 0/1 presence marker followed by the
 * value, or by a count and the items.
 */
package com.quanerex.android.remedy.dtos.responses

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.quanerex.android.commons.serialization.annotations.Model
import com.quanerex.android.remedy.dtos.Action
import com.quanerex.android.remedy.dtos.BlankModal

@Model
data class LandingResponse(
    val landing: Landing?,
    @SerializedName("blank_modal") val blankModal: BlankModal?,
    @SerializedName("blank_modal_carousel") val blankModalCarousel: ArrayList<BlankModal>?,
    val actions: ArrayList<Action>?,
    @SerializedName("hide_close_action") val hideCloseAction: Boolean?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // No presence marker here, because writeParcelable writes its own null marker and
        // readParcelable can return null for landing.
        dest.writeParcelable(landing, flags)
        if (blankModal == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            blankModal.writeToParcel(dest, flags)
        }
        if (blankModalCarousel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size comes before the items so the reader can pre-size its list and knows how
            // many items to read.
            dest.writeInt(blankModalCarousel.size)
            for (modal in blankModalCarousel) {
                modal.writeToParcel(dest, flags)
            }
        }
        if (actions == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(actions.size)
            for (action in actions) {
                dest.writeParcelable(action, flags)
            }
        }
        if (hideCloseAction == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (hideCloseAction) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LandingResponse> = Creator()
    }

    class Creator : Parcelable.Creator<LandingResponse> {
        override fun createFromParcel(source: Parcel): LandingResponse {
            // This class's loader resolves the class names that writeParcelable stored for Landing
            // and each Action.
            val classLoader = LandingResponse::class.java.classLoader
            val landing = source.readParcelable<Landing>(classLoader)
            val blankModal = if (source.readInt() == 0) null else BlankModal.CREATOR.createFromParcel(source)
            val blankModalCarousel = if (source.readInt() == 0) {
                null
            } else {
                val size = source.readInt()
                val list = ArrayList<BlankModal>(size)
                for (index in 0 until size) {
                    list.add(BlankModal.CREATOR.createFromParcel(source))
                }
                list
            }
            val actions = if (source.readInt() == 0) {
                null
            } else {
                val size = source.readInt()
                val list = ArrayList<Action>(size)
                for (index in 0 until size) {
                    list.add(source.readParcelable<Action>(classLoader) as Action)
                }
                list
            }
            // Same three-state encoding as the write side: 0 gives null, otherwise the next int
            // gives true when nonzero and false when zero.
            val hideCloseAction = if (source.readInt() == 0) null else source.readInt() != 0
            return LandingResponse(landing, blankModal, blankModalCarousel, actions, hideCloseAction)
        }

        override fun newArray(size: Int): Array<LandingResponse?> = arrayOfNulls(size)
    }
}
