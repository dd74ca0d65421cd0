/*
 * Serializable record of one deeplink: a nullable path, alias and subdomain, plus a string
 * parameter map that defaults to empty.
 */
package com.quanerex.android.mlwebkit.internaldeeplinks.model

import com.quanerex.android.commons.serialization.annotations.Model
import java.io.Serializable

@Model
data class DeeplinksData(
    val path: String?,
    val params: HashMap<String, String> = hashMapOf(),
    val alias: String?,
    val subdomain: String?
): Serializable
