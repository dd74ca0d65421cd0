/*
 * Wraps a horizontal RecyclerView in a frame. setDelegate stores the page source and installs an
 * adapter built from this carousel and that source. isCenter switches page snapping on or off.
 */
package com.quanerex.android.andesui.carousel

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.quanerex.android.andesui.carousel.margin.AndesCarouselMargin
import com.quanerex.android.andesui.carousel.utils.AndesCarouselDelegate

/**
 * A horizontal list of pages. A centered carousel snaps one page at a time to the middle.
 */
class AndesCarousel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val recyclerView: RecyclerView = RecyclerView(context).apply {
        // The false argument keeps pages in left-to-right order rather than reversed.
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    var delegate: AndesCarouselDelegate? = null
        private set

    var margin: AndesCarouselMargin = AndesCarouselMargin.DEFAULT

    private val snapHelper = PagerSnapHelper()

    var isCenter: Boolean = false
        set(value) {
            // The helper is attached or detached only when the value actually changes, so setting
            // true twice keeps the one attached helper.
            if (value && !field) {
                snapHelper.attachToRecyclerView(recyclerView)
            } else if (!value && field) {
                snapHelper.attachToRecyclerView(null)
            }
            field = value
        }

    init {
        // Full width, with the height following the pages.
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /** The delegate's pages are counted and bound by the carousel's adapter. */
    fun setDelegate(delegate: AndesCarouselDelegate) {
        this.delegate = delegate
        // Replacing the delegate replaces the adapter too, so the list rebinds from the new
        // source.
        recyclerView.adapter = com.tortadex.android.maps.filter.screen.list.FilterScreenAdapter(this, delegate)
    }
}
