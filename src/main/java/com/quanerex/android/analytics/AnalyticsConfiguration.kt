package com.quanerex.android.analytics

import android.content.Context

/** What the app tells the analytics tracker about itself and its user, read on each use. */
interface AnalyticsConfiguration {
    val applicationContext: Context
    val siteId: String?
    val userId: String?
    val nickname: String?
    val sampleRate: Double?
}
