/*
 * Wraps an AndesButton with a label and a ProgressBar to show a loading state. startProgress fills
 * the bar over a time derived from an estimate and locks the button. animateToComplete runs the
 * bar to its end before calling back, and reset restores the idle state and the original text. The
 * loading flag is shared with setEnabled, which keeps the button unclickable while loading, so the
 * order in which these methods set loading and isEnabled matters.
 */
package com.quanerex.android.remedy.widgets

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.tortadex.driver.R
import com.quanerex.android.andesui.button.AndesButton
import com.quanerex.android.andesui.button.hierarchy.AndesButtonHierarchy
import com.quanerex.android.remedy.utils.FontUtils
import com.quanerex.android.ui.font.Font
import kotlin.jvm.functions.Function0

class ProgressButton : LinearLayout {
    val button: AndesButton
    val label: TextView
    val progressBar: ProgressBar
    var loading: Boolean = false
    /**
     * Must be assigned before reset is called, because reset always writes it back to the button.
     */
    lateinit var originalText: String
    var loadingText: String = ""
    lateinit var animator: ObjectAnimator

    constructor(context: Context) : this(context, null, 0)

    @JvmOverloads
    constructor(context: Context, attributeSet: AttributeSet?, i: Int = 0) : super(
        context,
        attributeSet,
        i
    ) {
        LayoutInflater.from(context).inflate(R.layout.remedy_progress_button, this, true)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        button = findViewById(R.id.remedy_progress_button_button)
        label = findViewById(R.id.remedy_progress_button_text)
        progressBar = findViewById(R.id.remedy_progress_button_progress)
        label.typeface = FontUtils.loadTypeface(context, Font.SEMI_BOLD)
    }

    /**
     * Clicks are wired to the inner button, not to this layout.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        button.setOnClickListener(listener)
    }

    fun setHierarchy(hierarchy: AndesButtonHierarchy) {
        button.hierarchy = hierarchy
    }

    fun reset() {
        // loading is cleared before isEnabled is set so that setEnabled takes its non-loading
        // branch and re-enables the button and the label color.
        if (loading) {
            progressBar.visibility = View.GONE
            animator.cancel()
            loading = false
            button.isClickable = true
            isEnabled = true
        }
        label.text = ""
        button.text = originalText
    }

    fun animateToComplete(function: Function0<Unit>?) {
        // A running animator is cancelled first; Android still calls onAnimationEnd on a cancelled
        // animator, so a callback attached by an earlier animateToComplete runs at that point.
        if (::animator.isInitialized) animator.cancel()
        animator = ObjectAnimator.ofInt(
            progressBar,
            "progress",
            progressBar.progress,
            progressBar.max
        )
        // Runs from whatever progress startProgress had reached up to max over 500 ms; function is
        // invoked when it ends, including when reset cancels it.
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.duration = 500L
        animator.addListener(object : android.animation.AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: android.animation.Animator) {
                function?.invoke()
            }
        })
        animator.start()
    }

    fun startProgress(estimatedTimeSeconds: Long) {
        // Gives 6000 progress units per estimated second, with 0 treated as 1: an estimate of 5
        // gives 300000 × 5 / 50 = 30000.
        val max = (300000 * (if (estimatedTimeSeconds == 0L) 1L else estimatedTimeSeconds) / 50).toInt()
        progressBar.visibility = View.VISIBLE
        progressBar.max = max
        // If already loading, only max is updated and the running animator is kept.
        if (!loading) {
            animator = ObjectAnimator.ofInt(progressBar, "progress", 0, max)
            animator.interpolator = DecelerateInterpolator()
            // The duration in ms equals max, so the bar advances about one unit per ms (30 s for
            // an estimate of 5), slowing near the end through DecelerateInterpolator.
            animator.duration = max.toLong()
            animator.start()
            // loading is set before isEnabled = false so that setEnabled keeps the label color and
            // only makes the button unclickable.
            loading = true
            isEnabled = false
        }
        // Only a non-blank loadingText swaps the texts; otherwise the button keeps its own text
        // while loading.
        if (!loadingText.isNullOrBlank()) {
            label.text = loadingText
            button.text = ""
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // While loading, the button's enabled state and the label color are left unchanged and
        // only clicks are blocked; label.isEnabled still follows the argument in both cases.
        if (loading) {
            button.isClickable = false
        } else {
            button.isEnabled = enabled
            if (enabled) {
                label.setTextColor(ContextCompat.getColor(context, R.color.andes_white))
            } else {
                label.setTextColor(ContextCompat.getColor(context, R.color.andes_gray_250))
            }
        }
        label.isEnabled = enabled
    }
}
