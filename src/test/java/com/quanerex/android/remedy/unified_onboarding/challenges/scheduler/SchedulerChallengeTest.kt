package com.quanerex.android.remedy.unified_onboarding.challenges.scheduler

import android.app.Application
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import backend.Backend
import com.quanerex.android.remedy.unified_onboarding.UoFlowHost
import com.quanerex.android.remedy.unified_onboarding.challenges.scheduler.widget.ScheduleCardWidget
import com.tortadex.driver.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job F1, unified onboarding (ou_business_schedule): the "uo" flow's business schedule, fetched
 * from the server, shows its preselected days as a card; a tapped day joins the card, the holiday
 * button adds the holiday card, and the cards are posted as the schedule's answer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SchedulerChallengeTest {

    private val backend = Backend.start()
    private var host: UoFlowHost? = null

    @After
    fun tearDown() {
        host?.close()
        backend.close()
    }

    @Test
    fun theScheduleShowsItsCardsAndPostsThem() {
        val days = listOf("mon", "tue", "wed", "thu", "fri", "sat", "sun")
            .mapIndexed { i, id -> mapOf("id" to id, "ordinal" to i + 1, "title" to id.take(1).uppercase()) }
        backend.uo.putFlow("business", listOf(
            mapOf("id" to "hours", "type" to "ou_business_schedule", "unified_onboarding" to mapOf(
                "token" to "tok-1", "track_id" to "hours", "track_initiative" to "business", "is_last_challenge" to false,
                "progress" to mapOf("id" to "progress", "current" to 3, "total" to 4, "hidden" to false, "description" to "Step 3 of 4"),
                "explanation" to mapOf("title" to "When do you open?", "description" to "Your opening hours"),
                "schedule" to mapOf("id" to "schedule", "type" to "schedule", "days_title" to "Days", "holiday_title" to "Holidays",
                    "days" to days, "open_title" to "Opens", "close_title" to "Closes", "default_open" to "09:00",
                    "default_close" to "18:00", "delete_time_button_image" to "delete", "add_time_button" to "Add hours",
                    "error_messages" to mapOf("overlapping_times_error" to "Hours overlap", "no_days_selected_error" to "Pick a day"),
                    "selected_schedules" to mapOf("normal_days" to listOf(mapOf("days" to listOf(days[0], days[1]),
                        "opening_hours" to listOf(mapOf("open" to "09:00", "close" to "13:00")), "all_day" to false, "ordinal" to 1))),
                    "delete_button" to "Delete days", "delete_holiday_button" to "Delete holidays", "open_all_day_title" to "All day",
                    "save_button_title" to "Save", "cancel_button_title" to "Cancel", "add_holiday_button" to "Add holidays",
                    "add_day_button" to "Add days", "open_all_day_value" to "24 hs.", "time_format" to "HH:mm", "max_time_periods" to 2),
                "main_action" to mapOf("id" to "continue", "type" to "action", "track_id" to "continue", "title" to "Continue"))),
            mapOf("id" to "store_logo", "type" to "ou_logo", "unified_onboarding" to mapOf("token" to "tok-2"))))
        val host = UoFlowHost("business").also { host = it }
        assertEquals("ou_business_schedule", host.first.challenge.type)

        host.show(OUSchedulerFragment())
        val activity = host.activity
        assertEquals("When do you open?", activity.findViewById<TextView>(R.id.remedy_ou_explanation_title).text.toString())
        val regular = activity.findViewById<LinearLayout>(R.id.regularCardContainer)
        assertEquals(1, regular.childCount)
        val card = regular.getChildAt(0) as ScheduleCardWidget
        assertEquals("Days", card.findViewById<TextView>(R.id.titleView).text.toString())
        val addHoliday = activity.findViewById<TextView>(R.id.addHolidayCardButton)
        assertEquals("Add holidays", addHoliday.text.toString())

        // Wednesday joins the card; the holiday button adds the holiday card and then hides.
        card.findViewWithTag<View>("wed").performClick()
        addHoliday.performClick()
        host.idle()
        val holidays = activity.findViewById<LinearLayout>(R.id.holidayCardContainer)
        assertEquals(View.VISIBLE, holidays.visibility)
        assertEquals("Holidays", holidays.getChildAt(0).findViewById<TextView>(R.id.titleView).text.toString())
        assertEquals(View.GONE, addHoliday.visibility)

        activity.findViewById<TextView>(R.id.remedy_ou_button).performClick()
        val answer = host.await { host.mainViewModel.inputValueState.d() as String? }
        assertEquals("""{"token":"tok-1","schedule":{"normal_days":[{"days":[{"id":"mon"},{"id":"tue"},{"id":"wed"}],""" +
            """"opening_hours":[{"open":"09:00","close":"13:00"}],"all_day":false}],""" +
            """"holidays":{"opening_hours":[{"open":"09:00","close":"18:00"}],"all_day":false}}}""", answer)
        assertEquals("ou_logo", host.send(answer).challenge.type)
        assertEquals(3, backend.uo.answers("business").single().getAsJsonObject("schedule")
            .getAsJsonArray("normal_days")[0].asJsonObject.getAsJsonArray("days").size())
    }
}
