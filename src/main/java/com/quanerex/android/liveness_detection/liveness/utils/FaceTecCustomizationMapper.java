/*
 * Copies the optional sections of a DesignCustomizationModel onto a FaceTec SDK
 * FaceTecCustomization, one section per apply method. Each apply method returns without change
 * when its section is null. Otherwise it builds a fresh SDK sub-object, so every field it does not
 * set keeps the SDK default, and installs that sub-object on the customization it was given. Color
 * strings pass through Utils.colorOrDefault and then Color.parseColor, fonts come from
 * loadTypeface, and sound names become raw resource ids through getRawResourceId. The apply
 * methods share no state with each other, so they may run in any order, but calling one twice
 * replaces that section's earlier sub-object.
 */
package com.quanerex.android.liveness_detection.liveness.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;


import com.facetec.sdk.FaceTecCancelButtonCustomization;
import com.facetec.sdk.FaceTecCustomization;
import com.facetec.sdk.FaceTecFeedbackCustomization;
import com.facetec.sdk.FaceTecFrameCustomization;
import com.facetec.sdk.FaceTecGuidanceCustomization;
import com.facetec.sdk.FaceTecOvalCustomization;
import com.facetec.sdk.FaceTecOverlayCustomization;
import com.facetec.sdk.FaceTecResultScreenCustomization;
import com.facetec.sdk.FaceTecSecurityWatermarkImage;
import com.facetec.sdk.FaceTecVocalGuidanceCustomization;
import com.tortadex.driver.R;
import com.quanerex.android.liveness_detection.liveness.models.dto.DesignCustomizationModel;
import com.quanerex.android.liveness_detection.liveness.models.dto.customization.CancelButtonModel;
import com.quanerex.android.liveness_detection.liveness.models.dto.customization.FeedbackModel;
import com.quanerex.android.liveness_detection.liveness.models.dto.customization.FrameModel;
import com.quanerex.android.liveness_detection.liveness.models.dto.customization.GuidanceModel;
import com.quanerex.android.liveness_detection.liveness.models.dto.customization.OvalModel;
import com.quanerex.android.liveness_detection.liveness.models.dto.customization.OverlayModel;
import com.quanerex.android.liveness_detection.liveness.models.dto.customization.ResultScreenModel;
import com.quanerex.android.liveness_detection.liveness.models.dto.customization.VocalModel;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * INSTANCE is null, so every member is reached statically through the class.
 */
public abstract class FaceTecCustomizationMapper {

    /**
     * The three customization objects are built once in the static initializer and shared through
     * non-final static fields, so any code may replace or mutate them.
     */
    public static FaceTecCustomization cachedCustomization;

    public static FaceTecCustomization secondaryCustomization;

    public static FaceTecCustomization tertiaryCustomization;
    public static final FaceTecCustomizationMapper INSTANCE = null;

    static {
        cachedCustomization = new FaceTecCustomization();
        secondaryCustomization = new FaceTecCustomization();
        tertiaryCustomization = new FaceTecCustomization();
    }

    /**
     * Only showBrandingImage and the background color are set. Whatever colorOrDefault returns
     * must be a format Color.parseColor accepts, or it throws IllegalArgumentException; this holds
     * for every color in this class.
     */
    public static final void applyOverlayCustomization(FaceTecCustomization customization, DesignCustomizationModel designCustomization) {
        OverlayModel overlayModel = designCustomization.getOverlay();
        if (overlayModel != null) {
            FaceTecOverlayCustomization overlayFaceTec = new FaceTecOverlayCustomization();
            overlayFaceTec.showBrandingImage = overlayModel.getShowBrandingImage();
            Utils utils = Utils.instance;
            overlayFaceTec.backgroundColor = Color.parseColor(utils.colorOrDefault(overlayModel.getBackgroundColor()));
            customization.setOverlayCustomization(overlayFaceTec);
        }
    }

