/*
 * Restores a menu item's data from a Parcel and writes it back in matching order. The base
 * constructor reads its own fields first, then the initializers read action, flags and badge in
 * declaration order. writeToParcel calls super before writing the same three fields.
 */
package com.tortadex.driver.model.components.menu

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.model.components.action.ActionComponentDataDTO
import com.tortadex.driver.model.step.ComponentDataDTO
import com.tortadex.driver.util.readBool
import com.tortadex.driver.util.writeBool
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class MenuItemComponentDataDTO(parcel: Parcel) : ComponentDataDTO(parcel) {

    /**
     * Given ActionComponentDataDTO's class loader so the nested parcelable can be resolved; a null
     * written here reads back as null.
     */
    val action: ActionComponentDataDTO? = parcel.readParcelable(ActionComponentDataDTO::class.java.classLoader)
    var showAsActionFlags: List<String>? = parcel.createStringArrayList()
    var showNewsBadge: Boolean = parcel.readBool()

    override fun toString(): String {
        return "MenuItemComponentDataDTO(action=$action, showAsActionFlags=$showAsActionFlags, showNewsBadge=$showNewsBadge)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelable(action, flags)
        // Must match the initializer order above; swapping any two writes shifts every later read.
        dest.writeStringList(showAsActionFlags)
        dest.writeBool(showNewsBadge)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MenuItemComponentDataDTO> = object : Parcelable.Creator<MenuItemComponentDataDTO> {
            override fun createFromParcel(source: Parcel): MenuItemComponentDataDTO {
                return MenuItemComponentDataDTO(source)
            }

            override fun newArray(size: Int): Array<MenuItemComponentDataDTO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
