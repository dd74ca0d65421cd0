/*
 * Stored last checkpoint link, with an optional expiry in epoch milliseconds.
 */
package com.tortadex.driver.manager.nav

import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class Checkpoint(val link:String, val ttl:Long? = null)
