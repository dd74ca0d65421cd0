package com.tortadex.driver.model.event

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.model.list.ModalDTO
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * Event with the next step of a flow.
 * @param nextStepId id of the next step
 * @param nextStepUiType UI type of the next step
 * @param isNewActivity whether the next step is opened in a new activity
 * @param modal optional modal of the next step
 */
@Model
data class FlowNextStepEvent(
    @JvmField val nextStepId: String,
    @JvmField val nextStepUiType: String,
    @JvmField val isNewActivity: Boolean,
    @JvmField val modal: ModalDTO?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<FlowNextStepEvent> {
        override fun createFromParcel(parcel: Parcel): FlowNextStepEvent {
            // Fields are read in the exact order writeToParcel writes them; reordering either side
            // misreads the parcel. A null id or UI type makes the `!!` throw.
            return FlowNextStepEvent(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readParcelable<ModalDTO>(FlowNextStepEvent::class.java.classLoader)
            )

        }

        override fun newArray(size: Int): Array<FlowNextStepEvent?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any change to field order or types here must be mirrored in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.nextStepId)
        parcel.writeString(this.nextStepUiType)
        // The flag is stored as 1 or 0 and read back as "not zero".
        parcel.writeInt(if (this.isNewActivity) 1 else 0)
        parcel.writeParcelable(this.modal, flags)
    }
}
