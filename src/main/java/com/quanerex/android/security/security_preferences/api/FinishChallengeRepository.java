/*
 * Handles the reply to the request that finishes a screen lock challenge. On success it tracks a
 * success finish event, hands the transaction code back by opening the screen's callback URI, and
 * closes the screen. On any error it hides the loading indicator and maps the status code to
 * either a network error view or a snackbar. Every use casts the held screen to
 * ScreenLockChallengeActivity, so it must be one.
 */
package com.quanerex.android.security.security_preferences.api;

import android.content.Intent;
import android.net.Uri;

import com.quanerex.android.restclient.adapter.bus.annotation.Subscribe;
import com.quanerex.android.restclient.adapter.bus.entity.RequestException;
import com.quanerex.android.security.security_preferences.api.domain.ScreenlockChallengeResponse;
import com.quanerex.android.security.security_preferences.challenge.ActionClickListener;
import com.quanerex.android.security.security_preferences.challenge.ChallengePresenter;
import com.quanerex.android.security.security_preferences.challenge.ScreenLockChallengeActivity;
import com.quanerex.android.security.security_preferences.util.IntentUtils;

import okhttp3.Response;



public final class FinishChallengeRepository extends SecurityPreferencesRequester {
    public ChallengeScreen challengeScreen;

    public FinishChallengeRepository(ChallengeScreen challengeScreen) {
        this.challengeScreen = challengeScreen;
    }

    /**
     * Codes are checked in this order. 404 and 403 come first. Then anything below 400 or from 499
     * up gets the internal_server_error snackbar with the code. The rest of 400 to 498 gets the
     * network error with code 08. For example, 500 and 302 show the snackbar, while 401 and 429
     * show the network error.
     */
    public final void handleHttpError(int statusCode) {
        if (statusCode == 404) {
            ((ScreenLockChallengeActivity) this.challengeScreen).hideLoadingIndicator();
            ScreenLockChallengeActivity screenLockChallengeActivity = (ScreenLockChallengeActivity) this.challengeScreen;
            screenLockChallengeActivity.showNetworkError(new ActionClickListener(screenLockChallengeActivity, 1), "09");
        } else if (statusCode == 403) {
            ((ScreenLockChallengeActivity) this.challengeScreen).hideLoadingIndicator();
            ((ScreenLockChallengeActivity) this.challengeScreen).showErrorSnackbar("forbidden", true, null);
        } else if (statusCode < 400 || statusCode >= 499) {
            ((ScreenLockChallengeActivity) this.challengeScreen).hideLoadingIndicator();
            ((ScreenLockChallengeActivity) this.challengeScreen).showErrorSnackbar("internal_server_error", false, Integer.valueOf(statusCode));
        } else {
            ((ScreenLockChallengeActivity) this.challengeScreen).hideLoadingIndicator();
            ScreenLockChallengeActivity screenLockChallengeActivity2 = (ScreenLockChallengeActivity) this.challengeScreen;
            screenLockChallengeActivity2.showNetworkError(new ActionClickListener(screenLockChallengeActivity2, 2), "08");
        }
    }

    @Subscribe(identifier = 7)
    public void onFailureFinishChallenge(RequestException requestException) {
        Response response = requestException.getResponse();
        unregisterFromBus();
        // A failure with no HTTP response is handled as 400, which leads to the network error with
        // code 08.
        handleHttpError(response != null ? response.code() : 400);
    }

    @Subscribe(identifier = 7)
    public void onSuccessFinishChallenge(retrofit2.Response<ScreenlockChallengeResponse> result) {
        unregisterFromBus();
        if (result.isSuccessful()) {
            Object body = result.body();
            if (body != null) {
                ScreenlockChallengeResponse screenlockChallengeResponse = (ScreenlockChallengeResponse) body;
                ScreenLockChallengeActivity screenLockChallengeActivity = (ScreenLockChallengeActivity) this.challengeScreen;
                screenLockChallengeActivity.hideLoadingIndicator();
                ChallengePresenter challengePresenter = screenLockChallengeActivity.challengeController;
                challengePresenter.tracker.sendFinishEvent(challengePresenter.transactionId, "success", null);
                String transactionCode = screenlockChallengeResponse.getTransactionCode();
                // appendQueryParameter adds transaction_code after any query the callback URI
                // already carries. REORDER_TO_FRONT brings an existing instance of the target
                // activity forward instead of stacking a new one.
                screenLockChallengeActivity.startActivity(IntentUtils.getViewIntent(screenLockChallengeActivity, Uri.parse(screenLockChallengeActivity.getQueryParam("callback")).buildUpon().appendQueryParameter("transaction_code", transactionCode).build()).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
                // Finishing right after starting the callback removes the challenge screen once
                // the caller has the transaction code.
                screenLockChallengeActivity.finish();
                return;
            }
        }
        handleHttpError(result.code());
    }
}
