/*
 * Binds a StopRowData into the views of one stop row and later switches the row's stop action on
 * or off as network status changes. onBind may first rebuild the data for steps that
 * ListingModule.stepMap records as "deliver", "deliver_keyword" or "not_delivered", replacing the
 * badge and the cache message. It then stores the bound data, row id and listener in fields and
 * fills every view. onStatus reads those fields, together with hasActionComponent, to disable or
 * restore the action, so it relies on onBind having run first. Rows whose id DeliveryStatusChecker
 * reports as a delivery status show their cache message during onBind and ignore onStatus.
 */
package com.tortadex.android.listing.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.tortadex.android.charlie_toolkit.extension.hide
import com.tortadex.android.charlie_toolkit.extension.drawableResId as iconSize
import com.tortadex.android.charlie_toolkit.extension.invisible
import com.tortadex.android.charlie_toolkit.extension.loadDrawable as loadImage
import com.tortadex.android.charlie_toolkit.extension.show
import com.tortadex.android.components.ui.EventTrigger2
import com.tortadex.android.components.ui.EventTriggerListener
import com.tortadex.android.components.ui.component.ActionComponentLayout
import com.tortadex.android.components.ui.component.list.holders.ListViewHolder
import com.tortadex.android.components.util.applyTextStyle
import com.tortadex.android.listing.ListingModule
import com.tortadex.android.listing.utils.DeliveryStatusChecker
import com.tortadex.delta_components.model.component.ParagraphComponentStyle
import com.tortadex.delta_components.model.component.StyleableText
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.driver.R
import com.tortadex.listing.model.component.list.CircularBadge
import com.tortadex.listing.model.component.list.StopRowAction
import com.tortadex.listing.model.component.list.StopRowData
import com.quanerex.android.andesui.badge.AndesBadgePill

class StopListViewHolder(view: View) : ListViewHolder<StopRowData>(view) {

    /**
     * Data as finally bound, after any offline rewrite; onStatus reads its cache message, its
     * disabled style and its click commands from here.
     */
    private var rowData: StopRowData? = null
    /**
     * Set by each onBind from whether the data carries a stopRowActionComponent; it decides which
     * of the two action views gets the click listeners and the offline handling.
     */
    private var hasActionComponent = false
    /**
     * Id from the last onBind. onStatus uses it for the delivery-status and registeredEvents
     * checks, and passes an empty string to triggers when it is null.
     */
    internal var rowId: String? = null
    internal var eventListener: EventTriggerListener? = null
    private val rowView: View = view

    // ── Views ───────────────────────────────────────────────────────────────
    private val badge: TextView = view.findViewById(R.id.listing_stops_row_badge)
    private val badgeBottomIcon: ImageView = view.findViewById(R.id.listing_stops_row_badge_icon_bottom)
    private val badgeTopIcon: ImageView = view.findViewById(R.id.listing_stops_row_badge_icon_top)
    private val stopIcon: ImageView = view.findViewById(R.id.listing_stops_row_icon)
    private val title: TextView = view.findViewById(R.id.listing_stops_row_title)
    private val subtitle: TextView = view.findViewById(R.id.listing_stops_row_subtitle)
    private val pills: PillContainerComponentLayout =
        view.findViewById(R.id.listing_stops_row_pills)
    private val tags: TagsContainerComponentLayout = view.findViewById(R.id.listing_stops_row_tags)
    private val extraInfo: TextView =
        view.findViewById(R.id.listing_stops_row_extra_info)
    private val deliverPlaceType: TextView =
        view.findViewById(R.id.listing_stops_row_deliver_place_type)
    private val tocInformation: TextView =
        view.findViewById(R.id.listing_stops_row_toc_info)
    private val cacheMessage: TextView =
        view.findViewById(R.id.listing_stops_row_cache_message)
    private val stopRowAction: TextView = view.findViewById(R.id.listing_stops_row_action)
    private val stopRowActionComponent: ActionComponentLayout =
        view.findViewById(R.id.listing_stops_row_action_component)
    private val scheduleBadge: AndesBadgePill = view.findViewById(R.id.listing_stops_row_schedule)
    private val shippingType: TextView = view.findViewById(R.id.listing_stops_row_shipping_type)

