/*
 * Bundles the configuration for a custom camera flow: six step-view descriptions, camera,
 * view-size and carousel configuration, a string-keyed map of vanilla configurations, two assets
 * and object-detection settings. writeToParcel appends thirteen values after the base model's
 * state, and the parcel constructor reads them back in exactly that order, so a new field must go
 * into both at the same position. The three configuration models and the two assets start as
 * default instances and keep them when the parcel holds null. The step views, the map and
 * objectDetection have no default and may be null.
 */
package com.quanerex.android.remedies.models.dto;

import android.os.Parcel;

import com.google.android.gms.common.annotation.KeepName;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remedies.models.dto.customcamera.CameraConfigurationModel;
import com.quanerex.android.remedies.models.dto.customcamera.CarouselModel;
import com.quanerex.android.remedies.models.dto.customcamera.StepViewModel;
import com.quanerex.android.remedies.models.dto.customcamera.VanillaConfigurationModel;
import com.quanerex.android.remedies.models.dto.customcamera.ViewSizeConfigurationModel;
import com.quanerex.android.remedies.models.dto.customcamera.objectdetection.ObjectDetectionModel;

import java.util.HashMap;

@KeepName
@Model
public class CustomCameraModel extends AbstractModel {
    /**
     * The six step views have no initializer, so a model built with the no-argument constructor
     * returns null from all six getters.
     */
    private StepViewModel permissionStepView;

    private StepViewModel landingStepView;

    private StepViewModel cameraStepView;

    private StepViewModel fallbackStepView;

    private StepViewModel inConfirmationStepView;

    private StepViewModel uploadingStepView;

    /**
     * The getter exposes this as a raw HashMap, so callers get Object values and must cast them to
     * VanillaConfigurationModel themselves.
     */
    private HashMap<String, VanillaConfigurationModel> vanillaConfigurations;

    /**
     * Initialized here so a default-constructed model never returns null from its getter, and kept
     * as the fallback when a parcel holds null. The same holds for circleProgressAsset and the
     * three configuration fields below.
     */
    private Asset assetResult = new Asset();

    private Asset circleProgressAsset = new Asset();

    private CameraConfigurationModel cameraConfiguration = new CameraConfigurationModel();

    private CarouselModel carousel = new CarouselModel();

    private ViewSizeConfigurationModel viewSizeConfiguration = new ViewSizeConfigurationModel();

    /**
     * Unlike the fields above it has no default instance, so a null read from a parcel leaves it
     * null.
     */
    private ObjectDetectionModel objectDetection;

    public static final CustomCameraModelCreator CREATOR = CustomCameraModelCreator.INSTANCE;

