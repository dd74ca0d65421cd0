/*
 * When the whole app stops, saves the background time once per foreground period, unless
 * skipNextCheck or lockSuppressed is set. Setting stopped makes later stops no-ops until a
 * successful app-lock check clears it.
 */
package com.quanerex.android.security.security_preferences;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class SecurityActivityObserver implements LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStopEvent() {
        final ScreenLockState state = ScreenLockState.instance;
        if (!state.skipNextCheck && !state.stopped) {
            state.stopped = true;
            state.started = false;
            if (!state.lockSuppressed) {
                SecurityPreferencesManager.instance.saveBackgroundTime();
            }
        }
    }
}
