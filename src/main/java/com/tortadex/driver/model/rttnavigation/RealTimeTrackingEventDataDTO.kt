/*
 * Extends the shared custom-event parcel format with a device to register and optional
 * configurations for a real-time tracking event. The base class reads its fields first. Then the
 * two nested Parcelables are read with their own class loaders, matching writeToParcel, which
 * writes the base part and then both objects in that order.
 */
package com.tortadex.driver.model.rttnavigation

import android.os.Parcel
import android.os.Parcelable

import com.tortadex.driver.model.customevent.CustomEventDataDTO
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class RealTimeTrackingEventDataDTO(parcel: Parcel) : CustomEventDataDTO(parcel) {

    /**
     * Because of the !!, a parcel holding a null device fails with NullPointerException during
     * construction. Configurations may be absent.
     */
    val deviceToRegister: DeviceToRegister = parcel.readParcelable(DeviceToRegister::class.java.classLoader)!!
    val configurations: Configurations? = parcel.readParcelable(Configurations::class.java.classLoader)

    override fun toString(): String {
        return "RealTimeTrackingEventDataDTO(deviceToRegister=$deviceToRegister, configurations=$configurations)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(deviceToRegister, flags)
        parcel.writeParcelable(configurations, flags)
    }

    companion object {
        const val NAME = "real_time_tracking_create"

        @JvmField
        val CREATOR: Parcelable.Creator<RealTimeTrackingEventDataDTO> = object : Parcelable.Creator<RealTimeTrackingEventDataDTO> {
            override fun createFromParcel(source: Parcel): RealTimeTrackingEventDataDTO = RealTimeTrackingEventDataDTO(source)
            override fun newArray(size: Int) = arrayOfNulls<RealTimeTrackingEventDataDTO?>(size)
        }
    }
}
