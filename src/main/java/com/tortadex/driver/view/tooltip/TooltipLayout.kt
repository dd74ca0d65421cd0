/*
 * Renders a tooltip's title, message and action component, and listens on the legacy flow event
 * channel for that action's confirmation. The layout starts hidden. onBind shows it, fills it and
 * subscribes it. A confirming event then posts a read event for the tooltip, sends the action's
 * tracks and unsubscribes, which closes the cycle that the bind opened.
 */
package com.tortadex.driver.view.tooltip

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.tortadex.android.charlie_toolkit.extension.bindView
import com.tortadex.driver.R
import com.tortadex.driver.model.components.action.ActionComponentDataDTO
import com.tortadex.driver.model.components.action.ConfirmTooltipActionDTO
import com.tortadex.driver.model.components.event.ComponentPostedEventDTO
import com.tortadex.driver.model.tooltip.TooltipDTO
import com.tortadex.driver.tracking.FlowTracker
import com.tortadex.driver.util.DispatcherLegacyFlowHelper
import com.tortadex.driver.util.ViewUtils
import com.tortadex.driver.view.components.action.ActionComponentLayout
import com.quanerex.android.data_dispatcher.core.Subscriber
import com.quanerex.android.data_dispatcher.core.ThreadMode
import com.quanerex.android.data_dispatcher.core.base.EventDispatcher as DispatchEngine

class TooltipLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle),
    Subscriber {

    private val title by bindView<TextView>(R.id.melidriver_tooltip_title)
    private val message by bindView<TextView>(R.id.melidriver_tooltip_message)
    private val action by bindView<ActionComponentLayout>(R.id.melidriver_tooltip_action)
    /**
     * Type and value used for the read event sent on confirmation; replaced on each bind.
     */
    private var eventToPost: ComponentPostedEventDTO? = null

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context)
            .inflate(R.layout.melidriver_tooltip, this)

        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )

        orientation = VERTICAL

        // Stays hidden until onBind, so an inflated but unbound tooltip takes no space.
        visibility = View.GONE
    }

    fun onBind(tooltip: TooltipDTO, alignLeft: Boolean) {
        visibility = View.VISIBLE
        // Subscribes on every bind; this class unsubscribes only on confirmation, and otherwise
        // only when unregister is called from outside.
        register()
        ViewUtils.setHtmlText(title, tooltip.title)
        ViewUtils.setHtmlText(message, tooltip.message)
        // A null action binds as null, while action data of any other type fails the cast and
        // throws.
        action.initViewWithDataDTO(tooltip.action?.data as ActionComponentDataDTO?)
        eventToPost = tooltip.eventToPost
        background = ContextCompat.getDrawable(context, getTooltipBackgroundResource(alignLeft))
    }

    private fun getTooltipBackgroundResource(alignLeft: Boolean): Int =
        if (alignLeft) {
            R.drawable.melidriver_tooltip_left_background
        } else {
            R.drawable.melidriver_tooltip_right_background
        }


    override fun onEvent(dispatchBundle: Bundle) {
        // Reacts only when the event name is ACTION_COMPONENT and its data is a
        // ConfirmTooltipActionDTO; every other event on the channel is ignored.
        if (dispatchBundle.getString("EVENT") == "ACTION_COMPONENT" && dispatchBundle.get("DATA") is ConfirmTooltipActionDTO) {
            DispatcherLegacyFlowHelper.onTooltipWasRead(
                TooltipWasReadEvent(
                    type = eventToPost!!.type,
                    value = eventToPost!!.value
                )
            )
            FlowTracker.getTrackerInstance().trackEvent(
                context,
                (dispatchBundle.getParcelable("DATA") as? ConfirmTooltipActionDTO)?.tracks
            )
            // Unsubscribing once the confirmation is handled keeps later confirmations from
            // posting the same read event again.
            unregister()
        }
    }

    /**
     * Uses the same channel name as unregister, and the two must match for the subscription to be
     * removed.
     */
    fun register() {
        DispatcherLegacyFlowHelper.subscribe("LEGACY_FLOW_EVENTS", this)
    }

    fun unregister() {
        DispatcherLegacyFlowHelper.unsubscribe("LEGACY_FLOW_EVENTS", this)
    }

    override fun engineClass() = DispatchEngine::class.java
    override fun threadMode(): ThreadMode = ThreadMode.CALLER
}
