/*
 * On view creation, reports the server error component's error model to ErrorTracker as a
 * screen-type visual error, with the component's context.
 */
package com.quanerex.android.errorhandler.v2.core.errorscreen

import com.quanerex.android.errorhandler.v2.tracks.ErrorTracker
import com.quanerex.android.errorhandler.v2.utils.ErrorVisualType

internal class ServerErrorViewCreatedAction(
    private val component: ServerAndesFeedbackScreenErrorComponent
) : () -> Unit {
    override operator fun invoke() {
        ErrorTracker.dispatch(
            component.errorModel,
            ErrorVisualType.VISUAL_TYPE_SCREEN,
            component.context
        )
    }
}
