/*
 * Describes a focus request for one brick by id, by default keeping focus after finishing.
 */
package com.quanerex.android.addresses.core.framework.flox.events.data

import com.quanerex.android.commons.serialization.annotations.Model
import java.io.Serializable

@Model
data class RequestFocusEventData(
    val brickId: String = "",
    val removeFocusOnFinished: Boolean = false
) : Serializable
