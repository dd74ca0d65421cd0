package com.quanerex.android.mlwebkit.core.action.api

import com.quanerex.android.mlwebkit.core.config.webkit.WebKitCoreConfigBuilder

// Updater lambda for WebView file access configuration
// Used to modify the file access setting through the WebView configuration builder
internal class FileAccessUpdater(
    private val isAllowed: Boolean
) : Function1<WebKitCoreConfigBuilder, Unit> by ({
    /**
     * The value captured at construction is applied to every builder this updater receives.
     */
    it.isFileAccessAllowed = isAllowed // Set whether WebView can access file system
})
