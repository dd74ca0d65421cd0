/* Stand-in for the FaceTec SDK's session result (see FaceTecSDK): its status and, for a completed session, its scan. */
package com.facetec.sdk;

public final class FaceTecSessionResult {

    private final FaceTecSessionStatus status;
    private final String faceScanBase64;
    private final String[] auditTrailCompressedBase64;

    public FaceTecSessionResult(FaceTecSessionStatus status) {
        this(status, null, new String[0]);
    }

    FaceTecSessionResult(FaceTecSessionStatus status, String faceScanBase64, String[] auditTrailCompressedBase64) {
        this.status = status;
        this.faceScanBase64 = faceScanBase64;
        this.auditTrailCompressedBase64 = auditTrailCompressedBase64;
    }

    public FaceTecSessionStatus getStatus() {
        return status;
    }

    public String getFaceScanBase64() {
        return faceScanBase64;
    }

    public String[] getAuditTrailCompressedBase64() {
        return auditTrailCompressedBase64;
    }

    /** The scan screen keeps no low-quality trail. */
    public String[] getLowQualityAuditTrailCompressedBase64() {
        return new String[0];
    }
}
