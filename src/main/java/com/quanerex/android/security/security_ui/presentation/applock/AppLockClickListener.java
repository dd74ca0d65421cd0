/*
 * One click listener class serves every lock-screen button and picks its work from the action
 * number given at construction. Actions 0 and 1 run the activity's fallback. Actions 2 and 3 mark
 * the presenter cancelled and ask the face status repository to check. Action 4 runs the logout
 * handler. Any other number hides the network error layout and restarts authentication.
 */
package com.quanerex.android.security.security_ui.presentation.applock;

import android.view.View;

import androidx.browser.customtabs.h;

import java.util.Objects;

public final class AppLockClickListener implements View.OnClickListener {

    public final int action;
    public final AppLockActivity activity;

    public AppLockClickListener(AppLockActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                final AppLockActivity activity = this.activity;

                int DEFAULT_CODE1 = AppLockActivity.DEFAULT_CODE;
                activity.onFallbackSelected();
                return;
            case 1:
                final AppLockActivity activity2 = this.activity;
                int DEFAULT_CODE2 = AppLockActivity.DEFAULT_CODE;
                activity2.onFallbackSelected();
                return;
            case 2:
                AppLockPresenter appLockPresenter = this.activity.presenter;
                // isCancelled must be set before the check, because requestReauth, where every
                // face-status callback ends, launches reauth only while it is true.
                appLockPresenter.isCancelled = true;
                appLockPresenter.faceStatusRepository.checkFaceStatus(appLockPresenter.activity);
                return;
            case 3:
                AppLockPresenter appLockPresenter2 = this.activity.presenter;
                appLockPresenter2.isCancelled = true;
                appLockPresenter2.faceStatusRepository.checkFaceStatus(appLockPresenter2.activity);
                return;
            case 4:
                final AppLockActivity activity3 = this.activity;
                h logoutHandler = activity3.customTabs;
                View rootView = activity3.binding.contentLayout.getRootView();
                Objects.requireNonNull(activity3.presenter);
                // The remote hard-logout setting is passed along with the root view and the
                // "screenlock_opening" origin.
                logoutHandler.e(activity3, rootView, "screenlock_opening", activity3.presenter.remoteConfig.isHardLogoutEnabled());
                return;
            // Reached with action 5, which AppLockResultRunnable passes with the network error
            // layout, so a retry hides the error and restarts authentication.
            default:
                final AppLockActivity activity4 = this.activity;
                activity4.binding.networkErrorLayout.setVisibility(View.GONE);
                activity4.presenter.startAuthentication(false);
                return;
        }
    }
}
