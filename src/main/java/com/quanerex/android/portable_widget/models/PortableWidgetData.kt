/*
 * Carries one optional presenter string, read from a Bundle's "presenter" key and written to a
 * Parcel as its only value. getPresenterOrEmpty turns a missing value into an empty string.
 */
package com.quanerex.android.portable_widget.models

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.quanerex.android.portable_widget.dtos.PortableWidgetParcelCreator
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class PortableWidgetData(private var presenter: String? = null) : Parcelable {

    /**
     * Replaces presenter even when the key is absent, which leaves it null, and returns this so
     * calls can be chained.
     */
    fun loadFromBundle(bundle: Bundle): PortableWidgetData {
        presenter = bundle.getString("presenter")
        return this
    }

    fun getPresenterOrEmpty(): String {
        return presenter ?: ""
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PortableWidgetData> = PortableWidgetParcelCreator(8) as Parcelable.Creator<PortableWidgetData>
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(presenter)
    }
}
