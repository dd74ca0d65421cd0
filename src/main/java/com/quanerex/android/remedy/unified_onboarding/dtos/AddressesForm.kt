/*
 * Holds an address form component of the onboarding flow and moves it across a Parcel. Its own
 * fields are written after those of the OUComponent parent, and the parcel constructor reads them
 * back in the same order: initiative, site, then the address id. The creator comes from
 * PortableWidgetCreator and is not declared here.
 */
package com.quanerex.android.remedy.unified_onboarding.dtos

import android.os.Parcel
import android.os.Parcelable
import com.quanerex.android.commons.serialization.annotations.Model
import com.quanerex.android.portable_widget.dtos.PortableWidgetCreator

@Model
class AddressesForm : OUComponent {

    val initiative: String
    val site: String
    val addressId: Long?
    val formConfigurations: Map<String, Any>

    constructor(
        id: String,
        type: String,
        trackId: String,
        validations: List<Validation>,
        initiative: String,
        site: String,
        addressId: Long?,
        formConfigurations: Map<String, Any>,
    ) : super(id, type, trackId, validations) {
        this.initiative = initiative
        this.site = site
        this.addressId = addressId
        this.formConfigurations = formConfigurations
    }

    internal constructor(parcel: Parcel) : super(parcel) {
        // Both strings are non-null properties, so a parcel without them fails here with a
        // NullPointerException from the !! operator.
        initiative = parcel.readString()!!
        site = parcel.readString()!!
        // The int is the presence flag written by writeToParcel: 1 means a long follows and 0
        // means the id was null, so a null addressId comes back as null and not as a default
        // number.
        addressId = if (parcel.readInt() != 0) parcel.readLong() else null
        // form configurations are not written to the parcel
        formConfigurations = emptyMap()
    }

    override fun toString(): String {
        return "AddressesForm{" +
            "id='$id', " +
            "type='$type', " +
            "track_id='$trackId', " +
            "initiative='$initiative', " +
            "site='$site', " +
            "address_id='$addressId', " +
            "form_configurations='$formConfigurations" +
            "'}"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(initiative)
        parcel.writeString(site)
        // Writes 1 and then the id when it is present, or only 0 when it is null. For addressId =
        // 42 the parcel gets 1, 42, and for null it gets just 0.
        addressId?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddressesForm> = PortableWidgetCreator(19) as Parcelable.Creator<AddressesForm>
    }
}
