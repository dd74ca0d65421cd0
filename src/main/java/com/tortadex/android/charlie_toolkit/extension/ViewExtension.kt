/*
 * Small extension helpers for views, text, recycler views, fragments, activities and context. The
 * fragment helpers resolve the host activity and call the activity or context versions, and
 * setTextOrHide builds on show, hide and setHtmlText. loadDrawable first looks for a bundled
 * drawable whose name equals the given string and only loads it remotely when none exists.
 */
package com.tortadex.android.charlie_toolkit.extension

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import androidx.core.text.HtmlCompat
import com.quanerex.android.on.demand.resources.core.RemoteResources

import java.lang.ref.WeakReference

import okio.Source

// Normal view

fun View.hide() {
    visibility = View.GONE
}

fun View.makeInvisible() {
    visibility = View.INVISIBLE
}

fun View.show() {
    visibility = View.VISIBLE
}

fun TextView.setHtmlText(text: String) {
    this.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
}

fun TextView.setTextColorHex(colorHex: String?) {
    // Null, empty or whitespace-only input leaves the color unchanged; a non-blank string that is
    // not a valid color makes Color.parseColor throw IllegalArgumentException.
    colorHex.takeUnless { it.isNullOrBlank() }?.let {
        setTextColor(Color.parseColor(it))
    }
}

fun TextView.setTextOrHide(text: String?) {
    // Null or blank text hides the view; anything else shows it and renders the text as HTML.
    text.takeIf { !it.isNullOrBlank() }?.let {
        show()
        setHtmlText(it)
    } ?: hide()
}

fun RecyclerView.removeAllItemDecorations() {
    // Index 0 is removed each pass because removal shifts the rest down, so the count falls to
    // zero.
    while (itemDecorationCount > 0) {
        removeItemDecorationAt(0)
    }
}

fun View.toBitmap(): Bitmap {
    // A spec of 0 means UNSPECIFIED, so the view takes its wanted size; createBitmap throws if
    // that width or height is 0.
    measure(0, 0)
    layout(0, 0, measuredWidth, measuredHeight)
    val bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
    draw(Canvas(bitmap))
    return bitmap
}

fun View.setMarginsWithDefaults(
    start: Int = -1,
    top: Int = -1,
    end: Int = -1,
    bottom: Int = -1
): Boolean {
    // A negative argument keeps the current margin, so setMarginsWithDefaults(top = 8) changes
    // only the top; returns false without changes when the params carry no margins.
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        val marginsLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
        val startMargin = if (start < 0) marginsLayoutParams.marginStart else start
        val topMargin = if (top < 0) marginsLayoutParams.topMargin else top
        val endMargin = if (end < 0) marginsLayoutParams.marginEnd else end
        val bottomMargin = if (bottom < 0) marginsLayoutParams.bottomMargin else bottom
        marginsLayoutParams.setMargins(startMargin, topMargin, endMargin, bottomMargin)
        return true
    }

    return false
}

/**
 * The parent supplies layout params, but attachToRoot false leaves adding the view to the caller.
 */
fun ViewGroup.inflate(layoutId: Int): View =
    LayoutInflater.from(context).inflate(layoutId, this, false)

/**
 * NONE skips locking, so the lazy value must be read from one thread; the lookup runs on first
 * access.
 */
fun <T : View> View.lazyFindViewById(res: Int) = lazy(LazyThreadSafetyMode.NONE) { findViewById<T>(res) }

// Fragment
fun Fragment.hideKeyboardFromFragment() {
    // Returns silently when the fragment has no view; requireActivity throws if it is not
    // attached.
    val view = view ?: return
    requireActivity().hideKeyboard(view)
}

fun Fragment.openAppSettingsFromFragment() {
    requireActivity().openAppSettings()
}

// Activity
fun FragmentActivity.lazyFindViewById(res: Int) = lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(res) }

fun FragmentActivity.openAppSettings() {
    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
        // The "package" scheme with this app's package name selects its own details screen.
        val uri = Uri.fromParts("package", packageName, null)
        data = uri
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(this)
    }
}

// Context
fun Context.getDrawableId(drawableName: String): Int =
    if (TextUtils.isEmpty(drawableName)) -1
    else resources.getIdentifier(drawableName, "drawable", packageName)

fun Context.hideKeyboard(view: View) {
    // The view's window token picks which window's keyboard is hidden.
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}

// ImageView
/** Clears what an earlier bind left on a reused icon view: image, tint and click. */
fun ImageView.resetView() {
    setImageDrawable(null)
    clearColorFilter()
    setOnClickListener(null)
    isClickable = false
}

fun ImageView.loadDrawable(url: String, callback: ((String, Source) -> Unit)?) {
    // An empty string or the literal "null" loads nothing and leaves the view as it was.
    if (url.isNotEmpty() && url != "null") {
        val resource = context.resources.getIdentifier(url, "drawable", context.packageName)
        // getIdentifier returns 0 for an unknown name, so a positive id means a bundled drawable
        // exists.
        if (resource > 0) {
            setImageResource(resource)
        } else {
            // Falls back to loading the image remotely, holding the view only weakly
            val weakRefIv = WeakReference(this)
            RemoteResources.createImageLoader().run {
                withResource(url)
                // The callback may be null and is passed on to ImageLoadCallback unchanged with
                // the url.
                withResourceListener(ImageLoadCallback(url, callback, weakRefIv, 0))
                load()
            }
        }
    }
}
