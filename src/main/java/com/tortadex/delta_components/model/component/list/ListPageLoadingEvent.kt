/*
 * Event with one flag for whether a list page is loading; its annotation and its superclass both
 * use PAGE_LOADING.
 */
package com.tortadex.delta_components.model.component.list

import com.tortadex.delta_components.model.event.ComponentEvent
import com.tortadex.delta_components.model.event.ComponentEventType
import com.quanerex.android.commons.serialization.annotations.Model

@Model
@ComponentEventType(eventType = "PAGE_LOADING")
data class ListPageLoadingEvent(
    val showLoading: Boolean
) : ComponentEvent("PAGE_LOADING")
