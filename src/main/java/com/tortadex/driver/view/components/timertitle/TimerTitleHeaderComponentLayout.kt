/*
 * Shows a header whose title counts down in mm:ss. A finish time stored per component id in shared
 * preferences keeps the countdown going across rebinds. onBind sets the subtitle and background,
 * works out the time left from the stored finish time or stores a new one, then starts a
 * one-second CountDownTimer. The timer rewrites the title on each tick and posts the component's
 * event at the end. Of the lifecycle callbacks only onStop acts: it cancels and clears the timer
 * so the next onBind can build a new one.
 */
package com.tortadex.driver.view.components.timertitle

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tortadex.android.charlie_toolkit.extension.bindView
import com.tortadex.driver.R
import com.tortadex.driver.model.components.timertitle.TimerTitleHeaderComponentDTO
import com.tortadex.driver.model.components.timertitle.TimerTitleHeaderComponentDataDTO
import com.tortadex.driver.util.DispatcherLegacyFlowHelper
import com.tortadex.driver.util.DriverSharedPreferences
import com.tortadex.driver.util.PlaceHolderUtil
import com.tortadex.driver.util.ViewUtils
import com.tortadex.driver.view.LifeCycleComponent
import com.tortadex.driver.view.components.BindableComponent
import java.util.Locale

class TimerTitleHeaderComponentLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    BindableComponent<TimerTitleHeaderComponentDTO>, LifeCycleComponent {

    private val title by bindView<TextView>(R.id.melidriver_component_timer_header_title)
    private val subtitle by bindView<TextView>(R.id.melidriver_component_timer_header_subtitle)
    /**
     * While non-null, onBind treats a timer as running and will not start another.
     */
    var countDownTimer: CountDownTimer? = null

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        inflate(context, R.layout.melidriver_component_header_timer_title, this)

        layoutParams =
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )

        // Hidden until a bind with data makes it visible.
        visibility = View.GONE
    }

    companion object {
        private const val TIME_UNIT = 60
        /**
         * Lower bound in milliseconds for the time left, so a finish time already passed still
         * gives a short countdown that reaches onFinish.
         */
        private const val MIN_INTERVAL = 500
        private const val SECOND_INTERVAL = 1000
        private const val TIME_FORMAT = "%02d:%02d"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
    }

    override fun onStart() {
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    /**
     * After this, the countdown resumes only when onBind runs again; it then works from the stored
     * finish time.
     */
    override fun onStop() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onLowMemory() {
    }

    override fun onDestroy() {
    }

    override fun onSaveInstanceState(outState: Bundle?) {
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
    }


    fun setCurrentTime(millis: Long, componentDTO: TimerTitleHeaderComponentDataDTO?) {
        if (componentDTO != null && componentDTO.title.isNullOrEmpty().not()) {
            // Millis are cut to whole seconds, e.g. 125000 gives 125 s, so 2 minutes and 5
            // seconds, formatted as "02:05".
            val minutes = (millis / 1000) / TIME_UNIT
            val seconds = (millis / 1000) % TIME_UNIT
            val currentTime = String.format(Locale.getDefault(), TIME_FORMAT, minutes, seconds)
            // The formatted time is the title's single format argument, so the title needs a
            // matching placeholder. A null DTO or an empty title leaves the text unchanged.
            ViewUtils.setHtmlText(
                title,
                String.format(componentDTO.title!!, currentTime)
            )
        }
    }

    override fun <D : TimerTitleHeaderComponentDTO?> onBind(model: D) {
        if (model == null || model.data == null) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            val componentDTO = model.data

            ViewUtils.setText(
                subtitle,
                PlaceHolderUtil.replaceIfNeeded(context, componentDTO.subtitle)
            )

            if (TextUtils.isEmpty(componentDTO.backgroundColor).not()) {
                // Color.parseColor throws IllegalArgumentException for a string it does not
                // recognise.
                setBackgroundColor(Color.parseColor(componentDTO.backgroundColor))
            }

            // The finish date is persisted so the countdown continues across rebinds
            var timerTime: Long
            val currentFinishDate =
                DriverSharedPreferences.getCurrentTimerFinishDate(context, componentDTO.id)
            // On the first bind for an id, the finish time is saved as now plus countdownMillis
            // and the full duration is used. Later binds use the stored time: a finish time 10 s
            // ahead gives 10000 ms.
            if (null == currentFinishDate) {
                DriverSharedPreferences.saveCurrentTimerFinishDate(
                    context,
                    componentDTO.id,
                    System.currentTimeMillis() + componentDTO.countdownMillis
                )
                timerTime = componentDTO.countdownMillis
            } else {
                timerTime = currentFinishDate - System.currentTimeMillis()
                // A finish time 30 s in the past gives about -30000 ms, which is raised to 500 ms.
                if (timerTime < MIN_INTERVAL) {
                    timerTime = MIN_INTERVAL.toLong()
                }
            }

            // On a rebind while a timer runs, the subtitle and background update, but the running
            // timer keeps the componentDTO it captured.
            if (countDownTimer == null) {
                // Paints the starting time at once, without waiting for the first tick.
                setCurrentTime(timerTime, componentDTO)

                countDownTimer = object : CountDownTimer(timerTime, SECOND_INTERVAL.toLong()) {
                    override fun onTick(millisUntilFinished: Long) {
                        setCurrentTime(millisUntilFinished, componentDTO)
                    }

                    override fun onFinish() {
                        // Shows 00:00 before posting eventToPost.
                        setCurrentTime(0, componentDTO)
                        DispatcherLegacyFlowHelper.onComponentPostEvent(componentDTO.eventToPost)
                    }
                }
                countDownTimer?.start()
            }

        }
    }
}
