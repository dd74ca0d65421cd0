/*
 * Renders one schedule card: a row of day chips, a list of time-range rows and an error message,
 * all built from a ScheduleCardModel. It changes nothing by itself; every tap or range edit goes
 * to the ScheduleCardListener, tagged with the card's model.id. The owner pushes new state back
 * through setModel, and through globalSelectedDays followed by syncDaysView. globalSelectedDays
 * holds (day id, card id) pairs shared across cards, so a day that another card has taken shows
 * here as blocked. Construction runs in a fixed order: inflate, then look up the views, then build
 * the day chips, sync them, render and show the error state.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.scheduler.widget

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import com.tortadex.driver.R
import com.quanerex.android.andesui.badge.AndesBadgeIconPill
import com.quanerex.android.andesui.button.AndesButton
import com.quanerex.android.commons.serialization.annotations.Model
import com.quanerex.android.remedy.unified_onboarding.challenges.scheduler.model.DayItemModel
import com.quanerex.android.remedy.unified_onboarding.challenges.scheduler.model.ScheduleCardModel
import com.quanerex.android.remedy.unified_onboarding.challenges.scheduler.model.TimeRangeModel
import com.quanerex.android.remedy.unified_onboarding.challenges.scheduler.model.TimeRangeState
import com.quanerex.android.remedy.unified_onboarding.challenges.scheduler.model.TimeRangeWordings
import com.quanerex.android.remedy.unified_onboarding.dtos.schedule.ScheduleErrorMessages
import java.util.UUID

/**
 * globalSelectedDays is a public var; assigning it repaints nothing until syncDaysView is called.
 */
