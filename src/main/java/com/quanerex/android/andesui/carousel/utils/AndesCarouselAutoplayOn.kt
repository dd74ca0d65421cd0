/*
 * Cancels any earlier autoplay job, reads the system animation scales once, then launches a
 * main-thread coroutine that smooth-scrolls the list one item per tick, wrapping to the start. The
 * caller keeps the returned Job to stop it.
 */
package com.quanerex.android.andesui.carousel.utils

import android.provider.Settings

import androidx.recyclerview.widget.RecyclerView

import com.quanerex.android.andesui.carousel.factory.CarouselConfiguration

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A strategy used when autoplay is on
 */
object AndesCarouselAutoplayOn : AndesCarouselAutoplayStrategy {

    /**
     * Each value is the fallback passed to getFloat when that global setting is unset.
     */
    @JvmField
    var animatorScales: Map<String, Float> = mapOf(
        Settings.Global.ANIMATOR_DURATION_SCALE to 1F,
        Settings.Global.TRANSITION_ANIMATION_SCALE to 1F,
        Settings.Global.WINDOW_ANIMATION_SCALE to 1F
    )

    override fun autoplay(
        alreadyRunningAutoplay: Job?,
        config: CarouselConfiguration,
        recyclerView: RecyclerView,
        carouselSize: Int,
        isAccessibilityOn: Function0<*>
    ): Job {
        // Cancelling first keeps two loops from scrolling the same list.
        alreadyRunningAutoplay?.cancel()

        //A mock position to update adapter autoplay execution
        val autoplayPosition = Ref.IntRef()

        val contentResolver = recyclerView.context.contentResolver

        // Autoplay only runs when none of the system animation scales is turned off
        val settingsEnabled = animatorScales.keys.all { scaleName ->
            val scaleValue = animatorScales[scaleName] ?: 1F
            val currentValue = Settings.Global.getFloat(
                contentResolver,
                scaleName,
                scaleValue
            )

            currentValue != 0F
        }

        // Main dispatcher because scrolling touches the view; delay suspends without blocking the
        // thread.
        return CoroutineScope(Dispatchers.Main).launch {
            if (settingsEnabled && config.infinite) {
                autoplayPosition.element = 0
                // Loops until cancelled or accessibility reports on: with carouselSize 3 it
                // scrolls 0, 1, 2, then at 3 resets to 0. With size 0 it scrolls to 0 once and
                // exits.
                while (autoplayPosition.element <= carouselSize && !(isAccessibilityOn.invoke() as Boolean)) {
                    delay(config.autoplaySpeed)
                    if (autoplayPosition.element >= carouselSize) {
                        autoplayPosition.element = 0
                    }
                    recyclerView.smoothScrollToPosition(autoplayPosition.element)
                    autoplayPosition.element++
                }
            }
        }
    }
}
