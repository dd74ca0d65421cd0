/*
 * Carries the string value of a chosen radio item as a Parcelable event. It writes and reads
 * exactly one string.
 */
package com.tortadex.driver.model.components.selectors

import android.os.Parcel
import android.os.Parcelable

data class RadioItemSelectedEvent(@JvmField val value: String) : Parcelable {
    /**
     * Returns 0 because the object holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RadioItemSelectedEvent> = Creator()
    }

    class Creator : Parcelable.Creator<RadioItemSelectedEvent> {
        /**
         * `!!` throws if the parcel holds a null string. That cannot occur for parcels written by
         * `writeToParcel`, because `value` is non-null.
         */
        override fun createFromParcel(parcel: Parcel) = RadioItemSelectedEvent(parcel.readString()!!)
        override fun newArray(size: Int): Array<RadioItemSelectedEvent?> = arrayOfNulls(size)
    }
}