    public final ViewSizeConfigurationModel getViewSizeConfiguration() {
        return this.viewSizeConfiguration;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final Asset getAssetResult() {
        return this.assetResult;
    }

    public final CameraConfigurationModel getCameraConfiguration() {
        return this.cameraConfiguration;
    }

    public final StepViewModel getCameraStepView() {
        return this.cameraStepView;
    }

    public final CarouselModel getCarousel() {
        return this.carousel;
    }

    public final Asset getCircleProgressAsset() {
        return this.circleProgressAsset;
    }

    public final StepViewModel getFallbackStepView() {
        return this.fallbackStepView;
    }

    public final StepViewModel getInConfirmationStepView() {
        return this.inConfirmationStepView;
    }

    public final StepViewModel getLandingStepView() {
        return this.landingStepView;
    }

    public final ObjectDetectionModel getObjectDetection() {
        return this.objectDetection;
    }

    public final StepViewModel getPermissionStepView() {
        return this.permissionStepView;
    }

    public final StepViewModel getUploadingStepView() {
        return this.uploadingStepView;
    }

    @Override
    public String toString() {
        return "CustomCameraModel(cameraConfiguration=" + this.cameraConfiguration + ", viewSizeConfiguration=" + this.viewSizeConfiguration + ", carousel=" + this.carousel + ", vanillaConfiguration=" + this.vanillaConfigurations + ", permissionStepView=" + this.permissionStepView + ", landingStepView=" + this.landingStepView + ", cameraStepView=" + this.cameraStepView + ", fallbackStepView=" + this.fallbackStepView + ", inConfirmationStepView=" + this.inConfirmationStepView + ", uploadingStepView=" + this.uploadingStepView + ", assetResult=" + this.assetResult + ", circleProgressAsset=" + this.circleProgressAsset + ", objectDetection=" + this.objectDetection + ')';
    }

    /**
     * Returns the stored map reference itself, so changes made through it by a caller change this
     * model.
     */
    public final HashMap getVanillaConfigurations() {
        return this.vanillaConfigurations;
    }

    public CustomCameraModel() {
    }

    /**
     * Write order: base state; camera, view-size and carousel configuration; the map; the step
     * views for permission, landing, camera, fallback, in-confirmation and uploading; then
     * assetResult, circleProgressAsset and objectDetection. The parcel constructor depends on this
     * exact sequence.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        super.writeToParcel(parcel, flags);

        parcel.writeParcelable(this.cameraConfiguration, flags);
        parcel.writeParcelable(this.viewSizeConfiguration, flags);
        parcel.writeParcelable(this.carousel, flags);
        // The map's keys and values go through Parcel's generic value encoding; the constructor
        // rebuilds them with readHashMap, using the VanillaConfigurationModel class loader.
        parcel.writeMap(this.vanillaConfigurations);
        parcel.writeParcelable(this.permissionStepView, flags);
        parcel.writeParcelable(this.landingStepView, flags);
        parcel.writeParcelable(this.cameraStepView, flags);
        parcel.writeParcelable(this.fallbackStepView, flags);
        parcel.writeParcelable(this.inConfirmationStepView, flags);
        parcel.writeParcelable(this.uploadingStepView, flags);
        parcel.writeParcelable(this.assetResult, flags);
        parcel.writeParcelable(this.circleProgressAsset, flags);
        parcel.writeParcelable(this.objectDetection, flags);
    }

    public CustomCameraModel(Parcel parcel) {
        // Field initializers run after super(parcel) returns and before the rest of this body, so
        // the defaults used in the null fallbacks below are fresh instances, not nulls.
        super(parcel);
        LandingUtils.checkParameterNotNull(parcel, "parcel");

        // Values missing from the parcel keep their default instances
        CameraConfigurationModel model =
                (CameraConfigurationModel) parcel.readParcelable(CameraConfigurationModel.class.getClassLoader());
        // Example: if null was written for cameraConfiguration, readParcelable returns null and
        // the default from the initializer stays; otherwise the unparcelled object replaces it.
        this.cameraConfiguration = model == null ? this.cameraConfiguration : model;

        ViewSizeConfigurationModel viewSizeConfigurationModel =
                (ViewSizeConfigurationModel) parcel.readParcelable(ViewSizeConfigurationModel.class.getClassLoader());
        this.viewSizeConfiguration = viewSizeConfigurationModel == null ? this.viewSizeConfiguration : viewSizeConfigurationModel;

        CarouselModel carouselModel =
                (CarouselModel) parcel.readParcelable(CarouselModel.class.getClassLoader());
        this.carousel = carouselModel == null ? this.carousel : carouselModel;

        // Read between carousel and the step views to mirror where writeMap sits in writeToParcel.
        this.vanillaConfigurations = parcel.readHashMap(VanillaConfigurationModel.class.getClassLoader());

        // No fallback for step views, so a null written for any of them reads back as null.
        this.permissionStepView = (StepViewModel) parcel.readParcelable(StepViewModel.class.getClassLoader());
        this.landingStepView = (StepViewModel) parcel.readParcelable(StepViewModel.class.getClassLoader());
        this.cameraStepView = (StepViewModel) parcel.readParcelable(StepViewModel.class.getClassLoader());
        this.fallbackStepView = (StepViewModel) parcel.readParcelable(StepViewModel.class.getClassLoader());
        this.inConfirmationStepView = (StepViewModel) parcel.readParcelable(StepViewModel.class.getClassLoader());
        this.uploadingStepView = (StepViewModel) parcel.readParcelable(StepViewModel.class.getClassLoader());

        Asset asset = (Asset) parcel.readParcelable(Asset.class.getClassLoader());
        this.assetResult = asset == null ? this.assetResult : asset;

        Asset asset1 = (Asset) parcel.readParcelable(Asset.class.getClassLoader());
        this.circleProgressAsset = asset1 == null ? this.circleProgressAsset : asset1;

        // Read last because it is written last; any field added after it must be appended on both
        // sides.
        this.objectDetection = parcel.readParcelable(ObjectDetectionModel.class.getClassLoader());
    }
}
