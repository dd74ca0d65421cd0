/*
 * Text view that renders HTML and routes its links through custom spans and a shared movement
 * method. setText parses the markup and swaps each URL span for a LinkSpan. onTouchEvent resets
 * linkHit before each touch and, when handlesLinks is on, reports the touch handled only if
 * linkHit became true during it.
 */
package com.quanerex.android.remedy.widgets

import android.content.Context
import android.text.Html
import android.text.SpannableString
import android.text.style.URLSpan
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.appcompat.widget.AppCompatTextView

class LinkableLabel : AppCompatTextView {
    /**
     * Reset to false at each touch; this class never sets it to true itself.
     */
    var linkHit: Boolean = false
    var handlesLinks: Boolean = true

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        linkHit = false
        val result = super.onTouchEvent(event)
        // With links handled, a touch that hits no link returns false, so the parent can take it.
        return if (handlesLinks) {
            linkHit
        } else {
            result
        }
    }

    override fun setText(charSequence: CharSequence?, bufferType: BufferType?) {
        if (androidx.work.impl.model.f.D(charSequence)) {
            super.setText("", bufferType)
            return
        }

        val spannable = SpannableString(Html.fromHtml(charSequence.toString()))

        // Each URL span is replaced by a LinkSpan over the same range, keeping the link's URL.
        for (urlSpan in spannable.getSpans(0, spannable.length, URLSpan::class.java)) {
            spannable.setSpan(LinkSpan(urlSpan.url, context, 0), spannable.getSpanStart(urlSpan), spannable.getSpanEnd(urlSpan), 33)
            spannable.removeSpan(urlSpan)
        }

        super.setText(spannable, BufferType.SPANNABLE)
        // One movement method is created lazily and shared by every label.
        if (LinkableMovementMethod.instance == null) {
            LinkableMovementMethod.instance = LinkableMovementMethod()
        }
        movementMethod = LinkableMovementMethod.instance as LinkableMovementMethod
    }
}
