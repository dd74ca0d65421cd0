package com.quanerex.android.mlwebkit.utils.logger

import android.util.Log
import com.quanerex.android.mlwebkit.utils.logger.level.LogLevel

/**
 * The page's log appender: writes a logger message to Logcat under the "WebKit" tag, as an error
 * or as verbose output.
 */
class LogcatLogger {
    fun append(level: LogLevel, message: String) {
        if (level == LogLevel.ERROR) Log.e("WebKit", message) else Log.v("WebKit", message)
    }
}
