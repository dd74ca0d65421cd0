/* Stand-in for the Zebra EMDK's decoded reads (see com.symbol.emdk.EMDKManager). */
package com.symbol.emdk.barcode;

import java.util.ArrayList;

public final class ScanDataCollection {

    /**
     * Keeps only the decoded text; Zebra's ScanData also reports its label type.
     */
    public static final class ScanData {
        private final String data;

        public ScanData(String data) {
            this.data = data;
        }

        public String getData() {
            return data;
        }
    }

    private final ArrayList<ScanData> scanData = new ArrayList<>();

    public ArrayList<ScanData> getScanData() {
        return scanData;
    }
}
