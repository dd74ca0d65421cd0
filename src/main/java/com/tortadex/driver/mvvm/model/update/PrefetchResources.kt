/*
 * Lists resources to prefetch together with a cache version number for that set.
 */
package com.tortadex.driver.mvvm.model.update

import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class PrefetchResources(
    val resources: List<String>,
    val cacheVersion: Long
)
