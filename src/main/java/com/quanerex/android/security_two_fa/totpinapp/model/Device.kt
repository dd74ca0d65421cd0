/*
 * Device record mapped to JSON through Gson field names. It pairs a group id with the name, fsuuid
 * and Android id. enabledAsFactor is false unless given.
 */
package com.quanerex.android.security_two_fa.totpinapp.model

import com.google.gson.annotations.SerializedName
import com.quanerex.android.commons.serialization.annotations.Model

@Model
data class Device(
    @SerializedName("group_id")
    val groupId: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("enabled_as_factor")
    val enabledAsFactor: Boolean = false,
    @SerializedName("fsuuid")
    val fsuuid: String,
    @SerializedName("android_id")
    val androidId: String
)