    /**
     * Builds the cancel button. The image is chosen by color, and the location string is mapped to
     * an SDK ButtonLocation, with custom coordinates used only for CUSTOM.
     */
    public static final void applyCancelButtonCustomization(FaceTecCustomization customization, DesignCustomizationModel designCustomization) {
        CancelButtonModel cancelButtonModel = designCustomization.getCancelButton();
        if (cancelButtonModel != null) {
            FaceTecCancelButtonCustomization cancelButtonFaceTec = new FaceTecCancelButtonCustomization();
            // Only a color matching "black" picks the black back arrow. Any other value, null
            // included, picks the white one.
            if (LandingUtils.equalsNullSafe("black", cancelButtonModel.getColor())) {
                cancelButtonFaceTec.customImage = R.drawable.ld_back_black;
            } else {
                cancelButtonFaceTec.customImage = R.drawable.ld_back_white;
            }
            String location = cancelButtonModel.getLocation();
            // Only the four listed strings map to a location. Null or an unrecognised string such
            // as "bottom" stays null and then becomes DISABLED, which hides the button.
            FaceTecCancelButtonCustomization.ButtonLocation buttonLocation = null;
            if (location != null) {
                switch (location) {
                    case "custom":
                        buttonLocation = FaceTecCancelButtonCustomization.ButtonLocation.CUSTOM;
                        break;
                    case "top_left":
                        buttonLocation = FaceTecCancelButtonCustomization.ButtonLocation.TOP_LEFT;
                        break;
                    case "top_right":
                        buttonLocation = FaceTecCancelButtonCustomization.ButtonLocation.TOP_RIGHT;
                        break;
                    case "disabled":
                        buttonLocation = FaceTecCancelButtonCustomization.ButtonLocation.DISABLED;
                        break;
                }
            }
            if (buttonLocation == null) {
                buttonLocation = FaceTecCancelButtonCustomization.ButtonLocation.DISABLED;
            }
            cancelButtonFaceTec.setLocation(buttonLocation);
            // The array is read as left, top, right, bottom for Rect; for example {16, 40, 64, 88}
            // gives a 48 by 48 box at (16, 40). An array shorter than four entries throws
            // ArrayIndexOutOfBoundsException.
            if (cancelButtonFaceTec.getLocation() == FaceTecCancelButtonCustomization.ButtonLocation.CUSTOM) {
                // Missing custom location coordinates fall back to 0
                int[] customLocation;
                cancelButtonFaceTec.setCustomLocation(new Rect(
                        (customLocation = cancelButtonModel.getCustomLocation()) != null ? customLocation[0] : 0,
                        (customLocation = cancelButtonModel.getCustomLocation()) != null ? customLocation[1] : 0,
                        (customLocation = cancelButtonModel.getCustomLocation()) != null ? customLocation[2] : 0,
                        (customLocation = cancelButtonModel.getCustomLocation()) != null ? customLocation[3] : 0
                ));
            }
            customization.setCancelButtonCustomization(cancelButtonFaceTec);
        }
    }

    /**
     * Picks the security watermark. A null or empty name sets FACETEC, and so does "facetec".
     * "facetec_zoom" sets FACETEC_ZOOM. Any other non-empty name returns without assigning, so the
     * watermark keeps whatever value it already had.
     */
    public static final void applySecurityWatermark(FaceTecCustomization customization, DesignCustomizationModel designCustomization) {
        String secWatermarkImage = designCustomization.getSecurityWatermarkImage();
        if (secWatermarkImage != null && secWatermarkImage.length() != 0) {
            String watermark = designCustomization.getSecurityWatermarkImage();
            Boolean isFacetec = watermark != null ? Boolean.valueOf(watermark.equals("facetec")) : null;
            LandingUtils.checkNotNull(isFacetec);
            // The name is already known to be non-empty here, so the checkNotNull calls cannot
            // fail. Only the non-"facetec" branch reaches the zoom check.
            if (!isFacetec) {
                String zoomWatermark = designCustomization.getSecurityWatermarkImage();
                Boolean isFacetecZoom = zoomWatermark != null ? Boolean.valueOf(zoomWatermark.equals("facetec_zoom")) : null;
                LandingUtils.checkNotNull(isFacetecZoom);
                if (isFacetecZoom) {
                    customization.securityWatermarkImage = FaceTecSecurityWatermarkImage.FACETEC_ZOOM;
                }
                // This early return is what skips the FACETEC assignment below, both for
                // "facetec_zoom" and for unknown names.
                return;
            }
        }
        customization.securityWatermarkImage = FaceTecSecurityWatermarkImage.FACETEC;
    }

