/*
 * Style data for OnBoardingRowComponents, fulfilling ComponentStyleProtocol.
 */
package com.tortadex.delta_components.model.component.list

import com.tortadex.delta_components.model.component.ComponentSpacing
import com.tortadex.delta_components.model.component.base.ComponentBackground
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * spacing and backgroundColor default to null, but outerSpacing and background have no default, so
 * callers must pass them, even as null.
 */
@Model
data class OnBoardingComponentStyle(
    override val spacing: ComponentSpacing? = null,
    override val backgroundColor: String? = null,
    override val outerSpacing: ComponentSpacing?,
    override val background: ComponentBackground?
) : ComponentStyleProtocol
