package com.tortadex.android.boosters.utils

import com.tortadex.android.components.ui.EventTriggerListener
import com.tortadex.android.components.ui.EventTrigger2

/**
 * The click action of a boosters row: each call triggers eventId for the component id on the
 * listener.
 */
fun configureClickEvent(triggerListener: EventTriggerListener, id: String, eventId: String): () -> Unit = {
    triggerListener.trigger(EventTrigger2(id, eventId, null))
}
