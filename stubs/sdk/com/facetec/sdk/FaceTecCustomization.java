/* Stand-in for the FaceTec SDK's look settings (see FaceTecSDK): the sections and fields the app sets. */
package com.facetec.sdk;

public final class FaceTecCustomization {

    public static String overrideResultScreenSuccessMessage;

    public FaceTecOverlayCustomization overlayCustomization = new FaceTecOverlayCustomization();
    public FaceTecCancelButtonCustomization cancelButtonCustomization = new FaceTecCancelButtonCustomization();
    public FaceTecGuidanceCustomization guidanceCustomization = new FaceTecGuidanceCustomization();
    public FaceTecOvalCustomization ovalCustomization = new FaceTecOvalCustomization();
    public FaceTecResultScreenCustomization resultScreenCustomization = new FaceTecResultScreenCustomization();
    public FaceTecFrameCustomization frameCustomization = new FaceTecFrameCustomization();
    public FaceTecFeedbackCustomization feedbackCustomization = new FaceTecFeedbackCustomization();
    public FaceTecVocalGuidanceCustomization vocalGuidanceCustomization = new FaceTecVocalGuidanceCustomization();
    public FaceTecSecurityWatermarkImage securityWatermarkImage = FaceTecSecurityWatermarkImage.FACETEC;

    public void setOverlayCustomization(FaceTecOverlayCustomization value) {
        overlayCustomization = value;
    }

    public void setCancelButtonCustomization(FaceTecCancelButtonCustomization value) {
        cancelButtonCustomization = value;
    }

    public void setGuidanceCustomization(FaceTecGuidanceCustomization value) {
        guidanceCustomization = value;
    }

    public void setOvalCustomization(FaceTecOvalCustomization value) {
        ovalCustomization = value;
    }

    public void setResultScreenCustomization(FaceTecResultScreenCustomization value) {
        resultScreenCustomization = value;
    }

    public void setFrameCustomization(FaceTecFrameCustomization value) {
        frameCustomization = value;
    }

    public void setFeedbackCustomization(FaceTecFeedbackCustomization value) {
        feedbackCustomization = value;
    }
}