class ScheduleCardWidget(
    context: Context,
    private var model: ScheduleCardModel,
    var globalSelectedDays: List<Pair<String, UUID>>,
    private val wordings: Wordings,
    private val delegate: ScheduleCardListener,
    daysOfTheWeek: List<DayItemModel>,
) : ConstraintLayout(context), TimeRangeListener, WidgetCallback {

    /**
     * Builds a working card from a Context alone, using the companion defaults: two sample days,
     * no selected days, and a listener that allows three ranges and ignores every event.
     */
    constructor(context: Context) : this(
        context,
        defaultModel,
        defaultGlobalSelectedDays,
        defaultWordings,
        defaultDelegate,
        defaultDays,
    )

    // the layout must be inflated before the views below are looked up
    init {
        // Passing this as root attaches the inflated children directly under this
        // ConstraintLayout.
        inflate(getContext(), R.layout.remedy_widget_ou_card_scheduler, this)
    }

    /**
     * These fields are non-null, so if one of these ids is missing from the inflated layout,
     * construction fails here.
     */
    private val titleView: TextView = findViewById(R.id.titleView)
    private val dividerLineHoliday: View = findViewById(R.id.dividerLineHoliday)
    private val daysContainer: LinearLayout = findViewById(R.id.daysContainer)
    private val hourContainer: LinearLayout = findViewById(R.id.hourContainer)
    private val addHoursButton: AndesButton = findViewById(R.id.addHoursView)
    private val deleteButton: AndesButton = findViewById(R.id.deleteCard)
    private val dividerLine: View = findViewById(R.id.dividerLine)
    private val errorHoursView: TextView = findViewById(R.id.ErrorHoursView)
    private val errorBadge: AndesBadgeIconPill = findViewById(R.id.errorBadge)
    /**
     * Holds one widget per entry of daysOfTheWeek, in the same order.
     */
    private val dayWidgets: List<DayItemWidget>
    /**
     * Keyed by day id; if two days share an id, associateBy keeps the later one.
     */
    private val daysByTag: Map<String, DayItemModel>

    init {
        // A zero width with weight 1 splits the row equally among the chips; every chip shares
        // this one params instance.
        val layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)

        // render days
        dayWidgets = daysOfTheWeek.map {
            createDayItemWidget(context, layoutParams, it)
        }
        daysByTag = daysOfTheWeek.associateBy { it.id }

        addHoursButton.text = wordings.addTimeRange
        addHoursButton.setOnClickListener {
            onAddHoursClicked()
        }
        deleteButton.setOnClickListener {
            onDeleteClicked()
        }

        // syncDaysView needs dayWidgets and daysByTag to be filled first. render(true) builds the
        // range rows for the first time.
        syncDaysView()
        render(true)
        updateErrorState()
    }

    private fun createDayItemWidget(
        context: Context,
        layoutParams: LinearLayout.LayoutParams,
        day: DayItemModel
    ) = DayItemWidget(context).also {
        // The tag is the only link syncDaysView uses to find this chip's model again.
        it.tag = day.id
        it.callback = this
        it.setOnClickListener { _ ->
            onDayItemClicked(day.id)
        }
        daysContainer.addView(it, layoutParams)
    }

    /**
     * The state precedence is error, then blocked, then selected, then normal. Example: the card
     * id is A and the pairs are ("1",A) and ("2",B); day 1 becomes selected, day 2 blocked, any
     * other day normal. Under DAYS_ERROR every chip shows error.
     */
    fun syncDaysView() {
        dayWidgets.forEach { dayWidget ->
            daysByTag[dayWidget.tag]?.let {
                val isSelected: Boolean = globalSelectedDays.any { selectedDay ->
                    selectedDay.first == it.id && selectedDay.second == model.id
                }
                val isHover: Boolean = globalSelectedDays.any { selectedDay ->
                    selectedDay.first == it.id && selectedDay.second != model.id
                }
                val state = if (model.validationState == ScheduleCardModel.State.DAYS_ERROR) {
                    "error"
                } else if (isHover) {
                    "blocked"
                } else if (isSelected) {
                    "selected"
                } else {
                    "normal"
                }
                // The computed state goes onto a copy, so the models in daysByTag keep their
                // original state.
                dayWidget.setData(it.copy(state = state))
            }
        }
    }

    /**
     * Only reports the (card id, day id) pair. The chip changes only when the owner updates
     * globalSelectedDays and calls syncDaysView.
     */
    private fun onDayItemClicked(id: Any) {
        daysByTag[id]?.let {
            delegate.onDayStateChanged(model.id, it.id)
        }
    }

    private fun onAddHoursClicked() {
        delegate.onDaySelected(model.id)
    }

    private fun onDeleteClicked() {
        if (model.isHolidayCard) {
            delegate.onDayDeselected(model.id)
        } else {
            delegate.onDayDeselected(model.id)
        }
    }

    /**
     * The message text is set only in the two error cases; otherwise both views are hidden and any
     * old text stays behind them.
     */
    fun updateErrorState() {
        when (model.validationState) {
            ScheduleCardModel.State.DAYS_ERROR -> {
                errorBadge.visibility = View.VISIBLE
                errorHoursView.text = wordings.errorWordings.noDaysSelectedError
                errorHoursView.visibility = View.VISIBLE
            }
            ScheduleCardModel.State.RANGES_ERROR -> {
                errorBadge.visibility = View.VISIBLE
                errorHoursView.text = wordings.errorWordings.overlappingTimesError
                errorHoursView.visibility = View.VISIBLE
            }
            else -> {
                errorBadge.visibility = View.GONE
                errorHoursView.visibility = View.GONE
            }
        }
    }

    /**
     * The lists are compared with structural equality, so rows are rebuilt only when the ranges
     * differ. A change in validationState alone leaves the existing rows with the status they were
     * built with. The day chips are not re-synced here.
     */
    fun setModel(newModel: ScheduleCardModel) {
        val rebuildRanges = model.timeRanges != newModel.timeRanges
        model = newModel
        render(rebuildRanges)
        updateErrorState()
    }

    private fun render(rebuildRanges: Boolean) {
        if (model.isHolidayCard) {
            titleView.text = wordings.holidayCardTitle
            // The text appearance is applied first because it can set its own size; the explicit
            // size that follows overrides it.
            TextViewCompat.setTextAppearance(titleView, R.style.MLFont_Bold_Semi)
            titleView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.ui_fontsize_small)
            )

            deleteButton.text = wordings.deleteHolidayCardTitle
            daysContainer.visibility = View.GONE
            dividerLineHoliday.visibility = View.VISIBLE
        } else {
            titleView.text = wordings.regularCardTitle
            TextViewCompat.setTextAppearance(titleView, R.style.MLFont_Regular)
            titleView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.ui_fontsize_xsmall)
            )

            deleteButton.text = wordings.deleteRegularCardTitle
            daysContainer.visibility = View.VISIBLE
            dividerLineHoliday.visibility = View.GONE
        }

        if (rebuildRanges) {
            // Existing rows are dropped and one row is created for each range, in list order.
            hourContainer.removeAllViews()
            // With a single range its remove control is hidden, so that last row cannot be removed
            // from this card.
            val showRemoveButton = model.timeRanges.size > 1
            model.timeRanges.forEach {
                val hoursWidget = TimeRangeWidget(
                    context = context,
                    opening = it.opening,
                    closing = it.closing,
                    status = if (model.validationState == ScheduleCardModel.State.RANGES_ERROR) TimeRangeState.ERROR else TimeRangeState.NORMAL,
                    allDay = it.isAllDay,
                    wordings = TimeRangeWordings(
                        openingTitle = wordings.opening,
                        closingTitle = wordings.closing,
                        allDayTitle = wordings.allDayLabel,
                        removeIconODR = wordings.removeRangeImage
                    )
                )
                // The status above is chosen per build: every row is ERROR under RANGES_ERROR,
                // otherwise NORMAL.
                hoursWidget.setRemoveHourVisible(showRemoveButton)
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).also { layout ->
                    layout.setMargins(
                        0,
                        resources.getDimensionPixelSize(R.dimen.ui_1_25m),
                        0,
                        0
                    )
                }
                hoursWidget.layoutParams = layoutParams
                hoursWidget.listener = this
                // Each row carries its range id, which onTimeRangeChanged forwards to the
                // listener.
                hoursWidget.setWidgetId(it.id)
                hourContainer.addView(hoursWidget)
            }
        }

        // With the default maximum of 3, the button hides once there are 3 ranges; it also hides
        // whenever the card is all-day.
        addHoursButton.visibility =
            if (model.allDay || (model.timeRanges.size >= delegate.maxRanges)) {
                View.GONE
            } else {
                View.VISIBLE
            }

        // A holiday card always shows delete; a regular card shows it only while the listener
        // reports valid. The divider turns INVISIBLE, not GONE, so it keeps its space.
        val showActions = model.isHolidayCard || delegate.isValid
        deleteButton.visibility = if (showActions) View.VISIBLE else View.GONE
        dividerLine.visibility = if (showActions) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Receives the edited row and reports its range id and current model under this card's id.
     */
    fun onTimeRangeChanged(widget: TimeRangeWidget) {
        delegate.onRangeChanged(model.id, widget.getWidgetId(), widget.model)
    }

    /**
     * Removal is reported by range id; the row stays until the owner passes new ranges through
     * setModel.
     */
    override fun onHoursRemoved(range: TimeRangeModel) {
        delegate.onRangeRemoved(model.id, range.id)
    }

    /**
     * Holds every text the card shows; errorWordings supplies the two messages that
     * updateErrorState picks between.
     */
    @Model
    data class Wordings(
        val holidayCardTitle: String,
        val regularCardTitle: String,
        val deleteHolidayCardTitle: String,
        val deleteRegularCardTitle: String,
        val addTimeRange: String,
        val opening: String,
        val closing: String,
        val allDayLabel: String,
        val removeRangeImage: String,
        val errorWordings: ScheduleErrorMessages
    )

    /**
     * These defaults are used only by the Context-only constructor.
     */
    companion object {
        private val defaultDelegate = object : ScheduleCardListener {
            // Three ranges is the limit that hides the add button.
            override fun getMaxRanges(): Int = 3

            override fun isValid(): Boolean = true

            override fun onDaySelected(dayId: UUID) {}

            override fun onDayDeselected(dayId: UUID) {}

            override fun onRangeRemoved(dayId: UUID, rangeId: UUID) {}

            override fun onDayStateChanged(dayId: UUID, state: String) {}

            override fun onRangeChanged(dayId: UUID, rangeId: UUID, range: TimeRangeModel) {}
        }

        private val defaultModel = ScheduleCardModel()

        /**
         * Only two sample days, so the default card shows two chips.
         */
        private val defaultDays = listOf(
            DayItemModel(id = "1", ordinal = 1, day = "L", state = "normal"),
            DayItemModel(id = "2", ordinal = 2, day = "M", state = "normal")
        )

        private val defaultGlobalSelectedDays: List<Pair<String, UUID>> = emptyList()

        private val defaultWordings = Wordings(
            holidayCardTitle = "Feriados",
            regularCardTitle = "Días",
            deleteHolidayCardTitle = "Eliminar horario para feriados",
            deleteRegularCardTitle = "Eliminar dia y horario",
            addTimeRange = "Agregar franja horaria",
            opening = "Apertura",
            closing = "Cierre",
            allDayLabel = "24 hs.",
            removeRangeImage = "ou_time_slot_delete",
            errorWordings = ScheduleErrorMessages(
                overlappingTimesError = "Hay horarios que se estan solapando",
                noDaysSelectedError = "Debes seleccionar al menos un día"
            )
        )
    }
}
