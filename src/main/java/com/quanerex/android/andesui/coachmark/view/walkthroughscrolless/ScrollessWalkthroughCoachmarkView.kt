/*
 * Builds an overlay that attaches itself to the activity's content view at construction, but only
 * if the coachmark has steps. Each showNextStep call advances stepIndex from -1, fills the card's
 * texts and moves the frame over that step's view. The call that runs past the last step detaches
 * the overlay and calls onComplete. With no steps, nothing is attached and onComplete is not
 * called.
 */
package com.quanerex.android.andesui.coachmark.view.walkthroughscrolless

import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.quanerex.android.andesui.coachmark.model.AndesWalkthroughCoachmarkStyle
import com.quanerex.android.andesui.coachmark.view.CoachmarkViewBuilder

/**
 * Shows the walkthrough at once over the activity's content: a dimmed overlay with a frame around
 * the current step's view and a card with its title, description and next button. The next button
 * of the last step removes the overlay and runs the coachmark's completion.
 */
class ScrollessWalkthroughCoachmarkView(private val builder: CoachmarkViewBuilder) :
    FrameLayout(builder.activity) {

    private val highlight = FrameLayout(context)
    private val title = TextView(context)
    private val description = TextView(context)
    private val next = Button(context)
    private var stepIndex = -1

    init {
        // Black at alpha 153 of 255, about 60%, dims what lies beneath.
        setBackgroundColor(Color.argb(153, 0, 0, 0))
        // A clickable overlay consumes touches, so the views underneath cannot be tapped during
        // the walkthrough.
        isClickable = true
        // The frame has zero size until the first step sets real bounds. It is added before the
        // card, so the card is drawn above it.
        addView(highlight, LayoutParams(0, 0))
        val card = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(32, 32, 32, 32)
            setBackgroundColor(Color.WHITE)
        }
        title.setTextColor(Color.BLACK)
        title.textSize = 18f
        description.setTextColor(Color.DKGRAY)
        card.addView(title)
        card.addView(description)
        card.addView(next)
        addView(card, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        next.setOnClickListener { showNextStep() }
        if (builder.coachmark.steps.isNotEmpty()) {
            builder.activity.findViewById<ViewGroup>(android.R.id.content)
                .addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            showNextStep()
        }
    }

    private fun showNextStep() {
        stepIndex++
        val steps = builder.coachmark.steps
        // Example: with three steps, step 0 is shown at creation, and the third press of next
        // reaches index 3 and ends the walkthrough.
        if (stepIndex >= steps.size) {
            (parent as? ViewGroup)?.removeView(this)
            builder.coachmark.onComplete()
            return
        }
        val step = steps[stepIndex]
        title.text = step.title
        description.text = step.description
        next.text = step.nextText
        // The frame goes around the step's view, in this overlay's coordinates.
        val target = Rect()
        // A step without a view leaves the rect empty, so the frame gets zero size.
        step.view?.getGlobalVisibleRect(target)
        val origin = IntArray(2)
        getLocationOnScreen(origin)
        highlight.layoutParams = LayoutParams(target.width(), target.height()).apply {
            leftMargin = target.left - origin[0]
            topMargin = target.top - origin[1]
        }
        highlight.background = GradientDrawable().apply {
            // Only CIRCLE gets an oval; the other three styles all get a rectangle.
            shape = if (step.style == AndesWalkthroughCoachmarkStyle.CIRCLE) GradientDrawable.OVAL else GradientDrawable.RECTANGLE
            setStroke(6, Color.WHITE)
            setColor(Color.argb(60, 255, 255, 255))
        }
    }
}
