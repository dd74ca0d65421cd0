/*
 * Holds static notification helpers: one loads a thumbnail image from a URL and crops it with
 * RoundedTransformation, and one picks PendingIntent flags for the running Android version.
 */
package com.quanerex.android.notifications.commons.utils

import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.text.TextUtils

open class NotificationUtilsRefactoring {
    companion object {
        @JvmStatic
        fun getRoundedBitmapFromUrl(context: Context, bitmapUrl: String?): Bitmap? {
            // A null or empty URL returns null without loading anything.
            return if (TextUtils.isEmpty(bitmapUrl)) {
                null
            } else {
                val bitmap = NotificationUtils.with(context).getBitmapForNotification("thumbnail", bitmapUrl)
                RoundedTransformation().getCroppedBitmap(bitmap)
            }
        }

        fun getPendingIntentFlags(mutable: Boolean): Int {
            // FLAG_MUTABLE is used only when asked for and on Android 12 (S) or later. For
            // example, mutable=true on API 30 still gives FLAG_UPDATE_CURRENT or FLAG_IMMUTABLE.
            return if (mutable && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            }
        }
    }
}
