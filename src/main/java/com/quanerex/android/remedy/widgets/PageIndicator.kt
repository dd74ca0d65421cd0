/*
 * Shows a row of dot images that tracks a ViewPager. As a page listener it reacts only to page
 * selection: it tints the matching dot with one color, tints every other dot with another, and
 * sizes each dot to 8 dp. The dots come from mViews, which must be assigned before any page is
 * selected.
 */
package com.quanerex.android.remedy.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.tortadex.driver.R
import kotlin.math.roundToInt

class PageIndicator : LinearLayout, ViewPager.OnPageChangeListener {

    lateinit var mViews: Array<ImageView?>

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        LayoutInflater.from(context).inflate(R.layout.remedy_widget_page_indicator, this)
    }


    /**
     * Sizes a dot to 8 dp in pixels, e.g. 16 px at density 2.0 (8 × 2.0 = 16, rounded). The view
     * must be non-null and use LinearLayout params, or the !! and the cast throw.
     */
    fun resizeIndicator(view: View?) {
        val layoutParams = view!!.layoutParams as LinearLayout.LayoutParams
        layoutParams.height = (8.0f * view.context.resources.displayMetrics.density).roundToInt()
        layoutParams.width = (8.0f * view.context.resources.displayMetrics.density).roundToInt()
        view.layoutParams = layoutParams
    }

    override fun onPageScrollStateChanged(state: Int) {
        // do nothing
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // do nothing
    }

    override fun onPageSelected(position: Int) {
        setSelected(position)
    }

    fun setSelected(position: Int) {
        // The bound equals mViews.size, so every slot is visited; a null slot throws through !!.
        for (i in 0 until mViews.size - 1 + 1) {
            if (i == position) {
                // Both branches resize the dot; only the tint differs between the selected
                // position and the rest. A position outside the array leaves every dot in the
                // unselected color.
                mViews[i]!!.setColorFilter(Color.parseColor("#3483fa"), PorterDuff.Mode.SRC_IN)
                resizeIndicator(mViews[i])
            } else {
                mViews[i]!!.setColorFilter(Color.parseColor("#cccccc"), PorterDuff.Mode.SRC_IN)
                resizeIndicator(mViews[i])
            }
        }
    }
}
