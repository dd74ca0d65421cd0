package com.quanerex.android.andesui.buttongroup.orientation

/** Whether a button group stacks its buttons (VERTICAL) or sets them side by side. */
enum class AndesButtonGroupOrientation {
    HORIZONTAL,
    VERTICAL
}
