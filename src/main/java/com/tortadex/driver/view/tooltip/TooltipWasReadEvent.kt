/*
 * Carries a tooltip's read-event type and value across a Parcel, writing and reading the two
 * strings in the same order.
 */
package com.tortadex.driver.view.tooltip

import android.os.Parcel
import android.os.Parcelable

data class TooltipWasReadEvent(val type: String, val value: String) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.type)
        parcel.writeString(this.value)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<TooltipWasReadEvent> {
        public override fun createFromParcel(parcel: Parcel): TooltipWasReadEvent {
            // Reads type and then value, matching writeToParcel; a null string in either slot
            // throws.
            return TooltipWasReadEvent(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<TooltipWasReadEvent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Exposed as a static field, which is where Android looks for a Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TooltipWasReadEvent> = Creator()
    }
}
