/*
 * Maps a brick's visibility to the View constant; INVISIBLE keeps the view's space, while GONE
 * frees it.
 */
package com.quanerex.android.xprod_flox_components.core.framework.flox.common

import android.view.View
import com.quanerex.android.commons.serialization.annotations.Model

@Model
enum class Visibility(val androidVisibility: Int) {
    VISIBLE(View.VISIBLE),
    INVISIBLE(View.INVISIBLE),
    GONE(View.GONE),
}
