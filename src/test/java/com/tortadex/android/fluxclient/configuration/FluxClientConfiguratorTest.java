package com.tortadex.android.fluxclient.configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;

import com.tortadex.android.fluxclient.datasource.geofence.GeofenceDataSourceImpl;
import com.tortadex.android.golf.event.geofence.GeofenceData;
import com.tortadex.android.golf.event.geofence.GeofenceTrigger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

/** Logout: a module's session reset empties its session file and drops its stored geofences. */
@RunWith(RobolectricTestRunner.class)
// The manifest's DriverApplication is still left out of the build.
@Config(application = Application.class)
public class FluxClientConfiguratorTest {

    @Test
    public void resetSessionClearsSessionDataAndStoredGeofences() {
        Application application = RuntimeEnvironment.getApplication();
        FluxClientFragmentConfiguration configuration = new FluxClientFragmentConfiguration(
                Collections.emptyMap(), new FragmentNavOption(1, false), "INTO_STATION", "2.7.0",
                "https://api.marketplace.example/shipping/MLB/stops/its/mobile", null,
                Collections.emptyList(), Collections.emptyList(), Collections.emptyList(),
                Collections.emptyList(), Collections.emptyList(), Collections.emptyList());
        FluxClientConfigurator configurator = new FluxClientConfigurator(configuration, null);

        SharedPreferences session = application.getSharedPreferences("INTO_STATIONSESSION", 0);
        session.edit().putString("session", "\"S-1\"").commit();
        GeofenceDataSourceImpl geofences = FluxClientConfigurator.defaultConfig.getModuleStorage(application, "INTO_STATION");
        geofences.storage.putValue("GEOFENCE_PREF_KEY", Arrays.asList(
                new GeofenceData("G1", -23.5, -46.6, 100f, null, 30L, GeofenceTrigger.ENTER, null, null),
                new GeofenceData("G2", -23.6, -46.7, 50f, null, 30L, GeofenceTrigger.ENTER, null, null)));
        assertEquals(2, geofences.getGeofences().size());
        GeofenceDataSourceImpl otherModule = FluxClientConfigurator.defaultConfig.getModuleStorage(application, "STOPS-LISTING");
        otherModule.storage.putValue("GEOFENCE_PREF_KEY", Collections.singletonList(
                new GeofenceData("L1", -23.5, -46.6, 100f, null, 30L, GeofenceTrigger.ENTER, null, null)));

        configurator.resetSession(application);

        assertTrue(session.getAll().isEmpty());
        assertTrue(geofences.getGeofences().isEmpty());
        // Another module's geofences stay.
        assertEquals(1, otherModule.getGeofences().size());
    }
}
