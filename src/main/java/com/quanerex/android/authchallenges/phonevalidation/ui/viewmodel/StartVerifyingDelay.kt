package com.quanerex.android.authchallenges.phonevalidation.ui.viewmodel

import androidx.activity.t

/**
 * Waits 2500 ms and then flags the verifying state as done
 */
internal suspend fun PVCodeValidationViewModel.startVerifyingDelay() {
    t.i(2500L)
    // Set only after the call above returns; never reset to false here.
    isVerified.l(true)
}