    /**
     * Builds the guidance screens. The same header and subtext font names fill both the
     * ready-screen font fields and the general font fields. The camera permission image is always
     * ld_camera_permission, whatever the model holds.
     */
    public static final void applyGuidanceCustomization(Context context, FaceTecCustomization customization, DesignCustomizationModel designCustomization) {
        GuidanceModel guidanceModel = designCustomization.getGuidance();
        if (guidanceModel != null) {
            FaceTecGuidanceCustomization guidanceFaceTec = new FaceTecGuidanceCustomization();
            Utils utils = Utils.instance;
            guidanceFaceTec.backgroundColors = Color.parseColor(utils.colorOrDefault(guidanceModel.getBackgroundColors()));
            guidanceFaceTec.foregroundColor = Color.parseColor(utils.colorOrDefault(guidanceModel.getForegroundColor()));
            guidanceFaceTec.buttonBorderColor = Color.parseColor(utils.colorOrDefault(guidanceModel.getButtonBorderColor()));
            guidanceFaceTec.buttonBorderWidth = guidanceModel.getButtonBorderWidth();
            guidanceFaceTec.buttonCornerRadius = guidanceModel.getButtonCornerRadius();
            guidanceFaceTec.buttonTextNormalColor = Color.parseColor(utils.colorOrDefault(guidanceModel.getButtonTextNormalColor()));
            guidanceFaceTec.buttonTextDisabledColor = Color.parseColor(utils.colorOrDefault(guidanceModel.getButtonTextDisabledColor()));
            guidanceFaceTec.buttonBackgroundNormalColor = Color.parseColor(utils.colorOrDefault(guidanceModel.getButtonBackgroundNormalColor()));
            guidanceFaceTec.buttonBackgroundDisabledColor = Color.parseColor(utils.colorOrDefault(guidanceModel.getButtonBackgroundDisabledColor()));
            guidanceFaceTec.buttonBackgroundHighlightColor = Color.parseColor(utils.colorOrDefault(guidanceModel.getButtonBackgroundHighlightColor()));
            // Each loadTypeface call resolves the font again, so the header font is looked up
            // twice, here and for headerFont below; either result may be null.
            guidanceFaceTec.readyScreenHeaderFont = loadTypeface(context, guidanceModel.getHeaderFont());
            guidanceFaceTec.readyScreenHeaderTextColor = Color.parseColor(utils.colorOrDefault(guidanceModel.getReadyScreenHeaderTextColor()));
            guidanceFaceTec.readyScreenSubtextFont = loadTypeface(context, guidanceModel.getSubtextFont());
            guidanceFaceTec.readyScreenSubtextTextColor = Color.parseColor(utils.colorOrDefault(guidanceModel.getReadyScreenSubtextTextColor()));
            guidanceFaceTec.readyScreenTextBackgroundColor = Color.parseColor(utils.colorOrDefault(guidanceModel.getReadyScreenTextBackgroundColor()));
            guidanceFaceTec.retryScreenHeaderTextColor = Color.parseColor(utils.colorOrDefault(guidanceModel.getRetryScreenHeaderTextColor()));
            guidanceFaceTec.retryScreenSubtextTextColor = Color.parseColor(utils.colorOrDefault(guidanceModel.getRetryScreenSubtextTextColor()));
            guidanceFaceTec.retryScreenOvalStrokeColor = Color.parseColor(utils.colorOrDefault(guidanceModel.getRetryScreenOvalStrokeColor()));
            guidanceFaceTec.retryScreenImageBorderColor = Color.parseColor(utils.colorOrDefault(guidanceModel.getRetryScreenImageBorderColor()));
            guidanceFaceTec.headerFont = loadTypeface(context, guidanceModel.getHeaderFont());
            guidanceFaceTec.subtextFont = loadTypeface(context, guidanceModel.getSubtextFont());
            guidanceFaceTec.buttonFont = loadTypeface(context, guidanceModel.getButtonFont());
            guidanceFaceTec.cameraPermissionsScreenImage = R.drawable.ld_camera_permission;
            customization.setGuidanceCustomization(guidanceFaceTec);
        }
    }

