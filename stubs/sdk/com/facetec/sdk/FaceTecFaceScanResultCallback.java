/* Stand-in for the FaceTec SDK's answer to a scan (see FaceTecSDK): it records whether the session went on or was cancelled. */
package com.facetec.sdk;

public class FaceTecFaceScanResultCallback {

    private boolean cancelled;
    private String scanResultBlob;

    public void cancel() {
        cancelled = true;
    }

    /** Hands the server's result blob on; the session goes on unless it was cancelled. */
    public boolean proceedToNextStep(String scanResultBlob) {
        this.scanResultBlob = scanResultBlob;
        return !cancelled;
    }
}
