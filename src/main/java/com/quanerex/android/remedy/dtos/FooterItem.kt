/*
 * Describes a footer element mapped from JSON by Gson, with getters that fall back to an empty
 * label list and CENTER alignment. writeToParcel stores the constructor fields in declaration
 * order, and Creator reads them back in that same order, so both must change together.
 */
package com.quanerex.android.remedy.dtos

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.quanerex.android.commons.serialization.annotations.Model
import com.quanerex.android.remedy.dtos.types.AlignType
import com.quanerex.android.remedy.dtos.types.FooterType
import com.quanerex.android.remedy.dtos.types.TextSize

@Model
data class FooterItem(
    val id: String?,
    val type: FooterType,
    @SerializedName("align")
    private val alignType: AlignType?,
    val label: String?,
    private val value: String?,
    val size: TextSize?,
    val color: String?,
    @SerializedName("is_checked") private val isChecked: Boolean?,
    val target: String?,
    @SerializedName("labels") private val texts: List<String>?,
    val delay: Int?,
    val link: String?,
    @SerializedName("link_type") val linkType: String?
) : Parcelable {

    val text: List<String>
        get() = texts ?: emptyList()

    /**
     * Mutable state seeded once from isChecked, defaulting to false; it is not parcelled, so a
     * recreated item starts again from isChecked.
     */
    var isCheckedValue: Boolean = isChecked ?: false

    val align: AlignType
        get() = alignType ?: AlignType.CENTER

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        // The non-null type is stored by enum name; Creator restores it with valueOf, which throws
        // if the name is unknown.
        out.writeString(type.name)
        alignType?.let {
            out.writeInt(1)
            out.writeString(it.name)
        } ?: run { out.writeInt(0) }
        out.writeString(label)
        out.writeString(value)
        size?.let {
            out.writeInt(1)
            out.writeString(it.name)
        } ?: run { out.writeInt(0) }
        out.writeString(color)
        // A present Boolean takes two ints, 1 and then 1 or 0, while null takes a single 0, so
        // null stays distinct from false.
        isChecked?.let {
            out.writeInt(1)
            out.writeInt(if (it) 1 else 0)
        } ?: run { out.writeInt(0) }
        out.writeString(target)
        // writeStringList handles a null list itself, and createStringArrayList reads it back as
        // null.
        out.writeStringList(texts)
        delay?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: run { out.writeInt(0) }
        out.writeString(link)
        out.writeString(linkType)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<FooterItem> {
        /**
         * Each nullable enum, Boolean and Int first reads its presence int, and only a nonzero
         * marker triggers the value read.
         */
        override fun createFromParcel(parcel: Parcel) = FooterItem(
            parcel.readString(),
            FooterType.valueOf(parcel.readString()!!),
            if (parcel.readInt() == 0) null else AlignType.valueOf(parcel.readString()!!),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else TextSize.valueOf(parcel.readString()!!),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readString(),
            parcel.createStringArrayList(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString())

        override fun newArray(size: Int): Array<FooterItem?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField @Suppress("unused")
        val CREATOR: Parcelable.Creator<FooterItem> = Creator()
    }
}
