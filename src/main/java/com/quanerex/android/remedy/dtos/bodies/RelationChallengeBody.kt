/*
 * Carries a challenge's id, value, type and relation as a Parcelable so it can be passed between
 * Android components. writeToParcel writes the three strings in field order, then a presence
 * marker and, only when present, the relation. Creator.createFromParcel reads them back in that
 * same order, so both sides must change together.
 */
package com.quanerex.android.remedy.dtos.bodies

import android.os.Parcel
import android.os.Parcelable

import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class RelationChallengeBody(
    private var id: String?,
    private var value: String?,
    private var type: String?,
    private var relation: Int?
) : Parcelable {

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RelationChallengeBody> = Creator()
    }

    class Creator : Parcelable.Creator<RelationChallengeBody> {
        override fun createFromParcel(source: Parcel): RelationChallengeBody = RelationChallengeBody(
            source.readString(), source.readString(), source.readString(),
            // A zero marker means the relation was null
            if (source.readInt() == 0) null else source.readInt()
        )

        override fun newArray(size: Int): Array<RelationChallengeBody?> = arrayOfNulls(size)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(value)
        dest.writeString(type)
        // Copied into a local so the null check can smart-cast it, which a mutable property does
        // not allow.
        val relation = this.relation
        if (relation == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(relation)
        }
    }
}
