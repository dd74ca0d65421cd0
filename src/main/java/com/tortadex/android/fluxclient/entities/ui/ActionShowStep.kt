package com.tortadex.android.fluxclient.entities.ui

import com.tortadex.android.fluxclient.entities.step.`FluxStepDataProtocol$Navigation`

/**
 * The step a flow screen is to show: target is the step's uiType (its screen), navigation the
 * back-stack handling, firstStepFlow the step the workflow stood on, singleTop set when the step
 * shows again.
 */
data class ActionShowStep(
    val stepId: String,
    val target: String,
    val navigation: `FluxStepDataProtocol$Navigation`?,
    val firstStepFlow: String,
    val singleTop: Boolean
)
