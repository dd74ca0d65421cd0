/*
 * Turns a captured bitmap into the component's kept photo: it scales and JPEG-recompresses the
 * image, shows it in the preview, then draws the configured text lines along the bottom and stores
 * the result in lastPhoto. The distance line comes from calculateDistanceToPoint using the
 * layout's pointLocation, and PHOTO_TAKEN_EVENT is passed on last, after lastPhoto is final.
 */
package com.tortadex.android.components.ui.component.camera

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import com.google.maps.android.clustering.c
import com.tortadex.delta_components.model.component.CameraComponentData
import com.tortadex.driver.R
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CameraComponentLayout.updatePhotoWithWatermark(
    bitmap: Bitmap,
    previewWeak: WeakReference<ImageView?>,
    data: CameraComponentData,
    id: String
) {
    // Location lookup runs off the main thread; when no distance is available the localized
    // placeholder text is used instead.
    val distanceToPoint = withContext(Dispatchers.Default){ calculateDistanceToPoint(context, pointLocation) } ?: context.getString(R.string.components_location_null)

    // Forces 768x1024 whatever the source aspect ratio, so the height used below is always 1024.
    val resizedBitmap = Bitmap.createScaledBitmap(bitmap, 768, 1024, true)

    val outputStream = ByteArrayOutputStream()
    // Round trip through JPEG at quality 65 so the preview and kept photo carry the compressed
    // output rather than the raw scaled pixels.
    resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 65, outputStream)
    lastPhoto = BitmapFactory.decodeStream(ByteArrayInputStream(outputStream.toByteArray()), null, null)

    // The preview shows the photo before any watermark is drawn.
    previewWeak.get()?.setImageBitmap(lastPhoto)
    previewWeak.get()?.visibility = View.VISIBLE

    lastPhoto = lastPhoto?.run {
        // Without watermark settings the photo is kept as it is
        if (data.imageWatermarks == null) return@run this
        val lines = data.imageWatermarks?.lines?: listOf()
        val mutableLines = lines.toMutableList()

        data.imageWatermarks?.distanceFormat?.apply {
            // distanceFormat is a format pattern that receives the distance string, e.g. the
            // pattern %s m with 42 gives 42 m.
            val distanceText = String.format(this, distanceToPoint)
            mutableLines.add(distanceText)
        }

        if (data.imageWatermarks?.includeDate == true) {
            val currentDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(System.currentTimeMillis()))
            mutableLines.add(currentDate)
        }

        // Decoded bitmaps can be immutable, so a mutable ARGB_8888 copy is drawn on instead.
        val bm = copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(bm)
        val paint = Paint().apply {
            color = Color.WHITE // Set text color
            textSize = 25F
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            setShadowLayer(10f, 0f, 0f, Color.BLACK)
        }

        // Line step is the font height plus 20 px of spacing.
        val textHeight = paint.descent() - paint.ascent() + 20f

        // Stacks lines up from the bottom: with a 50 px step and three lines, topY is 1024 - 150 =
        // 874 and baselines fall at 874, 924 and 974, 20 px in from the left.
        var topY = bm.height - (textHeight * (mutableLines.size))

        mutableLines.forEachIndexed { index, string ->
            canvas.drawText(
                string,
                20f,
                textHeight * index + topY,
                paint
            )
        }

        bm
    }

    // The call runs only when the event name is configured and the listener is still reachable.
    data.postableEvents?.get("PHOTO_TAKEN_EVENT")?.apply {
        listenerRef?.get()?.also {
            c.q(id, this, null, it)
        }
    }
}
