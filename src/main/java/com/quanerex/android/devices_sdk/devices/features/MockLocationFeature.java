package com.quanerex.android.devices_sdk.devices.features;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.bugsnag.android.d;
import com.quanerex.android.devices_sdk.devices.wrappers.PermissionWrapper;
import com.quanerex.android.mobile_permissions.permissions.Permission;

import java.util.List;

public class MockLocationFeature {

    // Member Attributes
    private final PermissionWrapper permissionWrapper;
    private final transient Context context;

    /**
     * Constructor for MockLocationFeature
     *
     * @param context - MockLocationFeature context
     */
    public MockLocationFeature(final Context context, final PermissionWrapper permissionWrapper) {
        this.context = context;
        this.permissionWrapper = permissionWrapper;
    }

    /**
     * Method that returns true if last known location comes from a mock provider.
     * Null if there is no context, no location permission or the location couldn't be read.
     */
    public Boolean isMockedLocation() {
        if (context == null) {
            return null;
        }
        try {
            // Returns null only when both fine and coarse location are denied; either permission
            // is enough to read last known locations.
            if (permissionWrapper.isPermissionDenied(Permission.AccessFineLocation.INSTANCE)
                    && permissionWrapper.isPermissionDenied(Permission.AccessCoarseLocation.INSTANCE)) {
                return null;
            }

            boolean isMocked = false;
            Location bestLocation = null;
            final LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // Only enabled providers are queried; with none, or no cached fix, the result is false
            // rather than null.
            List<String> providers = lm.getProviders(true);

            /*
             * Keep the most accurate last known location among the enabled providers
             */
            for (String provider : providers) {
                Location thisLocation = lm.getLastKnownLocation(provider);

                // A lower getAccuracy() is a smaller error radius, so the smallest value wins; for
                // example, 5 m beats 20 m.
                if (thisLocation != null && (bestLocation == null || thisLocation.getAccuracy() < bestLocation.getAccuracy())) {
                    bestLocation = thisLocation;
                }
            }

            if (bestLocation != null) {
                isMocked = bestLocation.isFromMockProvider();
            }

            return isMocked;
        } catch (Exception ex) {
            d.t("Couldn't get lastKnownLocation", ex);
            return null;
        }
    }
}