    /**
     * Sets the stroke and progress colors and widths of the oval. Widths are copied as given, with
     * no range check.
     */
    public static final void applyOvalCustomization(FaceTecCustomization customization, DesignCustomizationModel designCustomization) {
        OvalModel ovalModel = designCustomization.getOval();
        if (ovalModel != null) {
            FaceTecOvalCustomization ovalFaceTec = new FaceTecOvalCustomization();
            Utils utils = Utils.instance;
            ovalFaceTec.strokeColor = Color.parseColor(utils.colorOrDefault(ovalModel.getStrokeColor()));
            ovalFaceTec.strokeWidth = ovalModel.getStrokeWidth();
            ovalFaceTec.progressColor1 = Color.parseColor(utils.colorOrDefault(ovalModel.getProgressColor1()));
            ovalFaceTec.progressColor2 = Color.parseColor(utils.colorOrDefault(ovalModel.getProgressColor2()));
            ovalFaceTec.progressStrokeWidth = ovalModel.getProgressStrokeWidth();
            customization.setOvalCustomization(ovalFaceTec);
        }
    }

    /**
     * Builds the result screen. elementsColor "white" or "blue" selects matching success and
     * spinner images; any other value leaves both image fields at their SDK defaults.
     */
    public static final void applyResultScreenCustomization(Context context, FaceTecCustomization customization, DesignCustomizationModel designCustomization) {
        ResultScreenModel resultScreenModel = designCustomization.getResultScreen();
        if (resultScreenModel != null) {
            FaceTecResultScreenCustomization resultScreenFaceTec = new FaceTecResultScreenCustomization();
            Utils utils = Utils.instance;
            resultScreenFaceTec.backgroundColors = Color.parseColor(utils.colorOrDefault(resultScreenModel.getBackgroundColors()));
            resultScreenFaceTec.foregroundColor = Color.parseColor(utils.colorOrDefault(resultScreenModel.getForegroundColor()));
            resultScreenFaceTec.showUploadProgressBar = resultScreenModel.getShowUploadProgressBar();
            resultScreenFaceTec.uploadProgressTrackColor = Color.parseColor(utils.colorOrDefault(resultScreenModel.getUploadProgressTrackColor()));
            resultScreenFaceTec.uploadProgressFillColor = Color.parseColor(utils.colorOrDefault(resultScreenModel.getUploadProgressFillColor()));
            resultScreenFaceTec.messageFont = loadTypeface(context, resultScreenModel.getMessageFont());
            String elementsColor = resultScreenModel.getElementsColor();
            if (LandingUtils.equalsNullSafe(elementsColor, "white")) {
                resultScreenFaceTec.resultAnimationSuccessBackgroundImage = R.drawable.ld_success_liveness_white;
                resultScreenFaceTec.customActivityIndicatorImage = R.drawable.ld_spinner_white;
            } else if (LandingUtils.equalsNullSafe(elementsColor, "blue")) {
                resultScreenFaceTec.resultAnimationSuccessBackgroundImage = R.drawable.ld_success_liveness_blue;
                resultScreenFaceTec.customActivityIndicatorImage = R.drawable.ld_spinner_blue;
            }
            // The activity indicator and animation colors are set whatever elementsColor was, even
            // when custom spinner images were chosen above.
            resultScreenFaceTec.activityIndicatorColor = Color.parseColor(utils.colorOrDefault(resultScreenModel.getActivityIndicatorColor()));
            resultScreenFaceTec.resultAnimationBackgroundColor = Color.parseColor(utils.colorOrDefault(resultScreenModel.getResultAnimationBackgroundColor()));
            resultScreenFaceTec.resultAnimationForegroundColor = Color.parseColor(utils.colorOrDefault(resultScreenModel.getResultAnimationForegroundColor()));
            // The rotation interval is copied as given, with no range check.
            resultScreenFaceTec.customActivityIndicatorRotationInterval = resultScreenModel.getCustomActivityIndicatorRotationInterval();
            customization.setResultScreenCustomization(resultScreenFaceTec);
        }
    }

