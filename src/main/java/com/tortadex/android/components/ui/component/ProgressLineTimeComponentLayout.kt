/*
 * Shows a timed linear progress bar with an optional clock, driven by a bound data object. Binding
 * resets the counters and styles. If autoStart is set, it then launches main-thread coroutines:
 * one adds one percent every duration/100 seconds and runs the threshold check, and the other
 * ticks elapsedSeconds once a second for the clock. The threshold check sends percentage, warning
 * and critical events to a weakly held listener and recolours the indicator. Lifecycle events gate
 * both the clock text and the threshold check through isResumed, and ON_DESTROY cancels the
 * scope's job.
 */
package com.tortadex.android.components.ui.component

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.tortadex.android.components.ui.ComponentBinder
import com.tortadex.android.components.ui.ComponentConfiguration
import com.tortadex.android.components.ui.EventTrigger2 as ComponentTriggerEvent
import com.tortadex.android.components.ui.EventTriggerListener
import com.tortadex.android.boosters.ui.RowClickListener
import com.tortadex.android.charlie_toolkit.extension.hide
import com.tortadex.android.charlie_toolkit.extension.show
import com.quanerex.android.authentication.applyTextSize
import com.quanerex.android.andesui.linearprogress.AndesLinearProgressIndicatorDeterminate
import com.quanerex.android.andesui.linearprogress.size.AndesLinearProgressSize
import com.tortadex.delta_components.model.component.FontFamily
import com.tortadex.delta_components.model.component.ProgressLineTimeComponentData
import com.tortadex.delta_components.model.component.ProgressLineTimeComponentData.ProgressLineTimeComponentStyle.ProgressLineTimeCompletionType
import com.tortadex.delta_components.model.component.ProgressLineTimeComponentData.ProgressLineTimeComponentStyle.ProgressLineTimeSize
import com.tortadex.driver.R
import androidx.core.content.res.ResourcesCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import java.lang.ref.WeakReference

@ComponentConfiguration(
    dataType = ProgressLineTimeComponentData::class,
    uiType = "progress_line_time_component"
)
/**
 * Acts as its own coroutine scope and lifecycle observer. isResumed starts false, and this class
 * sets it true only on ON_RESUME, so the clock text and threshold checks stay idle until a
 * lifecycle delivers that event.
 */
class ProgressLineTimeComponentLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE
) : ConstraintLayout(context, attrs, defStyleAttr), ComponentBinder<ProgressLineTimeComponentData>, CoroutineScope, LifecycleEventObserver {

    companion object {
        /**
         * Zero, used both as the default style attribute and as the fallback missing-percent for
         * the critical and warning thresholds.
         */
        const val DEFAULT_VALUE: Int = 0
    }

    /**
     * Resolved lazily, after init has inflated the layout that holds this id.
     */
    private val progressIndicatorLazy = lazy { findViewById<AndesLinearProgressIndicatorDeterminate>(R.id.components_progress_line_time_layout) }
    private val progressLineTime: AndesLinearProgressIndicatorDeterminate by progressIndicatorLazy

    private val timerLazy = lazy { findViewById<TextView>(R.id.components_progress_line_time_text) }
    private val timer: TextView by timerLazy

    /**
     * Parent of every launched loop. cancelChildren stops old loops and leaves the job usable,
     * while cancel on ON_DESTROY ends the scope, so any later launch is cancelled at once.
     */
    private val coroutineJob: Job = Job()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + coroutineJob

    private var componentData: ProgressLineTimeComponentData? = null

    private var stepDelayMillis: Long = 0
    private var percentComplete = 0
    private var elapsedSeconds = 0
    private var thresholdAlertSent = false
    private var warningAlertSent = false
    /**
     * Held weakly so this view does not keep the listener alive; if it has been collected, events
     * are silently skipped.
     */
    private var triggerListenerRef: WeakReference<EventTriggerListener>? = null
    /**
     * Both loops keep advancing while this is false, but nothing is drawn or notified until it
     * turns true again.
     */
    internal var isResumed = false

    init {
        LayoutInflater.from(context).inflate(R.layout.components_progress_line_time_layout, this)
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    override fun getType(): Class<ProgressLineTimeComponentData> = ProgressLineTimeComponentData::class.java

    override fun onBind(id: String, data: ProgressLineTimeComponentData, triggerListener: EventTriggerListener) {
        bindData(id, data, triggerListener)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // Catches the display up with counters that advanced while paused.
            Lifecycle.Event.ON_RESUME -> {
                isResumed = true
                checkPercentageThresholds()
                updateTimerText()
            }
            Lifecycle.Event.ON_PAUSE -> {
                isResumed = false
            }
            Lifecycle.Event.ON_DESTROY -> {
                coroutineJob.cancel()
            }
            else -> {
            }
        }
    }

    fun bindData(id: String, data: ProgressLineTimeComponentData, triggerListener: EventTriggerListener) {
        // Stops loops from an earlier bind first, so two loops never increment the same counters.
        coroutineJob.cancelChildren()
        triggerListenerRef = WeakReference(triggerListener)
        progressLineTime.numberOfSteps = 100
        progressLineTime.split = false
        progressLineTime.showHighlight = false

        componentData = data
        // Duration is read as seconds split into 100 steps: a duration of 60 gives 0.6 s per step,
        // i.e. 600 ms.
        stepDelayMillis = ((data.duration.toDouble() / 100) * 1_000L).toLong()
        // Progress resumes from the given value; with 40 and 600 ms steps, 60 steps remain, taking
        // 36 s.
        percentComplete = data.initialPercentComplete
        elapsedSeconds = 0
        thresholdAlertSent = false
        warningAlertSent = false

        // A missing style or size falls back to LARGE.
        progressLineTime.size = when (data.style?.size) {
            ProgressLineTimeSize.SMALL -> AndesLinearProgressSize.SMALL
            ProgressLineTimeSize.LARGE -> AndesLinearProgressSize.LARGE
            null -> AndesLinearProgressSize.LARGE
        }

        // An absent or unparsable colour leaves the current tint unchanged.
        parseColorOrNull(data.style?.trackColor)?.let { progressLineTime.trackTint = it }
        parseColorOrNull(data.style?.indicatorColor)?.let { progressLineTime.indicatorTint = it }
        // For decrementation the bar is given the remaining share, e.g. 100 - 40 = 60.
        if (componentData?.style?.completionType == ProgressLineTimeCompletionType.DECREMENTATION) {
            progressLineTime.d(100 - data.initialPercentComplete)
        }

        if (data.showTime) {
            parseColorOrNull(data.style?.timeStyle?.color)?.let { timer.setTextColor(it) }
            data.style?.timeStyle?.size?.let { timer.applyTextSize(it) }
            data.style?.timeStyle?.fontFamily?.let { fontFamily ->
                timer.typeface = when (fontFamily) {
                    FontFamily.SEMI_BOLD -> ResourcesCompat.getFont(timer.context, R.font.andes_font_semibold)
                    else -> ResourcesCompat.getFont(timer.context, R.font.andes_font_regular)
                }
            }
            updateTimerText()
            timer.show()
        } else {
            timer.hide()
        }

        // A click handler is set only when the data maps ON_CLICK to an event id.
        data.postableEvents?.get("ON_CLICK")?.let { eventId ->
            this.setOnClickListener(RowClickListener(triggerListener, id, eventId, 14))
        }

        // Without autoStart the bar stays at its initial value and no loop or start event runs.
        if (data.autoStart) {
            componentData?.postableEvents?.get("ON_START_TIME_EVENT")?.let { eventId ->
                triggerListenerRef?.get()?.let { com.google.maps.android.clustering.c.q("ProgressLineTime", eventId, null, it) }
            }
            if (componentData?.showTime == true) {
                launch {
                    // Stops once elapsedSeconds reaches duration; a zero duration means the clock
                    // never ticks.
                    while (elapsedSeconds < (componentData?.duration ?: 0L)) {
                        delay(1000)
                        elapsedSeconds++
                        updateTimerText()
                    }
                }
            }
            launch {
                // Each step raises percentComplete by exactly one, so every value from the start
                // up to 100 is passed once.
                while (percentComplete < 100) {
                    delay(stepDelayMillis)
                    percentComplete++
                    checkPercentageThresholds()
                }
                // Reached only if the loop ran to 100 without being cancelled by a rebind or
                // destroy.
                componentData?.also { finishData ->
                    finishData.postableEvents?.get("ON_FINISH_TIME_EVENT")?.let { eventId ->
                        triggerListenerRef?.get()?.let { com.google.maps.android.clustering.c.q("ProgressLineTime", eventId, null, it) }
                    }
                }
            }
        }
    }

    fun updateTimerText() {
        if (!isResumed) return
        // Countdown example: duration 90 with 15 s elapsed gives 75 s left, shown as 01:15;
        // otherwise elapsed 75 s also shows 01:15.
        val (min, sec) = if (componentData?.style?.completionType == ProgressLineTimeCompletionType.DECREMENTATION) ((componentData?.duration ?: 0L) - elapsedSeconds) / 60L to ((componentData?.duration ?: 0L) - elapsedSeconds) % 60L
        else elapsedSeconds / 60 to elapsedSeconds % 60
        timer.text = String.format("%02d:%02d", min, sec)
    }

    /**
     * Sends the exact-match percentage event first, then picks the critical or warning colour and
     * event, then passes the display value to the bar.
     */
    fun checkPercentageThresholds() {
        if (!isResumed) return
        // Notifica evento "ON_PERCENTAGE_REACH_EVENT" se la percentuale corrente è nella lista da notificare
        componentData?.takeIf { it.percentagesToNotify?.contains(percentComplete) == true }?.also {
            it.postableEvents?.get("ON_PERCENTAGE_REACH_EVENT")?.let { eventId ->
                triggerListenerRef?.get()?.let { listener ->
                    listener.trigger(
                        ComponentTriggerEvent(
                            "ProgressLineTime",
                            eventId,
                            androidx.camera.core.processing.i.y<String, Any>(
                                "ON_PERCENTAGE_REACH_EVENT", percentComplete.toString()
                            )
                        )
                    )
                }
            }
        }

        // Logica limiti critici/warning
        val displayPercent = if (componentData?.style?.completionType == ProgressLineTimeCompletionType.DECREMENTATION) 100 - percentComplete else percentComplete
        // Check critici (percentuale mancante entro criticalMissingPercent)
        if (percentComplete >= 100 - (componentData?.criticalMissingPercent ?: DEFAULT_VALUE)) {
            // With criticalMissingPercent 10 this branch applies from 90 upward; when it is unset
            // the fallback 0 means only at 100.
            parseColorOrNull(componentData?.style?.criticalIndicatorColor)?.let {
                progressLineTime.indicatorTint = it
            }
            // The flag is reset only in bindData, so the critical event fires at most once per
            // bind while the colour is reapplied on every step.
            if (!thresholdAlertSent) {
                thresholdAlertSent = true
                componentData?.postableEvents?.get("ON_CRITICAL_PERCENTAGE_REACH_EVENT")?.let { eventId ->
                    triggerListenerRef?.get()?.let { com.google.maps.android.clustering.c.q("ProgressLineTime", eventId, null, it) }
                }
            }

        } else if (percentComplete >= 100 - (componentData?.warningMissingPercent ?: DEFAULT_VALUE)) {
            // Reached only below the critical limit: with warning 25 and critical 10, this covers
            // 75 to 89.
            parseColorOrNull(componentData?.style?.warningIndicatorColor)?.let {
                progressLineTime.indicatorTint = it
            }
            // Like the critical flag, this limits the warning event to once per bind.
            if (!warningAlertSent) {
                warningAlertSent = true
                componentData?.postableEvents?.get("ON_WARNING_PERCENTAGE_REACH_EVENT")?.let { eventId ->
                    triggerListenerRef?.get()?.let { com.google.maps.android.clustering.c.q("ProgressLineTime", eventId, null, it) }
                }
            }
        }
        // displayPercent is 100 - percentComplete for decrementation, so 90 complete passes 10.
        progressLineTime.d(displayPercent)
    }

    /**
     * Returns null both for null input and for strings Color.parseColor rejects with
     * IllegalArgumentException.
     */
    fun parseColorOrNull(hex: String?): Int? = try {
        hex?.let(Color::parseColor)
    } catch (_: IllegalArgumentException) {
        null
    }
}
