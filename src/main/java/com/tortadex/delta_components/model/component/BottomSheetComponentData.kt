/*
 * Describes a bottom sheet component registered as bottom_sheet_component. It holds optional list
 * rows or text plus sizing and starting-state settings, and implements OutputComponent by naming
 * an output. Two nested events, each registered by event type, carry state changes.
 */
package com.tortadex.delta_components.model.component

import com.tortadex.delta_components.model.ComponentType
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.base.ComponentStyle
import com.tortadex.delta_components.model.component.list.ListRow
import com.tortadex.delta_components.model.event.ComponentEvent
import com.tortadex.delta_components.model.event.ComponentEventType
import com.quanerex.android.commons.serialization.annotations.Model

@Model
@ComponentType(uiType = "bottom_sheet_component")
data class BottomSheetComponentData(
    val items: List<ListRow>? = null,
    val text: String? = null,
    val textMode: TitleMode = TitleMode.WRAP_CONTENT,
    val peek: PeekHeight = PeekHeight.MEDIUM,
    val fitContent: Boolean = true,
    val initialState: InitialState = InitialState.EXPANDED,
    override val style: ComponentStyle,
    override val postableEvents: Map<String, String>?,
    override val observedEvents: Map<String, Map<String, Any?>>?,
    override val output: String,
) : ComponentDataProtocol, OutputComponent {

    companion object {
        const val ON_EXPAND_EVENT = "ON_EXPAND_EVENT"
        const val ON_COLAPSE_EVENT = "ON_COLLAPSE_EVENT"
    }

    /**
     * The expand flag tells the sheet which state to move to. The annotation's type string matches
     * the one passed to ComponentEvent.
     */
    @ComponentEventType(eventType = "CHANGE_STATE_EVENT")
    @Model
    data class ChangeStateEvent(val expand: Boolean) : ComponentEvent("CHANGE_STATE_EVENT")

    /**
     * Declared as a singleton object because it carries no data. Its type string is likewise
     * repeated in both places.
     */
    @ComponentEventType(eventType = "SWIPE_STATE_EVENT")
    @Model
    object SwipeStateEvent : ComponentEvent("SWIPE_STATE_EVENT")
}
