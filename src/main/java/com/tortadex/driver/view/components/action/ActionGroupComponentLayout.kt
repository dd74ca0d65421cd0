/*
 * A ConstraintLayout with three ActionComponentLayout slots taken from an inflated layout. onBind
 * hides the whole group when there is no DTO or no data, and otherwise hands each of the three
 * action entries to its own slot. onEventOccurred passes every observed event to all three slots
 * in a fixed order, so each slot decides for itself whether the event concerns it.
 */
package com.tortadex.driver.view.components.action

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.tortadex.driver.R
import com.tortadex.driver.model.components.action.ActionComponentGroupDTO
import com.tortadex.driver.model.components.event.ComponentObservedEventDTO
import com.tortadex.driver.view.components.BindableComponent
import com.tortadex.driver.view.components.ObserverComponent

class ActionGroupComponentLayout: ConstraintLayout,
    BindableComponent<ActionComponentGroupDTO>, ObserverComponent {

    val actionFirst: ActionComponentLayout by lazy {
        findViewById(R.id.melidriver_first_action)
    }

    val actionSecondary: ActionComponentLayout by lazy {
        findViewById(R.id.melidriver_secondary_action)
    }

    val actionTertiary: ActionComponentLayout by lazy {
        findViewById(R.id.melidriver_tertiary_action)
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context, attrs, defStyleAttr
    ) {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.melidriver_component_action_group, this)
        // Sets full width and content height in code, as RelativeLayout params.
        layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Slots bound with a null entry still receive the event, so any filtering happens inside
     * ActionComponentLayout.
     */
    override fun onEventOccurred(eventDTO: ComponentObservedEventDTO) {
        actionFirst.onEventOccurred(eventDTO)
        actionSecondary.onEventOccurred(eventDTO)
        actionTertiary.onEventOccurred(eventDTO)
    }

    override fun <D : ActionComponentGroupDTO> onBind(dto: D?) {
        // Covers both a null DTO and a DTO whose data is null.
        if (dto?.data == null) {
            this.visibility = View.GONE
            return
        }
        // Restores visibility, because an earlier bind with no data may have hidden the group.
        this.visibility = View.VISIBLE
        // An entry may be null; what that does to the slot is decided by initViewWithDataDTO.
        actionFirst.initViewWithDataDTO(dto.data?.actionFirst)
        actionSecondary.initViewWithDataDTO(dto.data?.actionSecond)
        actionTertiary.initViewWithDataDTO(dto.data?.actionThird)
    }

}
