/*
 * Carries a tooltip's text, optional action, horizontal alignment, posted event, tracking data and
 * margins across Android Parcel boundaries. The private constructor reads each field straight from
 * the Parcel in declaration order, and only CREATOR calls it. writeToParcel writes the fields back
 * in the same order. The two sequences must stay aligned, or every later field reads the wrong
 * data.
 */
package com.tortadex.driver.model.tooltip

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.tortadex.driver.model.MarginDTO
import com.tortadex.driver.model.components.action.ActionComponentDTO
import com.tortadex.driver.model.components.event.ComponentPostedEventDTO
import com.tortadex.driver.model.tracks.TrackDTO
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class TooltipDTO private constructor(parcel: Parcel) : Parcelable {
    val id: String? = parcel.readString()
    val componentId: String? = parcel.readString()
    val title: String? = parcel.readString()
    val message: String? = parcel.readString()
    /**
     * Nested parcelables are read with their own class loader and come back null when null was
     * written.
     */
    val action: ActionComponentDTO? = parcel.readParcelable(ActionComponentDTO::class.java.classLoader)
    val alignmentHorizontal: String? = parcel.readString()
    /**
     * Gson maps this property to the JSON key "event" rather than to the property name.
     */
    @SerializedName("event")
    val eventToPost: ComponentPostedEventDTO? = parcel.readParcelable(ComponentPostedEventDTO::class.java.classLoader)
    val tracks: TrackDTO? = parcel.readParcelable(TrackDTO::class.java.classLoader)
    val margins: MarginDTO? = parcel.readParcelable(MarginDTO::class.java.classLoader)

    /**
     * Holds the expected values for alignmentHorizontal; with SOURCE retention nothing checks them
     * at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class AlignmentHorizontalType {
        companion object {
            const val RIGHT = "right"
            const val LEFT = "left"
        }
    }

    override fun toString(): String {
        return "TooltipDTO(id=$id, componentId=$componentId, title=$title, message=$message, action=$action, eventToPost=$eventToPost, tracks=$tracks, margins=$margins)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(componentId)
        dest.writeString(title)
        dest.writeString(message)
        dest.writeParcelable(action, flags)
        dest.writeString(alignmentHorizontal)
        dest.writeParcelable(eventToPost, flags)
        dest.writeParcelable(tracks, flags)
        dest.writeParcelable(margins, flags)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TooltipDTO> = object : Parcelable.Creator<TooltipDTO> {
            override fun createFromParcel(source: Parcel): TooltipDTO {
                return TooltipDTO(source)
            }

            override fun newArray(size: Int): Array<TooltipDTO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
