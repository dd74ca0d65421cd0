/*
 * Carries an onboarding challenge made of a progress value and an addresses form, and restores it
 * from or writes it to a Parcel. The property initializers read progress and then addresses right
 * after the OUChallenge parent has read its own fields. writeToParcel writes them in that same
 * order after the parent's data, and the creator calls the parcel constructor.
 */
package com.quanerex.android.remedy.unified_onboarding.dtos.challenge

import android.os.Parcel
import android.os.Parcelable
import com.quanerex.android.commons.serialization.annotations.Model
import com.quanerex.android.remedy.unified_onboarding.dtos.AddressesForm
import com.quanerex.android.remedy.unified_onboarding.dtos.Progress

@Model
class OUAddresses(private val parcel: Parcel) : OUChallenge(parcel) {

    /**
     * Initializers run in declaration order, so progress must stay declared before addresses to
     * match the write order. The !! makes a missing entry throw.
     */
    val progress: Progress = parcel.readParcelable(Progress::class.java.classLoader)!!
    val addresses: AddressesForm = parcel.readParcelable(AddressesForm::class.java.classLoader)!!

    override fun toString(): String {
        return "OUAddress{" +
            "token='$token', " +
            "track_id='$trackId', " +
            "track_initiative='$trackInitiative', " +
            "progress='$progress', " +
            "addresses='$addresses', " +
            "validations='$validations" +
            "'}"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(progress, flags)
        parcel.writeParcelable(addresses, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OUAddresses> {
            override fun createFromParcel(parcel: Parcel) = OUAddresses(parcel)
            override fun newArray(size: Int) = arrayOfNulls<OUAddresses>(size)
        }
    }
}
