package com.quanerex.android.security.security_preferences;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opens the app lock when the app comes back to the foreground. SecurityActivityObserver marks the
 * state stopped and saves the background time when the process goes to the background; on the
 * next resumed activity the lock is shown to an app-enrolled user once the app-lock window has
 * passed, and the stopped mark is cleared otherwise. The lock screen itself sets lockSuppressed
 * while it runs, and flows that hand over to the device's own screens set skipNextCheck.
 */
public final class SecurityActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    static final String APP_LOCK_ACTIVITY = "com.quanerex.android.security.security_ui.presentation.applock.AppLockActivity";

    @Override
    public void onActivityResumed(Activity activity) {
        ScreenLockState state = ScreenLockState.instance;
        SecurityPreferencesManager manager = SecurityPreferencesManager.instance;
        if (!state.stopped || state.lockSuppressed || state.skipNextCheck || manager == null) {
            return;
        }
        String userId = manager.getUserId();
        if (userId == null || !manager.isAppEnrolled()) {
            state.stopped = false;
            return;
        }
        long backgroundMillis = SecurityPreferences.instance.getLongFor("user.lastMillis.background.{0}", userId);
        if (System.currentTimeMillis() - backgroundMillis < LockTimeTracker.getInstance().getAppLockWindowMillis()) {
            state.stopped = false;
            return;
        }
        Intent intent = new Intent().setClassName(activity, APP_LOCK_ACTIVITY);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            state.lockSuppressed = true;
            activity.startActivity(intent);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
