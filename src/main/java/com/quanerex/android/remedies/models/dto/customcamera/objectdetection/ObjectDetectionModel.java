/*
 * Groups what a camera screen uses for object detection: an optional loading asset, a map of named
 * assets, a list of validation steps, and three nested setting blocks for detection, light sensing
 * and blur detection. The object is flattened into a Parcel in a fixed order, with each nested
 * block written through its own writeToParcel. The Parcel constructor rebuilds it and keeps the
 * default nested blocks wherever the Parcel carries nulls.
 */
package com.quanerex.android.remedies.models.dto.customcamera.objectdetection;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.annotation.KeepName;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remedies.models.dto.Asset;
import com.quanerex.android.remedies.models.dto.customcamera.objectdetection.blurrydetection.BlurryDetectionConfigurationModel;
import unnamed.CameraOptionsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@KeepName
@Model
public class ObjectDetectionModel implements Parcelable {

    public static final ObjectDetectionModelCreator CREATOR = ObjectDetectionModelCreator.INSTANCE;
    private BlurryDetectionConfigurationModel blurryDetectionConfiguration;
    /**
     * Created eagerly, like the light and blur settings in the constructor, so the Parcel
     * constructor has a default to fall back on.
     */
    private ObjectDetectionConfigurationModel configuration = new ObjectDetectionConfigurationModel();
    /**
     * Has no default, so this map is null after the no-argument constructor. A null map written to
     * a Parcel also reads back as null.
     */
    private HashMap<String, Asset> dynamicAssets;
    private List<ValidationModel> genericValidations;
    private LightSensorConfigurationModel lightSensorConfiguration;
    private Asset loadingAsset;

    public ObjectDetectionModel() {
        // The validation list must exist before the Parcel constructor calls readList, which
        // appends to it.
        this.genericValidations = new ArrayList<>();
        this.lightSensorConfiguration = new LightSensorConfigurationModel();
        this.blurryDetectionConfiguration = new BlurryDetectionConfigurationModel();
    }

    @Override
    public String toString() {
        StringBuilder sb = CameraOptionsHelper.createStringBuilder("ObjectDetectionModel(loadingAsset=");
        sb.append(this.loadingAsset);
        sb.append(",dynamicAssets=");
        sb.append(this.dynamicAssets);
        sb.append(", genericValidations=");
        sb.append(this.genericValidations);
        sb.append(", configuration=");
        sb.append(this.configuration);
        sb.append(", lightSensorConfiguration=");
        sb.append(this.lightSensorConfiguration);
        sb.append(", blurryDetectionConfiguration=");
        sb.append(this.blurryDetectionConfiguration);
        sb.append(')');
        return sb.toString();
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        parcel.writeParcelable(this.loadingAsset, i);
        // writeMap tags each key and value with its type, so the Asset values go in as Parcelables
        // and need the Asset class loader when read back.
        parcel.writeMap(this.dynamicAssets);
        // Each ValidationModel in the list is written through its own writeToParcel.
        parcel.writeList(this.genericValidations);
        parcel.writeParcelable(this.configuration, i);
        parcel.writeParcelable(this.lightSensorConfiguration, i);
        parcel.writeParcelable(this.blurryDetectionConfiguration, i);
    }

    public ObjectDetectionModel(Parcel parcel) {
        // Builds the default list and nested blocks first. The reads below either fill them or
        // replace them.
        this();
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        // Null when the writer had no loading asset. Unlike the nested blocks, no default is
        // substituted here.
        this.loadingAsset = (Asset) parcel.readParcelable(Asset.class.getClassLoader());
        // readHashMap returns a new map, or null when a null map was written.
        this.dynamicAssets = parcel.readHashMap(Asset.class.getClassLoader());
        parcel.readList(this.genericValidations, ValidationModel.class.getClassLoader());
        ObjectDetectionConfigurationModel objectDetectionConfigurationModel = (ObjectDetectionConfigurationModel) parcel.readParcelable(ObjectDetectionConfigurationModel.class.getClassLoader());
        // A null configuration in the Parcel leaves the default configuration in place, so the
        // getter returns a non-null block after this constructor. The light and blur blocks below
        // follow the same rule.
        if (objectDetectionConfigurationModel == null) {
            objectDetectionConfigurationModel = this.configuration;
        }
        this.configuration = objectDetectionConfigurationModel;
        LightSensorConfigurationModel lightSensorConfigurationModel = (LightSensorConfigurationModel) parcel.readParcelable(LightSensorConfigurationModel.class.getClassLoader());
        if (lightSensorConfigurationModel == null) {
            lightSensorConfigurationModel = this.lightSensorConfiguration;
        }
        this.lightSensorConfiguration = lightSensorConfigurationModel;
        BlurryDetectionConfigurationModel blurryDetectionConfigurationModel = (BlurryDetectionConfigurationModel) parcel.readParcelable(BlurryDetectionConfigurationModel.class.getClassLoader());
        if (blurryDetectionConfigurationModel == null) {
            blurryDetectionConfigurationModel = this.blurryDetectionConfiguration;
        }
        this.blurryDetectionConfiguration = blurryDetectionConfigurationModel;
    }

    public final BlurryDetectionConfigurationModel getBlurryDetectionConfiguration() {
        return this.blurryDetectionConfiguration;
    }

    public final ObjectDetectionConfigurationModel getConfiguration() {
        return this.configuration;
    }

    public final HashMap<String, Asset> getDynamicAssets() {
        return this.dynamicAssets;
    }

    public final List<ValidationModel> getGenericValidations() {
        return this.genericValidations;
    }

    public final LightSensorConfigurationModel getLightSensorConfiguration() {
        return this.lightSensorConfiguration;
    }

    public final Asset getLoadingAsset() {
        return this.loadingAsset;
    }
}
