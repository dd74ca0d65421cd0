package com.quanerex.android.andesui.tabs.type

import android.content.res.Resources
import android.graphics.drawable.Drawable

/** A tab type: how the selected tab's indicator is shaped and how round its corners are. */
interface AndesTabsType {
    fun a(tabShape: Drawable, leftRadius: Int, rightRadius: Int, indicatorWidth: Int, resources: Resources)

    fun b(i: Int, i2: Int, resources: Resources): Float

    fun c(i: Int, resources: Resources): Float
}
