/*
 * Holds the name and phone of an address contact, both nullable and defaulting to null.
 */
package com.quanerex.android.addresses.core.model

import com.quanerex.android.commons.serialization.annotations.Model
import java.io.Serializable

@Model
data class ContactInfoModel(
    val name: String? = null,
    val phone: String? = null
) : Serializable
