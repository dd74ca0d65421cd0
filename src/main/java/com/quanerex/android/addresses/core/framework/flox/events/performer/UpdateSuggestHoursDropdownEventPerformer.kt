/*
 * Rebuilds the suggestions of a dropdown brick from a list of hours. It reads an "HH:mm" time from
 * flox storage, moves it forward by rangeMinute, and keeps the hours not earlier than the result.
 * The brick under correlativeId is replaced with those options and the first one as its value.
 * Each option carries an update_storage event in merge mode. The callback completes on every path.
 */
package com.quanerex.android.addresses.core.framework.flox.events.performer

import androidx.camera.core.processing.i
import com.facebook.appevents.integrity.a
import com.quanerex.android.addresses.core.framework.flox.bricks.data.AndesDropdownData
import com.quanerex.android.addresses.core.framework.flox.bricks.data.AndesDropdownOptionModel
import com.quanerex.android.addresses.core.framework.flox.core.FloxKeyArg
import com.quanerex.android.addresses.core.framework.flox.events.data.UpdateSuggestHoursDropdownEventData
import com.quanerex.android.flox.engine.Flox
import com.quanerex.android.flox.engine.event_data_models.UpdateStorageEventData
import com.quanerex.android.flox.engine.event_data_models.UpdateStorageParams
import com.quanerex.android.flox.engine.flox_models.FloxBrickBuilder
import com.quanerex.android.flox.engine.flox_models.FloxEvent
import com.quanerex.android.flox.engine.flox_models.FloxEventBuilder
import com.quanerex.android.flox.engine.performers.Performer
import com.quanerex.android.flox.engine.performers.PerformerCallback
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@FloxKeyArg(key = UpdateSuggestHoursDropdownEventPerformer.KEY, dataType = UpdateSuggestHoursDropdownEventData::class)
class UpdateSuggestHoursDropdownEventPerformer : Performer {

    override fun perform(flox: Flox, event: FloxEvent<*>, callback: PerformerCallback?) {
        val data = com.google.maps.android.clustering.c.h(flox, "flox", event, "event") as UpdateSuggestHoursDropdownEventData?
            ?: run {
                callback?.onComplete()
                return
            }

        val floxBrick = flox.getBrick(data.correlativeId)
        // When the brick's data is not an AndesDropdownData, nothing is updated.
        val brickDataModel = floxBrick.data as? AndesDropdownData ?: run {
            callback?.onComplete()
            return
        }

        // options is null when storageKey is missing or the stored value is not a String. The
        // dropdown then gets null suggestions and an empty value.
        val options = data.storageKey?.let {
            (flox.storage.read(it) as? String)
                ?.let { time ->
                    val simpleDateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
                    // SimpleDateFormat.parse throws ParseException for text it cannot parse, here
                    // and in the filter below.
                    val date = simpleDateFormat.parse(time)
                    val calendar = date?.let {
                        Calendar.getInstance().apply {
                            this.time = it
                            // For example, a stored "10:30" with rangeMinute 45 gives 11:15. Hours
                            // ["11:00","11:30","12:00"] then keep "11:30" and "12:00". Both sides
                            // use the same pattern, so only times of day are compared.
                            data.rangeMinute?.let { this.add(Calendar.MINUTE, it) }
                        }
                    }

                    // When nothing passes the filter, including when the calendar is null, ifEmpty
                    // turns the result into null and the full data.hours list is used.
                    data.hours
                        ?.filter { value ->
                            val isAfterMinimumRequest = simpleDateFormat.parse(value)
                                ?.let { calendar != null && !it.before(calendar.time) } ?: false
                            isAfterMinimumRequest
                        }?.ifEmpty { null } ?: data.hours
                }
        }
        // The first option becomes the selected value, or "" when there are none.
        val defaultValue = options?.firstOrNull().orEmpty()
        val dataModelOptions = options?.map {
            val eventBuilder = FloxEventBuilder()
            val storageParams = UpdateStorageParams()
            // Selecting an option merges storage data built from data.correlativeStorage and that
            // hour.
            storageParams.storageData = i.y(data.correlativeStorage, it)
            storageParams.mode = "merge"
            eventBuilder.payload = UpdateStorageEventData(storageParams)
            AndesDropdownOptionModel(
                id = it,
                title = it,
                onSelected = a.u(eventBuilder.withPath("update_storage"))
            )
        }

        // copy keeps the dropdown's other fields and replaces only suggestions and value.
        val dataModel = brickDataModel.copy(suggestions = dataModelOptions, value = defaultValue)
        val brickBuilder = FloxBrickBuilder()
        brickBuilder.content = dataModel
        // Reusing the id and type lets updateBricks replace the existing brick.
        val newBrick = brickBuilder.withIdAndType(floxBrick.id, floxBrick.type)
        flox.updateBricks(a.u(newBrick))

        callback?.onComplete()
    }

    internal companion object {
        const val KEY = "update_suggest_hours_dropdown"
    }
}
