/*
 * InputModel describes one form field: Gson fills the server-driven configuration named in the
 * SerializedName keys, and the class adds client-side state on top, namely validity,
 * pending-update bookkeeping, a resolved error message and the accessory check. validateInputModel
 * is the entry point. It stores the user's input in value, then picks local, remote or external
 * checking from validationType and validationCase, recording the outcome in isValid and
 * modelErrorMessage. The class travels between Android components as a Parcelable: writeToParcel
 * and Creator.createFromParcel must walk the fields in exactly the same order with the same
 * presence flags. equals, hashCode and toString cover every constructor property, including the
 * mutable client state.
 */
package com.quanerex.android.remedy.dtos

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.facebook.appevents.codeless.internal.d
import com.google.gson.annotations.SerializedName
import com.quanerex.android.commons.serialization.annotations.Model
import com.quanerex.android.remedy.dtos.helpers.InputModelHelper
import com.quanerex.android.remedy.validators.kyc.local.LocalValidator
import com.quanerex.android.remedy.validators.kyc.local.AgeValidator.getValidatorFor

/**
 * Passes the properties it shares with Input straight up to the Input constructor. The extra
 * constructor parameters (isValid through modelErrorMessage, plus isAccessoryChecked) exist only
 * here and are kept as client state.
 */
