/*
 * Startup configuration for the screen-lock module. configure builds the process-wide singletons:
 * both SecurityPreferences instances, SecurityPreferencesManager and LockTimeTracker. It then
 * hooks the process stop observer and two activity lifecycle callbacks, and points
 * OperationPreferences at its private preferences file. Finally it registers itself as a logout
 * listener and subscribes two dispatcher subscribers. Code that reads these static instances needs
 * configure to have run first.
 */
package com.quanerex.android.security.security_preferences;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.quanerex.android.commons.data.dispatcher.Dispatcher2;
import com.quanerex.android.commons.utils.logout.LogoutListeners;
import com.quanerex.android.configuration.manager.Configurable;
import com.quanerex.android.data_dispatcher.core.DispatcherRegistry;
import com.quanerex.android.security.security_preferences.data.remote.RemoteConfig;
import com.quanerex.android.security.security_preferences.suscriber.FaceAuthUsedSubscriber;
import com.quanerex.android.security.security_preferences.suscriber.SsoOnboardingSubscriber;
import com.quanerex.android.security.security_ui.OperationPreferences;
import com.quanerex.android.security.security_ui.SecurityLifecycleCallbacks;

import java.util.ArrayList;

public class ScreenLockConfigurator implements Configurable {

    public ScreenLockConfigurator() {
        // Empty
    }

    @Override
    public final int getPriority() {
        return 4;
    }

    @Override
    public void configure(final Context context) {
        Application app = (Application) context.getApplicationContext();

        // Singletons are set before any observer or subscriber is registered, because
        // SecurityActivityObserver and both subscribers use SecurityPreferencesManager.instance.
        SecurityPreferences.instance = new SecurityPreferences(app);
        SecurityPreferencesManager.instance = new SecurityPreferencesManager(app);
        // getInstance already stores the tracker in the field, so this assignment keeps that same
        // object.
        LockTimeTracker.instance = LockTimeTracker.getInstance();
        RemoteConfig remoteConfig = new RemoteConfig(app.getApplicationContext());
        // remoteInstance keeps the RemoteConfig itself as its backing object, and none of the
        // Context-only fields are filled.
        SecurityPreferences.remoteInstance = new SecurityPreferences(remoteConfig);

        // Register a listener for application lifecycle events
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new SecurityActivityObserver());

        app.registerActivityLifecycleCallbacks(new SecurityActivityLifecycleCallbacks());
        // OperationPreferences gets a private file of its own, separate from the lock settings
        // file.
        OperationPreferences.INSTANCE.preferences = app.getSharedPreferences("security_ui_preferences", Context.MODE_PRIVATE);
        app.registerActivityLifecycleCallbacks(new SecurityLifecycleCallbacks());

        // Register this configurator as a logout listener unless it is already registered
        ScreenLockConfigurator[] configurators = new ScreenLockConfigurator[1];
        int i = 0;
        configurators[0] = this;
        ArrayList registered = LogoutListeners.listeners;
        synchronized (LogoutListeners.class) {
            ArrayList list = new ArrayList<>();
            for (; i < 1; i++) {
                ScreenLockConfigurator configurator = configurators[i];
                if (!LogoutListeners.listeners.contains(configurator)) {
                    list.add(configurator);
                }
            }
            LogoutListeners.listeners.addAll(list);
        }

        // Each subscriber gets the manager singleton created above.
        Dispatcher2.subscribe(
                "auth_sso",
                new SsoOnboardingSubscriber(SecurityPreferencesManager.instance));

        FaceAuthUsedSubscriber faceAuthUsedSubscriber = new FaceAuthUsedSubscriber(SecurityPreferencesManager.instance);
        DispatcherRegistry.INSTANCE.subscribe(
                "screenlock_faceauth_used",
                faceAuthUsedSubscriber);
    }

}
