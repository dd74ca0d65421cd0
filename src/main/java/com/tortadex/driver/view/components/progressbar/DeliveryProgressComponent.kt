/*
 * Draws delivery progress as one ProgressBarView segment per package, or as a single percentage
 * bar when the total is above maxPackages, with a title that shows the delivered count. setUpView
 * is the entry point: it stores the title, rebuilds the bars through createStepsView only when
 * hasChangedProgress reports a change, and then refreshes the title. While deferredAnimation is
 * true, segments start empty and animateTotalProgress fills them after a post. increaseDelivered
 * then advances one package at a time, and all these methods share deliveredPackages,
 * totalPackages and progressBar.
 */
package com.tortadex.driver.view.components.progressbar

import android.animation.Animator
import android.animation.AnimatorSet
import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.tortadex.driver.R
import com.tortadex.driver.util.ViewUtils
import kotlin.math.max
import kotlin.math.min

class DeliveryProgressComponent : LinearLayout {

    private var deliveredPackages = 0
    private var totalPackages = 0
    private var headerProgressTitle: String? = null
    var maxPackages = 10

    /**
     * Non-null only in single-bar mode. animateTotalProgress and increaseDelivered branch on it to
     * choose between the percentage bar and the segments.
     */
    private var progressBar: ProgressBarView? = null

    val progressTitle: TextView by lazy {
        findViewById<TextView>(R.id.melidriver_component_delivery_title)
    }

    val linesContainer: LinearLayout by lazy {
        findViewById<LinearLayout>(R.id.melidriver_component_delivery_progress_container)
    }

    private var deferredAnimation = true

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context, attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        init()
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(
        context: Context, attrs: AttributeSet,
        defStyleAttr: Int, defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        init()
    }

    private fun init() {
        View.inflate(context, R.layout.melidriver_component_delivery_progress, this)
        this.orientation = VERTICAL
    }

    /**
     * In single-bar mode this sets the percentage directly. Otherwise it plays the
     * completeAnimation of the first deliveredPackages segments one after another, so with 3
     * delivered the first three fill in order. It relies on those segments already being children
     * of linesContainer.
     */
    private fun animateTotalProgress() {
        progressBar?.let {
            it.setProgress(calculatePercentage().toFloat())
        } ?: run {
            val animations = ArrayList<Animator>(deliveredPackages)
            repeat(deliveredPackages) { i ->
                val child = linesContainer.getChildAt(i) as ProgressBarView
                animations.add(child.completeAnimation)
            }
            AnimatorSet().let {
                it.playSequentially(animations)
                it.start()
            }
        }
    }

    private fun createProgressBarView(complete: Boolean, rightMargin: Int): ProgressBarView {
        val progressLayoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, 1F
        )
        progressLayoutParams.rightMargin = rightMargin
        return ProgressBarView(context).apply {
            layoutParams = progressLayoutParams
            if (complete) {
                showComplete()
            }
        }
    }

    /**
     * True when there are no segments yet, when no total is stored, or when either count differs
     * from the stored one; only then is the view rebuilt.
     */
    private fun hasChangedProgress(total: Int, delivered: Int): Boolean =
        !(
                !(linesContainer.childCount == 0 || totalPackages == 0) &&
                        !(total != totalPackages || delivered != deliveredPackages)
                )

    fun createStepsView() {
        linesContainer.visibility = View.VISIBLE
        // With the default maxPackages of 10, a total of 11 gives one bar and a total of 10 gives
        // ten segments.
        if (totalPackages > maxPackages) {
            progressBar = createProgressBarView(false, 0)
            if (!deferredAnimation) {
                progressBar?.setProgress(calculatePercentage().toFloat())
            }
            linesContainer.addView(progressBar)
        } else {
            for (i in 0 until totalPackages) {
                linesContainer.addView(
                    createProgressBarView(
                        !deferredAnimation && (i < deliveredPackages),
                        if (i < totalPackages - 1) resources.getDimensionPixelOffset(R.dimen.melidriver_xsmall_spacing) else 0
                    )
                )
            }
        }
        if (deferredAnimation) {
            // post runs the animation on a later turn of the UI thread's queue, after the views
            // added above.
            post(::animateTotalProgress)
        }
    }

    /**
     * Shows a new filled progress line
     */
    fun increaseDelivered() {
        // Does nothing once every package is delivered.
        if (deliveredPackages < totalPackages) {
            progressBar?.let {
                deliveredPackages++
                it.setProgress(calculatePercentage().toFloat())
                updateTitle()
            } ?: run {
                // The next unfilled segment sits at index deliveredPackages, so it must be read
                // before the increment.
                val progressBar = linesContainer.getChildAt(deliveredPackages) as ProgressBarView
                progressBar.showComplete()
                deliveredPackages++
                updateTitle()
            }
        }
    }

    fun setUpView(total: Int, delivered: Int, headerProgressTitle: String?) {
        this.headerProgressTitle = headerProgressTitle
        if (hasChangedProgress(total, delivered)) {
            totalPackages = max(total, 0)
            // Clamped to 0..total: with a total of 5, a delivered value of 7 becomes 5 and -2
            // becomes 0.
            deliveredPackages = constraintValue(delivered, total)
            linesContainer.apply {
                removeAllViews()
            }
            // Cleared so that createStepsView picks the mode afresh from the new total.
            progressBar = null
            createStepsView();
        }
        updateTitle()
    }

    fun updateTitle() {
        // Replaces each literal ${completed} in the title with the count, so with 3 delivered the
        // placeholder reads 3.
        val shownText = headerProgressTitle?.replace(DELIVERED_VARIABLE, deliveredPackages.toString())
        ViewUtils.setHtmlText(progressTitle, shownText)
    }

    private fun constraintValue(value: Int, limit: Int): Int {
        return max(0, min(value, limit))
    }

    fun calculatePercentage(): Int {
        // Integer division rounds down, so 1 of 3 gives 100 / 3 = 33. totalPackages must be above
        // zero.
        return deliveredPackages * TOTAL_PERCENTAGE / totalPackages
    }

    companion object {

        private const val DELIVERED_VARIABLE = "\${completed}"
        private const val TOTAL_PERCENTAGE = 100
    }
}
