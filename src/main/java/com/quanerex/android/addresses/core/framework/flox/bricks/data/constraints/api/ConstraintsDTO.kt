/*
 * Serializable model grouping two optional constraint lists, immediate and triggered, with
 * optional tracking; every field defaults to null, so any may be omitted.
 */
package com.quanerex.android.addresses.core.framework.flox.bricks.data.constraints.api

import com.quanerex.android.addresses.core.framework.flox.bricks.data.constraints.core.ConstraintTracking
import com.quanerex.android.commons.serialization.annotations.Model
import java.io.Serializable

@Model
data class ConstraintsDTO(
    val immediateConstraints: List<ConstraintDTO>? = null,
    val triggeredConstraints: List<ConstraintDTO>? = null,
    val tracking: ConstraintTracking? = null,
) : Serializable
