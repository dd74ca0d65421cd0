/*
 * Adds constraints to a ConstraintSet that place the paginator inside the list's bottom edge,
 * centered across its full width.
 */
package com.quanerex.android.andesui.carousel.factory

import android.content.Context

import androidx.constraintlayout.widget.ConstraintSet

import com.tortadex.driver.R

/**
 * Set bottom pagination position
 * @param paginationId pagination id
 * @param recyclerViewId recyclerview id
 * @param context the Context
 */
internal class PaginatorBottomFullWidthConstraints(
    private val paginationId: Int,
    private val recyclerViewId: Int,
    private val context: Context
) : (ConstraintSet) -> Unit {
    override fun invoke(constraints: ConstraintSet) = constraints.run {
        val bottomPadding = context.resources.getDimension(
            R.dimen.andes_carousel_paginator_full_bottom_padding)
        // Side 4 is BOTTOM; the float padding is truncated to whole pixels.
        connect(paginationId, 4, recyclerViewId, 4, bottomPadding.toInt())
        // Sides 6 and 7 (START, END) tie to the list, centering the paginator.
        connect(paginationId, 6, recyclerViewId, 6)
        connect(paginationId, 7, recyclerViewId, 7)
    }
}
