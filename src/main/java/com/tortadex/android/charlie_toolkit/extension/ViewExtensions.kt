package com.tortadex.android.charlie_toolkit.extension

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import okio.Source

/**
 * The view helpers of this package under the static names that Java and Kotlin callers use.
 */
object ViewExtensions {

    @JvmStatic
    fun hide(view: View) = view.hide()

    @JvmStatic
    fun gone(view: View) = view.hide()

    @JvmStatic
    fun show(view: View) = view.show()

    @JvmStatic
    fun visible(view: View) = view.show()

    @JvmStatic
    fun setVisible(view: View) = view.show()

    @JvmStatic
    fun setTextOrHide(textView: TextView, text: String?) = textView.setTextOrHide(text)

    @JvmStatic
    fun bindText(textView: TextView, text: String?) = textView.setTextOrHide(text)

    /** Sets the text as HTML; null clears it. */
    @JvmStatic
    fun applyText(textView: TextView, text: String?) {
        if (text == null) textView.text = null else textView.setHtmlText(text)
    }

    /** Back to the theme's text colour, so a colour from an earlier bind does not stay. */
    @JvmStatic
    fun resetStyle(textView: TextView) {
        val attrs = textView.context.obtainStyledAttributes(intArrayOf(android.R.attr.textColorPrimary))
        attrs.getColorStateList(0)?.let { textView.setTextColor(it) }
        attrs.recycle()
    }

    @JvmStatic
    fun <T : View> bindView(view: View, id: Int): Lazy<T> = view.bindView(id)

    @JvmStatic
    fun <T : View> lazyView(view: View, id: Int): Lazy<T> = view.bindView(id)

    @JvmStatic
    fun <T : View> lazyView(activity: Activity, id: Int): Lazy<T> =
        lazy(LazyThreadSafetyMode.NONE) { activity.findViewById<T>(id) as T }

    @JvmStatic
    fun <T : View> lazyFindView(view: View, id: Int): Lazy<T> = view.bindView(id)

    @JvmStatic
    fun inflate(parent: ViewGroup, layoutId: Int): View = parent.inflate(layoutId)

    @JvmStatic
    fun getDrawableId(context: Context, name: String?): Int = context.getDrawableId(name.orEmpty())

    @JvmStatic
    fun findDrawableId(context: Context, name: String?): Int = context.getDrawableId(name.orEmpty())

    @JvmStatic
    fun resolveIconRes(context: Context, name: String?): Int = context.getDrawableId(name.orEmpty())

    @JvmStatic
    fun loadImage(imageView: ImageView, url: String?, callback: ((String, Source) -> Unit)?) {
        url?.let { imageView.loadDrawable(it, callback) }
    }

    @JvmStatic
    fun setPadding(view: View, start: Int, top: Int, end: Int, bottom: Int) =
        view.setPaddingRelative(start, top, end, bottom)

    @JvmStatic
    fun setMargins(view: View, start: Int, top: Int, end: Int, bottom: Int) =
        view.setMarginsWithDefaults(start, top, end, bottom)

    /**
     * The form with a mask of the sides left out (bit 0 start, 1 top, 2 end, 3 bottom): the given
     * values go to the other sides in that order, and the sides left out keep their margins.
     */
    @JvmStatic
    fun setMargins(view: View, first: Int, second: Int, mask: Int): Boolean {
        val given = ArrayDeque(listOf(first, second))
        val sides = IntArray(4) { if (mask and (1 shl it) != 0) -1 else given.removeFirstOrNull() ?: -1 }
        return view.setMarginsWithDefaults(sides[0], sides[1], sides[2], sides[3])
    }
}
