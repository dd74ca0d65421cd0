/*
 * Top-level helpers compiled into a Java class named AppUtils2: a few shared static fields,
 * coroutine exception routing, character helpers, camera crop math, stream copying, error list
 * mapping, view visibility and fade, tracer calls, and tinted drawable loading. The helpers do not
 * depend on each other, except that the drawable helpers build on getDrawableFromVector and the
 * toolbar action lookup. No call order is needed. storageInstance and cachedKycFlag are plain
 * mutable fields that any caller may read or replace.
 */
@file:JvmName("AppUtils2")

package com.quanerex.android.login

import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.facetec.sdk.R
import com.tortadex.android.charlie_toolkit.storage.SharedPreferencesStorage
import com.quanerex.android.mlwebkit.page.tracing.tracer.DefaultTracer
import com.quanerex.android.mlwebkit.page.tracing.tracer.Tracer
import com.quanerex.android.remedy.unified_onboarding.core.base.ChallengeError2
import com.quanerex.android.remedy.unified_onboarding.dtos.OUError
import com.quanerex.android.uicomponents.toolbar.ToolbarConfiguration
import com.otaliastudios.cameraview.size.AspectRatio
import com.otaliastudios.cameraview.size.Size
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Locale
import kotlin.coroutines.CoroutineContext

@JvmField
var storageInstance: SharedPreferencesStorage? = null

/**
 * Nullable Boolean, so it has three states: null, true and false.
 */
@JvmField
var cachedKycFlag: Boolean? = null

/**
 * One LoginLock instance shared by every caller of this class.
 */
@JvmField
val lock = LoginLock()

/**
 * Twelve attribute ids, the framework ones first and then the library ones; readers of this array
 * depend on this order for their indexes.
 */
@JvmField
val RecyclerView = intArrayOf(
    android.R.attr.orientation, android.R.attr.clipToPadding,
    android.R.attr.descendantFocusability, R.attr.fastScrollEnabled, R.attr.fastScrollHorizontalThumbDrawable,
    R.attr.fastScrollHorizontalTrackDrawable, R.attr.fastScrollVerticalThumbDrawable,
    R.attr.fastScrollVerticalTrackDrawable, R.attr.layoutManager, R.attr.reverseLayout, R.attr.spanCount,
    R.attr.stackFromEnd
)

@JvmField
val handler = com.datadog.android.trace.model.b(23)

// Coroutines =====================================================

fun createChannel(
    capacity: Int = Channel.RENDEZVOUS,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
): Channel<Any?> = Channel(capacity, onBufferOverflow)

/**
 * Uses the CoroutineExceptionHandler in the context when there is one and returns. If there is
 * none, or the handler itself throws, the exception goes to c0.a with the same context instead.
 */
fun AppUtils_handleCoroutineException(context: CoroutineContext, exception: Throwable) {
    var error = exception
    try {
        val exceptionHandler = context[CoroutineExceptionHandler]
        if (exceptionHandler != null) {
            exceptionHandler.handleException(context, error)
            return
        }
    } catch (t: Throwable) {
        // Report the handler's own failure together with the original exception
        if (error !== t) {
            // When the handler rethrew the same exception object, it is passed on unchanged;
            // otherwise the handler's failure becomes the cause and the original is kept as
            // suppressed.
            val wrapped = RuntimeException("Exception while trying to handle coroutine exception", t)
            wrapped.addSuppressed(error)
            error = wrapped
        }
        kotlinx.coroutines.c0.a(context, error)
        return
    }
    kotlinx.coroutines.c0.a(context, error)
}

// Text =====================================================

fun AppUtils_checkRadix(radix: Int): Int {
    // The range is inclusive: 2 and 36 are returned unchanged, while 1 or 37 throws with a message
    // that prints the range as 2..36.
    if (radix !in 2..36) {
        throw IllegalArgumentException("radix $radix was not in valid range ${2..36}")
    }
    return radix
}

/**
 * Exact matches succeed before any case folding. With ignoreCase, the chars are compared first in
 * uppercase and then as lowercase of those uppercase forms, which catches letters whose uppercase
 * forms differ but fold to the same lowercase.
 */
fun AppUtils_equalsChar(c: Char, c2: Char, ignoreCase: Boolean): Boolean {
    if (c == c2) {
        return true
    }
    if (!ignoreCase) {
        return false
    }
    val upperCase = Character.toUpperCase(c)
    val upperCase2 = Character.toUpperCase(c2)
    return upperCase == upperCase2 || Character.toLowerCase(upperCase) == Character.toLowerCase(upperCase2)
}

/**
 * Either test is enough, so a no-break space (a space char but not Java whitespace) counts as
 * blank, and so do tab and newline.
 */
fun AppUtils_isBlankChar(c: Char): Boolean {
    return Character.isWhitespace(c) || Character.isSpaceChar(c)
}

/**
 * A multi-char uppercase is returned with its tail lowercased, so 'ß' becomes "SS" and then "Ss";
 * the one excluded char keeps its full uppercase. A locale-specific uppercase that differs from
 * the root one, such as Turkish 'i', is returned as is. Otherwise the Unicode title case is
 * returned.
 */
fun AppUtils_capitalize(c: Char, locale: Locale): String {
    var upperCase = c.toString().uppercase(locale)
    if (upperCase.length > 1) {
        if (c != '\u0149') {
            upperCase = upperCase[0].toString() + upperCase.substring(1).lowercase(Locale.ROOT)
        }
        return upperCase
    }
    val rootUpperCase = c.toString().uppercase(Locale.ROOT)
    if (upperCase != rootUpperCase) {
        return upperCase
    }
    return Character.toTitleCase(c).toString()
}

