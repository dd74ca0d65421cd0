package com.quanerex.android.andesui.carousel.factory

import android.content.Context

import androidx.constraintlayout.widget.ConstraintSet

import com.tortadex.driver.R

/**
 * Set the paginator on the upper-right position
 * @param paginationId pagination id
 * @param containerId container id
 * @param context the Context
 * @param titleViewId title id
 */
internal class PaginatorUpRightConstraints(
    private val paginationId: Int,
    private val containerId: Int,
    private val context: Context,
    private val titleViewId: Int
) : (ConstraintSet) -> Unit {
    override fun invoke(constraints: ConstraintSet) = constraints.run {
        val paginationEndPadding = context.resources.getDimension(R.dimen.andes_carousel_paginator_title_right_padding)
        // Side 7 is END, so the paginator aligns to the container's end, inset by the right
        // padding.
        connect(paginationId, 7, containerId, 7, paginationEndPadding.toInt())
        // With its bottom on the title's bottom and its top on the container top, it is centered
        // in that span at default bias.
        connect(paginationId, 4, titleViewId, 4)
        connect(paginationId, 3, containerId, 3)
    }
}
