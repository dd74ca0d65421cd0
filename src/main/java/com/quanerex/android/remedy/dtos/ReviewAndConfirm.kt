/*
 * Represents a confirmation step built on BaseChallenge, carrying a title, optional description
 * and amount text, an optional Highlight box and up to two optional actions. It is parcelled in
 * the order title, description, amount, box, primary action, secondary action, and CREATOR reads
 * the same order, so the two must change together. Equality and hashing cover all six fields.
 */
package com.quanerex.android.remedy.dtos

import android.os.Parcel
import android.os.Parcelable
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class ReviewAndConfirm(
    override val title: String,
    override val description: String?,
    val amount: String?,
    val box: Highlight?,
    val primaryButton: Action?,
    val secondaryButton: Action?
) : BaseChallenge(title, description) {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(amount)
        // The box is written inline after a 0/1 presence flag rather than through writeParcelable,
        // so no class name is stored and the reader must call Highlight.CREATOR directly; a null
        // box adds only the int 0.
        if (box == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            box.writeToParcel(dest, flags)
        }
        dest.writeParcelable(primaryButton, flags)
        dest.writeParcelable(secondaryButton, flags)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReviewAndConfirm) return false

        if (title != other.title) return false
        if (description != other.description) return false
        if (amount != other.amount) return false
        if (box != other.box) return false
        if (primaryButton != other.primaryButton) return false
        if (secondaryButton != other.secondaryButton) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (amount?.hashCode() ?: 0)
        result = 31 * result + (box?.hashCode() ?: 0)
        result = 31 * result + (primaryButton?.hashCode() ?: 0)
        result = 31 * result + (secondaryButton?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ReviewAndConfirm(title=$title, " +
                "description=$description, " +
                "amount=$amount, " +
                "box=$box, " +
                "primaryButton=$primaryButton, " +
                "secondaryButton=$secondaryButton)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReviewAndConfirm> = object : Parcelable.Creator<ReviewAndConfirm> {
            // Reads happen left to right along with the arguments, and the title read is asserted
            // non-null, throwing NullPointerException if the parcel holds a null there.
            override fun createFromParcel(parcel: Parcel) = ReviewAndConfirm(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Highlight.CREATOR.createFromParcel(parcel),
                parcel.readParcelable(ReviewAndConfirm::class.java.classLoader),
                parcel.readParcelable(ReviewAndConfirm::class.java.classLoader),
            )

            override fun newArray(size: Int): Array<ReviewAndConfirm?> {
                return arrayOfNulls(size)
            }
        }
    }
}
