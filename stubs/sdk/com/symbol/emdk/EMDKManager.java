/*
 * Stand-in for the Zebra EMDK (served by no public registry), with only the members that the
 * app calls. It stands for a device without the EMDK service, which is what this machine is:
 * getEMDKManager answers FAILURE and never opens, so the app keeps to its camera scanning.
 */
package com.symbol.emdk;

import android.content.Context;
import com.symbol.emdk.barcode.BarcodeManager;

public final class EMDKManager {

    public enum FEATURE_TYPE { BARCODE, VERSION }

    public interface EMDKListener {
        void onOpened(EMDKManager manager);

        void onClosed();
    }

    private EMDKManager() {
    }

    /** No EMDK service runs here, so the request fails and the listener is never opened. */
    public static EMDKResults getEMDKManager(Context context, EMDKListener listener) {
        return new EMDKResults(EMDKResults.STATUS_CODE.FAILURE);
    }

    public Object getInstance(FEATURE_TYPE type) {
        return type == FEATURE_TYPE.BARCODE ? new BarcodeManager() : new VersionManager();
    }

    public void release() {
    }
}
