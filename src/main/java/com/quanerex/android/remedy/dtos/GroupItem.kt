/*
 * Holds one group entry, with its texts, style, optional description, actions and uris, and
 * flattens it into an Android Parcel and back. writeToParcel and createFromParcel walk the fields
 * in the same order, so a new field must go at the same place in both. Most nullable fields are
 * preceded by an int flag, 0 for null and 1 for present. Lists then carry their size before their
 * elements.
 */
package com.quanerex.android.remedy.dtos

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.quanerex.android.commons.serialization.annotations.Model
import com.quanerex.android.remedy.dtos.types.GroupStyle

@Model
data class GroupItem(
        val id: String,
        val name: String,
        var description: Description?,
        val required: Boolean,
        val icon: String,
        val style: GroupStyle,
        @SerializedName("replace_text") val replaceText: String?,
        @SerializedName("replace_text_description") val replaceDescription: String?,
        val optional: Boolean?,
        @SerializedName("main_action") val mainAction: Action?,
        val actions: List<Action>?,
        val target: String = "",
        var uris: List<Uri>? = ArrayList())
    : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(name)
        if (description == null){
            writeInt(0)
        } else {
            writeInt(1)
            // The !! is needed because description is a var, so Kotlin cannot smart-cast it after
            // the null check.
            description!!.writeToParcel(this,flags)
        }
        writeInt(if (required) 1 else 0)
        writeString(icon)
        // The style is stored by its enum name and rebuilt with GroupStyle.valueOf, which throws
        // if the name does not match a constant.
        writeString(style.name)
        writeString(replaceText)
        writeString(replaceDescription)
        if (optional == null)
            writeInt(0)
        else {
            writeInt(1)
            // A present optional takes two ints: flag 1, then 1 for true or 0 for false. For
            // example, false is written as 1, 0 and null as a single 0.
            writeInt(if (optional) 1 else 0)
        }
        // mainAction has no flag of its own, because writeParcelable records a null itself and
        // readParcelable returns null for it.
        writeParcelable(mainAction, flags)
        if (actions == null)
            writeInt(0)
        else {
            writeInt(1)
            writeInt(actions.size)
            actions.forEach {
                writeParcelable(it, flags)
            }
        }
        writeString(target)
        // uris is copied into a local val because it is a var, and only a local lets the null
        // branch smart-cast it.
        val currentUris = this@GroupItem.uris
        if (currentUris == null)
            writeInt(0)
        else {
            writeInt(1)
            writeInt(currentUris.size)
            currentUris.forEach {
                writeParcelable(it, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<GroupItem> {
        override fun createFromParcel(parcel: Parcel): GroupItem = with(parcel) {
            // id, name, icon and target are non-null constructor parameters, so !! throws if the
            // parcel holds null in those slots.
            val itemId = readString()!!
            val itemName = readString()!!
            val itemDescription = if (readInt() == 0 ) null else Description.CREATOR.createFromParcel(this)
            val itemRequired = readInt() != 0
            val itemIcon = readString()!!
            val itemStyle = GroupStyle.valueOf(readString()!!)
            val itemReplaceText = readString()
            val itemReplaceDescription = readString()
            val itemOptional = if (readInt() == 0) null else readInt() != 0
            val itemMainAction: Action? = readParcelable(GroupItem::class.java.classLoader)
            val itemActions = if (readInt() == 0) null else arrayListOf<Action>().also { actions ->
                repeat(readInt()) {
                    actions.add(readParcelable<Action>(GroupItem::class.java.classLoader)!!)
                }
            }
            val itemTarget = readString()!!
            val itemUris: ArrayList<Uri>? = if (readInt() == 0) null else arrayListOf<Uri>().also { uris ->
                val itemUris = arrayListOf<Uri>()
                repeat(readInt()) {
                    itemUris.add(readParcelable<Uri>(GroupItem::class.java.classLoader)!!)
                }
                uris.addAll(itemUris)
            }
            GroupItem( itemId, itemName, itemDescription, itemRequired, itemIcon, itemStyle,itemReplaceText,
                    itemReplaceDescription, itemOptional, itemMainAction, itemActions, itemTarget, itemUris
            )
        }
        override fun newArray(size: Int): Array<GroupItem?> = arrayOfNulls(size)
    }
}
