/*
 * Reports whether Google Play services can be used on this device, for any code that needs to
 * check before relying on them.
 */
package com.quanerex.android.addresses.core.core;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailability;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class AddressesServiceHeaderExtras {

    public static final AddressesServiceHeaderExtras INSTANCE = new AddressesServiceHeaderExtras();

    public final boolean isGooglePlayServicesAvailable(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        // Only a result of 0, which is ConnectionResult.SUCCESS, counts as available; any other
        // status, such as missing or outdated, gives false.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == 0;
    }
}
