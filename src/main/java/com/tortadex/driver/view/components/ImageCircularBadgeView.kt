/*
 * A FrameLayout that inflates an image with a text badge and keeps the badge hidden until it has
 * something to show. Callers set the picture with a drawable resource. They set the badge through
 * setTextBadge, which hides it for null, empty or "0" text. The showBadge property switches
 * visibility directly and leaves the text alone.
 */
package com.tortadex.driver.view.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.tortadex.driver.R

class ImageCircularBadgeView : FrameLayout {

    /**
     * Resolved on first access, which happens after init has inflated the layout that holds this
     * view.
     */
    private val image: ImageView by lazy {
        findViewById(R.id.melidriver_image)
    }
    private val badge: TextView by lazy {
        findViewById(R.id.melidriver_badge)
    }

    companion object{
        const val ZERO = "0"
    }

    /**
     * Setting this only changes visibility, and setTextBadge does not update this field, so the
     * two can disagree.
     */
    var showBadge: Boolean = false
        set(value) {
            field = value
            badge.visibility = if (value) View.VISIBLE else View.GONE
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
        View.inflate(context, R.layout.melidriver_image_circular_badge, this)
        badge.visibility = GONE
    }

    fun setTextBadge(string: String?) {
        // A count of "0" is treated as no badge, so "0" hides it while "3" shows "3".
        if (string.isNullOrEmpty() || string == ZERO) {
            badge.visibility = GONE
        } else {
            badge.text = string
            badge.visibility = VISIBLE
        }
    }

    fun setImage(@DrawableRes drawableId: Int) {
        image.setImageResource(drawableId)
    }

}
