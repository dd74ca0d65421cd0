/*
 * Static helpers that query Android system services for the current Wi-Fi BSSID, location
 * permission, enabled location providers and Wi-Fi connectivity. A further check rejects empty or
 * all-zero BSSID strings. Each call looks up its service from the given Context and keeps no state
 * between calls.
 */
package com.quanerex.android.commons.location.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.util.regex.Pattern;

public final class LocationUtils {
    // Matches an all-zero BSSID such as 00:00:00:00:00:00 or 00-00-00-00-00-00.
    public static final Pattern PLACEHOLDER_BSSID_PATTERN = Pattern.compile("0{2}([:-])(?:0{2}\\1){4}0{2}");

    public static String getNetworkBssid(Context context) {
        // getConnectionInfo may return null, which is passed back as null rather than
        // dereferenced.
        WifiInfo connectionInfo = ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
        if (connectionInfo == null) {
            return null;
        }
        return connectionInfo.getBSSID();
    }

    @Deprecated
    public static boolean hasLocationPermission(Context context) {
        // True when either fine or coarse location is granted.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return true;
    }

    public static boolean isAnyProviderEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        boolean z = false;
        // Once a provider is found enabled, the short-circuit skips further isProviderEnabled
        // calls, though the loop still walks the whole list; an empty provider list yields false.
        for (String str : locationManager.getAllProviders()) {
            if (z || locationManager.isProviderEnabled(str)) {
                z = true;
            }
        }
        return z;
    }

    public static boolean isWifiEnabled(Context context) {
        boolean z;
        // Wifi that is switched on but not connected
        // yields false.
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // All three checks must hold, and a null NetworkInfo gives false.
        if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {
            z = true;
        } else {
            z = false;
        }
        return z;
    }

    public static boolean isRealBssid(String str) {
        // For example, null, "" and "00:00:00:00:00:00" give false, while "00:00-00:00:00:00"
        // gives true, because the backreference demands one separator throughout.
        if (!TextUtils.isEmpty(str) && !PLACEHOLDER_BSSID_PATTERN.matcher(str).matches()) {
            return true;
        }
        return false;
    }
}
