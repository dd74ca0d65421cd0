/*
 * A FrameLayout that inflates a layout holding one rectangular text badge, which starts hidden and
 * appears only once setTextBadge gets non-empty text. The badge is public, so callers can style or
 * change it directly.
 */
package com.tortadex.driver.view.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.tortadex.driver.R

class ImageRectangleBadgeView : FrameLayout {

    val badge: TextView by lazy {
        findViewById(R.id.melidriver_rectangle_badge)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        init()
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    private fun init() {
        View.inflate(context, R.layout.melidriver_image_rectangle_badge, this)
        badge.visibility = GONE
    }

    fun setTextBadge(string: String?) {
        // Only null or empty text hides the badge; any other string, including "0", is shown as
        // given.
        if (string.isNullOrEmpty()) {
            badge.visibility = GONE
        } else {
            badge.text = string
            badge.visibility = VISIBLE
        }
    }

}
