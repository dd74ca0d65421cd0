package com.quanerex.android.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.quanerex.android.authentication.localstorage.catalog.AuthPropertyCatalog;
import com.quanerex.android.local.storage.catalog.ApplicationCatalog;
import com.quanerex.android.local.storage.kvs.defaults.DefaultFileStorageFactory;
import com.quanerex.android.local.storage.kvs.defaults.DefaultKvsStorageFactory;
import com.quanerex.android.local.storage.provider.Configuration;
import com.tortadex.driver.AndroidKeyStoreStandIn;

import java.util.Arrays;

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
        // The JVM has no AndroidKeyStore; the enrollment keys that init prepares live in memory here.
        AndroidKeyStoreStandIn.Companion.install();
        io.reactivex.internal.operators.observable.b.C(new Configuration(
                new ApplicationCatalog(Arrays.asList(new AuthPropertyCatalog(0), new AuthPropertyCatalog(1))),
                new DefaultKvsStorageFactory(application), new DefaultFileStorageFactory(application)));
        AuthenticationManager manager = AuthenticationManager.getInstance();
        manager.init(application, "client");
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
