package com.quanerex.android.cx.support.yoshi.util

/** Logging switches of the support screens: whether the portal's search is on, by the remote flag. */
object LoggingConfig {
    var searchEnabled: Boolean = false
}
