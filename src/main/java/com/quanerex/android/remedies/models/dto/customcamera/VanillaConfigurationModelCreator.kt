/*
 * Rebuilds a VanillaConfigurationModel from a Parcel through the model's Parcel constructor, and
 * makes null-filled arrays of the requested size.
 */
package com.quanerex.android.remedies.models.dto.customcamera

import android.os.Parcel
import android.os.Parcelable

object VanillaConfigurationModelCreator : Parcelable.Creator<VanillaConfigurationModel> {
    override fun createFromParcel(parcel: Parcel): VanillaConfigurationModel = VanillaConfigurationModel(parcel)
    override fun newArray(size: Int): Array<VanillaConfigurationModel?> = arrayOfNulls(size)
}
