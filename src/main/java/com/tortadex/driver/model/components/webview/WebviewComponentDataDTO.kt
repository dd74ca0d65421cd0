/*
 * Holds the single url of a webview component and parcels it after the base class fields.
 */
package com.tortadex.driver.model.components.webview

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.model.step.ComponentDataDTO
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class WebviewComponentDataDTO private constructor(parcel: Parcel) : ComponentDataDTO(parcel) {
    val url: String?

    init {
        // Reads the one string writeToParcel writes after the base content; a null url stays null.
        url = parcel.readString()
    }

    override fun toString(): String =
            "WebviewComponentDataDTO{" + "url='$url'" + '}' + super.toString()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WebviewComponentDataDTO> = object : Parcelable.Creator<WebviewComponentDataDTO> {
            override fun createFromParcel(source: Parcel): WebviewComponentDataDTO = WebviewComponentDataDTO(source)

            override fun newArray(size: Int): Array<WebviewComponentDataDTO?> = arrayOfNulls(size)
        }
    }
}
