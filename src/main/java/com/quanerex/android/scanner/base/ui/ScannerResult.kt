/*
 * Carries scan results as one mutable list of DataResult and moves it through a Parcel or Java
 * serialization. The Parcel constructor reads the list with DataResult.CREATOR, mirroring the
 * single typed list that writeToParcel writes.
 */
package com.quanerex.android.scanner.base.ui

import android.os.Parcel
import android.os.Parcelable
import com.quanerex.android.scanner.base.internal.ParcelableCreator
import java.io.Serializable

/**
 * @property dataResult a list of data results that contains all the associated information from the scanner result.
 */
internal class ScannerResult(
    val dataResult: ArrayList<DataResult> = ArrayList<DataResult>()
) : Parcelable, Serializable {

    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(DataResult.CREATOR) as ArrayList<DataResult>
    ) {
    }

    companion object {
        private const val serialVersionUID = 8712657037908150306L

        @JvmField
        val CREATOR: Parcelable.Creator<ScannerResult> = ParcelableCreator {
            ScannerResult(it)
        }
    }

    /** @suppress */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Appends to this instance's own list and returns the same object, so chained calls build up
     * one result.
     */
    fun withDataResult(dataResult: DataResult): ScannerResult {
        this.dataResult.add(dataResult)
        return this
    }

    /** @suppress */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(dataResult)
    }
}
