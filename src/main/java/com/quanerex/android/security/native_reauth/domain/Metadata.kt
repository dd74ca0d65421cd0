/*
 * Serializable holder for a device id, read from the device_id JSON key.
 */
package com.quanerex.android.security.native_reauth.domain

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Metadata(

    @field:SerializedName("device_id")
    var deviceId: String? = null
) : Serializable
