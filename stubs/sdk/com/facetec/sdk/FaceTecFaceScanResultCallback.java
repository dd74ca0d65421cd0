/*
 * Stand-in for the FaceTec SDK's answer to a scan (see FaceTecSDK): it records whether the session
 * went on or was cancelled, and ends the scan screen that waits on it.
 */
package com.facetec.sdk;

public class FaceTecFaceScanResultCallback {

    private final FaceTecSessionActivity session;
    private boolean cancelled;
    private String scanResultBlob;

    FaceTecFaceScanResultCallback(FaceTecSessionActivity session) {
        this.session = session;
    }

    public void cancel() {
        cancelled = true;
        session.end(false);
    }

    /** Hands the server's result blob on; the session goes on unless it was cancelled. */
    public boolean proceedToNextStep(String scanResultBlob) {
        this.scanResultBlob = scanResultBlob;
        session.end(!cancelled);
        return !cancelled;
    }
}
