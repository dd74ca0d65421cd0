/*
 * Shows a tooltip for the view tagged with the event's componentId inside parentContainer, or for
 * a row of a tagged ListComponentLayout when listId is set. One-time visualization types are
 * checked against the session or installation storage before any lookup, and the id is recorded
 * only once a target view or list is found. When the row is not laid out yet, a layout listener
 * shows the tooltip later. Tooltip triggers are forwarded to onEventPosted.
 */
package com.tortadex.android.components.event.command

import android.view.View
import android.view.ViewGroup
import com.tortadex.android.charlie_toolkit.storage.KeyValueStorage
import com.tortadex.android.components.ui.EventTrigger2
import com.tortadex.android.components.ui.component.list.ListComponentLayout
import com.tortadex.android.components.util.RowTooltipLayoutListener
import com.tortadex.android.components.util.TooltipManager2
import com.tortadex.delta_components.model.event.step.ShowTooltipEvent
import com.tortadex.delta_components.model.event.step.StepEvent
import com.tortadex.delta_components.model.event.step.VisualizationType

internal class TooltipEventCommand(
    private val parentContainer: ViewGroup?,
    private val sessionKvsManager: KeyValueStorage?,
    private val installationKvsManager: KeyValueStorage?,
    private val onEventPosted: (uiComponentId: String, actionId: String, outputMap: Map<String, Any?>?) -> Unit,
): StepEventCommand {
    private fun observeEvents(trigger: EventTrigger2) {
        onEventPosted(trigger.componentId, trigger.eventId, trigger.extras)
    }

    /**
     * Records the tooltip id in the storage that matches its visualization type. If that storage
     * is null, nothing is recorded and the tooltip can show again.
     */
    private fun markShown(event: ShowTooltipEvent) {
        when (event.tooltipEventData.visualizationType) {
            VisualizationType.ONE_TIME_SESSION -> sessionKvsManager?.putValue(event.tooltipEventData.id, true)
            VisualizationType.ONE_TIME_INSTALLATION -> installationKvsManager?.putValue(event.tooltipEventData.id, true)
            else -> {}
        }
    }

    override fun execute(event: StepEvent, extras: Map<String, Any?>?) {
        val tooltipManager = TooltipManager2
        // Any other StepEvent subtype throws ClassCastException here.
        event as ShowTooltipEvent
        val sessionKvsManager = this.sessionKvsManager
        val installationKvsManager = this.installationKvsManager

        // One-time gating only applies when the matching storage is present. Without it the
        // tooltip shows every time. The id is stored only once the target view is found.
        when(event.tooltipEventData.visualizationType) {
            VisualizationType.ONE_TIME_SESSION -> {
                sessionKvsManager?.let { kvsManager ->
                    if (kvsManager.contains(event.tooltipEventData.id)) return
                }
            }
            VisualizationType.ONE_TIME_INSTALLATION -> {
                installationKvsManager?.let { kvsManager ->
                    if (kvsManager.contains(event.tooltipEventData.id)) return
                }
            }
            else -> {
            }
        }

        // A non-null listId means the target is a list row: the list is found by tag, then the row
        // by componentId.
        if (event.listId != null) {
            val listView = parentContainer?.findViewWithTag<ListComponentLayout>(event.listId)

            val row = listView?.getRowView(event.componentId)

            // There are three outcomes. If the row is found, the tooltip shows now. If only the
            // list is found, the id is recorded and the tooltip waits for layout. If neither is
            // found, nothing is shown or recorded.
            if (row != null) {
                markShown(event)
                tooltipManager.showTooltip(
                    row,
                    event,
                    ::observeEvents
                )
            } else if (listView != null) {
                // The id is recorded now, before the layout listener shows the tooltip.
                markShown(event)
                // The row is not laid out yet, show the tooltip once the list has been laid out
                listView.viewTreeObserver?.addOnGlobalLayoutListener(
                    RowTooltipLayoutListener(
                        listView,
                        event,
                        ::observeEvents
                    )
                )
            }
        } else {
            // showTooltip is called even when no view is found, but the id is recorded only for a
            // found view, so a missing view does not use up a one-time display.
            val view = parentContainer?.findViewWithTag<View>(event.componentId)
            if (view != null) markShown(event)

            tooltipManager.showTooltip(
                view,
                event,
                ::observeEvents
            )
        }
    }
}