    // ── Bind ────────────────────────────────────────────────────────────────
    override fun onBind(
        id: String,
        data: StopRowData,
        eventListener: EventTriggerListener,
        useAccessibility: Boolean,
    ) {
        var stopRowData = data as StopRowData
        // When the id has no entry in stepMap this is null, and the data is bound unchanged.
        val stepKey = ListingModule.stepMap[id]

        val context = rowView.context

        // Steps finished while offline show their outcome in the badge and an offline message.
        if (stepKey == "deliver" || stepKey == "deliver_keyword" || stepKey == "not_delivered") {
            // When the row has no badge this stays null. Delivered steps get one colour pair and
            // the success icon; "not_delivered" gets the other pair and the fail icon.
            val circularBadge = stopRowData.badge?.let { badgeData ->
                when (stepKey) {
                    "deliver", "deliver_keyword" ->
                        CircularBadge.copyWithWhiteFill(
                            badgeData,
                            "#00A650",
                            "#00A650",
                            "listing_success_icon"
                        )

                    else ->
                        CircularBadge.copyWithWhiteFill(
                            badgeData,
                            "#FF7733",
                            "#FF7733",
                            "listing_fail_icon"
                        )
                }
            }

            // A message is built only when the incoming data already has a cache message. Its text
            // is a local string resource chosen by the step, not the server text.
            val cacheMsg = stopRowData.cacheMessage?.let {
                val message = when (stepKey) {
                    "deliver", "deliver_keyword" -> context.getString(R.string.listing_offline_delivered_message)
                    else -> context.getString(R.string.listing_offline_not_delivered_message)
                }
                // Keeps the existing paragraph style but changes its colour argument; if the text
                // or its style is missing, a default ParagraphComponentStyle is used instead.
                val sst = it.text?.style?.copy("#E6000000") ?: ParagraphComponentStyle()
                StopRowAction(
                    text = StyleableText(message, sst),
                    icon = "listing_cloud_offline_icon_dynamic"
                )
            }

            // Replaces the local copy, so everything bound below, and the rowData field, sees the
            // rewritten badge and message.
            stopRowData = StopRowData.withBadgeAndAction(stopRowData, circularBadge, cacheMsg)
        }

        rowData = stopRowData
        rowId = id
        this.eventListener = eventListener

        // Holders are reused for other rows, so the cache message, badge background and both badge
        // icons are reset before binding. Only bindBadge may show the icons again.
        cacheMessage.hide()
        badge.setBackgroundResource(R.drawable.listing_rounded_status_icon)
        badgeTopIcon.hide()
        badgeBottomIcon.hide()

        // Without a row icon, the badge is drawn through bindBadge. With one, the badge and its
        // bottom icon are made invisible, keeping their space, and the icon is loaded from its
        // URL.
        if (stopRowData.rowIcon.isNullOrEmpty()) {
            stopIcon.hide()
            stopRowData.badge.bindBadge(badge, badgeBottomIcon, badgeTopIcon)
        } else {
            stopIcon.apply {
                stopRowData.rowIcon?.let { icon ->
                    badge.invisible()
                    badgeBottomIcon.invisible()

                    show()
                    loadImage(url = icon, callback = null)
                    show()
                } ?: run {
                    badge.hide()
                    badgeBottomIcon.hide()
                    hide()
                }
            }
        }

        shippingType.bindText(stopRowData.shippingType?.title)
        // A negative value from iconSize becomes 0, which setCompoundDrawablesWithIntrinsicBounds
        // treats as no drawable, so a missing chevron clears the end icon.
        shippingType.setCompoundDrawablesWithIntrinsicBounds(
            0, 0, rowView.context.iconSize(stopRowData.shippingType?.chevronIcon).takeIf { it >= 0 }
                ?: 0, 0
        )
        title.bindText(stopRowData.title)
        title.setCompoundDrawablesWithIntrinsicBounds(
            0, 0, rowView.context.iconSize(stopRowData.chevronIcon).takeIf { it >= 0 } ?: 0, 0
        )

        subtitle.bindText(stopRowData.subtitle)
        extraInfo.bindText(stopRowData.extraInfo)
        deliverPlaceType.bindText(stopRowData.deliverPlaceType)

        // A null pill list hides the container instead of leaving the previous row's pills
        // visible.
        stopRowData.pills?.let { safePills ->
            pills.bindPills(id, safePills, eventListener)
            pills.show()
        } ?: pills.hide()

        // Without tags, the container is hidden and emptied so a reused row does not keep the
        // child views of earlier tags.
        stopRowData.tags?.let { safeTags ->
            tags.bind(id, safeTags, eventListener)
        } ?: run {
            tags.visibility = View.GONE
            tags.removeAllViews()
        }

        hasActionComponent = stopRowData.stopRowActionComponent != null
        // The text is always rebound, and becomes null when there is no TOC data. The start (TOC
        // icon) and end (messaging icon) drawables are updated only when TOC data is present.
        stopRowData.tocInformation.let { safeTocInformation ->
            tocInformation.bindText(safeTocInformation?.text)
            safeTocInformation?.let { currentToc ->
                val start =
                    rowView.context.iconSize(currentToc.icon).takeIf { it >= 0 } ?: 0
                val end =
                    rowView.context.iconSize(stopRowData.messagingIcon).takeIf { it >= 0 } ?: 0
                tocInformation.setCompoundDrawablesWithIntrinsicBounds(start, 0, end, 0)
            }
        }

        val row = stopRowData.stopRowAction
        val actionComponent = stopRowData.stopRowActionComponent
        // Only one of the two action views is visible at a time. The component is bound with the
        // row id plus "-action-button" as its own id.
        if (actionComponent != null) {
            stopRowAction.visibility = View.GONE
            stopRowActionComponent.visibility = View.VISIBLE
            this@StopListViewHolder.eventListener?.let { listener ->
                stopRowActionComponent.bindActionData(
                    id = "${rowId}-action-button",
                    data = actionComponent,
                    triggerListener = listener
                )
            }
        } else {
            stopRowActionComponent.visibility = View.GONE
            stopRowAction.visibility = View.VISIBLE
            stopRowAction.bindText(row?.text)
            row?.let {
                stopRowAction.setCompoundDrawablesWithIntrinsicBounds(
                    rowView.context.iconSize(it.icon).takeIf { size -> size >= 0 } ?: 0, 0, 0, 0
                )
            }
        }

        // Click commands come from postableEvents by key. When the key is missing, the listener is
        // cleared so a reused row cannot fire the previous row's command.
        stopRowData.postableEvents?.get("ON_CLICK")?.let { command ->
            rowView.setOnClickListener {
                eventListener.trigger(EventTrigger2(id, command, null))
            }
        } ?: rowView.setOnClickListener(null)
        // The stop-action command is attached only to whichever action view is visible, as chosen
        // by hasActionComponent.
        stopRowData.postableEvents?.get("ON_CLICK_STOP_ACTION")?.let { command ->
            if (hasActionComponent) {
                stopRowActionComponent.setOnClickListener {
                    eventListener.trigger(EventTrigger2(id, command, null))
                }
            } else {
                stopRowAction.setOnClickListener {
                    eventListener.trigger(EventTrigger2(id, command, null))
                }
            }
        } ?: run {
            stopRowActionComponent.setOnClickListener(null)
            stopRowAction.setOnClickListener(null)
        }

        // The let block returns VISIBLE after binding the schedule pill; a null scheduleBadge
        // gives GONE.
        scheduleBadge.visibility = stopRowData.scheduleBadge?.let {
            bindScheduleBadge(it, scheduleBadge)
            View.VISIBLE
        } ?: View.GONE

        // Delivery-status rows show their cache message right away. All other rows keep it hidden,
        // and only onStatus can reveal it.
        if (DeliveryStatusChecker.isDeliveryStatus(id)) {
            val currentCacheMessage = stopRowData.cacheMessage
            cacheMessage.bindText(currentCacheMessage?.text)
            currentCacheMessage?.let { cache ->
                cacheMessage.setCompoundDrawablesWithIntrinsicBounds(
                    rowView.context.iconSize(cache.icon).takeIf { it >= 0 } ?: 0, 0, 0, 0
                )
            }
        }
    }

