/*
 * Base parcelable model for a flow screen. The @TypeInfo and @SubTypes annotations pick the
 * concrete subclass from the "model_id" value, with six ids all mapping to CustomCameraModel. The
 * model holds shared fields such as button actions, identity and flow ids, tracking data and a
 * success view. The no-argument constructor starts the three lists empty. writeToParcel and the
 * Parcel constructor must keep exactly the same field order, since the parcel carries no field
 * names. Concrete subclasses still have to supply describeContents and their own CREATOR.
 */
package com.quanerex.android.remedies.models.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.annotation.KeepName;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.commons.serialization.annotations.SubType;
import com.quanerex.android.commons.serialization.annotations.SubTypes;
import com.quanerex.android.commons.serialization.annotations.TypeInfo;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The type Abstract model.
 */
@Model
@KeepName
@TypeInfo(property = "model_id")
@SubTypes({@SubType(name = "landing", value = LandingModel.class),
        @SubType(name = "redirect", value = RedirectModel.class),
        @SubType(name = "documentation_front", value = CustomCameraModel.class),
        @SubType(name = "documentation_back", value = CustomCameraModel.class),
        @SubType(name = "selfie", value = CustomCameraModel.class),
        @SubType(name = "proof_of_life", value = CustomCameraModel.class),
        @SubType(name = "image_upload", value = CustomCameraModel.class),
        @SubType(name = "custom_camera", value = CustomCameraModel.class),
        @SubType(name = "polling", value = PollingModel.class),
        @SubType(name = "documentation_number", value = DocumentationNumberModel.class),
        @SubType(name = "congrats", value = CongratsModel.class)})
@SuppressWarnings({"WeakerAccess", "unused"})
public abstract class AbstractModel implements Parcelable {

    private final List<ButtonActionModel> actions;

    // Returns the live list, not a copy, so a caller's changes alter this model and what it later
    // parcels.
    public final List getActions() {
        return actions;
    }

    private String identityId;

    public final String getIdentityId() {
        return identityId;
    }

    private String flowId;

    public final String getFlowId() {
        return flowId;
    }

    private String tooltipTitle;

    public final String getTooltipTitle() {
        return tooltipTitle;
    }

    private String title;

    public final String getTitle() {
        return title;
    }

    private String deeplink;

    public final String getDeeplink() {
        return deeplink;
    }

    private String modelId;

    public final String getModelId() {
        return modelId;
    }

    private List<String> candidates;

    private boolean onBackDeleteStack;

    public final boolean isOnBackDeleteStack() {
        return onBackDeleteStack;
    }

    private boolean skipLanding;

    public final boolean isSkipLanding() {
        return skipLanding;
    }

    private boolean doAnimation;

    private List<String> prefetchImages;

    public final List getPrefetchImages() {
        return prefetchImages;
    }

    // Has no default value, so it stays null unless data sets it, and getTrackInfo can return
    // null.
    private HashMap<String, Object> trackInfo;

    public final HashMap getTrackInfo() {
        return trackInfo;
    }

    private String trackPath;

    public final String getTrackPath() {
        return trackPath;
    }

    private SuccessViewModel successView;

    public final SuccessViewModel getSuccessView() {
        return successView;
    }

    /**
     * Initializing the lists to empty
     */
    public AbstractModel() {
        // The lists start empty, so a freshly built model returns empty lists instead of null from
        // getActions and getPrefetchImages.
        this.actions = new ArrayList();
        this.candidates = new ArrayList();
        this.prefetchImages = new ArrayList();
    }

    /**
     * Returns a string representation of the models
     *
     * @return a string representation of the object
     */
    public String toString() {
        return "AbstractModel(actions=" + this.actions + ", identityId=" + this.identityId + ", flowId=" + this.flowId + ", tooltipTitle=" + this.tooltipTitle + ", title=" + this.title + ", deeplink=" + this.deeplink + ", modelId=" + this.modelId + ", candidates=" + this.candidates + ", onBackDeleteStack=" + this.onBackDeleteStack + ", skipLanding=" + this.skipLanding + ", doAnimation=" + this.doAnimation + ", prefetchImages=" + this.prefetchImages + ", trackInfo=" + this.trackInfo + ", trackPath=" + this.trackPath + ", successView=" + this.successView + ')';
    }

    /**
     * Dumps the model into a parcel
     *
     * @param parcel     The parcel into which the object is to be dumped
     */
    public void writeToParcel(Parcel parcel, int statusCode) {
        // Writes fields in a fixed order that the Parcel constructor reads back one for one. A
        // field added, removed or moved here must change there the same way, or every later field
        // is read from the wrong bytes.
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        parcel.writeList(actions);
        parcel.writeString(identityId);
        parcel.writeString(flowId);
        parcel.writeString(tooltipTitle);
        parcel.writeString(title);
        parcel.writeString(deeplink);
        parcel.writeString(modelId);
        parcel.writeList(candidates);
        // Booleans are stored as one byte each, 1 for true and 0 for false.
        parcel.writeByte((byte) (onBackDeleteStack ? 1 : 0));
        parcel.writeByte((byte) (skipLanding ? 1 : 0));
        parcel.writeByte((byte) (doAnimation ? 1 : 0));
        parcel.writeList(prefetchImages);
        // Every value in trackInfo must be a type Parcel can write, or this call throws at
        // runtime.
        parcel.writeMap(trackInfo);
        parcel.writeString(trackPath);
        parcel.writeParcelable(successView, statusCode);
    }

    /**
     * Initializes an Abstract Model object with values from the Parcel - parcel
     *
     * @param parcel Parcel object containing the model as a byte stream
     */
    public AbstractModel(Parcel parcel) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        // The lists are created before reading because readList appends into an existing list
        // rather than returning a new one.
        this.actions = new ArrayList();
        this.candidates = new ArrayList();
        this.prefetchImages = new ArrayList();
        // The ButtonActionModel class loader lets the nested action entries be rebuilt as that
        // type.
        parcel.readList(actions, ButtonActionModel.class.getClassLoader());
        identityId = parcel.readString();
        flowId = parcel.readString();
        tooltipTitle = parcel.readString();
        title = parcel.readString();
        deeplink = parcel.readString();
        modelId = parcel.readString();
        parcel.readList(candidates, String.class.getClassLoader());
        // Any nonzero byte reads back as true, matching the 1 or 0 written in writeToParcel.
        onBackDeleteStack = parcel.readByte() != 0;
        skipLanding = parcel.readByte() != 0;
        doAnimation = parcel.readByte() != 0;
        parcel.readList(prefetchImages, String.class.getClassLoader());
        // Returns null when the map was written as null, so trackInfo keeps its nullable state
        // across parcelling.
        trackInfo = parcel.readHashMap(String.class.getClassLoader());
        trackPath = parcel.readString();
        successView = (SuccessViewModel) parcel.readParcelable(SuccessViewModel.class.getClassLoader());
    }
}
