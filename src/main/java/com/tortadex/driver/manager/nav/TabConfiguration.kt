/*
 * One navigation tab, whose id findKnownLink returns when one of its known links matches.
 */
package com.tortadex.driver.manager.nav

import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class TabConfiguration(
    val id: String,
    val defaultDeeplink: String,
    val icon: String,
    val text: String,
    val knownLinks: List<KnownLink>) {
}
