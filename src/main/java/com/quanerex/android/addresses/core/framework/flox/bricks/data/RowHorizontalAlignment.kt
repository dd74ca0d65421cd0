package com.quanerex.android.addresses.core.framework.flox.bricks.data

import android.view.ViewGroup

/**
 * A row's columns. Each takes the bricks its list in the row's data names; its position is its
 * column's index in the inflated row: left, center, right with three columns, left and right with
 * two, and the single column otherwise.
 */
internal enum class RowHorizontalAlignment(val bricksGetter: (RowData) -> List<String>) {
    LEFT({ it.left }),
    CENTER({ it.center }),
    RIGHT({ it.right });

    fun getPosition(view: ViewGroup): Int = when (view.childCount) {
        3 -> ordinal
        2 -> if (this == CENTER) -1 else ordinal / 2
        else -> 0
    }
}
