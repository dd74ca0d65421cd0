/*
 * Carries a closed dialog's key and optional tag as an OnDialogClosedEvent that can cross a
 * Parcel. writeToParcel writes the key and then the tag, and Creator reads them back in that
 * order.
 */
package com.tortadex.driver.modal

import android.os.Parcel
import android.os.Parcelable

internal data class OnDialogClosedEventImpl(
    private val dialogKey: String, private val tag: String?
) : MeliDriverDialog.OnDialogClosedEvent, Parcelable {

    override fun getMeliDialogKey() = dialogKey

    override fun getDialogTag() = tag

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(dialogKey)
        writeString(tag)
    }

    class Creator : Parcelable.Creator<OnDialogClosedEventImpl> {

        /**
         * The key was written from a non-null String and is asserted non-null here, while the tag
         * may come back null.
         */
        override fun createFromParcel(parcel: Parcel): OnDialogClosedEventImpl =
            OnDialogClosedEventImpl(
                parcel.readString()!!, parcel.readString()
        )

        override fun newArray(size: Int): Array<OnDialogClosedEventImpl?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OnDialogClosedEventImpl> = Creator()
    }
}
