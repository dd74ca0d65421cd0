/*
 * Describes one form field decoded from JSON, where SerializedName maps snake_case keys such as
 * input_type onto properties, and lets it travel between Android components as a Parcelable.
 * writeToParcel flattens every constructor property into a Parcel in one fixed order, and the
 * nested Creator reads them back in exactly that order to build a new Input. The two methods must
 * change together, because adding, removing or reordering a value on one side shifts every later
 * read. The getters below give callers empty lists in place of null.
 */
package com.quanerex.android.remedy.dtos

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * Every property is open, so writeToParcel reads whatever a subclass overrides through the
 * getters, but createFromParcel always builds a base Input.
 */
@Model
open class Input(
        open var title: String?,
        open var description: String?,
        open var hint: String?,
        open var placeholder: String?,
        @SerializedName("input_type") open var inputType: String?,
        open var mask: Mask?,
        open var type: String,
        open val header: Header?,
        open val additionalOption: AdditionalOption?,
        @SerializedName("prefix_view") open val prefix: Prefix?,
        @SerializedName("accessory_view") open val accessory: Accesory?,
        @SerializedName("validation_type") open val validationType: String?,
        open var editable: Boolean?,
        open var required: Boolean?,
        @SerializedName("validation_case") open val validationCase: String?,
        open val errorMessage: String?,
        open var value: String?,
        @SerializedName("view_type") open var viewType: String?,
        open val items: List<Item>?,
        open val validations: List<RemoteValidation>?,
        @SerializedName("format_validations") open val formatValidations: List<FormatValidation>?,
        @SerializedName("actions") open val actions: List<Action>?,
        @SerializedName("validation_error") open val validationError: String?,
        open var isVisible: Boolean?,
        open var isChecked: Boolean?,
        @SerializedName("on_item_select") open var onItemSelectItem: List<OnItemSelect>?,
        @SerializedName("is_searchable") open var isSearchable: Boolean?,
        @SerializedName("on_click") open var onClick: String?,
        @SerializedName("dynamic_config") open var dynamicConfig: DynamicConfig?,
        open var isDynamicInput: Boolean?,
        open var icon: String?
): Parcelable {

    // Returns items itself when set and a new empty list when the key was absent or null, so
    // callers can iterate without null checks; it is recomputed on each access.
    val itemList: List<Item>
        get() = items ?: listOf()

    val validators: List<RemoteValidation>
        get() = validations ?: arrayListOf()

    val formatValidators: List<FormatValidation>
        get() = formatValidations ?: listOf()

    val onItemSelectItems: List<OnItemSelect>
        get() = onItemSelectItem ?: listOf()

    val actionList: List<Action>
        get() = actions ?: listOf()

    // Nullable values are preceded by a presence flag (0 = null, 1 = present)
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Strings carry no presence flag because writeString encodes null itself and readString
        // returns it, so only objects, booleans and lists get the extra int.
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(hint)
        dest.writeString(placeholder)
        dest.writeString(inputType)
        // Nested objects are written inline with their own writeToParcel, not writeParcelable, so
        // no class name is stored and the reader must call the matching CREATOR directly.
        if (mask == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            mask?.writeToParcel(dest, flags)
        }

        // type is non-null, so it is written with no flag and the reader applies !! to it.
        dest.writeString(type)
        if (header == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            header?.writeToParcel(dest, flags)
        }

        if (additionalOption == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            additionalOption?.writeToParcel(dest, flags)
        }

        if (prefix == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            prefix?.writeToParcel(dest, flags)
        }
        if (accessory == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            accessory?.writeToParcel(dest, flags)
        }
        dest.writeString(validationType)
        // A nullable Boolean takes one or two ints: null writes 0, false writes 1 then 0, true
        // writes 1 then 1. The !! is needed because an open var cannot be smart-cast after the
        // null check.
        if (editable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (editable!!) 1 else 0)
        }
        if (required == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (required!!) 1 else 0)
        }
        dest.writeString(validationCase)
        dest.writeString(errorMessage)
        dest.writeString(value)
        dest.writeString(viewType)
        // Copying into a local allows a smart cast the open property would not. Lists write a
        // flag, the size, then each element: two items write 1, 2 and two parcelables; an empty
        // list writes 1, 0 and comes back empty, not null.
        val itemsList: List<Item>? = items
        if (itemsList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(itemsList.size)
            val iterator = itemsList.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next() as Item
                // writeParcelable stores each element's class name before its data, which is what
                // lets the reader rebuild it with readParcelable and a class loader.
                dest.writeParcelable(item as Parcelable, flags)
            }
        }

        val validationsList: List<RemoteValidation>? = validations
        if (validationsList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(validationsList.size)
            val iterator = validationsList.iterator()
            while (iterator.hasNext()) {
                val remoteValidation = iterator.next() as RemoteValidation
                dest.writeParcelable(remoteValidation as Parcelable, flags)
            }
        }

        val formatValidationsList: List<FormatValidation>? = formatValidations
        if (formatValidationsList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(formatValidationsList.size)
            val iterator = formatValidationsList.iterator()
            while (iterator.hasNext()) {
                val formatValidation = iterator.next() as FormatValidation
                // Unlike the other lists, format validations are written inline without class
                // names, so the reader must use FormatValidation.CREATOR; changing only one side
                // breaks decoding.
                formatValidation.writeToParcel(dest, flags)
            }
        }

        val actionsList: List<Action>? = actions
        if (actionsList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(actionsList.size)
            val iterator = actionsList.iterator()
            while (iterator.hasNext()) {
                val action = iterator.next() as Action
                dest.writeParcelable(action as Parcelable, flags)
            }
        }

        dest.writeString(validationError)
        if (isVisible == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isVisible!!) 1 else 0)
        }

        if (isChecked == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isChecked!!) 1 else 0)
        }

        val onItemSelectList: List<OnItemSelect>? = onItemSelectItem
        if (onItemSelectList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(onItemSelectList.size)
            val iterator = onItemSelectList.iterator()
            while (iterator.hasNext()) {
                val onItemSelect = iterator.next() as OnItemSelect
                dest.writeParcelable(onItemSelect as Parcelable, flags)
            }
        }

        if (isSearchable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isSearchable!!) 1 else 0)
        }

        dest.writeString(onClick)
        if (dynamicConfig == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dynamicConfig?.writeToParcel(dest, flags)
        }

        if (isDynamicInput == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isDynamicInput!!) 1 else 0)
        }

        dest.writeString(icon)
    }

    // 0 declares that the parcel holds no file descriptors or other special objects.
    override fun describeContents(): Int {
        return 0
    }

    // Each local mirrors one written value in write order, and the constructor call at the end
    // passes them positionally, so it must also follow the constructor's parameter order.
    class Creator : Parcelable.Creator<Input> {
        override fun createFromParcel(source: Parcel): Input {

            val title = source.readString()
            val description = source.readString()
            val hint = source.readString()
            val placeholder = source.readString()
            val inputType = source.readString()
            // A leading 0 means mask was null and nothing else was written for it; otherwise
            // Mask.CREATOR consumes the inline data.
            val mask = if (source.readInt() == 0) null else Mask.CREATOR.createFromParcel(source)
            // type is always written non-null, so !! holds for parcels made by writeToParcel; a
            // null at this position would throw.
            val type = source.readString()!!
            val header = if (source.readInt() == 0) null else Header.CREATOR.createFromParcel(source)
            val option = if (source.readInt() == 0) null else AdditionalOption.CREATOR.createFromParcel(source)
            val prefix = if (source.readInt() == 0) null else Prefix.CREATOR.createFromParcel(source)
            val accessory = if (source.readInt() == 0) null else Accesory.CREATOR.createFromParcel(source)
            val validationType = source.readString()
            // Reads the value int only when the flag is non-zero, and any non-zero value counts as
            // true: the pair 1, 0 yields false, a lone 0 yields null.
            val editable = if (source.readInt() == 0) null else source.readInt() != 0
            val required = if (source.readInt() == 0) null else source.readInt() != 0
            val validationCase = source.readString()
            val errorMessage = source.readString()
            val value = source.readString()
            val viewType = source.readString()

            // For the ints 1, 2 followed by A and B the loop runs for index 0 and 1 and returns
            // [A, B]. Input's class loader resolves the class names written by writeParcelable.
            val items: ArrayList<Item>? = if (source.readInt() == 0) null else {
                val length = source.readInt()
                val items = ArrayList<Item>(length)
                var index = 0

                while (index != length) {
                    items.add(source.readParcelable<Parcelable>(Input::class.java.classLoader) as Item)
                    ++index
                }
                items
            }

            val validations: ArrayList<RemoteValidation>? = if (source.readInt() == 0) null else {
                val length = source.readInt()
                val validations = ArrayList<RemoteValidation>(length)
                var i = 0

                while (i != length) {
                    validations.add(source.readParcelable<Parcelable>(Input::class.java.classLoader) as RemoteValidation)
                    ++i
                }

                validations
            }

            val formatValidations: ArrayList<FormatValidation>? = if (source.readInt() == 0) null else {
                val length = source.readInt()
                val formatValidations = ArrayList<FormatValidation>(length)

                var i = 0
                while (i != length) {
                    // Adding at index i while i equals the current size is the same as appending
                    // at the end.
                    formatValidations.add(i, FormatValidation.CREATOR.createFromParcel(source))
                    ++i
                }
                formatValidations
            }

            val actions: ArrayList<Action>? = if (source.readInt() == 0) null else {
                val length = source.readInt()
                val actions = ArrayList<Action>(length)
                var index = 0

                while (index != length) {
                    actions.add(source.readParcelable<Parcelable>(Input::class.java.classLoader) as Action)
                    ++index
                }
                actions
            }

            val validationError = source.readString()
            val isVisible = if (source.readInt() == 0) null else source.readInt() != 0
            val isChecked = if (source.readInt() == 0) null else source.readInt() != 0

            val onItemSelectItems: ArrayList<OnItemSelect>? = if (source.readInt() == 0) null else {
                val length = source.readInt()
                val onItemSelectItemArrayList = ArrayList<OnItemSelect>(length)
                var index = 0

                while(index != length) {
                    onItemSelectItemArrayList.add(source.readParcelable<Parcelable>(Input::class.java.classLoader) as OnItemSelect)
                    ++index
                }

                onItemSelectItemArrayList
            }

            val isSearchable = if (source.readInt() == 0) null else source.readInt() != 0
            val onClick = source.readString()
            val dynamicConfig = if (source.readInt() == 0) null else DynamicConfig.CREATOR.createFromParcel(source)
            val isDynamicInput = if (source.readInt() == 0) null else source.readInt() != 0
            val icon = source.readString()
            // option is passed positionally into the additionalOption parameter.
            val result = Input(
                title,
                description,
                hint,
                placeholder,
                inputType,
                mask,
                type,
                header,
                option,
                prefix,
                accessory,
                validationType,
                editable,
                required,
                validationCase,
                errorMessage,
                value,
                viewType,
                items,
                validations,
                formatValidations,
                actions,
                validationError,
                isVisible,
                isChecked,
                onItemSelectItems,
                isSearchable,
                onClick,
                dynamicConfig,
                isDynamicInput,
                icon
            )
            return result
        }

        override fun newArray(size: Int): Array<Input?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Input> = Creator()
    }
}
