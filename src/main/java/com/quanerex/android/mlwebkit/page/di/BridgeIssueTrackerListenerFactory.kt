/*
 * Creates a fresh BridgeIssueTrackerListener around the PageError resolved at call time. The
 * resolver must be a DependencyInjector; any other type makes the cast throw ClassCastException.
 */
package com.quanerex.android.mlwebkit.page.di

import com.quanerex.android.mlwebkit.page.interceptors.bridgeconnect.BridgeIssueTrackerListener
import com.quanerex.android.mlwebkit.page.tracker.error.PageError
import com.quanerex.android.mlwebkit.utils.di.DependencyInjector
import com.quanerex.android.mlwebkit.utils.di.DependencyResolver

internal object BridgeIssueTrackerListenerFactory : (DependencyResolver) -> BridgeIssueTrackerListener {
    override fun invoke(resolver: DependencyResolver): BridgeIssueTrackerListener {
        return BridgeIssueTrackerListener(
            (resolver as DependencyInjector).resolve(PageError::class.java)
        )
    }
}
