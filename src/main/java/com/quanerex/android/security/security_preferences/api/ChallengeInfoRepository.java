/*
 * Handles the reply to the challenge info request on behalf of the screen lock challenge screen.
 * On success it copies the fallbackDisabled flag into the screen's challengeController and shows
 * the title. A 400 closes the screen, and any other error shows the title without setting that
 * flag. The held screen must be a ScreenLockChallengeActivity, since every use casts it.
 */
package com.quanerex.android.security.security_preferences.api;

import com.quanerex.android.restclient.adapter.bus.annotation.Subscribe;
import com.quanerex.android.restclient.adapter.bus.entity.RequestException;
import com.quanerex.android.security.security_preferences.api.domain.ScreenlockChallengeInfoResponse;
import com.quanerex.android.security.security_preferences.challenge.ScreenLockChallengeActivity;

import okhttp3.Response;



public final class ChallengeInfoRepository extends SecurityPreferencesRequester {
    public ChallengeInfoScreen challengeInfoScreen;

    public ChallengeInfoRepository(ChallengeInfoScreen challengeInfoScreen) {
        this.challengeInfoScreen = challengeInfoScreen;
    }

    /**
     * Status 400 ends the challenge by finishing the activity. Every other code keeps the screen
     * open and shows the title.
     */
    public final void handleChallengeInfoError(int statusCode) {
        if (statusCode == 400) {
            ((ScreenLockChallengeActivity) this.challengeInfoScreen).hideLoadingIndicator();
            ((ScreenLockChallengeActivity) this.challengeInfoScreen).finish();
            return;
        }
        ((ScreenLockChallengeActivity) this.challengeInfoScreen).hideLoadingIndicator();
        ((ScreenLockChallengeActivity) this.challengeInfoScreen).showTitle();
    }

    @Subscribe(identifier = 10)
    public void onFailureChallengeInfo(RequestException requestException) {
        Response response = requestException.getResponse();
        unregisterFromBus();
        // A failure without an HTTP response is treated as 400, so the screen closes.
        handleChallengeInfoError(response != null ? response.code() : 400);
    }

    @Subscribe(identifier = 10)
    public void onSuccessChallengeInfo(retrofit2.Response<ScreenlockChallengeInfoResponse> result) {
        unregisterFromBus();
        // A successful code with an empty body falls through to the error path with that code. For
        // example, a 200 leads to the title being shown.
        if (result.isSuccessful()) {
            Object body = result.body();
            if (body != null) {
                ScreenlockChallengeInfoResponse screenlockChallengeInfoResponse = (ScreenlockChallengeInfoResponse) body;
                ScreenLockChallengeActivity screenLockChallengeActivity = (ScreenLockChallengeActivity) this.challengeInfoScreen;
                screenLockChallengeActivity.challengeController.fallbackDisabled = screenlockChallengeInfoResponse.getScreenlockChallengeInfo().isFallbackDisabled();
                screenLockChallengeActivity.hideLoadingIndicator();
                screenLockChallengeActivity.showTitle();
                return;
            }
        }
        handleChallengeInfoError(result.code());
    }
}