@Model
class InputModel(
    override var title: String?,
    override var description: String?,
    override var hint: String?,
    override var placeholder: String?,
    @SerializedName("input_type") override var inputType: String?,
    override var mask: Mask?,
    override var type: String,
    override val header: Header?,
    override val additionalOption: AdditionalOption?,
    @SerializedName("prefix_view") override val prefix: Prefix?,
    @SerializedName("accessory_view") override val accessory: Accesory?,
    @SerializedName("validation_type") override val validationType: String?,
    override var editable: Boolean?,
    override var required: Boolean?,
    @SerializedName("validation_case") override val validationCase: String?,
    override val errorMessage: String?,
    override var value: String?,
    @SerializedName("view_type") override var viewType: String?,
    override val items: List<Item>?,
    override val validations: List<RemoteValidation>?,
    @SerializedName("format_validations") override val formatValidations: List<FormatValidation>?,
    @SerializedName("actions") override val actions: List<Action>?,
    @SerializedName("validation_error") override val validationError: String?,
    var isValid: Boolean?,
    private var hasToBeUpdated: Boolean?,
    private var pendingAction: String,
    private var eventIdsPendingToUpdate: ArrayList<String>,
    var modelErrorMessage: String?,
    override var isVisible: Boolean?,
    override var isChecked: Boolean?,
    @SerializedName("on_item_select") override var onItemSelectItem: List<OnItemSelect>?,
    private var isAccessoryChecked: Boolean?,
    @SerializedName("is_searchable") override var isSearchable: Boolean?,
    @SerializedName("on_click") override var onClick: String?,
    @SerializedName("dynamic_config") override var dynamicConfig: DynamicConfig?,
    @SerializedName("is_dynamic_input") override var isDynamicInput: Boolean?,
    override var icon: String?
) : Input(title, description, hint, placeholder, inputType, mask, type, header, additionalOption, prefix, accessory, validationType, editable, required, validationCase, errorMessage, value, viewType, items, validations, formatValidations, actions, validationError, isVisible, isChecked, onItemSelectItem, isSearchable, onClick, dynamicConfig, isDynamicInput, icon) {
    // Snapshot of isChecked taken at construction; later writes to isChecked do not change it.
    val defaultIsChecked: Boolean? = isChecked
    // A null value is stored here as "". This is also recomputed on unparceling, so after a round
    // trip it reflects the value at write time.
    val defaultValue: String = value ?: ""
    // Starts from isVisible, treating null as visible. validateInputModel reads this property
    // rather than isVisible, so writing isVisible directly leaves this copy stale.
    var visibility: Boolean = isVisible ?: true
        set(visible) {
            // Keeps isVisible in step, so equals, hashCode and the parcel, which all use
            // isVisible, see the same visibility.
            isVisible = visible
            field = visible
        }

    // Looks up the LocalValidator registered for validationCase, using the "default" key when no
    // case is set.
    private fun getInputValidator(): LocalValidator {
        // Reads the property once, so the null check and the lookup use the same value.
        val validationCase = validationCase
        return if (validationCase == null) getValidatorFor("default") else getValidatorFor(validationCase)
    }

    // Runs the local check against the current value. Only a failure writes modelErrorMessage
    // (taken from InputModelHelper using the Context); a pass leaves any earlier message in place.
    private fun makeLocalValidation(context: Context) {
        this.isValid = passLocalValidation()
        if (this.isValid != true) {
            modelErrorMessage = InputModelHelper.getErrorMessage(this, context)
        }
    }

    // Orders the list behind validators by ascending priority before checking; for example,
    // priorities 3, 1, 2 become 1, 2, 3. The sort is in place, so the list must allow
    // modification, and every holder of that list sees the new order.
    private fun makeRemoteValidation() {
        (validators as MutableList<RemoteValidation>).sortWith(Comparator { remoteValidation1, remoteValidation2 ->
            remoteValidation1.priority.compareTo(remoteValidation2.priority)
        })
        // passRemoteValidation treats a null or empty error message from d.O as a pass.
        this.isValid = passRemoteValidation()
        if (this.isValid != true) {
            // On failure, the message from the same d.O call over validations and value becomes
            // the field's error message.
            modelErrorMessage = d.O(validations, this.value).errorMessage
        }
    }

    // Combines each property in declaration order with the usual multiplier of 31, with null
    // contributing 0. It uses the same properties as equals, so equal models hash alike. Because
    // value, isValid and modelErrorMessage are included, the hash changes after
    // validateInputModel, so a model used as a hash key will not be found after validation.
    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = result * 31 + (description?.hashCode() ?: 0)
        result = result * 31 + (hint?.hashCode() ?: 0)
        result = result * 31 + (placeholder?.hashCode() ?: 0)
        result = result * 31 + (inputType?.hashCode() ?: 0)
        result = result * 31 + (mask?.hashCode() ?: 0)
        // type is non-null, so it is hashed without a null fallback.
        result = result * 31 + type.hashCode()
        result = result * 31 + (header?.hashCode() ?: 0)
        result = result * 31 + (additionalOption?.hashCode() ?: 0)
        result = result * 31 + (prefix?.hashCode() ?: 0)
        result = result * 31 + (accessory?.hashCode() ?: 0)
        result = result * 31 + (validationType?.hashCode() ?: 0)
        result = result * 31 + (editable?.hashCode() ?: 0)
        result = result * 31 + (required?.hashCode() ?: 0)
        result = result * 31 + (validationCase?.hashCode() ?: 0)
        result = result * 31 + (errorMessage?.hashCode() ?: 0)
        result = result * 31 + (value?.hashCode() ?: 0)
        result = result * 31 + (viewType?.hashCode() ?: 0)
        result = result * 31 + (items?.hashCode() ?: 0)
        result = result * 31 + (validations?.hashCode() ?: 0)
        result = result * 31 + (formatValidations?.hashCode() ?: 0)
        result = result * 31 + (actions?.hashCode() ?: 0)
        result = result * 31 + (validationError?.hashCode() ?: 0)
        result = result * 31 + (this.isValid?.hashCode() ?: 0)
        result = result * 31 + (this.hasToBeUpdated?.hashCode() ?: 0)
        // pendingAction and eventIdsPendingToUpdate are non-null and hashed directly. The list
        // hash depends on its contents, so adding an id changes the result.
        result = result * 31 + this.pendingAction.hashCode()
        result = result * 31 + this.eventIdsPendingToUpdate.hashCode()
        result = result * 31 + (this.modelErrorMessage?.hashCode() ?: 0)
        result = result * 31 + (isVisible?.hashCode() ?: 0)
        result = result * 31 + (isChecked?.hashCode() ?: 0)
        result = result * 31 + (onItemSelectItem?.hashCode() ?: 0)
        result = result * 31 + (this.isAccessoryChecked?.hashCode() ?: 0)
        result = result * 31 + (isSearchable?.hashCode() ?: 0)
        result = result * 31 + (onClick?.hashCode() ?: 0)
        result = result * 31 + (dynamicConfig?.hashCode() ?: 0)
        result = result * 31 + (isDynamicInput?.hashCode() ?: 0)
        result = result * 31 + (icon?.hashCode() ?: 0)
        return result
    }

    // Prints every constructor property in declaration order as name=value pairs.
    // StringBuilder.append prints null references as "null".
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("InputModel(title=")
        sb.append(title)
        sb.append(", description=")
        sb.append(description)
        sb.append(", hint=")
        sb.append(hint)
        sb.append(", placeholder=")
        sb.append(placeholder)
        sb.append(", inputType=")
        sb.append(inputType)
        sb.append(", mask=")
        sb.append(mask)
        sb.append(", type=")
        sb.append(type)
        sb.append(", header=")
        sb.append(header)
        sb.append(", additionalOption=")
        sb.append(additionalOption)
        sb.append(", prefix=")
        sb.append(prefix)
        sb.append(", accessory=")
        sb.append(accessory)
        sb.append(", validationType=")
        sb.append(validationType)
        sb.append(", editable=")
        sb.append(editable)
        sb.append(", required=")
        sb.append(required)
        sb.append(", validationCase=")
        sb.append(validationCase)
        sb.append(", errorMessage=")
        sb.append(errorMessage)
        sb.append(", value=")
        sb.append(value)
        sb.append(", viewType=")
        sb.append(viewType)
        sb.append(", items=")
        sb.append(items)
        sb.append(", validations=")
        sb.append(validations)
        sb.append(", formatValidations=")
        sb.append(formatValidations)
        sb.append(", actions=")
        sb.append(actions)
        sb.append(", validationError=")
        sb.append(validationError)
        sb.append(", isValid=")
        sb.append(this.isValid)
        sb.append(", hasToBeUpdated=")
        sb.append(this.hasToBeUpdated)
        sb.append(", pendingAction=")
        sb.append(this.pendingAction)
        sb.append(", eventIdsPendingToUpdate=")
        sb.append(this.eventIdsPendingToUpdate)
        sb.append(", modelErrorMessage=")
        sb.append(this.modelErrorMessage)
        sb.append(", isVisible=")
        sb.append(isVisible)
        sb.append(", isChecked=")
        sb.append(isChecked)
        sb.append(", onItemSelectItem=")
        sb.append(onItemSelectItem)
        sb.append(", isAccessoryChecked=")
        sb.append(this.isAccessoryChecked)
        sb.append(", isSearchable=")
        sb.append(isSearchable)
        sb.append(", onClick=")
        sb.append(onClick)
        sb.append(", dynamicConfig=")
        sb.append(dynamicConfig)
        sb.append(", isDynamicInput=")
        sb.append(isDynamicInput)
        sb.append(", icon=")
        sb.append(icon)
        sb.append(")")
        return sb.toString()
    }

    // Returns true at once for checkbox and action_link fields (compared ignoring case) and for
    // hidden fields, without touching value or isValid. Otherwise it stores the input, then
    // applies whichever of the local, remote and external rules the configuration selects. Only
    // the local and remote paths write isValid here.
    fun validateInputModel(userInput: String?, context: Context): Boolean {
        return if ("checkbox".equals(this.viewType, true) || ("action_link".equals(this.viewType, true) || !visibility)) {
            true
        } else {
            // A null input becomes "" except for dropdowns, which keep null. For example, a "text"
            // field with null input stores "", while a "dropdown" with null input stores null.
            value = if ("dropdown".equals(this.viewType, true) || userInput != null) userInput else ""
            // Local checking runs when validationType is "local" or whenever validationCase is
            // set, even if validationType names another kind. So a field can run its local check
            // first and then go on to the remote or external branch.
            if (hasLocalValidation() || this.validationCase != null) {
                makeLocalValidation(context)
                // Recomputes the same result that makeLocalValidation stored in isValid, so a
                // local failure stops here and the remote and external steps never run.
                if (!passLocalValidation()) {
                    return false
                }
            }
            // An optional remote field (required is false or null) is marked valid and accepted
            // without calling d.O.
            if (hasRemoteValidation()) {
                if (this.required != java.lang.Boolean.TRUE) {
                    this.isValid = java.lang.Boolean.TRUE
                    return true
                }
                // Only required remote fields reach the sort and the d.O check.
                makeRemoteValidation()
                if (!passRemoteValidation()) {
                    return false
                }
            }
            // This branch writes no state. It accepts optional fields and otherwise trusts isValid
            // as already set. For example, with validationType "external", a validationCase
            // present and required true, isValid comes from the local step above; with no
            // validationCase, isValid is whatever was set before this call, and null yields false.
            if (hasExternalValidation()) {
                return this.required != java.lang.Boolean.TRUE || this.isValid == java.lang.Boolean.TRUE
            }
            // A visible field whose validationType matches none of the three kinds and has no
            // validationCase is accepted, and isValid is left unchanged.
            true
        }
    }

    // Wire format: strings use writeString, which accepts null. Each nullable object, Boolean or
    // list is preceded by a 1/0 presence flag. Booleans are then written as 1 or 0, and lists as a
    // size followed by their elements. Creator.createFromParcel reads in this exact order, so
    // adding, removing or reordering a field requires the same change in both places.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.title)
        out.writeString(this.description)
        out.writeString(this.hint)
        out.writeString(this.placeholder)
        out.writeString(this.inputType)
        if (this.mask == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Nested objects are written inline with their own writeToParcel, without class
            // information, so the reader must use the matching CREATOR directly.
            this.mask?.writeToParcel(out, flags)
        }
        // type is non-null and is written without a flag; the reader relies on this when it
        // applies !!.
        out.writeString(this.type)
        if (this.header == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            this.header?.writeToParcel(out, flags)
        }
        if (this.additionalOption == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            this.additionalOption?.writeToParcel(out, flags)
        }
        if (this.prefix == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            this.prefix?.writeToParcel(out, flags)
        }
        if (this.accessory == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            this.accessory?.writeToParcel(out, flags)
        }
        out.writeString(this.validationType)
        if (this.editable == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Encoding example: null writes [0], false writes [1, 0] and true writes [1, 1]. All
            // the nullable Booleans below follow this pattern.
            out.writeInt(if (this.editable == java.lang.Boolean.TRUE) 1 else 0)
        }
        if (this.required == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (this.required == java.lang.Boolean.TRUE) 1 else 0)
        }
        out.writeString(this.validationCase)
        out.writeString(this.errorMessage)
        out.writeString(this.value)
        out.writeString(this.viewType)
        val items = this.items
        if (items == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(items.size)
            // writeParcelable records each element's class name along with its contents, so every
            // element must implement Parcelable for the cast to succeed.
            val it: Iterator<*> = items.iterator()
            while (it.hasNext()) {
                out.writeParcelable(it.next() as Parcelable?, flags)
            }
        }
        val validations = this.validations
        if (validations == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(validations.size)
            val it2: Iterator<*> = validations.iterator()
            while (it2.hasNext()) {
                out.writeParcelable(it2.next() as Parcelable?, flags)
            }
        }
        val formatValidations = this.formatValidations
        if (formatValidations == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // FormatValidation elements are written inline rather than through writeParcelable,
            // which is why the reader rebuilds them with FormatValidation.CREATOR instead of
            // readParcelable.
            out.writeInt(formatValidations.size)
            val it3: Iterator<*> = formatValidations.iterator()
            while (it3.hasNext()) {
                (it3.next() as FormatValidation).writeToParcel(out, flags)
            }
        }
        val actions = this.actions
        if (actions == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(actions.size)
            val it4: Iterator<*> = actions.iterator()
            while (it4.hasNext()) {
                out.writeParcelable(it4.next() as Parcelable?, flags)
            }
        }
        out.writeString(this.validationError)
        if (this.isValid == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (java.lang.Boolean.TRUE == this.isValid) 1 else 0)
        }
        if (this.hasToBeUpdated == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (java.lang.Boolean.TRUE == this.hasToBeUpdated) 1 else 0)
        }
        // pendingAction is non-null and is written without a flag.
        out.writeString(this.pendingAction)
        // writeStringList writes the count followed by each string; the reader restores it with
        // createStringArrayList.
        out.writeStringList(this.eventIdsPendingToUpdate)
        out.writeString(this.modelErrorMessage)
        if (this.isVisible == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (java.lang.Boolean.TRUE == this.isVisible) 1 else 0)
        }
        if (this.isChecked == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (java.lang.Boolean.TRUE == this.isChecked) 1 else 0)
        }
        val onItemSelectItem = this.onItemSelectItem
        if (onItemSelectItem == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(onItemSelectItem.size)
            val it5: Iterator<*> = onItemSelectItem.iterator()
            while (it5.hasNext()) {
                out.writeParcelable(it5.next() as Parcelable?, flags)
            }
        }
        if (this.isAccessoryChecked == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (java.lang.Boolean.TRUE == this.isAccessoryChecked) 1 else 0)
        }
        if (this.isSearchable == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (java.lang.Boolean.TRUE == this.isSearchable) 1 else 0)
        }
        out.writeString(this.onClick)
        // Same flag-then-inline pattern as mask, restored with DynamicConfig.CREATOR.
        if (this.dynamicConfig == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            this.dynamicConfig?.writeToParcel(out, flags)
        }
        if (this.isDynamicInput == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (java.lang.Boolean.TRUE == this.isDynamicInput) 1 else 0)
        }
        // icon is the last field; the reader's final readString must stay in step with it.
        out.writeString(this.icon)
    }

    // Compares ignoring case; a null validationType matches none of the three kinds.
    fun hasExternalValidation(): Boolean {
        return "external".equals(validationType, true)
    }

    fun hasLocalValidation(): Boolean {
        return "local".equals(validationType, true)
    }

    fun hasRemoteValidation(): Boolean {
        return "remote".equals(validationType, true)
    }

    // An invalid text only fails when the input is editable, required and its accessory is not checked.
    fun passLocalValidation(text: String? = value): Boolean {
        // A null text is checked as "". The validator is chosen from validationCase on every call.
        if (!getInputValidator().isValid(text ?: "")) {
            // A flag that is null counts as not true. For example, an invalid text with editable
            // null passes, while required true, editable true and isAccessoryChecked null fails.
            if (this.isAccessoryChecked != java.lang.Boolean.TRUE && this.editable == java.lang.Boolean.TRUE && this.required == java.lang.Boolean.TRUE) {
                return false
            }
        }
        return true
    }

    // Reads validations and the current value, so value must be set first, as validateInputModel
    // does.
    private fun passRemoteValidation(): Boolean {
        val errorMessage: CharSequence? = d.O(this.validations, this.value).errorMessage
        // An empty message counts the same as no message.
        return errorMessage == null || errorMessage.length == 0
    }

    // Setting true here makes passLocalValidation accept invalid text, regardless of editable and
    // required.
    fun setAccessoryChecked(isAccessoryChecked: Boolean?) {
        this.isAccessoryChecked = isAccessoryChecked
    }

    // Checks exactly the properties hashCode uses. Derived members such as defaultValue,
    // defaultIsChecked and visibility are not compared.
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is InputModel) {
            return false
        }
        val other2 = other
        // Compared with Kotlin !=, which uses equals and treats two nulls as equal.
        if (this.title != other2.title) {
            return false
        }
        if (this.description != other2.description) {
            return false
        }
        if (this.hint != other2.hint) {
            return false
        }
        if (this.placeholder != other2.placeholder) {
            return false
        }
        if (this.inputType != other2.inputType) {
            return false
        }
        if (this.mask != other2.mask) {
            return false
        }
        if (this.type != other2.type) {
            return false
        }
        if (this.header != other2.header) {
            return false
        }
        if (this.additionalOption != other2.additionalOption) {
            return false
        }
        if (this.prefix != other2.prefix) {
            return false
        }
        if (this.accessory != other2.accessory) {
            return false
        }
        if (this.validationType != other2.validationType) {
            return false
        }
        if (this.editable != other2.editable) {
            return false
        }
        if (this.required != other2.required) {
            return false
        }
        if (this.validationCase != other2.validationCase) {
            return false
        }
        if (this.errorMessage != other2.errorMessage) {
            return false
        }
        if (this.value != other2.value) {
            return false
        }
        if (this.viewType != other2.viewType) {
            return false
        }
        // List comparison is by element equality in order, so the same items in a different order
        // make the models unequal.
        if (this.items != other2.items) {
            return false
        }
        if (this.validations != other2.validations) {
            return false
        }
        if (this.formatValidations != other2.formatValidations) {
            return false
        }
        if (this.actions != other2.actions) {
            return false
        }
        if (this.validationError != other2.validationError) {
            return false
        }
        if (this.isValid != other2.isValid) {
            return false
        }
        if (this.hasToBeUpdated != other2.hasToBeUpdated) {
            return false
        }
        if (this.pendingAction != other2.pendingAction) {
            return false
        }
        if (this.eventIdsPendingToUpdate != other2.eventIdsPendingToUpdate) {
            return false
        }
        if (this.modelErrorMessage != other2.modelErrorMessage) {
            return false
        }
        if (this.isVisible != other2.isVisible) {
            return false
        }
        if (this.isChecked != other2.isChecked) {
            return false
        }
        if (this.onItemSelectItem != other2.onItemSelectItem) {
            return false
        }
        if (this.isAccessoryChecked != other2.isAccessoryChecked) {
            return false
        }
        if (this.isSearchable != other2.isSearchable) {
            return false
        }
        if (this.onClick != other2.onClick) {
            return false
        }
        if (this.dynamicConfig != other2.dynamicConfig) {
            return false
        }
        if (this.isDynamicInput != other2.isDynamicInput) {
            return false
        }
        // icon is the last property compared; every earlier property must already have matched.
        return this.icon == other2.icon
    }

    // Holds the Parcelable CREATOR and the conversion from base Input objects.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InputModel> = Creator()

        /**
         * Builds one InputModel per Input, in the same order; an empty list gives an empty list.
         * Lists are taken from the base names itemList, validators, formatValidators, actionList
         * and onItemSelectItems.
         */
        @JvmStatic
        fun convertInputList(inputList: List<Input>): List<InputModel> {
            val arrayList: MutableList<InputModel> = ArrayList()
            for (input in inputList) {
                // New client state starts as not valid, not pending update, with an empty
                // pendingAction and no event ids. modelErrorMessage is seeded from errorMessage,
                // and the accessory starts unchecked.
                arrayList.add(InputModel(input.title, input.description, input.hint, input.placeholder, input.inputType, input.mask, input.type, input.header, input.additionalOption, input.prefix, input.accessory, input.validationType, input.editable, input.required, input.validationCase, input.errorMessage, input.value, input.viewType, input.itemList, input.validators, input.formatValidators, input.actionList, input.validationError, false, false, "", ArrayList(), input.errorMessage, input.isVisible, input.isChecked, input.onItemSelectItems, false, input.isSearchable, input.onClick, input.dynamicConfig, input.isDynamicInput, input.icon))
            }
            return arrayList
        }
    }

    // Rebuilds models from the format written by writeToParcel.
    class Creator : Parcelable.Creator<InputModel> {
        override fun newArray(size: Int): Array<InputModel?> {
            // newArray only allocates the array; its slots start null.
            return arrayOfNulls(size)
        }

        /**
         * Reads fields in writeToParcel's order. The numbered locals map to constructor parameters
         * by position, so they must be passed in this order.
         */
        override fun createFromParcel(parcel: Parcel): InputModel {
            val readString = parcel.readString()
            val readString2 = parcel.readString()
            val readString3 = parcel.readString()
            val readString4 = parcel.readString()
            val readString5 = parcel.readString()
            // A 0 flag means the object was absent, and its bytes were never written.
            val createFromParcel = if (parcel.readInt() == 0) null else Mask.CREATOR.createFromParcel(parcel)
            // This is type. It was written from a non-null property, so the !! below only fails on
            // a parcel this class did not write.
            val readString6 = parcel.readString()
            val createFromParcel2 = if (parcel.readInt() == 0) null else Header.CREATOR.createFromParcel(parcel)
            val createFromParcel3 = if (parcel.readInt() == 0) null else AdditionalOption.CREATOR.createFromParcel(parcel)
            val createFromParcel4 = if (parcel.readInt() == 0) null else Prefix.CREATOR.createFromParcel(parcel)
            val createFromParcel5 = if (parcel.readInt() == 0) null else Accesory.CREATOR.createFromParcel(parcel)
            val readString7 = parcel.readString()
            // These two flags are editable and required, decoded as in the writer: 0 gives null,
            // otherwise the next int non-zero gives true.
            val valueOf = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val valueOf2 = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            // Next come validationCase, errorMessage, value and viewType, in that order.
            val readString8 = parcel.readString()
            val readString9 = parcel.readString()
            val readString10 = parcel.readString()
            val readString11 = parcel.readString()
            val arrayList: ArrayList<Item?>?
            if (parcel.readInt() == 0) {
                arrayList = null
            } else {
                val readInt = parcel.readInt()
                // The list is sized with the count the writer stored before the elements.
                arrayList = ArrayList(readInt)
                var i = 0
                // Reads exactly the stored number of elements, resolving each class with this
                // class's ClassLoader.
                while (i != readInt) {
                    arrayList.add(
                        parcel.readParcelable(
                            InputModel::class.java.classLoader
                        )
                    )
                    i++
                }
            }
            val arrayList2: ArrayList<RemoteValidation?>?
            if (parcel.readInt() == 0) {
                arrayList2 = null
            } else {
                val readInt2 = parcel.readInt()
                arrayList2 = ArrayList(readInt2)
                var i2 = 0
                while (i2 != readInt2) {
                    arrayList2.add(
                        parcel.readParcelable(
                            InputModel::class.java.classLoader
                        )
                    )
                    i2++
                }
            }
            val arrayList3: ArrayList<FormatValidation?>?
            if (parcel.readInt() == 0) {
                arrayList3 = null
            } else {
                val readInt3 = parcel.readInt()
                arrayList3 = ArrayList(readInt3)
                var i3 = 0
                while (i3 != readInt3) {
                    // Inline elements, matching the writer's FormatValidation.writeToParcel.
                    arrayList3.add(FormatValidation.CREATOR.createFromParcel(parcel))
                    i3++
                }
            }
            val arrayList4: ArrayList<Action?>?
            if (parcel.readInt() == 0) {
                arrayList4 = null
            } else {
                val readInt4 = parcel.readInt()
                arrayList4 = ArrayList(readInt4)
                var i4 = 0
                while (i4 != readInt4) {
                    arrayList4.add(
                        parcel.readParcelable(
                            InputModel::class.java.classLoader
                        )
                    )
                    i4++
                }
            }
            // The string read here is validationError; the two flagged Booleans after it are
            // isValid and hasToBeUpdated.
            val readString12 = parcel.readString()
            val valueOf3 = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val valueOf4 = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            // pendingAction, eventIdsPendingToUpdate and modelErrorMessage follow; the first two
            // were written non-null.
            val readString13 = parcel.readString()
            val createStringArrayList = parcel.createStringArrayList()
            val readString14 = parcel.readString()
            // isVisible, then isChecked. Construction recomputes visibility and defaultIsChecked
            // from these restored values.
            val valueOf5 = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val valueOf6 = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val arrayList5: ArrayList<OnItemSelect?>?
            if (parcel.readInt() == 0) {
                arrayList5 = null
            } else {
                val readInt5 = parcel.readInt()
                arrayList5 = ArrayList(readInt5)
                var i5 = 0
                while (i5 != readInt5) {
                    arrayList5.add(
                        parcel.readParcelable(
                            InputModel::class.java.classLoader
                        )
                    )
                    i5++
                }
            }
            // isAccessoryChecked, then isSearchable.
            val valueOf7 = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val valueOf8 = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            // onClick, then dynamicConfig, isDynamicInput and icon, ending where the writer ends.
            val readString15 = parcel.readString()
            val createFromParcel6 = if (parcel.readInt() == 0) null else DynamicConfig.CREATOR.createFromParcel(parcel)
            val valueOf9 = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val readString16 = parcel.readString()
            // The nullable-element lists are cast to the constructor's list types. Because
            // defaultValue and defaultIsChecked are recomputed here, the restored copy's defaults
            // equal the value and isChecked at write time, not at first construction.
            return InputModel(readString, readString2, readString3, readString4, readString5, createFromParcel, readString6!!, createFromParcel2, createFromParcel3, createFromParcel4, createFromParcel5, readString7, valueOf, valueOf2, readString8, readString9, readString10, readString11, arrayList as List<Item>?, arrayList2 as List<RemoteValidation>?, arrayList3 as List<FormatValidation>?, arrayList4 as List<Action>?, readString12, valueOf3, valueOf4, readString13!!, createStringArrayList!!, readString14, valueOf5, valueOf6, arrayList5 as List<OnItemSelect>?, valueOf7, valueOf8, readString15, createFromParcel6, valueOf9, readString16)
        }
    }
}
