package com.quanerex.android.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;



import com.tortadex.driver.AppStartSetup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The session job: init as the app starts it, then a saved session is the logged-in one until removed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthenticationManagerTest {

    @Test
    public void savedSessionLogsInAndRemovingItLogsOut() {
        Application application = RuntimeEnvironment.getApplication();
        AppStartSetup.startApp(application);
        AuthenticationManager manager = AuthenticationManager.getInstance();
        assertFalse(SessionManager2.isLoggedIn());

        manager.saveSession(new Session("42", "driver", "mla", null, "token", null, null, null, null, null, null, null));
        assertTrue(SessionManager2.isLoggedIn());
        assertEquals("mla", SessionManager2.getSiteId());
        assertEquals("invalid_device_profile_id", SessionManager2.getSession().getDeviceProfileId());

        manager.removeSession();
        assertFalse(SessionManager2.isLoggedIn());
        assertNull(SessionManager2.getAccessToken());
    }
}
