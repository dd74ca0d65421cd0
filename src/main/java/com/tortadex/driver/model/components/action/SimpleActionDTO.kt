/*
 * Pairs an optional SimpleActionDataDTO with a connection string. Unlike the action DTOs above, it
 * has no base class to parcel first, so its layout is just these two fields, written in the order
 * the constructor reads them.
 */
package com.tortadex.driver.model.components.action

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.util.MeliParcelable
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class SimpleActionDTO(parcel: Parcel) : MeliParcelable {

    /**
     * The nested object goes through readParcelable and writeParcelable, which keep its class with
     * the contents, so a null data round-trips as null.
     */
    var data: SimpleActionDataDTO? =
        parcel.readParcelable(SimpleActionDataDTO::class.java.classLoader)
    var connection: String? = parcel.readString()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(data, flags)
        dest.writeString(connection)
    }

    override fun toString() = "SimpleActionDTO(data=$data, connection=$connection)"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SimpleActionDTO> =
            object : Parcelable.Creator<SimpleActionDTO> {
                override fun createFromParcel(inParcel: Parcel) = SimpleActionDTO(inParcel)

                override fun newArray(size: Int) = arrayOfNulls<SimpleActionDTO>(size)
            }
    }
}
