/*
 * Holds the content of a modal with no specific template (icon, title, title properties,
 * description, bullets, styled items, links, footer and buttons) read from JSON through the
 * SerializedName keys and passed between Android components as a Parcelable. The list fields stay
 * nullable in storage, while the public accessors turn null into an empty list. writeToParcel and
 * CREATOR.createFromParcel are a pair that must handle the same fields in the same order. Nullable
 * nested values carry an int presence flag, lists also carry a size, and Action values go through
 * writeParcelable so their class is recorded with them.
 */
package com.quanerex.android.remedy.dtos

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * Model we use to handle a simple Modal without a specific template.
 */
@Model
data class BlankModal(
    @SerializedName("close_action")
    private val closeAction: Action? = null,
    val icon: SizableIcon?,
    val title: String,
    @SerializedName("title_properties")
    var titleProperties: TitleProperties? = null,
    var description: TextArrayAlign?,
    @SerializedName("bullet_list")
    var bulletList: BulletList? = null,
    @SerializedName("styled_list")
    private var styledList: List<StyledListItem>? = null,
    @SerializedName("links")
    private var linkers: List<Action>? = null,
    @SerializedName("footer")
    private var footers: List<FooterItem>? = null,
    @SerializedName("buttons")
    private var buttonlist: List<Action>? = null
) : Parcelable {

    /**
     * Null from the JSON or from the parcel reads as an empty list, so callers can iterate without
     * null checks; getLinks, footer and buttons follow the same rule.
     */
    val styledItems: List<StyledListItem>
        get() = styledList ?: emptyList()

    fun getLinks(): List<Action> = linkers ?: emptyList()

    val footer: List<FooterItem>
        get() = footers ?: emptyList()

    val buttons: List<Action>
        get() = buttonlist ?: emptyList()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeParcelable records null on its own, so closeAction needs no presence flag, and
        // readParcelable in CREATOR reverses it.
        parcel.writeParcelable(closeAction, flags)
        // Nested types written with writeToParcel store no null marker, so a 1 or 0 flag goes
        // first and CREATOR reads that flag before calling the matching CREATOR.
        if (icon != null) {
            parcel.writeInt(1)
            icon.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        // title is non-null, and the reader unwraps it with !!, so the two sides must stay in
        // step.
        parcel.writeString(title)
        if (titleProperties != null) {
            parcel.writeInt(1)
            titleProperties?.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        if (description != null) {
            parcel.writeInt(1)
            description?.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        if (bulletList != null) {
            parcel.writeInt(1)
            bulletList?.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        // Each list is written as a presence flag, then its size, then its items.
        val styledList = styledList
        // The local copy above lets the smart cast work on the var property; for two items the
        // parcel gets 1, 2, item, item, an empty list gives 1, 0, and null gives only 0, so empty
        // and null come back as they went in.
        if (styledList != null) {
            parcel.writeInt(1)
            parcel.writeInt(styledList.size)
            styledList.map {
                it.writeToParcel(parcel, flags)
            }
        } else {
            parcel.writeInt(0)
        }
        val linkers = linkers
        if (linkers != null) {
            parcel.writeInt(1)
            parcel.writeInt(linkers.size)
            // Action elements use writeParcelable, which also stores the class so readParcelable
            // can rebuild them, whereas StyledListItem and FooterItem are written raw and read
            // back through their own CREATOR.
            linkers.map {
                parcel.writeParcelable(it, flags)
            }
        } else {
            parcel.writeInt(0)
        }
        val footers = footers
        if (footers != null) {
            parcel.writeInt(1)
            parcel.writeInt(footers.size)
            footers.map {
                it.writeToParcel(parcel, flags)
            }
        } else {
            parcel.writeInt(0)
        }
        val buttonlist = buttonlist
        if (buttonlist != null) {
            parcel.writeInt(1)
            parcel.writeInt(buttonlist.size)
            buttonlist.map {
                parcel.writeParcelable(it, flags)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BlankModal> {
            // Arguments are positional and Kotlin evaluates them left to right, so the reads run
            // in the order writeToParcel wrote them; reordering the constructor parameters or the
            // writes would shift every later field.
            override fun createFromParcel(parcel: Parcel) = BlankModal(
                parcel.readParcelable(BlankModal::class.java.classLoader),
                if (parcel.readInt() == 0) null else SizableIcon.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else TitleProperties.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else TextArrayAlign.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else BulletList.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else arrayListOf<StyledListItem>().apply {
                    // The range 0 until readInt() is built once, so the size is read before any
                    // item, and a size of 0 yields an empty list rather than null.
                    for (i in 0 until parcel.readInt()) {
                        add(StyledListItem.CREATOR.createFromParcel(parcel))
                    }
                },
                if (parcel.readInt() == 0) null else ArrayList<Action>().apply {
                    for (i in 0 until parcel.readInt()) {
                        // The BlankModal class loader resolves the Action class named in the
                        // parcel, and !! turns a null element into an exception.
                        add(parcel.readParcelable(BlankModal::class.java.classLoader)!!)
                    }
                },
                if (parcel.readInt() == 0) null else arrayListOf<FooterItem>().apply {
                    for (i in 0 until parcel.readInt()) {
                        add(FooterItem.CREATOR.createFromParcel(parcel))
                    }
                },
                if (parcel.readInt() == 0) null else ArrayList<Action>().apply {
                    for (i in 0 until parcel.readInt()) {
                        add(parcel.readParcelable(BlankModal::class.java.classLoader)!!)
                    }
                }
            )

            override fun newArray(size: Int): Array<BlankModal?> = arrayOfNulls(size)
        }
    }
}
