/*
 * Draws a new square bitmap holding a filled circle with the receiver's bitmap tinted and centred
 * inside it, and leaves the receiver unchanged.
 */
package com.quanerex.android.andesui.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.quanerex.android.andesui.color.AndesColor

/**
 * The icon tinted with iconColor, centred on a filled circle of backgroundColor that is diameter
 * pixels wide.
 */
fun BitmapDrawable.buildColoredCircularIcon(context: Context, iconColor: AndesColor, backgroundColor: Int, diameter: Int): Drawable {
    // A diameter of zero or less becomes 1, since a bitmap needs a positive side.
    val size = diameter.coerceAtLeast(1)
    val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    val circle = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = backgroundColor }
    canvas.drawCircle(size / 2f, size / 2f, size / 2f, circle)
    val icon = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // SRC_IN keeps the icon's own alpha and replaces its colours with iconColor.
        colorFilter = PorterDuffColorFilter(iconColor.colorInt(context), PorterDuff.Mode.SRC_IN)
    }
    // The icon fills the middle half of the circle. With a diameter of 40, the inset is 10, so the
    // icon spans 10 to 30, which is 20 px.
    val inset = size / 4
    canvas.drawBitmap(this.bitmap, null, android.graphics.Rect(inset, inset, size - inset, size - inset), icon)
    return BitmapDrawable(context.resources, bitmap)
}
