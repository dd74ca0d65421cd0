/*
 * Carries a link and an optional track through an Android Parcel. writeToParcel writes the link
 * and then the track, and Creator.createFromParcel reads them back in that same order, so the two
 * methods must change together.
 */
package com.tortadex.driver.view.components.header

import android.os.Parcel
import android.os.Parcelable

import com.tortadex.driver.model.tracks.TrackDTO

data class OnMapTappedEventAction(
    @JvmField val link: String,
    @JvmField val trackDTO: TrackDTO?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OnMapTappedEventAction> = Creator()
    }

    class Creator : Parcelable.Creator<OnMapTappedEventAction> {

        /**
         * The track is read with this class's loader; a null track written by writeParcelable
         * comes back as null.
         */
        override fun createFromParcel(parcel: Parcel): OnMapTappedEventAction =
            OnMapTappedEventAction(
                parcel.readString()!!,
                parcel.readParcelable(OnMapTappedEventAction::class.java.classLoader)
            )

        override fun newArray(size: Int): Array<OnMapTappedEventAction?> =
            arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(link)
        out.writeParcelable(trackDTO, flags)
    }

}
