/*
 * Serializable track event payload whose fields Gson maps by name to path, action, referral and
 * params; only path has no default.
 */
package com.quanerex.android.cx.support.yoshi.common.meliphone.track.data.models

import com.google.gson.annotations.SerializedName
import com.quanerex.android.commons.serialization.annotations.Model
import java.io.Serializable

@Model
data class MelidataTrack(
    @SerializedName("path") val path: String,
    @SerializedName("action") private val action: String? = null,
    @SerializedName("referral") val referral: String? = null,
    @SerializedName("params") var params: Map<String, Any>? = null
) : Serializable
