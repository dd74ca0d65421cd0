/*
 * Parcelable form model whose writeToParcel writes id, type and trackId, then the nested
 * Configuration inline in the same parcel. Reading is left to each CREATOR, which must consume
 * values in exactly this order.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.addresses.model

import android.os.Parcel
import android.os.Parcelable
import com.quanerex.android.commons.serialization.annotations.Model
import com.quanerex.android.portable_widget.dtos.PortableWidgetCreator

@Model
internal data class AddressesFormModel(
    val id: String,
    private val type: String,
    private val trackId: String,
    val configuration: Configuration
) : Parcelable {

    @Model
    data class Configuration(
        val initiative: String,
        val site: String,
        val addressId: Long?,
        val extras: Map<String, Any>
    ) : Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(initiative)
            out.writeString(site)

            // Presence flag before the optional id: null writes only 0, while 42 writes 1 then
            // 42L.
            addressId?.let {
                out.writeInt(1)
                out.writeLong(it)
            } ?: run { out.writeInt(0) }

            // Count first so a reader knows how many pairs follow; writeValue throws for a value
            // type Parcel cannot write.
            out.writeInt(extras.size)
            extras.forEach {
                out.writeString(it.key)
                out.writeValue(it.value)
            }
        }

        companion object {

            @Suppress("unused") @JvmField
            val CREATOR: Parcelable.Creator<Configuration> = ConfigurationCreator() as Parcelable.Creator<Configuration>
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(type)
        out.writeString(trackId)
        configuration.writeToParcel(out, flags)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AddressesFormModel> = PortableWidgetCreator(13) as Parcelable.Creator<AddressesFormModel>
    }
}
