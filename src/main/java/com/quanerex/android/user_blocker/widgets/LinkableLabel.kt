/*
 * Text view that parses its text as HTML and swaps URL spans for LinkSpan, with one
 * LinkTouchMovementMethod shared by all labels. onTouchEvent clears linkHit before calling super,
 * so anything that sets it during that call decides the value returned when returnLinkHit is true.
 */
package com.quanerex.android.user_blocker.widgets

import android.content.Context
import android.text.Html
import android.text.Spanned
import android.text.SpannableString
import android.text.style.URLSpan
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView
import com.quanerex.android.remedy.widgets.LinkSpan

internal class LinkableLabel : AppCompatTextView {

    var linkHit: Boolean = false
    /**
     * With the default of true, a touch that hits no link returns false and the event is left
     * unconsumed.
     */
    var returnLinkHit: Boolean = true

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        linkHit = false
        val res = super.onTouchEvent(event)

        // Report only whether a link was touched instead of the default result
        if (returnLinkHit) {
            return linkHit
        }

        return res
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        // Null or empty text skips HTML parsing, and null stays null through the safe call.
        if (text.isNullOrEmpty()) {
            super.setText(text?.toString(), type)
        } else {
            @Suppress("DEPRECATION") val html = Html.fromHtml(text.toString())
            val spans = SpannableString(html)

            // Swap each URLSpan for a LinkSpan over the same range
            spans.getSpans(0, spans.length, URLSpan::class.java).forEach { urlSpan ->
                val url = urlSpan.url
                val span = LinkSpan(url, context, 1)
                spans.setSpan(span, spans.getSpanStart(urlSpan), spans.getSpanEnd(urlSpan), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spans.removeSpan(urlSpan)
            }

            super.setText(spans, BufferType.SPANNABLE)

            // The movement method is created the first time it is needed and is only set for
            // non-empty text, so clearing the text leaves the current method in place.
            if (LinkTouchMovementMethod.instance == null) {
                LinkTouchMovementMethod.instance = LinkTouchMovementMethod()
            }

            movementMethod = LinkTouchMovementMethod.instance as LinkTouchMovementMethod
        }
    }
}
