/*
 * Models the app configuration for serialization; navigation is required, while prefetch, version
 * policy, enabled sites, the minute-based TTL and stimulator version may be null.
 */
package com.tortadex.driver.mvvm.model.update

import com.quanerex.android.commons.core.model.SiteId
import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class ApplicationConfiguration(
    val resourcePrefetch: PrefetchResources?,
    val versionPolity: VersionPolity?,
    val enableSites: List<SiteId>?,
    val navigation: NavigationData,
    val ttlMinutes: Long? = null,
    val stimulatorEnableVersion: String? = null
)
