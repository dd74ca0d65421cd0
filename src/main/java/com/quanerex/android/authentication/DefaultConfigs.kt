package com.quanerex.android.authentication

import com.quanerex.android.mlwebkit.page.config.PageConfigStore

/**
 * Default settings that the web page container takes: its page error configuration.
 */
object DefaultConfigs {
    @JvmStatic
    val pageErrorConfig = PageConfigStore()
}
