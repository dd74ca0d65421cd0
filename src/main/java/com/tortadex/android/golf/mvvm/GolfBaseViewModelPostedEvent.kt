/*
 * Forwards a posted event to handleEvent; componentId is ignored.
 */
package com.tortadex.android.golf.mvvm

internal suspend fun GolfViewModel.handlePostedEvent(componentId: String, eventId: String, extra: Map<String, Any>?) {
    handleEvent(eventId, extra)
}
