/*
 * Retry handler for the settings error screen: it hides the activity's error view and asks the
 * presenter to load the preferences again. Mode 0 and every other mode run the same steps.
 */
package com.quanerex.notificationcenter.settings;

import android.view.View;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class RetryClickListener implements View.OnClickListener {
    /**
     * Picks the switch branch; PreferencesObserver passes 1.
     */
    public final int mode;

    public final NotificationSettingsActivity activity;

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            case 0: {
                NotificationSettingsActivity activity = this.activity;
                int defaultIndex = NotificationSettingsActivity.DEFAULT_INDEX;
                LandingUtils.checkNotNullParameter(activity, "this$0");
                View errorScreen = activity.errorView;
                if (errorScreen == null) {
                    LandingUtils.throwUninitializedPropertyAccessException("errorView");
                    throw null;
                } else {
                    // Hidden before loadPreferences, which then shows the progress bar or, when
                    // offline, calls refreshErrorState.
                    errorScreen.setVisibility(View.GONE);
                    ((NotificationSettingsPresenter) activity.presenterDelegate.presenter).loadPreferences();

                    return;
                }
            }
            default: {
                NotificationSettingsActivity activity = this.activity;
                int defaultIndex = NotificationSettingsActivity.DEFAULT_INDEX;
                LandingUtils.checkNotNullParameter(activity, "this$0");

                View errorScreen = activity.errorView;
                if (errorScreen == null) {
                    LandingUtils.throwUninitializedPropertyAccessException("errorView");
                    throw null;
                }
                // Same sequence as mode 0: hide the error view, then reload through the activity's
                // presenter.
                errorScreen.setVisibility(View.GONE);
                ((NotificationSettingsPresenter) activity.presenterDelegate.presenter).loadPreferences();
                return;
            }
        }
    }

    public RetryClickListener(NotificationSettingsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}