// Camera =====================================================

/** Returns the centered crop of [size] that matches [targetRatio]. */
fun computeCrop(size: Size, targetRatio: AspectRatio): Rect {
    var width = size.width
    var height = size.height
    // Ratios within 0.0005 of each other count as equal, and the whole frame is returned without
    // cropping.
    if (Math.abs(targetRatio.toFloat() - AspectRatio.of(size.width, size.height).toFloat()) <= 0.0005f) {
        return Rect(0, 0, width, height)
    }
    var left = 0
    val top: Int
    // A wider source is trimmed left and right: 1920x1080 at 4:3 gives width
    // round(1.333*1080)=1440 and left 240, so Rect(240, 0, 1680, 1080). A taller source is trimmed
    // top and bottom: 1080x1920 at 1:1 gives height 1080 and top 420.
    if (AspectRatio.of(width, height).toFloat() > targetRatio.toFloat()) {
        val newWidth = Math.round(targetRatio.toFloat() * height)
        left = Math.round((width - newWidth) / 2.0f)
        width = newWidth
        top = 0
    } else {
        val newHeight = Math.round(width / targetRatio.toFloat())
        top = Math.round((height - newHeight) / 2.0f)
        height = newHeight
    }
    // Rect takes right and bottom as edge coordinates, so the offsets are added to the cropped
    // sizes.
    return Rect(left, top, width + left, height + top)
}

// Streams =====================================================

@Throws(IOException::class)
fun copyStream(input: InputStream, output: OutputStream, bufferSize: Int): Long {
    // Only the -1 end marker stops the loop, and the count covers every byte written. The output
    // is neither flushed nor closed here, and neither is the input.
    val buffer = ByteArray(bufferSize)
    var read = input.read(buffer)
    var total = 0L
    while (read >= 0) {
        output.write(buffer, 0, read)
        total += read.toLong()
        read = input.read(buffer)
    }
    return total
}

// Errors =====================================================

fun AppUtils_toComponentList(iterable: Iterable<OUError>?): List<ChallengeError2> {
    // A null input gives an empty list; otherwise each OUError maps, in order, to one
    // ChallengeError2 built from its reason and component id.
    val arrayList = ArrayList<ChallengeError2>()
    if (iterable != null) {
        for (error in iterable) {
            arrayList.add(ChallengeError2(error.reason, error.toComponentId))
        }
    }
    return arrayList
}

// Views =====================================================

fun AppUtils_fadeIn(view: View) {
    // The fade always starts from alpha 0, whatever the view's current alpha, and runs for 250 ms.
    // Visibility is set before start so that the animation can be seen.
    val animator = ObjectAnimator.ofFloat(view, View.ALPHA, 0.0f, 1.0f)
    animator.duration = 250L
    view.visibility = View.VISIBLE
    animator.start()
}

fun hide(view: View) {
    view.visibility = View.GONE
}

fun show(view: View) {
    view.visibility = View.VISIBLE
}

/**
 * Uses the system display metrics, not a context's, and truncates toward zero: 10 dp at density
 * 2.625 gives 26.25 and then 26.
 */
fun dpToPx(dp: Int): Int {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), Resources.getSystem().displayMetrics).toInt()
}

// Tracing =====================================================

/** The attributes are not forwarded; the tracer always receives null for them. */
fun AppUtils_trace(tracer: Tracer, name: String, attributes: Map<*, *>? = null, detail: String? = null) {
    (tracer as DefaultTracer).recordTrace(name, null, detail)
}

/** The attributes are not forwarded; the tracer always receives null for them. */
fun AppUtils_traceSimple(tracer: Tracer, name: String, attributes: Map<*, *>? = null) {
    (tracer as DefaultTracer).recordSimpleTrace(name, null)
}

// ImageView =====================================================

/** Loads the drawable and tints it with the parsed color, keeping it untinted when the color is invalid. */
fun getDrawableWithColor(context: Context, color: String, resource: Int): Drawable? {
    val drawable = ResourcesCompat.getDrawable(context.resources, resource, context.theme) ?: return null
    // mutate gives this drawable its own state, so the tint does not spread to other drawables
    // loaded from the same resource.
    drawable.mutate()
    try {
        drawable.setTint(Color.parseColor(color))
    } catch (e: IllegalArgumentException) {
    }
    return drawable
}

/**
 * tint is a color resource id, resolved against the context theme, not a color value; a missing
 * drawable gives null.
 */
fun getDrawableFromVector(context: Context, tint: Int, resource: Int): Drawable? {
    val drawable = ResourcesCompat.getDrawable(context.resources, resource, context.theme) ?: return null
    drawable.mutate()
    drawable.setTint(ResourcesCompat.getColor(context.resources, tint, context.theme))
    return drawable
}

/**
 * NONE maps to no icon; each other action loads its vector icon tinted with the color resource.
 */
fun AppUtils_getActionDrawable(context: Context, tint: Int, enumAction: ToolbarConfiguration.Action): Drawable? {
    val drawable: Drawable? = when (enumAction) {
        ToolbarConfiguration.Action.CLOSE ->
            getDrawableFromVector(context, tint, com.tortadex.driver.R.drawable.andes_ui_close_20)
        ToolbarConfiguration.Action.BACK ->
            getDrawableFromVector(context, tint, com.tortadex.driver.R.drawable.andes_ui_arrow_left_24)
        ToolbarConfiguration.Action.DRAWER ->
            getDrawableFromVector(context, tint, com.tortadex.driver.R.drawable.andes_ui_drawer_24)
        ToolbarConfiguration.Action.NONE -> null
    }
    return drawable
}
