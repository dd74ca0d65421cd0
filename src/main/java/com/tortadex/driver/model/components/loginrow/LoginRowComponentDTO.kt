/*
 * Wraps a LoginRowComponentDataDTO as the data of a ComponentDTO and moves it through a Parcel.
 * The base constructor reads its own fields first and the init block then reads the nested data,
 * while writeToParcel writes base fields before the data.
 */
package com.tortadex.driver.model.components.loginrow

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.model.step.ComponentDTO
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class LoginRowComponentDTO private constructor(parcel: Parcel) : ComponentDTO<LoginRowComponentDataDTO>(parcel) {

    /**
     * Runs after the ComponentDTO constructor, so the data is read only once the base fields have
     * been consumed.
     */
    init {
        data = parcel.readParcelable(LoginRowComponentDataDTO::class.java.classLoader)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelable(data, flags)
    }

    companion object {

        const val NAME = "login_row_component"

        @JvmField
        val CREATOR = object : Parcelable.Creator<LoginRowComponentDTO> {
            override fun createFromParcel(source: Parcel): LoginRowComponentDTO {
                return LoginRowComponentDTO(source)
            }

            override fun newArray(size: Int): Array<LoginRowComponentDTO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
