/*
 * Camera-screen tracking that extends permission tracking with paths for camera state, step and
 * challenge timings, the FAQ, voice guidance and the screen's stages. It also adds one
 * image-upload event, sent as an executed action. The derived paths read the basePath that
 * BaseTracking has already fixed, so a null basePath yields paths under BaseTracking's default.
 */
package com.quanerex.android.remedies.tracking;

import java.util.HashMap;
import java.util.Map;

import unnamed.CameraOptionsHelper;

/**
 * Custom Camera Tracking
 */
public final class CustomCameraTracking extends PermissionsTracking {

    public final String cameraInitStatePath;

    public final String permissionPath;

    public final String errorPath;

    public final String landingPath;

    public final String cameraPath;

    public final String previewPath;

    public final String uploadingPath;

    public final String resultPath;

    public final String stepTimePath;

    public final String challengeTimePath;

    public final String voiceGuidanceStatusPath;

    public final String faqOpenPath;

    public final String faqClosePath;

    public final String challengeCompletedPath;

    /** The common param that carries the voice guidance's status (activated, deactivated or not_init). */
    public final String voiceGuidanceKey = "voice_guidance_status";

    public CustomCameraTracking(final String basePath, final Map commonParams) {
        super(basePath, commonParams);
        // Built from basePath and the suffix through CameraOptionsHelper.appendStrings, with a
        // fresh StringBuilder for each field so no builder is shared.
        this.cameraInitStatePath = CameraOptionsHelper.appendStrings(
            new StringBuilder(),
            this.basePath,
            "activity/custom_camera/camera_init_state");
        // These seven stage paths are stored without basePath, unlike the others.
        // BaseTracking.sendPathEvent prepends basePath to the path it receives, whereas sendEvent
        // uses a path exactly as given.
        this.permissionPath = "activity/custom_camera/permission";
        this.errorPath = "activity/custom_camera/error";
        this.landingPath = "activity/custom_camera/landing";
        this.cameraPath = "activity/custom_camera/camera";
        this.previewPath = "activity/custom_camera/preview";
        this.uploadingPath = "activity/custom_camera/uploading";
        this.resultPath = "activity/custom_camera/result";
        this.stepTimePath = CameraOptionsHelper.appendStrings(
            new StringBuilder(),
            this.basePath,
            "step_time");
        this.challengeTimePath = CameraOptionsHelper.appendStrings(
            new StringBuilder(),
            this.basePath,
            "challenge_time");
        this.challengeCompletedPath = CameraOptionsHelper.appendStrings(
            new StringBuilder(),
            this.basePath,
            "challenge_completed");
        // Holds the same text as voiceGuidanceKey and, like the stage paths, is stored without
        // basePath.
        this.voiceGuidanceStatusPath = "voice_guidance_status";
        this.faqOpenPath = CameraOptionsHelper.appendStrings(
            new StringBuilder(),
            this.basePath,
            "faq/open");
        this.faqClosePath = CameraOptionsHelper.appendStrings(
            new StringBuilder(),
            this.basePath,
            "faq/close");
    }

    /**
     * Track an image upload
     *
     * @param compressionTime image compression time
     * @param imageUploadTime image upload time
     * @param source          image source
     * @param isSuccess       image upload success
     * @param brightnessValue image brightness
     */
    public final void trackImageUpload(final long compressionTime, final long imageUploadTime, final String source, final boolean isSuccess,final float brightnessValue) {
        // Every value except source is turned into a string before sending: compressionTime 120,
        // isSuccess true and brightnessValue 0.5f arrive as "120", "true" and "0.5". The whole map
        // then goes under "extra_params" of an "image_upload" executed action.
        Map map = new HashMap();
        map.put("compression_time", String.valueOf(compressionTime));
        map.put("upload_time", String.valueOf(imageUploadTime));
        map.put("success", String.valueOf(isSuccess));
        map.put("source", source);
        map.put("brightness_value", String.valueOf(brightnessValue));
        trackExecutedAction("image_upload", map);
    }
}
