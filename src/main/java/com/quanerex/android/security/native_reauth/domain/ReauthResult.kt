/*
 * Serializable reauthentication result mapped by Gson: reauth id and token, a required metadata
 * object, and the operation id stored under the aud JSON key.
 */
package com.quanerex.android.security.native_reauth.domain

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ReauthResult(

    @field:SerializedName("reauth_id")
    var reauthId: String? = null,

    @field:SerializedName("reauth_token")
    var reauthToken: String? = null,

    @field:SerializedName("metadata")
    private var metadata: Metadata,

    @field:SerializedName("aud")
    var operationId: String? = null,
) : Serializable
