/*
 * Holds a string-keyed map of submit data that is rebuilt from a Parcel as a count followed by key
 * and value pairs. writeToParcel hands the map to the writeHashMap helper, so the read loop in
 * init must match that helper's layout.
 */
package com.tortadex.driver.model

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.util.MeliParcelable
import com.tortadex.driver.util.writeHashMap
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class DriverNotificationDataDTO(parcel: Parcel) : MeliParcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DriverNotificationDataDTO> {
            override fun createFromParcel(source: Parcel): DriverNotificationDataDTO {
                return DriverNotificationDataDTO(source)
            }

            override fun newArray(size: Int): Array<DriverNotificationDataDTO?> {
                return arrayOfNulls(size)
            }
        }
    }

    val submitData: HashMap<String, Any>?

    init {
        // A count of zero leaves submitData null rather than an empty map.
        val size = parcel.readInt()
        if (size == 0) {
            submitData = null
        } else {
            submitData = HashMap(size)
            for (i in 0 until size) {
                val key = parcel.readString()
                // An entry whose key reads as null is left out of the map.
                if (key != null) {
                    val value = parcel.readValue(Any::class.java.classLoader) as Any
                    submitData[key] = value
                }
            }
        }
    }

    override fun toString(): String {
        return "DriverNotificationDataDTO(submitData=$submitData)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeHashMap(submitData)
    }
}
