/*
 * Carries a request (method, URL, body map, optional headers) as a geofence event tagged
 * "REQUEST_EVENT" and lets it cross Android Parcels. writeToParcel and CREATOR.createFromParcel
 * must handle the same fields in the same order: the method name, the url, the body count and its
 * pairs, then a 0/1 headers flag followed by the headers count and pairs. The nested enum parcels
 * itself by name so both outer methods can delegate to it.
 */
package com.tortadex.android.golf.event.geofence

import android.os.Parcel
import android.os.Parcelable

import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class RequestGeofenceEvent(
    val type: RequestType,
    val url: String,
    val body: Map<String, Any?>,
    val headers: Map<String, String>?
) : GeofenceEvent("REQUEST_EVENT"), Parcelable {

    @Model
    enum class RequestType : Parcelable {
        GET,
        POST,
        PUT,
        DELETE,
        PATCH;

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The reader resolves this name with valueOf, so it must match a constant on the
            // reading side or valueOf throws.
            dest.writeString(this.name)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<RequestType> {
                override fun createFromParcel(parcel: Parcel): RequestType =
                    RequestType.valueOf(parcel.readString()!!)

                override fun newArray(size: Int): Array<out RequestType?> = arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Puts the method first, matching the first read in createFromParcel.
        type.writeToParcel(dest, flags)
        dest.writeString(url)
        // The count tells the reader how many pairs follow; a two-entry body writes 2, key1,
        // value1, key2, value2.
        dest.writeInt(body.size)
        body.forEach {
            dest.writeString(it.key)
            // Values must be of types Parcel.writeValue accepts, or writing throws.
            dest.writeValue(it.value)
        }
        if (headers == null) {
            // Null headers write only 0, while an empty map writes 1 then 0, so null and empty
            // stay distinct after reading.
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(headers.size)
            headers.forEach {
                dest.writeString(it.key)
                dest.writeString(it.value)
            }

        }

    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RequestGeofenceEvent> {
            override fun createFromParcel(parcel: Parcel): RequestGeofenceEvent {
                return RequestGeofenceEvent(
                    type = RequestType.CREATOR.createFromParcel(parcel),
                    url = parcel.readString()!!,
                    body = kotlin.run {
                        val size = parcel.readInt()
                        // LinkedHashMap keeps the entries in the order they were written.
                        val out = LinkedHashMap<String?, Any?>(size)
                        repeat(size) {
                            val key = parcel.readString()
                            val value = parcel.readValue(RequestGeofenceEvent::class.java.classLoader)
                            out[key] = value
                        }
                        @Suppress("UNCHECKED_CAST")
                        out as Map<String, Any?>
                    },
                    headers = if (parcel.readInt() == 0) null else kotlin.run {
                        val size = parcel.readInt()
                        val out = LinkedHashMap<String?, String?>(size)
                        repeat(size) {
                            val key = parcel.readString()
                            val value = parcel.readString()
                            out[key] = value
                        }
                        @Suppress("UNCHECKED_CAST")
                        out as Map<String, String>
                    }
                )
            }

            override fun newArray(size: Int): Array<out RequestGeofenceEvent?> = arrayOfNulls(size)
        }
    }

}
