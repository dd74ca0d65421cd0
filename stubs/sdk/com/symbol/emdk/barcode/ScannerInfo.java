/* Stand-in for the Zebra EMDK's scanner description (see com.symbol.emdk.EMDKManager). */
package com.symbol.emdk.barcode;

public final class ScannerInfo {

    public enum DeviceType { LASER, IMAGER, CAMERA }

    private final DeviceType deviceType;

    public ScannerInfo(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }
}
