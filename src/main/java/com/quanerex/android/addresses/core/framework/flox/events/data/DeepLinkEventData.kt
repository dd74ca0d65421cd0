/*
 * Turns the result of an activity opened from a deep link into brick updates and follow-up events.
 * onActivityResult picks the result-brick entries for the result code and copies each entry's
 * intent extra into the value of its hidden brick. It sends all rebuilt bricks in one updateBricks
 * call, and only after that does it perform the onSuccess or onCanceled events.
 */
package com.quanerex.android.addresses.core.framework.flox.events.data

import com.quanerex.android.addresses.core.framework.flox.bricks.builders.performEvents
import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import com.quanerex.android.addresses.core.framework.flox.bricks.builders.HiddenBrickViewBuilder
import com.quanerex.android.addresses.core.framework.flox.bricks.data.HiddenBrickData
import com.quanerex.android.flox.engine.Flox
import com.quanerex.android.flox.engine.flox_models.FloxBrickBuilder
import com.quanerex.android.flox.engine.flox_models.FloxEvent
import java.io.Serializable

internal abstract class DeepLinkEventData : Serializable {
    abstract val resultBricks: ResultBricks
    abstract val onSuccess: List<FloxEvent<*>>?
    abstract val onCanceled: List<FloxEvent<*>>?

    fun onActivityResult(flox: Flox, resultCode: Int, intent: Intent?) {
        // RESULT_OK (-1) and RESULT_CANCELED (0) each pick a list; any other code gives no bricks,
        // and updateBricks then still runs with an empty list.
        val events = when (resultCode) {
            Activity.RESULT_OK -> resultBricks.successful
            Activity.RESULT_CANCELED -> resultBricks.canceled
            else -> listOf()
        }.map { resultBrick ->
            var mapData: Any? = null
            // With no intent, or no extra under dataKey, mapData stays null and the brick's value
            // is set to null.
            intent?.let {
                resultBrick.dataKey.takeIf { key ->
                    it.hasExtra(key)
                }?.apply {
                    // A serializable extra is tried before a parcelable one; a String is parsed as
                    // JSON with Gson, so {"id":7} becomes a map of id to 7.0.
                    mapData = (it.getSerializableExtra(this)
                        ?: it.getParcelableExtra<Parcelable>(this))?.let {
                        if (it is String) flox.floxGsonParser.getGson().fromJson(it, Any::class.java) else it
                    }
                }
            }

            // Content is null when the brick is missing or its data is not HiddenBrickData.
            val content = flox.getBrick(resultBrick.hiddenBrickId)?.data?.let { data ->
                if (data is HiddenBrickData) {
                    data.copy(value = mapData)
                } else {
                    null
                }
            }

            FloxBrickBuilder().apply {
                this.content = content
            }.withIdAndType(
                resultBrick.hiddenBrickId,
                // The hidden brick type is the first key declared for its view builder
                com.facebook.appevents.ml.h.k(HiddenBrickViewBuilder::class).keys.first()
            )
        }

        flox.updateBricks(events)

        // Runs the follow-up events that match the result
        when (resultCode) {
            Activity.RESULT_OK -> onSuccess
            Activity.RESULT_CANCELED -> onCanceled
            else -> null
        }?.let { it.performEvents(flox) }
    }
}
