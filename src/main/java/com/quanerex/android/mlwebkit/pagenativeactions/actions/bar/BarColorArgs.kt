package com.quanerex.android.mlwebkit.pagenativeactions.actions.bar

import androidx.work.impl.model.c
import com.quanerex.android.mlwebkit.core.action.ReadOnlyMap

class BarColorArgs(args: ReadOnlyMap) {
    /**
     * Typed String?, so callers must handle a null color.
     */
    val barColor: String? by c(args, "bar_color")
}
