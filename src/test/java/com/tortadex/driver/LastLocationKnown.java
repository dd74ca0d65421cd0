/*
 * Replaces Play services' LocationServices under Robolectric, so each request for a fused location
 * client gets a dynamic proxy instead of the library's own client. The last and current location
 * both complete at once with one fixed fix. Every other method that returns a Task completes at
 * once with null, so location updates are accepted but never delivered. Each call builds a new
 * location and a new proxy.
 */
package com.tortadex.driver;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;

/**
 * The device's last known location, as Play services' fused provider gives it (the host has none): a test class's
 * shadow, beside AppStartSetup.PlayServicesPresent. Updates asked for are taken and never come.
 */
@Implements(LocationServices.class)
public class LastLocationKnown {

    @Implementation
    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        // The fix's time is the moment the client is made, so it never looks older than the
        // client.
        Location location = new Location("fused");
        location.setLatitude(-34.6037);
        location.setLongitude(-58.3816);
        location.setAccuracy(5f);
        location.setTime(System.currentTimeMillis());
        return (FusedLocationProviderClient) Proxy.newProxyInstance(FusedLocationProviderClient.class.getClassLoader(),
                new Class<?>[]{FusedLocationProviderClient.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getLastLocation":
                        case "getCurrentLocation":
                            return Tasks.forResult(location);
                        // Proxy sends Object's hashCode, equals and toString through this handler
                        // too; without these cases the default would give null, and a null
                        // hashCode cannot be unboxed to an int.
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        case "equals":
                            return proxy == args[0];
                        case "toString":
                            return "LastLocationKnown";
                        default:
                            // requestLocationUpdates returns a Task, so it succeeds at once, and
                            // the callback it was given is never called.
                            return method.getReturnType() == com.google.android.gms.tasks.Task.class ? Tasks.forResult(null) : null;
                    }
                });
    }
}
