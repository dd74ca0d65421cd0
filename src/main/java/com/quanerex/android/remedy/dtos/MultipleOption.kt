/*
 * Models a header title, a list of selectable options and an optional primary Action, and moves
 * them through a Parcel. The writer emits the title, the option count, each Option through its own
 * writer, and then the Action via writeParcelable. The reader consumes the same sequence, so the
 * field order in both methods must stay in step. Option stores its Type by constant name behind a
 * presence flag, and its checked state as 1 or 0.
 */
package com.quanerex.android.remedy.dtos

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class MultipleOption(
    val headerTitle: String? = null,
    val options: List<Option> = emptyList(),
    val primaryButton: Action? = null
) : Parcelable {

    /**
     * Gson maps the JSON strings exclusive, non_exclusive and all_non_exclusive to these
     * constants, while parcelling uses the Kotlin constant names instead.
     */
    enum class Type {
        @SerializedName("exclusive")
        EXCLUSIVE,
        @SerializedName("non_exclusive")
        NON_EXCLUSIVE,
        @SerializedName("all_non_exclusive")
        ALL_NON_EXCLUSIVE
    }

    data class Option (
        val id: String?,
        val type: Type?,
        val name:
        String?,
        val description: String?,
        var isChecked: Boolean
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(id)
                // A null type writes only 0. Otherwise 1 is written, followed by the constant
                // name, which the reader hands to Type.valueOf, so the written name must still
                // match an existing constant.
                type?.let {
                    writeInt(1)
                    writeString(it.name)
                } ?: writeInt(0)
                writeString(name)
                writeString(description)
                writeInt(if (isChecked) 1 else 0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Option> {
            override fun createFromParcel(parcel: Parcel): Option {
                return with(parcel) {
                    Option(
                        readString(),
                        if (readInt() == 0) null else Type.valueOf(readString()!!),
                        readString(),
                        readString(),
                        readInt() != 0
                    )
                }
            }

            override fun newArray(size: Int): Array<Option?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(headerTitle)
            // The count goes first so the reader's List(readInt()) knows how many Options follow,
            // and an empty list writes only 0.
            writeInt(options.size)
            options.forEach { it.writeToParcel(parcel, flags) }
            writeParcelable(primaryButton, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MultipleOption> {
        override fun createFromParcel(parcel: Parcel): MultipleOption {
            return with(parcel) {
                MultipleOption(
                    readString(),
                    List(readInt()) { Option.CREATOR.createFromParcel(parcel) },
                    readParcelable(MultipleOption::class.java.classLoader)
                )
            }
        }

        override fun newArray(size: Int): Array<MultipleOption?> {
            return arrayOfNulls(size)
        }
    }
}
