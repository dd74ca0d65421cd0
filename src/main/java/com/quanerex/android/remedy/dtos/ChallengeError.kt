/*
 * Holds the display data for a challenge error: title, optional description, icon, style, up to
 * four optional actions and a nullable congrats flag. It can be passed through an Android Parcel.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same fixed order:
 * title, description, icon, style name, the close, primary, secondary and tertiary actions, then
 * the congrats flag. equals and hashCode both use all nine fields, so instances with equal
 * contents compare and hash alike.
 */
package com.quanerex.android.remedy.dtos

import android.os.Parcel
import android.os.Parcelable
import com.quanerex.android.commons.serialization.annotations.Model
import com.quanerex.android.remedy.dtos.types.BlockerStyleType

@Model
class ChallengeError(
    override val title: String = "",
    override val description: String? = null,
    val icon: String = "",
    var style: BlockerStyleType = BlockerStyleType.DEFAULT,
    val closeButton: Action? = null,
    val primaryButton: Action? = null,
    val secondaryButton: Action? = null,
    val tertiaryButton: Action? = null,
    val isCongrats: Boolean? = false,
): BaseChallenge(title, description) {



    companion object{
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChallengeError> {
            override fun createFromParcel(parcel: Parcel): ChallengeError {
                // Title and icon are non-null, so the !! here throws if the parcel holds a null
                // string at those positions.
                return ChallengeError(parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    BlockerStyleType.valueOf(parcel.readString()!!),
                    parcel.readParcelable(ChallengeError::class.java.classLoader),
                    parcel.readParcelable(ChallengeError::class.java.classLoader),
                    parcel.readParcelable(ChallengeError::class.java.classLoader),
                    parcel.readParcelable(ChallengeError::class.java.classLoader),
                    parcel.readInt().takeIf { it != 0 }?.run {
                        parcel.readInt() != 0
                    })
            }

            override fun newArray(size: Int): Array<ChallengeError?> {
                return arrayOfNulls(size)
            }
        }

    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + icon.hashCode()
        result = 31 * result + style.hashCode()
        result = 31 * result + (closeButton?.hashCode() ?: 0)
        result = 31 * result + (primaryButton?.hashCode() ?: 0)
        result = 31 * result + (secondaryButton?.hashCode() ?: 0)
        result = 31 * result + (tertiaryButton?.hashCode() ?: 0)
        result = 31 * result + (isCongrats?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ChallengeError(title=$title, description=$description, icon=$icon, style=$style, closeButton=$closeButton, primaryButton=$primaryButton, secondaryButton=$secondaryButton, tertiaryButton=$tertiaryButton, isCongrats=$isCongrats)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChallengeError) return false

        if (title != other.title) return false
        if (description != other.description) return false
        if (icon != other.icon) return false
        if (style != other.style) return false
        if (closeButton != other.closeButton) return false
        if (primaryButton != other.primaryButton) return false
        if (secondaryButton != other.secondaryButton) return false
        if (tertiaryButton != other.tertiaryButton) return false
        if (isCongrats != other.isCongrats) return false

        return true
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(icon)
        // Writing the enum name instead of its ordinal keeps old parcels readable if constants are
        // reordered, but renaming a constant breaks reading.
        parcel.writeString(style.name)
        parcel.writeParcelable(closeButton, flags)
        parcel.writeParcelable(primaryButton, flags)
        parcel.writeParcelable(secondaryButton, flags)
        parcel.writeParcelable(tertiaryButton, flags)
        // A non-null flag is written as a presence marker followed by its value, for example true
        // gives 1,1. Null writes only a single 0, which matches the reader above.
        isCongrats?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
    }
}
