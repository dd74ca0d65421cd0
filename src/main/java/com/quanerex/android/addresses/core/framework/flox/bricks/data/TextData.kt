/*
 * Models the text settings of a flox brick as nullable fields, where null means unset. The update
 * method merges another instance into this one, so that set values overwrite and unset ones keep
 * the current value. The equals and hashCode methods cover the same eleven constructor properties.
 */
package com.quanerex.android.addresses.core.framework.flox.bricks.data

import com.quanerex.android.xprod_flox_components.core.framework.flox.common.Gravity
import android.text.TextUtils
import com.quanerex.android.addresses.core.framework.flox.bricks.data.constraints.core.StyleData
import com.quanerex.android.addresses.core.framework.flox.core.FloxUpdatableModel
import com.quanerex.android.commons.serialization.annotations.Model
import com.quanerex.android.flox.engine.flox_models.FloxEvent
import java.io.Serializable

/**
 * All properties default to null, so a sparse payload builds an instance where only the given
 * fields are set.
 */
@Model
data class TextData(
    var text: String? = null,
    var appearance: String? = null,
    var ellipsize: TextUtils.TruncateAt? = null,
    var maxLines: Int? = null,
    var minLines: Int? = null,
    var color: String? = null,
    var disabled: Boolean? = null,
    var gravity: Gravity? = null,
    var lineSpacingMultiplier: Float? = null,
    var lineSpacingExtra: Float? = null,
    var onClicked: List<FloxEvent<*>>? = null) : StyleData<TextData>(), Serializable {

    // Takes every value that is set in the given data and keeps the current one otherwise.
    override fun update(data: TextData?) {
        // The inherited merge runs before these fields are merged.
        super.update(data)

        // A null in the incoming data never clears a field: with data.text null, or data itself
        // null, text keeps its value.
        text = data?.text ?: this.text
        appearance = data?.appearance ?: this.appearance
        ellipsize = data?.ellipsize ?: this.ellipsize
        maxLines = data?.maxLines ?: this.maxLines
        minLines = data?.minLines ?: this.minLines
        color = data?.color ?: this.color
        disabled = data?.disabled ?: this.disabled
        gravity = data?.gravity ?: this.gravity
        lineSpacingMultiplier = data?.lineSpacingMultiplier ?: this.lineSpacingMultiplier
        lineSpacingExtra = data?.lineSpacingExtra ?: this.lineSpacingExtra
        onClicked = data?.onClicked ?: this.onClicked
        // The inherited spacing field is merged with the same rule.
        spacing = data?.spacing ?: this.spacing
    }

    /**
     * Compares the same eleven fields that hashCode mixes, so equal objects hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(other !is TextData) return false
        val data = other as TextData

        if (text != data.text) return false
        if (appearance != data.appearance) return false
        // TruncateAt is an enum, so an identity check gives the same result as equals.
        if (ellipsize !== data.ellipsize) return false
        if (maxLines != data.maxLines) return false
        if (minLines != data.minLines) return false
        if (color != data.color) return false
        if (disabled != data.disabled) return false
        if (gravity !== data.gravity) return false
        if (lineSpacingMultiplier != data.lineSpacingMultiplier) return false
        if (lineSpacingExtra != data.lineSpacingExtra) return false
        if (onClicked != data.onClicked) return false
        return true
    }

    /**
     * Each step multiplies by 31 and adds the next field's hash, counting null as 0. With only
     * text "a" set, the result is 97 times 31 ten times, and it wraps on Int overflow.
     */
    override fun hashCode(): Int {
        var result = text?.hashCode()?: 0
        result = 31 * result + (appearance?.hashCode() ?: 0)
        result = 31 * result + (ellipsize?.hashCode() ?: 0)
        result = 31 * result + (maxLines?.hashCode() ?: 0)
        result = 31 * result + (minLines?.hashCode() ?: 0)
        result = 31 * result + (color?.hashCode() ?: 0)
        result = 31 * result + (disabled?.hashCode() ?: 0)
        result = 31 * result + (gravity?.hashCode() ?: 0)
        result = 31 * result + (lineSpacingMultiplier?.hashCode() ?: 0)
        result = 31 * result + (lineSpacingExtra?.hashCode() ?: 0)
        result = 31 * result + (onClicked?.hashCode() ?: 0)
        return result
    }
}
