/*
 * Shows and drives a single AndesButton that is inflated from a layout and filled from
 * ActionComponentData. onBind casts the generic data and hands it to bindActionData. That method
 * maps the style to hierarchy, size and alignment, attaches an optional icon, sets the enabled
 * flag and wires an ON_CLICK event to the trigger listener. Later, applyInitialState and
 * onEventPosted adjust visibility and enabled status on that same button. The button is looked up
 * lazily, so it is resolved only after init has inflated the layout that holds it.
 */
package com.tortadex.android.components.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.tortadex.android.boosters.ui.RowClickListener
import com.tortadex.android.charlie_toolkit.extension.iconResId
import com.tortadex.android.charlie_toolkit.extension.viewLazy
import com.tortadex.android.components.ui.ComponentBinder
import com.tortadex.android.components.ui.ComponentConfiguration
import com.tortadex.android.components.ui.EventTriggerListener
import com.tortadex.android.components.util.ViewStyler
import com.tortadex.delta_components.model.component.ActionAlign
import com.tortadex.delta_components.model.component.ActionComponentData
import com.tortadex.delta_components.model.component.ActionIconOrientation
import com.tortadex.delta_components.model.component.ActionSize
import com.tortadex.delta_components.model.component.ActionType
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.states.ComponentState
import com.tortadex.delta_components.model.event.ChangeEnableStatus
import com.tortadex.delta_components.model.event.ComponentEvent
import com.tortadex.driver.R
import com.quanerex.android.andesui.button.AndesButton
import com.quanerex.android.andesui.button.hierarchy.AndesButtonHierarchy
import com.quanerex.android.andesui.button.hierarchy.AndesButtonIconOrientation
import com.quanerex.android.andesui.button.size.AndesButtonSize

@ComponentConfiguration(
        dataType = ActionComponentData::class,
        uiType = "action_component"
)
class ActionComponentLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttrs: Int = DEFAULT_FLAG
) : FrameLayout(context, attrs, defStyleAttrs), ComponentBinder<ComponentDataProtocol> {

    /**
     * Resolved on first access, so it must not be read before the init block has inflated the
     * layout containing this id.
     */
    private val actionButtonLazy = viewLazy<AndesButton>(R.id.flux_components_action_button)

    val actionButton: AndesButton
        get() = actionButtonLazy.value

    init {
        LayoutInflater.from(context).inflate(R.layout.components_component_action, this)
        // Replaces any layout params on this view with full width and wrap-content height,
        // whatever attrs were passed in.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    fun bindActionData(
            id: String,
            data: ActionComponentData,
            triggerListener: EventTriggerListener
    ) {
        actionButton.text = data.text
        // When style is null, hierarchy, size and alignment keep whatever the button already had.
        data.style?.let { style ->
            val type = when (style.type) {
                // Any other type, including null, falls through to LOUD.
                ActionType.SECONDARY -> AndesButtonHierarchy.QUIET
                ActionType.TERTIARY -> AndesButtonHierarchy.TRANSPARENT
                else -> AndesButtonHierarchy.LOUD
            }
            actionButton.hierarchy = type

            // Only SMALL and MEDIUM map explicitly; every other value, including null, gives
            // LARGE.
            val actionSize = when (style.size) {
                ActionSize.SMALL -> AndesButtonSize.SMALL
                ActionSize.MEDIUM -> AndesButtonSize.MEDIUM
                else -> AndesButtonSize.LARGE
            }
            actionButton.setSize(actionSize)

            val align = style.align
            (actionButton.layoutParams as LayoutParams).apply {
                when (align) {
                    ActionAlign.LEFT -> {
                        gravity = Gravity.START
                        width = LayoutParams.WRAP_CONTENT
                    }
                    ActionAlign.RIGHT -> {
                        gravity = Gravity.END
                        width = LayoutParams.WRAP_CONTENT
                    }
                    ActionAlign.CENTER -> {
                        gravity = Gravity.CENTER
                        width = LayoutParams.WRAP_CONTENT
                    }
                    else -> {
                        width = LayoutParams.MATCH_PARENT
                    }
                }
            }
        }

        data.actionIcon?.let {
            val iconName = it.icon
            val context = context
            // Only a positive id counts as found, so an unknown icon name yields no drawable and
            // the button gets no icon.
            val resourceId = iconResId(context, iconName)
            val drawable = if (resourceId > 0) {
                ContextCompat.getDrawable(context, resourceId)
            } else null
            if (drawable != null) {
                // LEFT uses the left orientation; every other value, including null, uses RIGHT.
                when (it.orientation) {
                    ActionIconOrientation.LEFT ->
                        actionButton.v(
                                drawable,
                                AndesButtonIconOrientation.LEFT
                        )
                    else -> actionButton.v(
                            drawable,
                            AndesButtonIconOrientation.RIGHT
                    )
                }
            }
        }

        // Set on every bind, so a rebind overrides any enabled status that an earlier
        // ChangeEnableStatus event applied.
        actionButton.isEnabled = data.enable
        // Without an ON_CLICK entry no listener is set here, so a listener from a previous bind
        // stays attached.
        data.postableEvents?.get("ON_CLICK")?.let { eventId ->
            actionButton.setOnClickListener(RowClickListener(
                    triggerListener,
                    id,
                    eventId,
                    1
            ))
        }
    }

    override fun getType(): Class<ActionComponentData> = ActionComponentData::class.java

    override fun onBind(id: String, data: ComponentDataProtocol, eventListener: EventTriggerListener) {
        // Throws ClassCastException if handed any other data type; getType declares the expected
        // class.
        data as ActionComponentData
        bindActionData(id, data, eventListener)
    }

    override fun applyInitialState(view: View, state: ComponentState?) {
        // Each field is applied only when non-null, so a null state or null fields change nothing.
        state?.visibility?.let { ViewStyler.setVisible(actionButton, it) }
        state?.enable?.let { ViewStyler.setEnabled(actionButton, it) }
    }

    override fun onEventPosted(view: View, event: ComponentEvent?, bindingContext: Map<*, *>?) {
        when (event) {
            is ChangeEnableStatus -> {
                // Only ChangeEnableStatus is handled here; every other event, including null, goes
                // to the ComponentBinder default.
                actionButton.isEnabled = event.isEnable
            }
            else -> super.onEventPosted(view, event, bindingContext)
        }
    }

    /**
     * Sets an onClickListener of actionButton.
     */
    fun setOnClickListener(onClickListener: (View) -> Unit) {
        // Replaces any RowClickListener installed by bindActionData, and a later bind with an
        // ON_CLICK event replaces this one in turn.
        actionButton.setOnClickListener(onClickListener)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
