/*
 * Carries the payload of a tapped action and makes it Parcelable: a connection string, two
 * optional string-keyed maps, an optional track and destination, and a step-validation flag.
 * writeToParcel and the Parcel constructor must stay in lockstep, field by field. Each map is
 * framed by a presence flag and an entry count, so a null map and an empty map come back as
 * distinct values.
 */
package com.tortadex.driver.view.components.event

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.model.PositionDTO
import com.tortadex.driver.model.tracks.TrackDTO

class OnActionTappedEventImpl(@JvmField val connection: String?,
                              @JvmField val changeStatusValue: HashMap<String, Any>?,
                              @JvmField val actionTrack: TrackDTO?,
                              @JvmField val submitData: HashMap<String, Any>?,
                              @JvmField val destination: PositionDTO?,
                              val skipStepValidation: Boolean = false) : OnActionTappedEvent, Parcelable {
    /**
     * Arguments are read in declaration order, which is also the write order; moving any read
     * shifts every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.let {
            // A leading flag tells whether the map was written at all
            if (it.readInt() == 0) null else {
                val size = it.readInt()
                // The map is built with nullable key and value types because readString and
                // readValue may return null. It is then cast to the declared type without checking
                // its entries.
                val map = HashMap<String?, Any?>(size)
                repeat(size) { _ ->
                    map[it.readString()] = it.readValue(OnActionTappedEventImpl::class.java.classLoader)
                }
                map as HashMap<String, Any>
            }
        },
        parcel.readParcelable(OnActionTappedEventImpl::class.java.classLoader),
        parcel.let {
            // Same framing as the first map: 0 means null, otherwise an entry count follows, then
            // that many key-value pairs.
            if (it.readInt() == 0) null else {
                val size = it.readInt()
                val map = HashMap<String?, Any?>(size)
                repeat(size) { _ ->
                    map[it.readString()] = it.readValue(OnActionTappedEventImpl::class.java.classLoader)
                }
                map as HashMap<String, Any>
            }
        },
        parcel.readParcelable(OnActionTappedEventImpl::class.java.classLoader),
        parcel.readInt() != 0
    )

    override fun getConnection() = connection

    override fun getChangeStatusValue() = changeStatusValue

    override fun getActionTrack() = actionTrack

    override fun getSubmitData() = submitData

    override fun getDestination() = destination

    override fun skipStepValidation(): Boolean {
        return skipStepValidation
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(connection)
        // For a map of two entries this writes 1, 2, then key, value, key, value; an empty map
        // writes 1, 0 and a null map writes only 0. writeValue throws for value types Parcel
        // cannot write.
        changeStatusValue.let {source ->
            if (source == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(source.size)
                for (current in source) {
                    parcel.writeString(current.key)
                    parcel.writeValue(current.value)
                }
            }
        }
        parcel.writeParcelable(actionTrack, flags)
        submitData.let {source ->
            if (source == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(source.size)
                for (current in source) {
                    parcel.writeString(current.key)
                    parcel.writeValue(current.value)
                }
            }
        }
        parcel.writeParcelable(destination, flags)
        // The flag is stored as 1 or 0 and read back as true for any non-zero value.
        parcel.writeInt(if (skipStepValidation) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OnActionTappedEventImpl> {
        override fun createFromParcel(parcel: Parcel): OnActionTappedEventImpl {
            return OnActionTappedEventImpl(parcel)
        }

        override fun newArray(size: Int): Array<OnActionTappedEventImpl?> {
            return arrayOfNulls(size)
        }
    }
}
