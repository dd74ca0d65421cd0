/*
 * Callbacks for a challenge outcome: success, an error message, retry, cancel, or an address to
 * show.
 */
package com.quanerex.android.remedy.challenges.fragments;

public interface ChallengeCallbacks {
    void onSuccess();

    void onError(String message);

    void onRetry();

    void onCancel();

    void showAddress(String address);
}
