/*
 * Holds one delivery row's data and moves it through an Android Parcel. ComponentDataDTO reads its
 * own fields first, then each property initializer reads one value in declaration order, and
 * writeToParcel writes the same values in the same order, so the two sequences must change
 * together. The row exposes its coordinates and marker icons through MapComponentLocalizable, and
 * getMergeData builds a changed copy.
 */
package com.tortadex.driver.model.components.deliverylist

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.model.MapComponentLocalizable
import com.tortadex.driver.model.components.action.ActionComponentDataDTO
import com.tortadex.driver.model.components.list.TimerDataDTO
import com.tortadex.driver.model.components.warning.WarningComponentDataDTO
import com.tortadex.driver.model.step.ComponentDataDTO
import com.tortadex.driver.util.readBool
import com.tortadex.driver.util.writeBool
import com.tortadex.driver.util.writeHashMap
import com.quanerex.android.commons.serialization.annotations.Model

@Model
open class DeliveryRowDataDTO(parcel: Parcel) : ComponentDataDTO(parcel), MapComponentLocalizable {
    /**
     * Property initializers run in declaration order right after the base constructor, so each one
     * reads the next value from the parcel.
     */
    var title: String? = parcel.readString()
    var subtitle: String? = parcel.readString()
    var tappable: Boolean = parcel.readBool()
    var imageId: String? = parcel.readString()
    var action: ActionComponentDataDTO? = parcel.readParcelable(ActionComponentDataDTO::class.java.classLoader)
    var description: String? = parcel.readString()
    var selected: Boolean = parcel.readBool()
    var timer: TimerDataDTO? = parcel.readParcelable(TimerDataDTO::class.java.classLoader)
    var accuracyWarning: WarningComponentDataDTO? = parcel.readParcelable(WarningComponentDataDTO::class.java.classLoader)
    @JvmField
    val latitude: Double = parcel.readDouble()
    override fun getLatitude(): Double = latitude
    @JvmField
    val longitude: Double = parcel.readDouble()
    override fun getLongitude(): Double = longitude
    @JvmField
    var markerIconId: String? = parcel.readString()
    override fun getMarkerIconId(): String? = markerIconId
    @JvmField
    var markerSelectedIconId: String? = parcel.readString()
    override fun getMarkerSelectedIconId(): String? = markerSelectedIconId

    // Entry count first, then key/value pairs; a count of zero means no map
    var submitData: HashMap<String, Any>? = parcel.readInt().let { size ->
        if (size == 0) {
            null
        } else {
            HashMap<String, Any>(size).apply {
                repeat(size) {
                    parcel.readString()?.let { key ->
                        put(key, parcel.readValue(Any::class.java.classLoader) as Any)
                    }
                }
            }
        }
    }
    var secondaryAction: ActionComponentDataDTO? = parcel.readParcelable(ActionComponentDataDTO::class.java.classLoader)

    /**
     * Rows give no marker order; null is returned whatever the fields hold.
     */
    override fun getMarkerOrder(): String? = null

    /**
     * Returns a new row that keeps this row's values except where conditionData has a non-null
     * value. For example, if this row has title "A" and subtitle "X", and conditionData has title
     * null and subtitle "B", the result has title "A" and subtitle "B". tappable, selected,
     * latitude and longitude always come from this row, and overlaid objects are shared by
     * reference.
     */
    fun getMergeData(conditionData: DeliveryRowDataDTO): DeliveryRowDataDTO {
        // Writing this row out and reading it back gives a separate instance, so the assignments
        // below leave this row unchanged.
        val parcel = Parcel.obtain()
        parcel.writeValue(this)
        // Rewinding is needed because the read must start where the write began, not past the
        // written data.
        parcel.setDataPosition(0)
        val mutateCopy = parcel.readValue(DeliveryRowDataDTO::class.java.classLoader) as DeliveryRowDataDTO
        // The parcel goes back to the pool here and must not be touched afterwards.
        parcel.recycle()

        conditionData.title?.run { mutateCopy.title = this }
        conditionData.subtitle?.run { mutateCopy.subtitle = this }
        conditionData.imageId?.run { mutateCopy.imageId = this }
        conditionData.action?.run { mutateCopy.action = this }
        conditionData.description?.run { mutateCopy.description = this }
        conditionData.timer?.run { mutateCopy.timer = this }
        conditionData.accuracyWarning?.run { mutateCopy.accuracyWarning = this }
        conditionData.markerIconId?.run { mutateCopy.markerIconId = this }
        conditionData.markerSelectedIconId?.run { mutateCopy.markerSelectedIconId = this }
        conditionData.submitData?.run { mutateCopy.submitData = this }
        conditionData.secondaryAction?.run { mutateCopy.secondaryAction = this }

        return mutateCopy
    }

    override fun toString(): String {
        return "DeliveryRowDataDTO(title=$title, subtitle=$subtitle, tappable=$tappable, imageId=$imageId, action=$action, description=$description, selected=$selected, timer=$timer, accuracyWarning=$accuracyWarning, latitude=$latitude, longitude=$longitude, markerIconId=$markerIconId, markerSelectedIconId=$markerSelectedIconId, submitData=$submitData, secondaryAction=$secondaryAction) ${super.toString()}"
    }

    /**
     * Any mismatch with the constructor's read order shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeBool(tappable)
        parcel.writeString(imageId)
        parcel.writeParcelable(action, flags)
        parcel.writeString(description)
        parcel.writeBool(selected)
        parcel.writeParcelable(timer, flags)
        parcel.writeParcelable(accuracyWarning, flags)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeString(markerIconId)
        parcel.writeString(markerSelectedIconId)
        parcel.writeHashMap(submitData)
        parcel.writeParcelable(secondaryAction, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DeliveryRowDataDTO> {
            override fun createFromParcel(parcel: Parcel): DeliveryRowDataDTO {
                return DeliveryRowDataDTO(parcel)
            }

            override fun newArray(size: Int): Array<DeliveryRowDataDTO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
