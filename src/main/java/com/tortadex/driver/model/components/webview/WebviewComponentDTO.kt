/*
 * Wraps a webview component as a Parcelable, reading the base fields first and then a nested
 * WebviewComponentDataDTO, and writing them back in that order.
 */
package com.tortadex.driver.model.components.webview

import android.os.Parcel
import android.os.Parcelable
import com.tortadex.driver.model.step.ComponentDTO
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class WebviewComponentDTO private constructor(parcel: Parcel) : ComponentDTO<WebviewComponentDataDTO>(parcel) {

    init {
        // Uses the data class's loader so readParcelable can find its CREATOR; this read must stay
        // after the base constructor's.
        data = parcel.readParcelable(WebviewComponentDataDTO::class.java.classLoader)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelable(data, flags)
    }

    /**
     * Nests the data's own toString in quotes.
     */
    override fun toString(): String = "WebviewComponentDTO(data='$data') ${super.toString()}"

    companion object {
        const val NAME = "webview_component"

        @JvmField
        val CREATOR: Parcelable.Creator<WebviewComponentDTO> = object : Parcelable.Creator<WebviewComponentDTO> {
            override fun createFromParcel(source: Parcel): WebviewComponentDTO = WebviewComponentDTO(source)

            override fun newArray(size: Int): Array<WebviewComponentDTO?> = arrayOfNulls(size)
        }
    }
}
