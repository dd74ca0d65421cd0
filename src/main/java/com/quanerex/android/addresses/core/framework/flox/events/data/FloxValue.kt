/*
 * Serializable value of type T with an optional key, storage key and brick id, all null by
 * default.
 */
package com.quanerex.android.addresses.core.framework.flox.events.data

import com.quanerex.android.commons.serialization.annotations.Model
import java.io.Serializable

@Model
data class FloxValue<T>(
    val key: String? = null,
    val value: T? = null,
    val storageKey: String? = null,
    val brickId: String? = null
) : Serializable
