package com.quanerex.android.andesui.coachmark.model

import android.view.ViewGroup

/**
 * A walkthrough over views that need no scrolling: its steps, the container they live in, and what
 * runs after the last step.
 */
class AndesScrollessWalkthroughCoachmark(
    val steps: MutableList<AndesWalkthroughCoachmarkStep>,
    val container: ViewGroup,
    val onComplete: () -> Unit,
)
