/*
 * Renders a schedule editor made of two LinearLayout containers of ScheduleCardWidget views: one
 * for regular day cards and one for a single holiday card. The containers are kept in step with
 * LiveData from the view model. The observers registered in initViews compare the view model's
 * cards with the widgets already in each container, using each widget's tag (the card UUID) as its
 * identity. They update matching widgets in place, remove stale ones and create missing ones. The
 * fragment is also the ScheduleCardListener of every card it creates; its callbacks copy the
 * affected card with new ranges or days and write it back through the view model, which fires the
 * observers again.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.scheduler

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.tortadex.driver.R
import com.quanerex.android.andesui.button.AndesButton
import com.quanerex.android.remedy.dtos.responses.ChallengeResponse
import com.quanerex.android.remedy.unified_onboarding.challenges.addresses.AddressesViewModelFactory
import com.quanerex.android.remedy.unified_onboarding.challenges.scheduler.model.ScheduleCardModel
import com.quanerex.android.remedy.unified_onboarding.challenges.scheduler.model.TimeRangeModel
import com.quanerex.android.remedy.unified_onboarding.challenges.scheduler.widget.ScheduleCardListener
import com.quanerex.android.remedy.unified_onboarding.challenges.scheduler.widget.ScheduleCardWidget
import com.quanerex.android.remedy.unified_onboarding.core.base.middle_base.MiddleBaseFragment
import java.util.UUID

class OUSchedulerFragment : MiddleBaseFragment<OUSchedulerViewModel>(), ScheduleCardListener {

    override fun getLayoutId(): Int = R.layout.remedy_fragment_ou_business_schedule
    /**
     * These view references start null and are filled by the first observer that finds the view
     * under rootView; later observers reuse the cached reference.
     */
    private var regularCardContainer: LinearLayout? = null
    private var holidayCardContainer: LinearLayout? = null
    private var addRegularCardButton: AndesButton? = null
    private var addHolidayCardButton: AndesButton? = null

    companion object {
        const val INITIAL_INDEX = 0
    }

    /** Runs a view update only while the fragment still has its view. */
    private object DispatcherProvider {
        inline fun runOnFragment(fragment: Fragment, block: () -> Unit) {
            if (fragment.isAdded && fragment.view != null) {
                block()
            }
        }
    }

    /**
     * These layout params are shared by every added card: full width, wrapped height and a top
     * margin of ui_3m. Being lazy, they read resources only at the first insertion.
     */
    private val cardMargin by lazy {
        LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
        ).apply {
            setMargins(0, resources.getDimensionPixelSize(R.dimen.ui_3m), 0, 0)
        }
    }

    /**
     * Validation passes only with two or more entries: one card gives false, two give true. The !!
     * requires cardsLiveData to already hold a map.
     */
    override fun isValid(): Boolean = content.cardsLiveData.value!!.entries.size > 1
    /**
     * The ViewModelProvider is scoped to this fragment, so repeated calls return the same view
     * model instance.
     */
    override fun createContent(response: ChallengeResponse): OUSchedulerViewModel {
        return ViewModelProvider(this, AddressesViewModelFactory(response, 2))[
            OUSchedulerViewModel::class.java
        ]
    }

    override fun initViews() {
        content.holidayCard.observe(this) { holidayCard ->
            DispatcherProvider.runOnFragment(this) {
                // The lookup result is cached through apply; if the container cannot be found, the
                // update is dropped.
                val container = holidayCardContainer ?: rootView.findViewById<LinearLayout>(
                    R.id.holidayCardContainer,
                ).apply { holidayCardContainer = this } ?: return@runOnFragment

                if (holidayCard != null) {
                    // An existing widget with this id only gets the new model; otherwise a widget
                    // is created with an empty unavailable-days list and the container is shown.
                    if (container.children.any { it.tag == holidayCard.id }) {
                        findCardWidget(container, holidayCard.id).setModel(holidayCard)
                    } else {
                        val context = this.context ?: return@runOnFragment
                        addOrReplaceCard(
                            container,
                            createCardWidget(holidayCard, context, emptyList()),
                            holidayCard.id,
                        )
                        container.visibility = View.VISIBLE
                    }
                } else {
                    // A null holiday card clears and hides the container.
                    container.removeAllViews()
                    container.visibility = View.GONE
                }
            }
        }

        content.dayCards.observe(this) { dayCards ->
            DispatcherProvider.runOnFragment(this) {
                val container = regularCardContainer ?: rootView.findViewById<LinearLayout>(
                    R.id.regularCardContainer,
                ).apply { regularCardContainer = this } ?: return@runOnFragment

                // Each existing widget removes its tag from keysToCreate, so only ids without a
                // widget are left. Example: with keys {A,B,C} and widgets A and D, D is removed, A
                // is updated, and B and C are created.
                val keysToCreate = dayCards.keys.toMutableList()
                val toRemove = ArrayList<ScheduleCardWidget>()
                val existingWidgets = ArrayList<ScheduleCardWidget>()

                container.children.filterIsInstance<ScheduleCardWidget>().forEach { cardWidget ->
                    keysToCreate.remove(cardWidget.tag)
                    if (dayCards.containsKey(cardWidget.tag)) {
                        existingWidgets.add(cardWidget)
                    } else {
                        toRemove.add(cardWidget)
                    }
                }

                // Widgets are removed only after the children sequence has been fully traversed.
                toRemove.forEach { container.removeView(it) }

                existingWidgets.forEach { cardWidget ->
                    val model = dayCards[cardWidget.tag]
                    // findCardWidget finds the widget again by model id, which matches its tag
                    // because addOrReplaceCard set the tag from the same id.
                    model?.let { findCardWidget(container, it.id).setModel(it) }
                }

                // This list becomes the initial globalSelectedDays of newly created widgets only;
                // existing widgets receive theirs from the cardItems observer.
                val cardsWithUnavailableDays = OUSchedulerViewModel.instance.j(dayCards)

                keysToCreate.forEach { key ->
                    val model = dayCards[key]
                    val context = this.context
                    // A key whose model or context is missing is skipped, so no widget is created
                    // for it.
                    if (model != null && context != null) {
                        val card = createCardWidget(model, context, cardsWithUnavailableDays)
                        addOrReplaceCard(container, card, model.id)
                    }
                }
            }
        }

        content.cardItems.observe(this) { timeCards ->
            val container = regularCardContainer ?: rootView.findViewById<LinearLayout>(
                R.id.regularCardContainer,
            ).apply { regularCardContainer = this } ?: return@observe
            // Every regular card gets the shared list first, so that syncDaysView and
            // updateErrorState both read the new value.
            container.children.forEach { cardWidget ->
                if (cardWidget is ScheduleCardWidget) {
                    cardWidget.globalSelectedDays = timeCards
                    cardWidget.syncDaysView()
                    cardWidget.updateErrorState()
                }
            }
        }

        // The title observer sets the holiday button's text and click listener, and the subtitle
        // observer does the same for the regular button, with 0 and 1 passed respectively.
        content.title.observe(this) { title ->
            DispatcherProvider.runOnFragment(this) {
                val button = addHolidayCardButton ?: rootView.findViewById<AndesButton>(
                    R.id.addHolidayCardButton,
                ).apply { addHolidayCardButton = this } ?: return@runOnFragment
                button.apply {
                    setText(title)
                    setOnClickListener(SchedulerClickListener(this@OUSchedulerFragment, 0))
                }
            }
        }
        content.subtitle.observe(this) { subtitle ->
            DispatcherProvider.runOnFragment(this) {
                val button = addRegularCardButton ?: rootView.findViewById<AndesButton>(
                    R.id.addRegularCardButton,
                ).apply { addRegularCardButton = this } ?: return@runOnFragment
                button.apply {
                    setText(subtitle)
                    setOnClickListener(SchedulerClickListener(this@OUSchedulerFragment, 1))
                }
            }
        }

        // The summaryCards flag controls the regular add button's visibility, and
        // canAddHolidayCard controls the holiday button's.
        content.summaryCards.observe(this) { visible ->
            DispatcherProvider.runOnFragment(this) {
                val button = addRegularCardButton ?: rootView.findViewById<AndesButton>(
                    R.id.addRegularCardButton,
                ).apply { addRegularCardButton = this } ?: return@runOnFragment
                button.apply {
                    this.visibility = if (visible) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
            }
        }

        content.canAddHolidayCard.observe(this) { canAdd ->
            DispatcherProvider.runOnFragment(this) {
                val button = addHolidayCardButton ?: rootView.findViewById<AndesButton>(
                    R.id.addHolidayCardButton,
                ).apply { addHolidayCardButton = this } ?: return@runOnFragment
                button.apply {
                    this.visibility = if (canAdd) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
            }
        }
    }




    /**
     * Any child already tagged with this id is removed before the new card is appended at the end,
     * so a replaced card moves to the bottom of the container.
     */
    private fun addOrReplaceCard(container: LinearLayout, card: ScheduleCardWidget, id: UUID) {
        card.tag = id
        container.children.find { it.tag == id }?.let(container::removeView)
        container.addView(card, cardMargin)
    }

    private fun findCardWidget(container: LinearLayout, id: UUID): ScheduleCardWidget {
        // A missing tag makes this cast throw, so callers must already know a child with this id
        // exists.
        return container.children.find { it.tag == id } as ScheduleCardWidget
    }

    private fun createCardWidget(model: ScheduleCardModel, context: Context, cardsWithUnavailableDays: List<Pair<String, UUID>>): ScheduleCardWidget {
        return ScheduleCardWidget(
            context = context,
            model = model,
            globalSelectedDays = cardsWithUnavailableDays,
            wordings = content.cardWordings.value as ScheduleCardWidget.Wordings,
            delegate = this,
            daysOfTheWeek = content.model.daysOfTheWeek,
        )
    }

    override fun getMaxRanges(): Int {
        // The same cap limits range additions in onDaySelected.
        return content.state
    }

    override fun onRangeChanged(cardId: UUID, rangeId: UUID, newValue: TimeRangeModel) {
        val card = content.findCard(cardId) ?: return
        // An all-day range replaces every range on the card. Example: with [r1, r2], changing r2
        // to all-day leaves [r2']; otherwise only the range with the matching id is swapped.
        val updated = if (newValue.isAllDay) {
            listOf(newValue)
        } else {
            card.timeRanges.map { if (it.id == rangeId) newValue else it }
        }
        content.addCard(card.copy(timeRanges = updated))
    }

    override fun onRangeRemoved(cardId: UUID, rangeId: UUID) {
        // An unknown card id does nothing.
        val card = content.findCard(cardId) ?: return
        // The last remaining range cannot be removed; with a single range the call is ignored.
        if (card.timeRanges.size > 1) {
            content.addCard(
                card.copy(timeRanges = card.timeRanges.filterNot { it.id == rangeId }),
            )
        }
    }

    /**
     * This appends one default time range to the card, within the cap noted below.
     */
    override fun onDaySelected(cardId: UUID) {
        val card = content.findCard(cardId) ?: return
        // The range count is capped at content.state, the same value given by getMaxRanges.
        // Example: with a cap of 3, a card with 3 ranges gets no new range.
        if (card.timeRanges.size < content.state) {
            content.addCard(
                card.copy(
                    timeRanges = card.timeRanges + content.createDefaultTimeRange(),
                ),
            )
        }
    }

    override fun onDayDeselected(cardId: UUID) {
        val card = content.holidayCard.value
        // Deselecting the holiday card clears holidayCardLiveData and refreshes the cards; any
        // other id is passed to removeCard.
        if (card?.id == cardId) {
            content.holidayCardLiveData.value = null
            content.refreshCards()
        } else {
            content.removeCard(cardId)
        }
    }

    override fun onDayStateChanged(cardId: UUID, dayId: String) {
        val dayCards = content.cardsLiveData
        // The whole map is rebuilt, so a day stays on at most one card. The target card gains the
        // day if it lacked it, and every other card loses it. Example: A{mon}, B{} with (B, mon)
        // gives A{}, B{mon}; calling (A, mon) again while A has mon removes it from A. Cards are
        // then rekeyed by id before refreshCards runs.
        dayCards.value = dayCards.value!!.values.map { card ->
            val isSelected = card.selectedDaysIds.contains(dayId)
            card.copy(
                selectedDaysIds = when {
                    card.id == cardId && !isSelected -> card.selectedDaysIds + dayId
                    else -> card.selectedDaysIds - dayId
                },
            )
        }.associateBy { it.id }.toMutableMap()
        content.refreshCards()
    }
}
