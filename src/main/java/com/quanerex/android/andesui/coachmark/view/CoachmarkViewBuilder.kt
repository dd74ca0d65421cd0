package com.quanerex.android.andesui.coachmark.view

import android.app.Activity
import com.quanerex.android.andesui.coachmark.model.AndesScrollessWalkthroughCoachmark

/**
 * What a walkthrough view is built from: the activity it is shown over and its coachmark.
 */
class CoachmarkViewBuilder(val activity: Activity, val coachmark: AndesScrollessWalkthroughCoachmark)
