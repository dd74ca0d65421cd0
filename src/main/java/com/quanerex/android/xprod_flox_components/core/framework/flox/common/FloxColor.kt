package com.quanerex.android.xprod_flox_components.core.framework.flox.common

import com.tortadex.driver.R

/**
 * Named text colours a brick may give instead of a colour string.
 */
enum class FloxColor(val color: Int) {
    PRIMARY(R.color.andes_text_color_primary),
    SECONDARY(R.color.andes_text_color_secondary),
    DISABLED(R.color.andes_text_color_disabled),
    LINK(R.color.andes_text_color_link),
    POSITIVE(R.color.andes_text_color_positive),
    NEGATIVE(R.color.andes_feedback_color_negative),
    WHITE(R.color.andes_text_color_white),
}
