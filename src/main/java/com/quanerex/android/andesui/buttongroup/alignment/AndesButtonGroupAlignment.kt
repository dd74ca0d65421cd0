package com.quanerex.android.andesui.buttongroup.alignment

import android.view.Gravity

/** Where a button group sits across its container's width. */
enum class AndesButtonGroupAlignment(val gravity: Int) {
    LEFT(Gravity.START),
    MIDDLE(Gravity.CENTER_HORIZONTAL),
    RIGHT(Gravity.END)
}