    /**
     * Sets the frame's corner radius, border width and colors. Numbers are copied unchanged from
     * the model.
     */
    public static final void applyFrameCustomization(FaceTecCustomization customization, DesignCustomizationModel designCustomization) {
        FrameModel frameModel = designCustomization.getFrame();
        if (frameModel != null) {
            FaceTecFrameCustomization frameFaceTec = new FaceTecFrameCustomization();
            frameFaceTec.cornerRadius = frameModel.getCornerRadius();
            frameFaceTec.borderWidth = frameModel.getBorderWidth();
            Utils utils = Utils.instance;
            frameFaceTec.borderColor = Color.parseColor(utils.colorOrDefault(frameModel.getBorderColor()));
            frameFaceTec.backgroundColor = Color.parseColor(utils.colorOrDefault(frameModel.getBackgroundColor()));
            customization.setFrameCustomization(frameFaceTec);
        }
    }

    /**
     * Builds the feedback bar. textFont is null unless the model names "regular" or "semi_bold"
     * and a context is given.
     */
    public static final void applyFeedbackCustomization(Context context, FaceTecCustomization customization, DesignCustomizationModel designCustomization) {
        FeedbackModel feedbackModel = designCustomization.getFeedback();
        if (feedbackModel != null) {
            FaceTecFeedbackCustomization feedbackFaceTec = new FaceTecFeedbackCustomization();
            Utils utils = Utils.instance;
            feedbackFaceTec.backgroundColors = Color.parseColor(utils.colorOrDefault(feedbackModel.getBackgroundColors()));
            feedbackFaceTec.cornerRadius = feedbackModel.getCornerRadius();
            feedbackFaceTec.textFont = loadTypeface(context, feedbackModel.getTextFont());
            feedbackFaceTec.textColor = Color.parseColor(utils.colorOrDefault(feedbackModel.getTextColor()));
            Color.parseColor(utils.colorOrDefault(feedbackModel.getTextColor()));
            feedbackFaceTec.elevation = feedbackModel.getElevation();
            feedbackFaceTec.enablePulsatingText = feedbackModel.getEnablePulsatingText();
            customization.setFeedbackCustomization(feedbackFaceTec);
        }
    }

