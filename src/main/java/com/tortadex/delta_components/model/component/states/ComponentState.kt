/*
 * Open base state whose visibility and enable flags default to true but may be null.
 */
package com.tortadex.delta_components.model.component.states

import com.quanerex.android.commons.serialization.annotations.Model

@Model
open class ComponentState(
    val visibility: Boolean? = true,
    val enable: Boolean? = true
)
