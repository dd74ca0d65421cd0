package com.quanerex.android.andesui.buttongroup.hierarchy

/** The visual weight of a button group's main button. */
enum class AndesButtonGroupHierarchy {
    LOUD
}
