/*
 * Holds the optional display settings for a text brick: text, appearance, truncation, line limits,
 * color, disabled state, gravity, line spacing and the events fired on click. Every field defaults
 * to null, so null means the setting was not supplied.
 */
package com.quanerex.android.xprod_flox_components.core.framework.flox.bricks.andesTextView.data

import android.text.TextUtils
import com.quanerex.android.flox.engine.flox_models.FloxEvent
import com.quanerex.android.xprod_flox_components.core.framework.flox.common.BaseData
import com.quanerex.android.xprod_flox_components.core.framework.flox.common.Gravity

data class AndesTextViewData (
    val text: String? = null,
    val appearance: String? = null,
    val ellipsize: TextUtils.TruncateAt? = null,
    val maxLines: Int? = null,
    val minLines: Int? = null,
    val color: String? = null,
    val disabled: Boolean? = null,
    val gravity: Gravity? = null,
    val lineSpacingMultiplier: Float? = null,
    val lineSpacingExtra: Float? = null,
    val onClicked: List<FloxEvent<*>>? = null,
) : BaseData<AndesTextViewData>() {

    /**
     * Empty, but gives a receiver for companion extension functions on AndesTextViewData.
     */
    companion object
}
