/*
 * Configuration entry for a known link, its checkpoint flag, its lifetime in minutes and its purge
 * list.
 */
package com.tortadex.driver.manager.nav

import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class KnownLink(val link:String, val isCheckpoint: Boolean, val checkpointTtlMin: Long? = null, val modulesToPurge:List<String>?)
