/*
 * Gathers hashed Wi-Fi names for a device profile. It requires fine or coarse location permission,
 * reads the last scan results from WifiManager, keeps the strongest entry per SSID and takes up to
 * ten of the strongest. Each SSID, and the connected SSID, is SHA-256 hashed after its enclosing
 * quotes are stripped. It returns null when permission is lacking, the manager or results are
 * missing, or reading the results throws; Wi-Fi switched off gives an empty list with the third
 * argument false.
 */
package com.quanerex.android.devices_sdk.devices.features;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.quanerex.android.devices_sdk.devices.WifiInformation;
import com.quanerex.android.devices_sdk.devices.helpers.Utils;
import com.quanerex.android.devices_sdk.devices.wrappers.PermissionWrapper;
import com.quanerex.android.mobile_permissions.permissions.Permission;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class WifiFeature {

    private static final int AVAILABLE_WIFI_LIMIT = 10;
    public  static final String UNKNOWN_SSID = "<unknown ssid>";

    private final transient PermissionWrapper permissionWrapper;

    public WifiFeature(final PermissionWrapper permissionWrapper) {
        this.permissionWrapper = permissionWrapper;
    }

    public WifiInformation getWifiInformation(Context context) {
        // The result is null only when both location permissions are denied; either one is enough
        // to continue.
        if (permissionWrapper.isPermissionDenied(Permission.AccessFineLocation.INSTANCE)
            && permissionWrapper.isPermissionDenied(Permission.AccessCoarseLocation.INSTANCE)) {
            return null;
        }

        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return null;
        }

        if (!wifiManager.isWifiEnabled()) {
            return new WifiInformation(null, new ArrayList<>(), false);
        }

        final List<ScanResult> results;
        try {
            results = wifiManager.getScanResults();
            if (results == null) {
                return null;
            }
        } catch (Exception e) {
            return null;
        }

        Map<String, ScanResult> map = new HashMap<>();
        for (ScanResult item : results) {
            // Scan entries with a null or empty SSID are ignored.
            if (isEmptyString(item.SSID)) {
                continue;
            }

            // Repeated SSIDs collapse to the entry with the highest level; on equal levels the
            // first one seen is kept, because the comparison is strict.
            if (!map.containsKey(item.SSID)
                || item.level > Objects.requireNonNull(map.get(item.SSID)).level) {
                map.put(item.SSID, item);
            }
        }

        List<ScanResult> matches = new ArrayList<>(map.values());
        // Sorting strongest first lets the cut below keep the ten strongest; levels -40, -70 and
        // -55 sort to -40, -55, -70.
        Collections.sort(matches, WifiFeature::compareByLevelDescending);

        // Fewer than ten matches are kept whole.
        matches = matches.subList(0, Math.min(matches.size(), AVAILABLE_WIFI_LIMIT));

        List<String> availableSsids = new ArrayList<>();
        for (ScanResult match : matches) {
            availableSsids.add(Utils.hashSha256(removeSsidEnclosingQuotes(match.SSID)));
        }

        final String connectedSsid;
        final String connectedSsidRaw = wifiManager.getConnectionInfo() != null
            ? wifiManager.getConnectionInfo().getSSID()
            : null;
        // An empty SSID, or the UNKNOWN_SSID placeholder compared without case after quote
        // removal, gives a null connected SSID.
        if (isEmptyString(connectedSsidRaw)
            || UNKNOWN_SSID.equalsIgnoreCase(removeSsidEnclosingQuotes(connectedSsidRaw))) {
            connectedSsid = null;
        } else {
            connectedSsid = Utils.hashSha256(removeSsidEnclosingQuotes(connectedSsidRaw));
        }

        return new WifiInformation(connectedSsid, availableSsids, true);
    }

    public static int compareByLevelDescending(ScanResult ssid1, ScanResult ssid2) {
        return compareLevelsDescending(ssid1, ssid2);
    }

    private boolean isEmptyString(final String string) {
        return string == null || string.length() == 0;
    }

    private static int compareLevelsDescending(final ScanResult ssid1, final ScanResult ssid2) {
        // The arguments are swapped so that higher levels sort first.
        return Integer.compare(ssid2.level, ssid1.level);
    }

    private String removeSsidEnclosingQuotes(final String ssid) {
        // Strips one leading and one trailing double quote, so "\"Home\"" becomes Home; quotes
        // inside the name stay.
        return ssid == null ? null : ssid.replaceAll("^\"|\"$", "");
    }
}
