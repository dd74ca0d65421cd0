package com.quanerex.android.andesui.buttongroup.distribution

/**
 * How a button group lays out its buttons: side by side at their own width (HORIZONTAL), one
 * under another at full width (VERTICAL), side by side sharing the width (DISTRIBUTED), or
 * shared width for two buttons and one under another for more (MIXED).
 */
enum class AndesButtonGroupDistribution {
    HORIZONTAL,
    VERTICAL,
    DISTRIBUTED,
    MIXED
}
