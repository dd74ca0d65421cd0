package com.tortadex.android.golf.mvvm

import kotlinx.coroutines.CoroutineScope

// Forwards the event to the view model only when a mapping exists for the given key.
suspend fun CoroutineScope.stepEventPosted(
    viewModel: ComponentViewModel,
    eventKey: String,
    extra: Map<String, Any>?
) {
    // A null mapping table or an absent key both return without calling handleEvent.
    val componentId = viewModel.componentsById?.get(eventKey) ?: return
    viewModel.handleEvent(componentId as String, extra)
}
