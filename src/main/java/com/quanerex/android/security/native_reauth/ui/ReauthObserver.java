/*
 * LiveData observer for the reauth screen, whose kind, fixed at construction, decides how each
 * emitted value is handled. Kind 0 takes a transaction id string and opens login. Kind 1 takes
 * user session data, checks two feature flags, and either finishes the activity as not needed or
 * asks the screen-lock validator for validation. Any other kind takes an ErrorInfo and fills the
 * error container.
 */
package com.quanerex.android.security.native_reauth.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Observer;

import com.facebook.appevents.iap.k;
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags;
import com.quanerex.android.remote.configuration.keepnite.FlagProvider;
import com.quanerex.android.security.native_reauth.domain.OperationInformation;
import com.quanerex.android.security.native_reauth.errors.ErrorConnection;
import com.quanerex.android.security.native_reauth.errors.ErrorData;
import com.quanerex.android.security.native_reauth.errors.ErrorDisplay;
import com.quanerex.android.security.native_reauth.errors.ErrorInfo;
import com.quanerex.android.security.security_preferences.UserSessionData;

public final class ReauthObserver implements Observer {
    public final int kind;
    public final ReauthActivity activity;

    public ReauthObserver(final ReauthActivity reauthActivity, final int i) {
        this.kind = i;
        this.activity = reauthActivity;
    }

    @Override
    public final void onChanged(final Object o) {
        // The cast in each branch must match what the observed LiveData emits for that kind, or a
        // ClassCastException is thrown.
        switch (kind) {
            case 0: {
                activity.navigateToLogin((String) o);
                return;
            }
            case 1: {
                final UserSessionData sessionData = (UserSessionData) o;
                // With operation id "abc" the per-operation key is
                // "native_reauth_abc_sl_disable_flag"; the id comes from the activity each time a
                // value arrives.
                final String keyFormatDisable = String.format("native_reauth_%s_sl_disable_flag",
                        activity.getOperationInformation().getOperationId());
                final FlagProvider provider = FeatureFlags.flagProvider;
                final boolean flagEnabled;
                // A missing provider counts as a disabled flag, so screen lock is then still
                // requested unless the other flag says otherwise.
                if (provider != null) {
                    flagEnabled = provider.isFlagEnabled(activity, "native_reauth_all_sl_disable_flag", false);
                } else {
                    flagEnabled = false;
                }
                FeatureFlags.trackFlag("native_reauth_all_sl_disable_flag", flagEnabled);
                // Screen lock is skipped when disabled for all operations or for this one
                boolean screenLockDisabled = false;
                // The per-operation flag is read and tracked only when the global flag is off, so
                // its value is never tracked while the global flag is on.
                if (!flagEnabled) {
                    final FlagProvider operationProvider = FeatureFlags.flagProvider;
                    final boolean operationFlagEnabled;
                    if (operationProvider != null) {
                        operationFlagEnabled = operationProvider.isFlagEnabled(activity, keyFormatDisable, false);
                    } else {
                        operationFlagEnabled = false;
                    }
                    FeatureFlags.trackFlag(keyFormatDisable, operationFlagEnabled);
                    if (operationFlagEnabled) {
                        screenLockDisabled = true;
                    }
                } else {
                    screenLockDisabled = true;
                }
                // Either flag being on skips validation entirely and finishes with -1; the session
                // data is used only on the validation path.
                if (screenLockDisabled) {
                    activity.finishNotNeeded(-1);
                } else {
                    // The activity, the session data and the value 50 are passed straight to the
                    // validator; how 50 is used is up to the validator.
                    activity.getScreenLockValidator().requestValidation(activity, sessionData, 50);
                }
                return;
            }
            default: {
                final ErrorInfo error = (ErrorInfo) o;
                // The container is shown before the error type is checked, so
                // any other ErrorInfo type leaves it visible with nothing added here.
                activity.getBinding().flError.setVisibility(View.VISIBLE);
                // ErrorData goes through the code mapping, with the activity class name as the
                // source and the message as the detail. Both branches attach a retry listener,
                // action 0.
                if (error instanceof ErrorData) {
                    final FrameLayout flError = activity.getBinding().flError;
                    ErrorDisplay.showError(flError, error.getErrorCode(),
                            ReauthActivity.class.getName(), error.getErrorMessage(), new ReauthClickListener(activity, 0));
                } else if (error instanceof ErrorConnection) {
                    final FrameLayout flError = activity.getBinding().flError;
                    // Connection errors skip the code mapping and pass null where the other branch
                    // passes an ErrorCodeContext.
                    k.K(flError, new ReauthClickListener(activity, 0), null);
                }
                return;
            }
        }
    }
}
