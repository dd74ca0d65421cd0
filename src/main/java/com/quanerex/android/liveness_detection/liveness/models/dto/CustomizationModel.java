/*
 * Configuration payload of the customization model. It holds three design customizations (default,
 * dynamic dimming, low light), liveness settings, the content of four step screens, view sizing,
 * FaceTec activity watching, attestation source, a device-profile flag, a retry count and a
 * session id. It only exposes these through getters and changes nothing itself.
 */
package com.quanerex.android.liveness_detection.liveness.models.dto;

import com.google.android.gms.common.annotation.KeepName;
import com.quanerex.android.commons.serialization.annotations.Model;

@KeepName
@Model
public class CustomizationModel extends AbstractModel {
    /**
     * Three separate design sets; which one applies is decided by callers, not here.
     */
    private DesignCustomizationModel designCustomization;

    private DesignCustomizationModel designDynamicDimmingCustomization;

    private DesignCustomizationModel designLowLightCustomization;
    private LivenessModel liveness;
    /**
     * The landing, permission, fallback and device-not-supported screens each use the same step
     * view model type.
     */
    private LivenessStepViewModel landing;
    private LivenessStepViewModel permission;
    private LivenessStepViewModel fallback;
    private LivenessStepViewModel deviceNotSupported;
    /**
     * Starts as a default object, like faceTecActivityWatcher, so these two getters are non-null
     * on a new instance; the other object fields start as null.
     */
    private ViewSizeConfigurationModel viewSizeConfiguration = new ViewSizeConfigurationModel();
    private FaceTecActivityWatcherModel faceTecActivityWatcher = new FaceTecActivityWatcherModel();
    private String attestationSource;
    /**
     * A boxed Boolean defaulting to FALSE rather than null.
     */
    private Boolean sendDeviceProfileSession = Boolean.FALSE;
    /**
     * Defaults to 0 when never set.
     */
    private int validationApiCallRetries;
    private String sessionId;

    public final String getAttestationSource() {
        return this.attestationSource;
    }

    public final DesignCustomizationModel getDesignCustomization() {
        return this.designCustomization;
    }

    public final DesignCustomizationModel getDesignDynamicDimmingCustomization() {
        return this.designDynamicDimmingCustomization;
    }

    public final DesignCustomizationModel getDesignLowLightCustomization() {
        return this.designLowLightCustomization;
    }

    public final LivenessStepViewModel getDeviceNotSupported() {
        return this.deviceNotSupported;
    }

    public final FaceTecActivityWatcherModel getFaceTecActivityWatcher() {
        return this.faceTecActivityWatcher;
    }

    public final LivenessStepViewModel getFallback() {
        return this.fallback;
    }

    public final LivenessStepViewModel getLanding() {
        return this.landing;
    }

    public final LivenessModel getLiveness() {
        return this.liveness;
    }

    public final LivenessStepViewModel getPermission() {
        return this.permission;
    }

    public final Boolean getSendDeviceProfileSession() {
        return this.sendDeviceProfileSession;
    }

    public final String getSessionId() {
        return this.sessionId;
    }

    public final int getValidationApiCallRetries() {
        return this.validationApiCallRetries;
    }

    public final ViewSizeConfigurationModel getViewSizeConfiguration() {
        return this.viewSizeConfiguration;
    }

}