    // ── Status ──────────────────────────────────────────────────────────────
    override fun onStatus(status: String) {
        // Delivery-status rows keep what onBind set and ignore network changes.
        if (rowId?.let { DeliveryStatusChecker.isDeliveryStatus(it) } == true) return

        // Hidden first, so any status other than "NOT_NETWORK_STATUS" for a registered row leaves
        // the message hidden.
        cacheMessage.hide()

        when (status) {
            "NOT_NETWORK_STATUS" -> {
                // Only rows whose id is in ListingModule.registeredEvents show the stored cache
                // message text and icon while offline.
                if (rowId in ListingModule.registeredEvents) {
                    cacheMessage.bindText(rowData?.cacheMessage?.text)
                    cacheMessage.setCompoundDrawablesWithIntrinsicBounds(
                        rowView.context.iconSize(rowData?.cacheMessage?.icon).takeIf { it >= 0 } ?: 0,
                        0,
                        0,
                        0
                    )
                }

                if (hasActionComponent) {
                    stopRowActionComponent.isEnabled = false
                    stopRowActionComponent.hide()
                    // An empty listener replaces the stop-action command, so tapping does nothing
                    // while offline.
                    stopRowActionComponent.setOnClickListener { }
                } else {
                    // The text action stays visible, but it takes the disableRowAction style when
                    // one is provided and its command is replaced with an empty listener.
                    rowData?.disableRowAction?.let { stopRowAction.applyTextStyle(it) }
                    stopRowAction.setOnClickListener { }
                }
            }

            "WITH_NETWORK_STATUS" -> {
                // Enabled on every reconnect, but shown only for rows that use the component.
                stopRowActionComponent.isEnabled = true
                if (hasActionComponent) stopRowActionComponent.show()
                // Restores the normal style from the action text. The click command is reattached
                // only when "ON_CLICK_STOP_ACTION" exists; otherwise the empty listener set while
                // offline stays in place.
                stopRowAction.applyTextStyle(rowData?.stopRowAction?.text)
                rowData?.postableEvents?.get("ON_CLICK_STOP_ACTION")?.let { clickCommand ->
                    if (hasActionComponent) {
                        stopRowActionComponent.show()
                        stopRowActionComponent.setOnClickListener {
                            eventListener?.trigger(EventTrigger2(rowId ?: "", clickCommand, null))
                        }
                    } else {
                        stopRowAction.setOnClickListener {
                            eventListener?.trigger(EventTrigger2(rowId ?: "", clickCommand, null))
                        }
                    }
                }
            }
        }
    }

    /**
     * Reports StopRowData as the data type this holder binds.
     */
    override fun getDataClass(): Class<StopRowData> = StopRowData::class.java

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
