/*
 * Suspend extensions on MainViewModel that fetch or post challenges built from kycData and report
 * the outcome on linkableLiveData. On failure, each one re-wraps the error in a new Failure. On
 * success, each one clears pending challenges before posting. Only the single-body sendChallenge
 * checks response errors and sets challengeState.
 */
package com.quanerex.android.remedy.mvvm.viewmodels

import com.quanerex.android.remedy.data.Failure
import com.quanerex.android.remedy.data.Success
import com.quanerex.android.remedy.dtos.ChallengeData
import com.quanerex.android.remedy.dtos.bodies.ChallengeBody
import com.quanerex.android.remedy.dtos.bodies.ChallengeMultipleBody
import com.quanerex.android.remedy.dtos.responses.ChallengeResponse


suspend fun MainViewModel.requestChallenge() {

        // Only kycData is filled in here, because fetching a challenge needs no body.
        val data = ChallengeData(kycData = this.kycData)
        when (val result = repository.source.getChallenge(data)) {
            is Failure -> linkableLiveData.postValue(Failure(result.error))
            is Success -> {
                // The clear runs before postValue, so it has already happened by the time
                // observers receive the new result.
                MainViewModel.clearPendingChallenges(this)
                linkableLiveData.postValue(Success(result.data))
            }
        }
    }

suspend fun MainViewModel.sendChallenge(challengeBody: ChallengeBody) {

        // Posting goes through repository.postChallenge, while fetching uses repository.source.
        val data = ChallengeData(kycData, challengeBody)
        when (val result = repository.postChallenge(data)) {
            is Failure -> linkableLiveData.postValue(Failure(result.error))
            is Success -> {
                val response = result.data as ChallengeResponse
                // Validation errors are shown to the user and stop the flow
                if (response.errors.isNullOrEmpty().not()) {
                    inputValuesLiveData.postValue(response.errors)
                    // Returning here skips challengeState, the pending-challenge clear and the
                    // linkableLiveData post.
                    return
                }
                // This is the only place in these functions where challengeState becomes true.
                challengeState.postValue(true)
                MainViewModel.clearPendingChallenges(this)
                linkableLiveData.postValue(Success(result.data))
            }
        }
    }

/**
 * Any Success is forwarded as is, with no errors check and no challengeState update.
 */
suspend fun MainViewModel.sendChallenge(challengeBody: ChallengeMultipleBody) {

        val data = ChallengeData(kycData, challengeBody)
        when (val result = repository.postChallenge(data)) {
            is Failure -> linkableLiveData.postValue(Failure(result.error))
            is Success -> {
                MainViewModel.clearPendingChallenges(this)
                linkableLiveData.postValue(Success(result.data))
            }
        }
    }

/**
 * This function takes the same body type as the single-body sendChallenge, but it ignores response
 * errors and never sets challengeState.
 */
suspend fun MainViewModel.sendIVChallenge(challengeBody: ChallengeBody) {

        val data = ChallengeData(kycData, challengeBody)
        when (val result = repository.postChallenge(data)) {
            is Failure -> linkableLiveData.postValue(Failure(result.error))
            is Success -> {
                MainViewModel.clearPendingChallenges(this)
                linkableLiveData.postValue(Success(result.data))
            }
        }
    }
