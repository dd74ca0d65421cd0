/*
 * Serializable model holding a deeplink path, query params, a private alias and a subdomain;
 * params defaults to an empty map.
 */
package com.quanerex.android.mlwebkit.page.deafultqueryparams.model

import com.quanerex.android.commons.serialization.annotations.Model
import java.io.Serializable

@Model
data class DeeplinksData(
    val path: String?,
    val params: HashMap<String, String> = hashMapOf(),
    private val alias: String?,
    val subdomain: String?
) : Serializable