    /**
     * Builds vocal guidance. The mode string picks an SDK mode, and each sound name is turned into
     * a raw resource id, where -1 means none.
     */
    public static final void applyVocalGuidanceCustomization(Context context, FaceTecCustomization customization, DesignCustomizationModel designCustomization) {
        VocalModel vocalModel = designCustomization.getVocal();
        if (vocalModel != null) {
            FaceTecVocalGuidanceCustomization vocalGuidanceFaceTec = new FaceTecVocalGuidanceCustomization();
            String mode = vocalModel.getMode();
            FaceTecVocalGuidanceCustomization.VocalGuidanceMode vocalGuidanceMode = null;
            if (mode != null) {
                // Each hash case is confirmed with equals, because different strings can share a
                // hash code. A mismatch leaves the mode null, so it falls to the default below.
                switch (mode.hashCode()) {
                    case -2128786400:
                        if (mode.equals("no_vocal_guidance")) {
                            vocalGuidanceMode = FaceTecVocalGuidanceCustomization.VocalGuidanceMode.NO_VOCAL_GUIDANCE;
                            break;
                        }
                        break;
                    case -906096576:
                        if (mode.equals("minimal_vocal_guidance")) {
                            vocalGuidanceMode = FaceTecVocalGuidanceCustomization.VocalGuidanceMode.MINIMAL_VOCAL_GUIDANCE;
                            break;
                        }
                        break;
                    case 61030802:
                        if (mode.equals("full_vocal_guidance")) {
                            vocalGuidanceMode = FaceTecVocalGuidanceCustomization.VocalGuidanceMode.FULL_VOCAL_GUIDANCE;
                            break;
                        }
                        break;
                }
            }
            // A null, unknown or misspelled mode ends as NO_VOCAL_GUIDANCE.
            if (vocalGuidanceMode == null) {
                vocalGuidanceMode = FaceTecVocalGuidanceCustomization.VocalGuidanceMode.NO_VOCAL_GUIDANCE;
            }
            vocalGuidanceFaceTec.mode = vocalGuidanceMode;

            // With accessibility on, the frame-face and press-button prompts always use
            // R.raw.ld_empty instead of the named sounds. The other four sounds are looked up by
            // name either way.
            if (Utils.instance.isAccessibilityEnable(context)) {
                vocalGuidanceFaceTec.pleaseFrameYourFaceInTheOvalSoundFile = R.raw.ld_empty;
                vocalGuidanceFaceTec.pleasePressTheButtonToStartSoundFile = R.raw.ld_empty;
            } else {
                vocalGuidanceFaceTec.pleaseFrameYourFaceInTheOvalSoundFile = getRawResourceId(context, vocalModel.getPleaseFrameYourFaceInTheOvalSound());
                vocalGuidanceFaceTec.pleasePressTheButtonToStartSoundFile = getRawResourceId(context, vocalModel.getPleasePressTheButtonToStartSound());
            }

            // An empty, null or unknown name yields -1, as traced in getRawResourceId.
            vocalGuidanceFaceTec.pleaseMoveCloserSoundFile = getRawResourceId(context, vocalModel.getPleaseMoveCloserSound());
            vocalGuidanceFaceTec.pleaseRetrySoundFile = getRawResourceId(context, vocalModel.getPleaseRetrySound());
            vocalGuidanceFaceTec.uploadingSoundFile = getRawResourceId(context, vocalModel.getUploadingSound());
            vocalGuidanceFaceTec.facescanSuccessfulSoundFile = getRawResourceId(context, vocalModel.getFacescanSuccessfulSound());
            // Set through the field directly; the other sections go through setters.
            customization.vocalGuidanceCustomization = vocalGuidanceFaceTec;
        }
    }

    /**
     * Maps a font name to a bundled typeface: "regular" gives the regular font and "semi_bold"
     * gives the semibold font. Null, any other name, or a null context gives null.
     * ResourcesCompat.getFont can throw Resources.NotFoundException if the font resource cannot be
     * loaded.
     */
    public static final Typeface loadTypeface(Context context, String font) {
        if (LandingUtils.equalsNullSafe(font, "regular")) {
            if (context != null) {
                return androidx.core.content.res.ResourcesCompat.getFont(context, R.font.andes_font_regular);
            } else {
                return null;
            }
        } else if (LandingUtils.equalsNullSafe(font, "semi_bold") && context != null) {
            return androidx.core.content.res.ResourcesCompat.getFont(context, R.font.andes_font_semibold);
        } else {
            return null;
        }
    }

    /**
     * Resolves a raw resource by name and uses -1 as the single "not found" value. A null or empty
     * name, a null context or null resources, or a name with no match all return -1.
     */
    public static final int getRawResourceId(Context context, String resourceName) {
        if (resourceName == null || resourceName.length() == 0)
            return -1;

        Resources resources;
        int identifier;
        if (context != null && (resources = context.getResources()) != null) {
            // The lookup is scoped to the context's own package name, so only raw resources
            // packaged under that name are found.
            identifier = resources.getIdentifier(resourceName, "raw", context.getPackageName());
        } else {
            identifier = -1;
        }

        // getIdentifier returns 0 when no raw resource has that name
        return identifier != 0 ? identifier : -1;
    }
}
