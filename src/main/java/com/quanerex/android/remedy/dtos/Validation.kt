/*
 * Pairs a string identifier with a ChallengeBody and lets them travel as a Parcelable. The two
 * fields are written and read in the same order.
 */
package com.quanerex.android.remedy.dtos

import android.os.Parcel
import android.os.Parcelable
import com.quanerex.android.commons.serialization.annotations.Model
import com.quanerex.android.remedy.dtos.bodies.ChallengeBody

@Model
data class Validation(
    val identifier: String,
    val challengeBody: ChallengeBody
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(identifier)
            // The nested object is written with its class name, so reading it back needs a class
            // loader.
            writeParcelable(challengeBody, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Validation> = object : Parcelable.Creator<Validation> {
            override fun createFromParcel(source: Parcel): Validation = source.let {
                // Both reads are forced non-null, so a parcel holding null for either field throws
                // here.
                Validation(
                    it.readString()!!,
                    it.readParcelable<ChallengeBody>(Validation::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<Validation?> = arrayOfNulls(size)
        }
    }
}
