package com.quanerex.android.andesui.textview

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import com.tortadex.driver.R
import com.quanerex.android.andesui.textview.bodybolds.AndesBodyBolds
import com.quanerex.android.andesui.textview.style.AndesFontWeight
import com.quanerex.android.andesui.textview.style.AndesTextStyle
import com.quanerex.android.andesui.textview.style.DefaultFontWeight
import com.quanerex.android.andesui.textview.style.DefaultTextStyle

/**
 * The design system's text: a text view whose size follows a style of the type scale and whose
 * font follows a weight, with optional bold parts.
 */
class AndesTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private var bodyBolds: AndesBodyBolds? = null

    init {
        setTextColor(ContextCompat.getColor(context, R.color.andes_text_color_primary))
        if (attrs == null) {
            setStyle(DefaultTextStyle)
        }
        setFontWeight(DefaultFontWeight)
    }

    /** Sets the text size of the style. */
    fun setStyle(style: AndesTextStyle) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(style.textSize))
    }

    /** Sets the font of the weight. */
    fun setFontWeight(weight: AndesFontWeight) {
        typeface = ResourcesCompat.getFont(context, weight.font)
    }

    /** Marks the view as a heading for accessibility services. */
    fun setHeading(heading: Boolean) {
        ViewCompat.setAccessibilityHeading(this, heading)
    }

    /** Shows the given parts of the current and later texts in bold. */
    fun setBodyBolds(bolds: AndesBodyBolds?) {
        bodyBolds = bolds
        text = text
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        val bolds = bodyBolds
        if (text == null || bolds == null) {
            super.setText(text, type)
            return
        }
        val spannable = SpannableString(text)
        bolds.boldsList.forEach {
            val end = minOf(it.endIndex, spannable.length)
            if (it.startIndex in 0 until end) {
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    it.startIndex,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        super.setText(spannable, BufferType.SPANNABLE)
    }
}
