package com.quanerex.android.remedy.unified_onboarding.challenges.scheduler

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.quanerex.android.portable_widget.data.remote.PortableWidgetJsonAdapter
import com.quanerex.android.remedy.unified_onboarding.challenges.scheduler.model.ScheduleCardModel

/**
 * The schedule's answer: the regular cards and the holiday card, in the shape the server sends
 * its selected schedules (normal_days and holidays), under the component's id; the answer so far
 * goes to the tracking live data, which the engine posts.
 */
internal fun PortableWidgetJsonAdapter.submitSchedule(
    id: String,
    scheduleCards: List<ScheduleCardModel>,
    holiday: ScheduleCardModel?,
    trackingLiveData: MutableLiveData<Any?>
) {
    val schedule = JsonObject()
    schedule.add("normal_days", JsonArray().apply { scheduleCards.forEach { add(it.toAnswer()) } })
    holiday?.let { schedule.add("holidays", it.toAnswer()) }
    trackingLiveData.value = putObject(id, schedule)
}

private fun ScheduleCardModel.toAnswer() = JsonObject().apply {
    if (!isHolidayCard) {
        add("days", JsonArray().apply { selectedDaysIds.forEach { day -> add(JsonObject().apply { addProperty("id", day) }) } })
    }
    add("opening_hours", JsonArray().apply {
        if (!allDay) {
            timeRanges.forEach { range ->
                add(JsonObject().apply {
                    addProperty("open", range.opening.toString())
                    addProperty("close", range.closing.toString())
                })
            }
        }
    })
    addProperty("all_day", allDay)
}
