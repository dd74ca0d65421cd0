package com.quanerex.android.authchallenges.phonevalidation.ui.viewmodel

import kotlinx.coroutines.delay

/**
 * Waits 2500 ms and then flags the verifying state as done
 */
internal suspend fun PVCodeValidationViewModel.startVerifyingDelay() {
    delay(2500L)
    // Set only after the call above returns; never reset to false here.
    isVerified.postValue(true)
}
