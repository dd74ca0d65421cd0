/*
 * A factory function that returns whatever the activity's createViewConfiguration produces,
 * calling it again on every invocation.
 */
package com.tortadex.android.golf.mvvm

import com.tortadex.android.golf.core.ViewConfiguration2

internal class GolfActivityViewConfigurationFactory(
    private val activity: GolfActivity
) : (() -> ViewConfiguration2) {
    override fun invoke(): ViewConfiguration2 =
        activity.createViewConfiguration()
}
