/*
 * Turns tooltip event data into an AndesTooltip and attaches it to an anchor view. showTooltip
 * first resolves the anchor, then calls buildAndesTooltip, which maps the style, location and size
 * enums one to one and wires the close callback. It then adds actions according to the action type
 * and finally calls s with the anchor. Every callback reports through the caller's
 * onEventTriggered with an EventTrigger2 tagged "tooltip" and the event id, and stays silent when
 * that id is null.
 */
package com.tortadex.android.components.util

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.tortadex.android.components.ui.EventTrigger2
import com.tortadex.delta_components.model.event.step.ButtonHierarchy
import com.tortadex.delta_components.model.event.step.ShowTooltipEvent
import com.tortadex.delta_components.model.event.step.TooltipActionTypeData
import com.tortadex.delta_components.model.event.step.TooltipEventData
import com.tortadex.delta_components.model.event.step.TooltipLocation
import com.tortadex.delta_components.model.event.step.TooltipSize
import com.tortadex.delta_components.model.event.step.TooltipStyle
import com.quanerex.android.andesui.button.hierarchy.AndesButtonHierarchy
import com.quanerex.android.andesui.tooltip.AndesTooltip
import com.quanerex.android.andesui.tooltip.actions.TooltipAction
import com.quanerex.android.andesui.tooltip.actions.TooltipTextAction
import com.quanerex.android.andesui.tooltip.location.AndesTooltipLocation
import com.quanerex.android.andesui.tooltip.style.AndesTooltipSize
import com.quanerex.android.andesui.tooltip.style.AndesTooltipStyle

/**
 * Holds no state, so every showTooltip call builds a separate tooltip instance and nothing is
 * shared between calls.
 */
object TooltipManager2 {

    /**
     * Builds the tooltip without an anchor; in this object every call to it is followed by s with
     * the resolved anchor.
     */
    @SuppressLint("ResourceType")
    fun buildAndesTooltip(
        context: Context,
        tooltipEventData: TooltipEventData,
        onEventTriggered: ((EventTrigger2) -> Unit),
    ): AndesTooltip {
        // Constructor arguments are positional and the null sits between location and size. Each
        // mapping `when` has no else, so adding a value to TooltipStyle, TooltipLocation or
        // TooltipSize stops compilation until it is mapped here.
        return AndesTooltip(
            context,
            when (tooltipEventData.style) {
                TooltipStyle.LIGHT -> AndesTooltipStyle.LIGHT
                TooltipStyle.DARK -> AndesTooltipStyle.DARK
                TooltipStyle.HIGHLIGHT -> AndesTooltipStyle.HIGHLIGHT
            },
            tooltipEventData.title,
            tooltipEventData.body,
            tooltipEventData.isDismissible,
            when (tooltipEventData.tooltipLocation) {
                TooltipLocation.TOP -> AndesTooltipLocation.TOP
                TooltipLocation.BOTTOM -> AndesTooltipLocation.BOTTOM
                TooltipLocation.LEFT -> AndesTooltipLocation.LEFT
                TooltipLocation.RIGHT -> AndesTooltipLocation.RIGHT
            },
            null,
            when (tooltipEventData.tooltipSize) {
                TooltipSize.DYNAMIC -> AndesTooltipSize.DYNAMIC
                TooltipSize.FULL_SIZE -> AndesTooltipSize.FULL_SIZE
            },
        ).also {
            // close button listener
            it.p = {
                tooltipEventData.onCloseEvent?.let { eventId ->
                    onEventTriggered(EventTrigger2("tooltip", eventId, null))
                }
            }
        }
    }

