/*
 * Holds the mutable, serializable state of one text input: its texts, limits, flags, event lists,
 * constraints, input type names and side components. Every property is nullable and defaults to
 * null. update merges another instance into this one through both parent types' update logic, then
 * handles helperLinks itself. equals, hashCode and toString each walk the same 23 constructor
 * properties by hand. The nested Type enum pairs names with Android InputType bit values.
 */
package com.quanerex.android.addresses.core.framework.flox.bricks.data

import android.text.InputType
import com.quanerex.android.addresses.core.framework.flox.bricks.data.constraints.api.ConstraintsDTO
import com.quanerex.android.addresses.core.framework.flox.bricks.data.constraints.core.ConstrainedItem
import com.quanerex.android.addresses.core.framework.flox.bricks.data.constraints.core.StyleData
import com.quanerex.android.commons.serialization.annotations.Model
import com.quanerex.android.flox.engine.flox_models.FloxEvent
import java.io.Serializable

/**
 * Every property is a nullable var with a null default, so an instance can be built with any
 * subset of fields set and the rest read as absent.
 */
@Model
class TextFieldData(
    override var label: String? = null,
    override var placeholder: String? = null,
    override var helper: String? = null,
    override var maxLength: Int? = null,
    override var maxLines: Int? = null,
    override var threshold: Int? = null,
    override var debounceMillis: Long? = null,
    override var error: String? = null,
    override var value: String? = null,
    override var trimValue: Boolean? = null,
    override var isLoading: Boolean? = null,
    override var disabled: Boolean? = null,
    override var onFocusIn: List<FloxEvent<*>>? = null,
    override var onFocusOut: List<FloxEvent<*>>? = null,
    override var onTextChanged: List<FloxEvent<*>>? = null,
    override var constraints: ConstraintsDTO? = null,
    override var name: String? = null,
    override var types: List<String>? = null,
    override var avoidDoubleSpacing: Boolean? = null,
    override var leftComponent: String? = null,
    override var rightComponent: String? = null,
    override var storageKey: String? = null,
    var helperLinks: LinksData? = null
) : StyleData<TextFieldData>(), AutoCompleteInput, ConstrainedItem, Serializable {

    /**
     * Each entry carries an Android InputType int. The entries mix class constants (TEXT, NUMBER,
     * PHONE) with flags and variations, which Android combines with a class by bitwise OR. A
     * single variation entry such as EMAIL_ADDRESS therefore holds only the variation bits.
     */
    enum class Type(val type: Int) {
        TEXT(InputType.TYPE_CLASS_TEXT),
        CAPITALIZE_CHARACTERS(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS),
        CAPITALIZE_SENTENCES(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES),
        CAPITALIZE_WORDS(InputType.TYPE_TEXT_FLAG_CAP_WORDS),
        MULTI_LINE(InputType.TYPE_TEXT_FLAG_MULTI_LINE),
        NO_SUGGESTIONS(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS),
        URI(InputType.TYPE_TEXT_VARIATION_URI),
        EMAIL_ADDRESS(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS),
        EMAIL_SUBJECT(InputType.TYPE_TEXT_VARIATION_EMAIL_SUBJECT),
        SHORT_MESSAGE(InputType.TYPE_TEXT_VARIATION_SHORT_MESSAGE),
        LONG_MESSAGE(InputType.TYPE_TEXT_VARIATION_LONG_MESSAGE),
        PERSON_NAME(InputType.TYPE_TEXT_VARIATION_PERSON_NAME),
        PASSWORD(InputType.TYPE_TEXT_VARIATION_PASSWORD),
        VISIBLE_PASSWORD(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD),
        FILTER(InputType.TYPE_TEXT_VARIATION_FILTER),
        NUMBER(InputType.TYPE_CLASS_NUMBER),
        NUMBER_PASSWORD(InputType.TYPE_NUMBER_VARIATION_PASSWORD),
        PHONE(InputType.TYPE_CLASS_PHONE);

        /**
         * The empty companion exists as a receiver, so extension functions can be declared on
         * Type.Companion.
         */
        companion object
    }

    /**
     * Prints every constructor property by name. Lists and nested objects appear through their own
     * toString, and null fields print as "null".
     */
    override fun toString(): String {
        return "TextFieldData(label=$label, placeholder=$placeholder, helper=$helper, maxLength=$maxLength, " +
            "maxLines=$maxLines, threshold=$threshold, debounceMillis=$debounceMillis, error=$error, value=$value, " +
            "trimValue=$trimValue, isLoading=$isLoading, disabled=$disabled, onFocusIn=$onFocusIn, " +
            "onFocusOut=$onFocusOut, onTextChanged=$onTextChanged, constraints=$constraints, name=$name, " +
            "types=$types, avoidDoubleSpacing=$avoidDoubleSpacing, leftComponent=$leftComponent, " +
            "rightComponent=$rightComponent, storageKey=$storageKey, helperLinks=$helperLinks)"
    }

    /**
     * Both supertypes declare update, so each is called with explicit super<...> qualification.
     * The StyleData merge runs first, then the AutoCompleteInput merge. helperLinks is not covered
     * by either, so it is merged here.
     */
    override fun update(data: TextFieldData?) {
        super<StyleData>.update(data)
        super<AutoCompleteInput>.update(data)
        // Keeps the current value when data is null or its helperLinks is null. For example, if
        // the current value is A and incoming is null, the result stays A. If incoming is B, the
        // result becomes B.
        this.helperLinks = data?.helperLinks ?: this.helperLinks
    }

    /**
     * Returns early on identity, then rejects any non-TextFieldData. The checks use Kotlin ==,
     * which is null-safe and compares lists element by element. Two instances are equal only when
     * all 23 constructor properties match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextFieldData) return false

        if (label != other.label) return false
        if (placeholder != other.placeholder) return false
        if (helper != other.helper) return false
        if (maxLength != other.maxLength) return false
        if (maxLines != other.maxLines) return false
        if (threshold != other.threshold) return false
        if (debounceMillis != other.debounceMillis) return false
        if (error != other.error) return false
        if (value != other.value) return false
        if (trimValue != other.trimValue) return false
        if (isLoading != other.isLoading) return false
        if (disabled != other.disabled) return false
        if (onFocusIn != other.onFocusIn) return false
        if (onFocusOut != other.onFocusOut) return false
        if (onTextChanged != other.onTextChanged) return false
        if (constraints != other.constraints) return false
        if (name != other.name) return false
        if (types != other.types) return false
        if (avoidDoubleSpacing != other.avoidDoubleSpacing) return false
        if (leftComponent != other.leftComponent) return false
        if (rightComponent != other.rightComponent) return false
        if (storageKey != other.storageKey) return false
        if (helperLinks != other.helperLinks) return false

        return true
    }

    /**
     * Hashes the same 23 properties that equals compares, which keeps equal instances' hashes
     * equal. Calling hashCode on a nullable in Kotlin yields 0 for null, so an instance with every
     * field null hashes to 0.
     */
    override fun hashCode(): Int {
        // Each step multiplies the running result by 31 before adding the next property's hash.
        // Int overflow simply wraps around.
        var result = label.hashCode()
        result = 31 * result + placeholder.hashCode()
        result = 31 * result + helper.hashCode()
        result = 31 * result + maxLength.hashCode()
        result = 31 * result +  maxLines.hashCode()
        result = 31 * result + threshold.hashCode()
        result = 31 * result + debounceMillis.hashCode()
        result = 31 * result + error.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + trimValue.hashCode()
        result = 31 * result + isLoading.hashCode()
        result = 31 * result + disabled.hashCode()
        result = 31 * result + onFocusIn.hashCode()
        result = 31 * result + onFocusOut.hashCode()
        result = 31 * result + onTextChanged.hashCode()
        result = 31 * result + constraints.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + types.hashCode()
        result = 31 * result + avoidDoubleSpacing.hashCode()
        result = 31 * result + leftComponent.hashCode()
        result = 31 * result + rightComponent.hashCode()
        result = 31 * result + storageKey.hashCode()
        // helperLinks is folded in last, matching its position as the final check in equals.
        result = 31 * result + helperLinks.hashCode()
        return result
    }
}
