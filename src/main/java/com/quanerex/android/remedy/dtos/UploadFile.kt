/*
 * Holds JSON-mapped fields, with Gson taking the keys from the @SerializedName names, and makes
 * them a Parcelable that can be written to and rebuilt from an Android Parcel. writeToParcel emits
 * the nineteen constructor properties in constructor order. Creator.createFromParcel reads them
 * back in that same order and passes them positionally to the constructor, so the two methods must
 * change together. Nested values go through their own writeToParcel and CREATOR, which makes their
 * parcel formats part of this one.
 */
package com.quanerex.android.remedy.dtos

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * Every property has a default, so callers can pass any subset by name. Non-null Strings default
 * to an empty string, lists to empty lists, maxUpload to a fresh ValueError and postDelay to 0.
 */
@Model
class UploadFile (
    val id: String? = null,
    private val icon: String? = null,
    @SerializedName("item_icon")
    val itemIcon: String = "",
    @SerializedName("iv_identity_id")
    val identity: String = "",
    @SerializedName("iv_flow")
    private val ivFlow: String = "",
    val title: String = "",
    @SerializedName("error_message")
    val errorMessage: String = "",
    val description: String = "",
    @SerializedName("retry_label")
    val retry: String? = null,
    @SerializedName("loader_label")
    val loading: String? = null,
    @SerializedName("mime_types")
    val mimetypes: List<String> = emptyList(),
    @SerializedName("format_validations")
    val formatValidations: List<FormatValidation> = emptyList(),
    @SerializedName("upload_error")
    val uploadErrorMessage: String? = null,
    @SerializedName("max_uploads")
    val maxUpload: ValueError = ValueError(),
    @SerializedName("input_action")
    val inputAction: Action? = null,
    val checkbox: List<Checkbox>? = listOf(),
    @SerializedName("post_delay")
    val postDelay: Int = 0,
    @SerializedName("upload_success")
    val uploadSuccess: UploadSuccess? = null,
    @SerializedName("app_selector")
    val appSelector: AppSelector? = null
) : Parcelable {

    /**
     * Compares all nineteen properties, including the private icon and ivFlow. Lists compare
     * element by element, so distinct instances with equal field values are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UploadFile) return false

        if (id != other.id) return false
        if (icon != other.icon) return false
        if (itemIcon != other.itemIcon) return false
        if (identity != other.identity) return false
        if (ivFlow != other.ivFlow) return false
        if (title != other.title) return false
        if (errorMessage != other.errorMessage) return false
        if (description != other.description) return false
        if (retry != other.retry) return false
        if (loading != other.loading) return false
        if (mimetypes != other.mimetypes) return false
        if (formatValidations != other.formatValidations) return false
        if (uploadErrorMessage != other.uploadErrorMessage) return false
        if (maxUpload != other.maxUpload) return false
        if (inputAction != other.inputAction) return false
        if (checkbox != other.checkbox) return false
        if (postDelay != other.postDelay) return false
        if (uploadSuccess != other.uploadSuccess) return false
        if (appSelector != other.appSelector) return false

        return true
    }

    /**
     * Folds the same properties that equals checks with the 31 multiplier, so equal instances hash
     * alike. A null property contributes 0; for example, with id and icon both null the result is
     * still 0 after two steps.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + itemIcon.hashCode()
        result = 31 * result + identity.hashCode()
        result = 31 * result + ivFlow.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + errorMessage.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + (retry?.hashCode() ?: 0)
        result = 31 * result + (loading?.hashCode() ?: 0)
        result = 31 * result + mimetypes.hashCode()
        result = 31 * result + formatValidations.hashCode()
        result = 31 * result + (uploadErrorMessage?.hashCode() ?: 0)
        result = 31 * result + maxUpload.hashCode()
        result = 31 * result + (inputAction?.hashCode() ?: 0)
        result = 31 * result + (checkbox?.hashCode() ?: 0)
        result = 31 * result + postDelay
        result = 31 * result + (uploadSuccess?.hashCode() ?: 0)
        result = 31 * result + (appSelector?.hashCode() ?: 0)
        return result
    }

    override fun toString() = "UploadFile(id=$id, icon=$icon, itemIcon=$itemIcon, identity=$identity, ivFlow=$ivFlow," +
        " title=$title, errorMessage=$errorMessage, description=$description, retry=$retry, loading=$loading," +
        " mimetypes=$mimetypes, formatValidations=$formatValidations, uploadErrorMessage=$uploadErrorMessage," +
        " maxUpload=$maxUpload, inputAction=$inputAction, checkbox=$checkbox, postDelay=$postDelay," +
        " uploadSuccess=$uploadSuccess, appSelector=$appSelector)"

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Nullable nested objects get a 0/1 presence flag first, while non-null lists get only a size
     * prefix.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(id)
            writeString(icon)
            writeString(itemIcon)
            writeString(identity)
            writeString(ivFlow)
            writeString(title)
            writeString(errorMessage)
            writeString(description)
            writeString(retry)
            writeString(loading)
            // Pairs with createStringArrayList in Creator. The list is never null here, so the
            // reader's !! holds for data written by this method.
            writeStringList(mimetypes)
            // Writing the size first tells the reader how many FormatValidation entries to
            // rebuild; an empty list writes just 0.
            writeInt(formatValidations.size)
            formatValidations.forEach { it.writeToParcel(out, flags) }
            writeString(uploadErrorMessage)
            maxUpload.writeToParcel(out, flags)
            // writeParcelable records enough for readParcelable to rebuild the action or return
            // null, so no separate flag is written.
            writeParcelable(inputAction, flags)
            // The flag keeps null distinct from an empty list. Null writes 0, an empty list writes
            // 1 then 0, and a two-item list writes 1, 2 and then both entries.
            if (checkbox == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(checkbox.size)
                checkbox.forEach { it.writeToParcel(out, flags) }
            }
            writeInt(postDelay)
            if (uploadSuccess == null) {
                writeInt(0)
            } else {
                writeInt(1)
                uploadSuccess.writeToParcel(out, flags)
            }
            if (appSelector == null) {
                writeInt(0)
            } else {
                writeInt(1)
                appSelector.writeToParcel(out, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<UploadFile> {
        /**
         * Kotlin evaluates arguments left to right, so each read consumes the Parcel in the order
         * writeToParcel wrote it. The !! reads line up with the non-null String properties, which
         * the writer always stores as real strings.
         */
        override fun createFromParcel(parcel: Parcel): UploadFile = UploadFile(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.createStringArrayList()!!,
            parcel.readInt().let { size ->
                ArrayList<FormatValidation>(size).apply {
                    repeat(size) { add(FormatValidation.CREATOR.createFromParcel(parcel)) }
                }
            },
            parcel.readString(),
            ValueError.CREATOR.createFromParcel(parcel),
            parcel.readParcelable(UploadFile::class.java.classLoader),
            if (parcel.readInt() == 0) {
                null
            } else {
                // Reached only when the presence flag was 1; the next Int is the item count
                // written after it.
                parcel.readInt().let { size ->
                    ArrayList<Checkbox>(size).apply {
                        repeat(size) { add(Checkbox.CREATOR.createFromParcel(parcel)) }
                    }
                }
            },
            parcel.readInt(),
            if (parcel.readInt() == 0) {
                null
            } else {
                UploadSuccess.CREATOR.createFromParcel(parcel)
            },
            if (parcel.readInt() == 0) {
                null
            } else {
                AppSelector.CREATOR.createFromParcel(parcel)
            }
        )
        override fun newArray(size: Int): Array<UploadFile?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UploadFile> = Creator()
    }
}
