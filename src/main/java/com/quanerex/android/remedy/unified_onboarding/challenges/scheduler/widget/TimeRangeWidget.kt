/*
 * Builds a compound view with two floating-menu dropdowns for an opening and a closing time on a
 * half-hour grid, plus a button that reports the range for removal. The current range lives in
 * model, and refreshDropdowns rebuilds both option lists from it so that opening choices stay
 * before the closing time and closing choices stay after the opening time. Both constructors run
 * setupViews, which sets labels, wires the remove button, fills the dropdowns and only then
 * attaches per-dropdown delegates. State changes map one-to-one onto the dropdowns' enabled, error
 * and disabled looks.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.scheduler.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tortadex.driver.R
import com.quanerex.android.andesui.dropdown.AndesDropDownForm
import com.quanerex.android.andesui.dropdown.AndesDropDownOption
import com.quanerex.android.andesui.dropdown.state.AndesDropdownState
import com.quanerex.android.andesui.dropdown.type.AndesDropdownMenuType
import com.quanerex.android.remedy.unified_onboarding.challenges.scheduler.model.TimeModel
import com.quanerex.android.remedy.unified_onboarding.challenges.scheduler.model.TimeRangeModel
import com.quanerex.android.remedy.unified_onboarding.challenges.scheduler.model.TimeRangeState
import com.quanerex.android.remedy.unified_onboarding.challenges.scheduler.model.TimeRangeWordings
import java.util.UUID

class TimeRangeWidget : ConstraintLayout {

    /**
     * Starts at NORMAL, so a NORMAL status passed to the full constructor leaves the dropdowns
     * untouched.
     */
    private var state: TimeRangeState = TimeRangeState.NORMAL
    /**
     * Defaults to 09:00–18:00 and not all day; every list rebuild reads this value.
     */
    @JvmField
    var model: TimeRangeModel = TimeRangeModel(
        opening = TimeModel(9, 0),
        closing = TimeModel(18, 0),
        isAllDay = false
    )
    /**
     * When null, setupViews sets no labels and the all-day option falls back to "24 hs.".
     */
    private var wordings: TimeRangeWordings? = null
    private var removeHourVisible = true

    /**
     * Inflating with this as root attaches the layout to the widget on first access, which can
     * come from setState before setupViews.
     */
    private val layout by lazy {
        LayoutInflater.from(context).inflate(R.layout.remedy_widget_ou_time_range, this)
    }

    private val openingDropdown: AndesDropDownForm by lazy {
        layout.findViewById(R.id.openingDropdown)
    }

    private val closingDropdown: AndesDropDownForm by lazy {
        layout.findViewById(R.id.closingDropdown)
    }

    private val removeHourButton: View by lazy {
        layout.findViewById(R.id.removeHourButton)
    }

    var listener: TimeRangeListener? = null

    constructor(context: Context): super(context) {
        setupViews()
    }

    constructor(context: Context,
                opening: TimeModel,
                closing: TimeModel,
                status: TimeRangeState,
                allDay: Boolean,
                wordings: TimeRangeWordings?): super(context) {
        this.model = TimeRangeModel(
            opening = opening,
            closing = closing,
            isAllDay = allDay
        )
        // Runs before wordings is assigned and before setupViews, touching the lazy dropdowns and
        // so inflating the layout early.
        setState(status)
        this.wordings = wordings
        setupViews()
    }


    fun getWidgetId(): UUID {
        return model.id
    }

    /**
     * The model is replaced with a copy so only the id changes.
     */
    fun setWidgetId(value: UUID) {
        this.model = model.copy(id = value)
    }


    fun getState(): TimeRangeState {
        return this.state
    }


    fun setState(value: TimeRangeState) {
        // Setting the current state again is a no-op.
        if (value != state) {
            when(value) {
                TimeRangeState.NORMAL -> {
                    this.state = value
                    this.openingDropdown.setState(AndesDropdownState.ENABLED)
                    this.closingDropdown.setState(AndesDropdownState.ENABLED)
                }
                TimeRangeState.ERROR -> {
                    this.state = value
                    this.openingDropdown.setState(AndesDropdownState.ERROR)
                    this.closingDropdown.setState(AndesDropdownState.ERROR)
                }
                TimeRangeState.DISABLED -> {
                    this.state = value
                    this.openingDropdown.setState(AndesDropdownState.DISABLED)
                    this.closingDropdown.setState(AndesDropdownState.DISABLED)
                }
            }
        }
    }

    fun setRemoveHourVisible(visible: Boolean) {
        this.removeHourVisible = visible
        this.removeHourButton.visibility = if (this.removeHourVisible) View.VISIBLE else View.GONE
    }


    /**
     * Rebuilds both dropdowns from model; call it after changing model for the change to show.
     */
    fun refreshDropdowns() {
        val endHour = model.closing

        val defaultChoice = AndesDropDownOption().apply {
            text = wordings?.allDayTitle ?: "24 hs."
        }
        // Opening hours are limited to those before the current closing hour
        var remainingList = availableHours.dropLast(1).asSequence()
            .let { if (!endHour.isZero) it.filter { hour1 -> hour1 < endHour } else it }
        val finalList = remainingList
            .map { hour ->
                AndesDropDownOption().apply {
                    setText(hour.toString())
                }
            }.toList().toMutableList().asSequence()

        // The all-day option is placed ahead of the hours, so hour positions are shifted by one.
        val openingAllDayChoices = listOf(defaultChoice).asSequence() + finalList
        val openingLabels = openingAllDayChoices.toMutableList()
        // The all-day choice is always the first entry
        val openingLabel =
            if (model.isAllDay) 0
            else openingLabels.indexOfFirst { item -> item.text == model.opening.toString() }

        openingDropdown.x(openingLabels, openingLabel)

        val startHour = model.opening
        // 00:00 is dropped and only slots after the opening remain; e.g. opening 09:00 gives
        // 09:30–23:30.
        remainingList = availableHours.drop(1).asSequence()
            .filter { hour1 ->  hour1 > startHour }
        val finalListClosing = remainingList
            .map { hour ->
                AndesDropDownOption().apply {
                    setText(hour.toString())
                }
            }.toList().toMutableList()

        // No all-day option here, so this index lines up with the hour list directly.
        val closingIndex = finalListClosing.indexOfFirst { item ->
            item.text == model.closing.toString()
        }
        closingDropdown.x(finalListClosing, closingIndex)
        // An all-day range hides the closing dropdown.
        closingDropdown.visibility = if (model.isAllDay) View.GONE else View.VISIBLE
        val removeButonVisibility =
            if (!removeHourVisible) View.GONE
            else View.VISIBLE
        removeHourButton.visibility = removeButonVisibility
    }


    fun setupViews() {
        wordings?.let {
            openingDropdown.setLabel(it.openingTitle)
            closingDropdown.setLabel(it.closingTitle)
            androidx.camera.core.d.O(
                context,
                it.removeIconODR,
                layout.findViewById<ImageView>(R.id.removeHourIcon),
                null,
                null
            )
        }
        openingDropdown.setMenuType(AndesDropdownMenuType.FLOATINGMENU)
        closingDropdown.setMenuType(AndesDropdownMenuType.FLOATINGMENU)

        // Reports the current model at click time, not the model from setup.
        removeHourButton.setOnClickListener {
            listener?.onHoursRemoved(model)
        }
        refreshDropdowns()
        // Delegates are attached after the first fill; 0 marks the opening dropdown and 1 the
        // closing one.
        openingDropdown.setDelegate(TimeRangeDropDownListener(this, 0))
        closingDropdown.setDelegate(TimeRangeDropDownListener(this, 1))
    }

    companion object {
        /**
         * Expose the private dropdowns to callers outside the class, such as Java code.
         */
        @JvmStatic
        fun openingDropdownOf(widget: TimeRangeWidget): AndesDropDownForm = widget.openingDropdown

        @JvmStatic
        fun closingDropdownOf(widget: TimeRangeWidget): AndesDropDownForm = widget.closingDropdown

        /**
         * Holds 48 slots, 00:00 to 23:30 every 30 minutes, shared by all instances.
         */
        private val availableHours: List<TimeModel> by lazy {
            (0..23).flatMap { hour ->
                (0..59 step 30).map { minute -> TimeModel(hour, minute) }
            }
        }
    }
}
