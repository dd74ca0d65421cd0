package com.quanerex.android.addresses.core.framework.flox.bricks.data

/** Where a row's columns sit vertically. */
internal enum class RowVerticalAlignment {
    TOP,
    CENTER,
    BOTTOM,
}
