package com.quanerex.android.andesui.stickyscrollview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ScrollView

/**
 * A scroll view that can keep one of its descendants, the header, pinned to its top while the
 * rest of the content scrolls under it.
 */
class AndesStickyScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ScrollView(context, attrs) {

    private var headerId: Int = View.NO_ID

    /** Pins the descendant with id [id]; it must start at the top of the content. */
    fun setHeaderId(id: Int) {
        headerId = id
        pinHeader()
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        pinHeader()
    }

    private fun pinHeader() {
        if (headerId == View.NO_ID) return
        val header = findViewById<View>(headerId) ?: return
        header.translationY = scrollY.toFloat()
        // Drawn above the content that scrolls under it.
        header.translationZ = 1f
    }
}
