package com.quanerex.android.authchallenges.phonevalidation.ui.viewmodel

import androidx.activity.t

/**
 * Waits 1500 ms and then flags the verified state
 */
internal suspend fun PVCodeValidationViewModel.startVerifiedDelay() {
    t.i(1500L)
    // Set only after the call above returns; never reset to false here.
    isVerifiedDelayed.l(true)
}
