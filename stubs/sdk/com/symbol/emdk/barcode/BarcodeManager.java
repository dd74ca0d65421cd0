/* Stand-in for the Zebra EMDK's barcode manager (see com.symbol.emdk.EMDKManager): no scanner hardware is attached here. */
package com.symbol.emdk.barcode;

import java.util.ArrayList;
import java.util.List;

public final class BarcodeManager {

    public enum ConnectionState { CONNECTED, DISCONNECTED }

    public interface ScannerConnectionListener {
        void onConnectionChange(ScannerInfo scannerInfo, ConnectionState connectionState);
    }

    private final List<ScannerConnectionListener> listeners = new ArrayList<>();

    /** The scanners built into the device: none here. */
    public List<ScannerInfo> getSupportedDevicesInfo() {
        return new ArrayList<>();
    }

    /** The scanner for a listed device; with nothing listed, there is none. */
    public Scanner getDevice(ScannerInfo scannerInfo) {
        return scannerInfo == null ? null : new Scanner(scannerInfo);
    }

    public void addConnectionListener(ScannerConnectionListener listener) {
        listeners.add(listener);
    }

    public void removeConnectionListener(ScannerConnectionListener listener) {
        listeners.remove(listener);
    }
}
