/*
 * Models one list row that is registered under the row type "listing_stop_row". It carries display
 * parts such as text, badges, pills, tags, icons and actions, plus the style and event maps
 * required by ComponentDataProtocol. A companion object holds event and network-status string
 * constants and a factory that rebuilds a row from only some of its fields.
 */
package com.tortadex.listing.model.component.list

import com.tortadex.delta_components.model.component.ActionComponentData
import com.tortadex.delta_components.model.component.PillsComponentData
import com.tortadex.delta_components.model.component.StyleableText
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.base.ComponentStyle
import com.tortadex.delta_components.model.component.list.RowType
import com.tortadex.listing.model.component.TagsComponentData
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * Every property defaults to null, so a row can be built with no arguments, and any field left
 * unset stays null.
 */
@Model
@RowType(uiType = "listing_stop_row")
data class StopRowData(
    val shippingType: ShippingTypeData? = null,
    val scheduleBadge: ScheduleBadge? = null,
    val pills: PillsComponentData? = null,
    val tags: TagsComponentData? = null,
    val badge: CircularBadge? = null,
    val title: StyleableText? = null,
    val chevronIcon: String? = null,
    val subtitle: StyleableText? = null,
    val extraInfo: StyleableText? = null,
    val deliverPlaceType: StyleableText? = null,
    val tocInformation: TocInfoRow? = null,
    val messagingIcon: String? = null,
    val stopRowAction: StopRowAction? = null,
    val stopRowActionComponent: ActionComponentData? = null,
    val disableRowAction: StyleableText? = null,
    val cacheMessage: StopRowAction? = null,
    val rowIcon: String? = null,
    override val style: ComponentStyle? = null,
    override val postableEvents: Map<String, String>? = null,
    override val observedEvents: Map<String, Map<String, Any>>? = null
) : ComponentDataProtocol {
    companion object {
        const val EVENT_ON_CLICK = "ON_CLICK"
        const val EVENT_ON_CLICK_MESSAGING = "ON_CLICK_MESSAGING"
        const val EVENT_ON_CLICK_STOP_ACTION = "ON_CLICK_STOP_ACTION"

        /**
         * These two network-status strings are distinct constants, separate from the ON_CLICK
         * event names above.
         */
        const val WITH_NETWORK_STATUS = "WITH_NETWORK_STATUS"
        const val NOT_NETWORK_STATUS = "NOT_NETWORK_STATUS"

        // Builds a reduced copy of the row that keeps its display fields,
        // using the given badge and the given action as cached message.
        @JvmStatic
        fun withBadgeAndAction(
            data: StopRowData,
            badge: CircularBadge?,
            action: StopRowAction?,
        ): StopRowData {
            // Unlike copy(), this constructor call leaves scheduleBadge, pills, tags, extraInfo,
            // tocInformation, stopRowAction and postableEvents at null. For example, a row with a
            // stopRowAction and postableEvents set yields a copy where both are null, and only the
            // passed action survives, as cacheMessage.
            return StopRowData(
                shippingType = data.shippingType,
                badge = badge,
                title = data.title,
                chevronIcon = data.chevronIcon,
                subtitle = data.subtitle,
                deliverPlaceType = data.deliverPlaceType,
                messagingIcon = data.messagingIcon,
                stopRowActionComponent = data.stopRowActionComponent,
                disableRowAction = data.disableRowAction,
                cacheMessage = action,
                rowIcon = data.rowIcon,
                style = data.style,
                observedEvents = data.observedEvents,
            )
        }
    }
}
