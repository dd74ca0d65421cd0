package com.quanerex.android.andesui.carousel.factory

import android.content.Context

import androidx.constraintlayout.widget.ConstraintSet

import com.tortadex.driver.R

/**
 * Set the bottom-center pagination position
 * @param paginationId pagination id
 * @param recyclerViewId recyclerview id
 * @param context the Context
 * @param containerId container id
 */
internal class PaginatorCenterBottomConstraints(
    private val paginationId: Int,
    private val recyclerViewId: Int,
    private val context: Context,
    private val containerId: Int
) : (ConstraintSet) -> Unit {
    override fun invoke(constraints: ConstraintSet) = constraints.run {
        // Side 3 is TOP and side 4 is BOTTOM, so the paginator sits below the list with the top
        // padding between them.
        connect(paginationId, 3, recyclerViewId, 4, context.resources.getDimension(
            R.dimen.andes_carousel_paginator_default_top_padding).toInt())
        // START and END are tied to the container rather than the list, so it centers in the
        // container.
        connect(paginationId, 6, containerId, 6)
        connect(paginationId, 7, containerId, 7)
    }
}
