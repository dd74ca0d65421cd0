/*
 * Only in pull mode: stores a non-null argument as the refresh lock and enables swiping solely for
 * 0; null or nonzero disables it.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.config

internal class PullRefreshModeFunction(private val receiver: PullRefreshConfigurator) :
    Function1<Int?, Unit> {

    override fun invoke(p1: Int?) {
        if (receiver.refreshMode == "pull") {
            p1?.let { receiver.refreshLock = it }
            receiver.swipeRefreshLayout.isEnabled = p1 == 0
        }
    }
}