    /**
     * The view may be null. If no anchor can be resolved, the method returns without building a
     * tooltip and without firing any event.
     */
    @SuppressLint("ResourceType")
    fun showTooltip(
        view: View?,
        dataEvent: ShowTooltipEvent,
        onEventTriggered: ((EventTrigger2) -> Unit),
    ){
        // The tag is used only in the last lookup step, through findViewWithTag.
        val id = dataEvent.internalReferenceTag
        val fromComponentId = dataEvent.internalReferenceFromComponentId
        // look for tooltip anchor
        val updatedV = run inlineLet@{
            //internalReferenceFromComponentId can be null
            if (fromComponentId != null) {
                // try fromComponentId
                val resID = view?.resources?.getIdentifier(
                    fromComponentId,
                    "id",
                    view.context.packageName
                )?: -1
                // getIdentifier returns 0 for an unknown name, and a null view gives -1 through
                // the elvis, so neither passes resID > 0. For example, an undefined "foo" yields
                // 0, viewById is null, and the given view becomes the anchor. With a non-null view
                // and a non-null fromComponentId, the tag lookup below never runs.
                val viewById = if (resID > 0) view?.findViewById<View>(resID) else null

                //if fromComponentId fails, fallback to the given view
                (viewById ?: view)?.let { return@inlineLet it }
            }

            // if we doesn't have fromComponentId,
            // we need to try finding it using the id, else use the given view
            view?.findViewWithTag<View?>(id) ?: view
        }

        if (updatedV == null){
            // view not found where we want to show the tooltip.
            // we won't be able to display the tooltip in this moment.
        }else{
            // The tooltip is built from the resolved anchor's context, not the passed view's.
            val anchorContext = updatedV.context

            // Used as a statement with an else branch, so action types not listed here still get a
            // tooltip with no actions added.
            when(val actionType = dataEvent.tooltipEventData.actionType){
                is TooltipActionTypeData.TooltipButtonsActionData -> {
                    val tooltip = buildAndesTooltip(anchorContext, dataEvent.tooltipEventData, onEventTriggered)
                    // The main button always uses the LOUD hierarchy, whatever the data says.
                    tooltip.q(
                        TooltipAction(
                            actionType.mainButtonText.label,
                            AndesButtonHierarchy.LOUD
                        ) { _, _ ->
                            actionType.mainButtonText.eventId?.let { eventId ->
                                onEventTriggered(EventTrigger2("tooltip", eventId, null))
                            }
                        }
                    )
                    // The secondary button's hierarchy comes from the data, and the exhaustive
                    // `when` covers both ButtonHierarchy values.
                    val secondaryAction = TooltipAction(
                        actionType.secondaryButtonText.label,
                        when(actionType.secondaryButtonHierarchy){
                            ButtonHierarchy.QUIET -> AndesButtonHierarchy.QUIET
                            ButtonHierarchy.TRANSPARENT -> AndesButtonHierarchy.TRANSPARENT
                        }
                    ) { _, _ ->
                        actionType.secondaryButtonText.eventId?.let { eventId ->
                            onEventTriggered(EventTrigger2("tooltip", eventId, null))
                        }
                    }
                    // apply the secondary action to the tooltip attributes
                    val attrs = tooltip.c
                    // The secondary action is applied only when attrs.mainAction is non-null. Otherwise the
                    // tooltip keeps only the main action set through q and is shown as built.
                    if (attrs.mainAction != null) {
                        // New attrs are built from the current ones, with secondaryAction as the
                        // third argument to copy.
                        val updatedAttrs = com.quanerex.android.andesui.tooltip.factory.AndesTooltipAttrs.copy(
                            attrs, null, secondaryAction, null, null, false, 927
                        )
                        // The stored attrs are replaced first, and r is then called with b of the
                        // same attrs. Both steps happen before s on the anchor.
                        tooltip.c = updatedAttrs
                        tooltip.r(tooltip.b(updatedAttrs))
                    }
                    tooltip.s(updatedV)
                }
                is TooltipActionTypeData.TooltipLinkActionData -> {
                    // Unlike the buttons branch, this one adds no main button.
                    val tooltip = buildAndesTooltip(anchorContext, dataEvent.tooltipEventData, onEventTriggered)
                    val linkAction = TooltipTextAction(
                        actionType.linkText.label
                    ) { _, _->
                        actionType.linkText.eventId?.let { eventId ->
                            onEventTriggered(EventTrigger2("tooltip", eventId, null))
                        }
                    }
                    // apply the link action to the tooltip attributes
                    val attrs = tooltip.c
                    // The copy runs unconditionally here, with linkAction as the fourth argument
                    // to copy.
                    val updatedAttrs = com.quanerex.android.andesui.tooltip.factory.AndesTooltipAttrs.copy(
                        attrs, null, null, linkAction, null, false, 911
                    )
                    // The same replace-then-r order as the buttons branch, again before s.
                    tooltip.c = updatedAttrs
                    tooltip.r(tooltip.b(updatedAttrs))
                    tooltip.s(updatedV)
                }
                is TooltipActionTypeData.TooltipMainButtonActionData -> {
                    // Only a main button is added: no secondary action and no link, and the attrs
                    // are not copied.
                    val tooltip = buildAndesTooltip(anchorContext, dataEvent.tooltipEventData, onEventTriggered)
                    tooltip.q(
                        TooltipAction(
                            actionType.mainButtonText.label,
                            AndesButtonHierarchy.LOUD
                        ) { _, _ ->
                            actionType.mainButtonText.eventId?.let { eventId ->
                                onEventTriggered(EventTrigger2("tooltip", eventId, null))
                            }
                        }
                    )
                    tooltip.s(updatedV)
                }
                else -> {
                    // Any other action type is shown exactly as buildAndesTooltip returns it.
                    buildAndesTooltip(anchorContext, dataEvent.tooltipEventData, onEventTriggered).s(updatedV)
                }
            }
        }
    }
}
