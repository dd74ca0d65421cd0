/*
 * Defines a parcelable row for a delivery stop that has been visited. It carries display text,
 * actions, a timer, map marker data and a submit map. The constructor reads every field straight
 * from a Parcel in declaration order, and writeToParcel writes them back in that same order after
 * the superclass fields. getMergeData copies an instance by writing it to a Parcel and reading it
 * back. It then overlays any non-null fields from a condition instance onto the copy. The map
 * getters expose the coordinates and marker icons through MapComponentLocalizable.
 */
package com.tortadex.driver.model.components.deliverylist

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.model.MapComponentLocalizable
import com.tortadex.driver.model.components.action.ActionComponentDataDTO
import com.tortadex.driver.model.components.list.TimerDataDTO
import com.tortadex.driver.model.step.ComponentDataDTO
import com.tortadex.driver.util.readBool
import com.tortadex.driver.util.writeBool
import com.tortadex.driver.util.writeHashMap
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * Each property initializer below consumes the next value from the parcel, so reordering or
 * inserting a property changes what every later one reads.
 */
@Model
open class DeliveryRowVisitedDataDTO(parcel: Parcel) : ComponentDataDTO(parcel), MapComponentLocalizable {

    var title: String? = parcel.readString()

    var tappable = parcel.readBool()

    var imageId: String? = parcel.readString()

    /**
     * action and secondaryAction are both read with the class loader of
     * DeliveryRowEndTripActionDataDTO, even though they are typed as ActionComponentDataDTO.
     */
    var action: ActionComponentDataDTO? =
        parcel.readParcelable(DeliveryRowEndTripActionDataDTO::class.java.classLoader)
    var timer: TimerDataDTO? = parcel.readParcelable(TimerDataDTO::class.java.classLoader)

    /**
     * The coordinates are vals exposed both as Java fields and through the interface getters, so
     * they keep the value read from the parcel for the instance's lifetime.
     */
    @JvmField
    val latitude: Double = parcel.readDouble()
    override fun getLatitude(): Double = latitude

    @JvmField
    val longitude: Double = parcel.readDouble()
    override fun getLongitude(): Double = longitude

    /**
     * No marker order is ever supplied for this row type.
     */
    override fun getMarkerOrder(): String? = null

    @JvmField
    var markerIconId: String? = parcel.readString()
    override fun getMarkerIconId(): String? = markerIconId

    @JvmField
    var markerSelectedIconId: String? = parcel.readString()
    override fun getMarkerSelectedIconId(): String? = markerSelectedIconId

    // A zero entry count is read back as a missing map; entries without a key are skipped
    var submitData: HashMap<String, Any>? = parcel.readInt().let { size ->
        if (size == 0) {
            null
        } else {
            HashMap<String, Any>(size).apply {
                repeat(size) {
                    val key = parcel.readString()
                    if (key != null) {
                        put(key, parcel.readValue(Any::class.java.classLoader) as Any)
                    }
                }
            }
        }
    }

    var secondaryAction: ActionComponentDataDTO? =
        parcel.readParcelable(DeliveryRowEndTripActionDataDTO::class.java.classLoader)

    // Copies this instance through a Parcel, then overrides it with every value set in conditionData
    fun getMergeData(conditionData: DeliveryRowVisitedDataDTO): DeliveryRowVisitedDataDTO {
        // The Parcel round trip gives a new instance whose fields are read back from the written
        // bytes, so assigning to mergedData below does not reassign this instance's properties.
        val parcel = Parcel.obtain()
        // writeValue is paired with readValue because readValue needs the type marker and class
        // information that writeValue writes ahead of the object.
        parcel.writeValue(this)
        parcel.setDataPosition(0)
        val mergedData = parcel.readValue(DeliveryRowVisitedDataDTO::class.java.classLoader) as DeliveryRowVisitedDataDTO
        // The Parcel is returned to the pool only after the copy has been fully read.
        parcel.recycle()

        // Only non-null values override, so a condition with title null leaves a copied title "A"
        // as "A". tappable, latitude and longitude are never taken from conditionData.
        conditionData.title?.let {
            mergedData.title = it
        }

        conditionData.imageId?.let {
            mergedData.imageId = it
        }

        conditionData.action?.let {
            mergedData.action = it
        }

        conditionData.timer?.let {
            mergedData.timer = it
        }

        conditionData.markerIconId?.let {
            mergedData.markerIconId = it
        }

        conditionData.markerSelectedIconId?.let {
            mergedData.markerSelectedIconId = it
        }

        conditionData.submitData?.let {
            mergedData.submitData = it
        }

        conditionData.secondaryAction?.let {
            mergedData.secondaryAction = it
        }

        return mergedData
    }

    override fun toString() = "DeliveryRowVisitedDataDTO(title=$title, tappable=$tappable, imageId=$imageId, action=$action, timer=$timer, latitude=$latitude, longitude=$longitude, markerIconId=$markerIconId, markerSelectedIconId=$markerSelectedIconId, submitData=$submitData, secondaryAction=$secondaryAction) ${super.toString()}"

    companion object {
        /**
         * Android looks up this static CREATOR field to rebuild instances from a Parcel.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<DeliveryRowVisitedDataDTO> {
            override fun createFromParcel(parcel: Parcel) = DeliveryRowVisitedDataDTO(parcel)

            override fun newArray(size: Int): Array<DeliveryRowVisitedDataDTO?> = arrayOfNulls(size)
        }
    }

    /**
     * The write order must match the constructor's read order exactly, starting with the
     * superclass data.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(title)
        dest.writeBool(tappable)
        dest.writeString(imageId)
        dest.writeParcelable(action, flags)
        dest.writeParcelable(timer, flags)
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
        dest.writeString(markerIconId)
        dest.writeString(markerSelectedIconId)
        // The constructor reads this back as an int entry count followed by string keys with
        // values, so writeHashMap's layout must match that.
        dest.writeHashMap(submitData)
        dest.writeParcelable(secondaryAction, flags)
    }
}
