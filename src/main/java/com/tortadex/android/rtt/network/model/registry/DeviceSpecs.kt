/*
 * Device description sent in a registry request; deviceType defaults to "MOBILE" when omitted.
 */
package com.tortadex.android.rtt.network.model.registry

import com.quanerex.android.commons.serialization.annotations.Model

@Model
@Suppress("UtilityClassWithPublicConstructor")
data class DeviceSpecs(
    private val deviceType: String = "MOBILE",
    private val brand: String,
    private val model: String,
    private val equipmentId: String?
)
