/*
 * Bundles a header, an UploadFile and an optional action into one Parcelable whose parcel form is
 * the three values back to back. header and uploadFile are written through their own
 * writeToParcel, and action through writeParcelable. Creator reads them in the same order, so the
 * nested formats must stay in step with it.
 */
package com.quanerex.android.remedy.dtos

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.quanerex.android.commons.serialization.annotations.Model

@Model
class UploadFileModal(
    val header: ChallengeHeader,
    @SerializedName("upload_file")
    val uploadFile: UploadFile,
    val action: Action?
) : Parcelable {
    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UploadFileModal) return false

        if (header != other.header) return false
        if (uploadFile != other.uploadFile) return false
        if (action != other.action) return false

        return true
    }

    override fun hashCode(): Int {
        var result = header.hashCode()
        result = 31 * result + uploadFile.hashCode()
        result = 31 * result + (action?.hashCode() ?: 0)
        return result
    }

    override fun toString() =
        "UploadFileModal(header=" + "$header, uploadFile=$uploadFile, action=$action)"

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // header and uploadFile are non-null, so they are written without a presence flag and
            // read back unconditionally.
            header.writeToParcel(out, flags)
            uploadFile.writeToParcel(out, flags)
            writeParcelable(action, flags)
        }
    }

    class Creator : Parcelable.Creator<UploadFileModal> {
        /**
         * action is rebuilt with this class's class loader, and readParcelable returns null when
         * null was written.
         */
        override fun createFromParcel(parcel: Parcel): UploadFileModal = UploadFileModal(
            ChallengeHeader.CREATOR.createFromParcel(parcel),
            UploadFile.CREATOR.createFromParcel(parcel),
            parcel.readParcelable(UploadFileModal::class.java.classLoader)
        )
        override fun newArray(size: Int): Array<UploadFileModal?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UploadFileModal> = Creator()
    }
}
