package com.tortadex.driver.mvvm.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.net.Uri;

import com.tortadex.driver.di.Monolito;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import kotlin.Pair;

/** Home links: my-account links carry the session's vehicle and carrier. */
@RunWith(RobolectricTestRunner.class)
// The manifest's DriverApplication is still left out of the build.
@Config(application = Application.class)
public class FixMyAccountNavTest {

    @Test
    public void myAccountLinkCarriesSavedVehicleAndCarrierUntilLogout() {
        Application application = RuntimeEnvironment.getApplication();
        FixMyAccountNav nav = FixMyAccountNav.INSTANCE;

        // A link with only one of the two ids saves nothing.
        nav.readParamsOnNavigation(Uri.parse("logistics://my-account?vehicle_id=V9"), application);
        assertEquals(new Pair<>("", ""), Monolito.INSTANCE.getCurrentVehicleAndCarrier(application));

        nav.readParamsOnNavigation(Uri.parse("logistics://my-account/profile?vehicle_id=V1&carrier_id=C7"), application);
        Uri fixed = nav.fixMyAccountUri(Uri.parse("logistics://my-account/toc"), application);
        assertEquals("logistics://my-account/toc?vehicle_id=V1&carrier_id=C7&hide_nav_bar=false", fixed.toString());
        // A link's own hide_nav_bar is kept.
        Uri hidden = nav.fixMyAccountUri(Uri.parse("logistics://my-account?hide_nav_bar=true"), application);
        assertEquals("V1", hidden.getQueryParameter("vehicle_id"));
        assertEquals("C7", hidden.getQueryParameter("carrier_id"));
        assertEquals("true", hidden.getQueryParameter("hide_nav_bar"));

        // Links of other hosts, or that already name a vehicle, stay as they are.
        Uri other = Uri.parse("logistics://loyalty?x=1");
        assertSame(other, nav.fixMyAccountUri(other, application));
        Uri named = Uri.parse("logistics://my-account?vehicle_id=V2&hide_nav_bar=true");
        assertSame(named, nav.fixMyAccountUri(named, application));

        // Logout clears every module's session data, the saved ids with it.
        Monolito.INSTANCE.clearSessionModuleData(application);
        assertEquals(new Pair<>("", ""), Monolito.INSTANCE.getCurrentVehicleAndCarrier(application));
    }
}
