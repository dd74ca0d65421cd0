/* Stand-in for the FaceTec SDK's session result (see FaceTecSDK). */
package com.facetec.sdk;

public final class FaceTecSessionResult {

    private final FaceTecSessionStatus status;

    public FaceTecSessionResult(FaceTecSessionStatus status) {
        this.status = status;
    }

    public FaceTecSessionStatus getStatus() {
        return status;
    }

    /** No scan was taken here. */
    public String getFaceScanBase64() {
        return null;
    }

    public String[] getAuditTrailCompressedBase64() {
        return new String[0];
    }

    public String[] getLowQualityAuditTrailCompressedBase64() {
        return new String[0];
    }
}
