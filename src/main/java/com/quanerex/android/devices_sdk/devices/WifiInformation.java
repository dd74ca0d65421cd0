/*
 * Holds one snapshot of Wi-Fi state: the connected network id, the ids of available networks and
 * whether Wi-Fi is on, all set once in the constructor and read back through getters.
 */
package com.quanerex.android.devices_sdk.devices;

import com.quanerex.android.commons.serialization.annotations.Model;

import java.io.Serializable;
import java.util.List;

@Model
public class WifiInformation implements Serializable {

    /**
     * Changing this value stops earlier serialized instances from being read back.
     */
    private static final long serialVersionUID = -285903146512717252L;

    private final String connectedWifiId;

    /**
     * The caller's list is stored as given, so later changes to it show through the getter.
     */
    private final List<String> availableWifiIds;

    /**
     * Boxed, so it can hold null as well as true or false.
     */
    private final Boolean wifiEnabled;

    public WifiInformation(final String connectedWifiId,
                           final List<String> availableWifiIds,
                           final Boolean wifiEnabled) {
        this.connectedWifiId = connectedWifiId;
        this.availableWifiIds = availableWifiIds;
        this.wifiEnabled = wifiEnabled;
    }

    public List<String> getAvailableWifiIds() {
        return availableWifiIds;
    }

    public String getConnectedWifiId() {
        return connectedWifiId;
    }

    public Boolean getWifiEnabled() {
        return wifiEnabled;
    }
}
