/*
 * Wraps the held activity in a new WeakReference on each call, while the factory itself references
 * the activity strongly.
 */
package com.tortadex.android.golf.mvvm

import java.lang.ref.WeakReference

internal class GolfActivityWeakContextFactory(
    private val activity: GolfActivity
) : (() -> WeakReference<GolfActivity>) {
    override fun invoke(): WeakReference<GolfActivity> =
        WeakReference(activity)
}
