/*
 * Maps a brick's alignment to Android gravity; START and END flip in right-to-left layouts.
 */
package com.quanerex.android.xprod_flox_components.core.framework.flox.common

import com.quanerex.android.commons.serialization.annotations.Model

@Model
enum class Gravity(val viewValue: Int) {
    LEFT(android.view.Gravity.START),
    CENTER(android.view.Gravity.CENTER_HORIZONTAL),
    RIGHT(android.view.Gravity.END),
}
