/* Stand-in for the Zebra EMDK's scanner status (see com.symbol.emdk.EMDKManager). */
package com.symbol.emdk.barcode;

public final class StatusData {

    public enum ScannerStates { IDLE, WAITING, SCANNING, DISABLED, ERROR }

    private final ScannerStates state;

    public StatusData(ScannerStates state) {
        this.state = state;
    }

    public ScannerStates getState() {
        return state;
    }
}
