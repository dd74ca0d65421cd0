/* Stand-in for the FaceTec SDK's spoken guidance settings (see FaceTecSDK). */
package com.facetec.sdk;

public final class FaceTecVocalGuidanceCustomization {

    public enum VocalGuidanceMode { NO_VOCAL_GUIDANCE, MINIMAL_VOCAL_GUIDANCE, FULL_VOCAL_GUIDANCE }

    public VocalGuidanceMode mode = VocalGuidanceMode.MINIMAL_VOCAL_GUIDANCE;
    public int pleaseFrameYourFaceInTheOvalSoundFile;
    public int pleasePressTheButtonToStartSoundFile;
    public int pleaseMoveCloserSoundFile;
    public int pleaseRetrySoundFile;
    public int uploadingSoundFile;
    public int facescanSuccessfulSoundFile;
}
