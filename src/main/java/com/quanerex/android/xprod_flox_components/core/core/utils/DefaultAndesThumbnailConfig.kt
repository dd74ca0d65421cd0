/*
 * Bundles default thumbnail settings as strings; every field has a default, so a no-argument
 * constructor call gives a full configuration.
 */
package com.quanerex.android.xprod_flox_components.core.core.utils

import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class DefaultAndesThumbnailConfig(
    val accentColor: String = "#ADD8E6",
    val thumbnailShape: String = "CIRCLE",
    val hierarchy: String = "DEFAULT",
    val size: String = "SIZE_32",
    val state: String = "ENABLED"
)
