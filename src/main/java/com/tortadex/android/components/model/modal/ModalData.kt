/*
 * Defines a modal's content and display flags and flattens them into a Parcel so they can be
 * passed between Android components. Fields are written in a fixed sequence, and the companion's
 * CREATOR (a ModalDataCreator) is registered for rebuilding instances.
 */
package com.tortadex.android.components.model.modal

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.android.components.model.component.Component
import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class ModalData(
    val id: String,
    val componentsOrder: List<String>,
    val components: Map<String, Component>,
    val visualizationType: String?,
    val isBlocking: Boolean,
    val fullScreen: Boolean? = false,
    val crossToTheRight: Boolean? = false

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            writeStringList(componentsOrder)
            // The entry count goes first so a reader knows how many key and component pairs
            // follow; each component serializes itself right after its key.
            writeInt(components.size)
            components.forEach {
                writeString(it.key)
                it.value.writeToParcel(parcel, flags)
            }
            writeString(visualizationType)
            writeInt(if(isBlocking) 1 else 0 )
            // Each nullable flag is written as a presence int (0 for null, 1 for set), followed by
            // the boolean only when it is set.
            if (fullScreen == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeBoolean(fullScreen)
            }
            if (crossToTheRight == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeBoolean(crossToTheRight)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        const val ONE_TIME_INSTALLATION = "ONE_TIME_INSTALLATION"
        const val ONE_TIME_SESSION = "ONE_TIME_SESSION"
        const val ALWAYS = "ALWAYS"

        @JvmField
        val CREATOR: Parcelable.Creator<ModalData> = ModalDataCreator()
    }
}
