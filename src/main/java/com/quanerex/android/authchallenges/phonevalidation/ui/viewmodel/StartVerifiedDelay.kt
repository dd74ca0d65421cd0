package com.quanerex.android.authchallenges.phonevalidation.ui.viewmodel

import kotlinx.coroutines.delay

/**
 * Waits 1500 ms and then flags the verified state
 */
internal suspend fun PVCodeValidationViewModel.startVerifiedDelay() {
    delay(1500L)
    // Set only after the call above returns; never reset to false here.
    isVerifiedDelayed.postValue(true)
}
