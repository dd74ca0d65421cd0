package com.quanerex.android.security.security_preferences;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.quanerex.android.data_dispatcher.core.DispatcherRegistry;


import com.tortadex.driver.AppStartSetup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Screen-lock set-up: the configurator wires the face-auth event and the foreground check. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScreenLockConfiguratorTest {

    @Test
    public void faceAuthEventMarksFacetecLoginUsed() {
        Application app = RuntimeEnvironment.getApplication();
        new ScreenLockConfigurator().configure(app);
        assertFalse(SecurityPreferences.instance.getBoolean("user.facetec.loginUsed"));

        Bundle bundle = new Bundle();
        bundle.putBoolean("screenlock_faceauth_used", true);
        DispatcherRegistry.INSTANCE.dispatch("screenlock_faceauth_used", bundle);

        assertTrue(SecurityPreferences.instance.getBoolean("user.facetec.loginUsed"));
    }

    @Test
    public void foregroundWithNoUserClearsThePendingLock() {
        Application app = RuntimeEnvironment.getApplication();
        // As BaseApplication.onCreate does before any screen: storage, then authentication (no user signed in).
        AppStartSetup.startApp(app);
        new ScreenLockConfigurator().configure(app);
        ScreenLockState.instance = new ScreenLockState();
        assertTrue(ScreenLockState.instance.stopped);

        Robolectric.buildActivity(Activity.class).setup();

        assertFalse(ScreenLockState.instance.stopped);
        assertFalse(ScreenLockState.instance.lockSuppressed);
    }
}
