/*
 * When the custom feedback error screen's view is created, reports the component's error model to
 * ErrorTracker as a screen-type visual error, using the component's own context.
 */
package com.quanerex.android.errorhandler.v2.core.errorscreen

import com.quanerex.android.errorhandler.v2.tracks.ErrorTracker
import com.quanerex.android.errorhandler.v2.utils.ErrorVisualType

/**
 * On View Created Action for [CustomAndesFeedbackScreenErrorComponent].
 */
internal class CustomAndesFeedbackOnViewCreatedAction(
    private val component: CustomAndesFeedbackScreenErrorComponent
) : () -> Unit {
    override operator fun invoke() {
        ErrorTracker.dispatch(
            component.errorModel,
            ErrorVisualType.VISUAL_TYPE_SCREEN,
            component.context
        )
    }
}
