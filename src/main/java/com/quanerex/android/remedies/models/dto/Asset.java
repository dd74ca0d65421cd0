/*
 * Parcelable description of one on-screen asset: text and style strings, display flags, seven
 * configuration sub-models and a feedback model. Both constructors begin by setting isShowed to
 * true and filling every configuration field with a new default object, so those getters return
 * non-null on a newly built asset. writeToParcel and the Parcel constructor walk the fields in the
 * same order. When a nested model reads back as null, the default built at the start is kept. The
 * static CREATOR, taken from AssetCreator.INSTANCE, is what rebuilds an Asset from a parcel.
 */
package com.quanerex.android.remedies.models.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import models.dto.assetssubmodels.AlignConfigurationModel;
import models.dto.assetssubmodels.FigureConfigurationModel;
import models.dto.assetssubmodels.IntoConfigurationModel;
import models.dto.assetssubmodels.MarginConfigurationModel;
import models.dto.assetssubmodels.ProgressBarConfigurationModel;
import models.dto.assetssubmodels.SizeConfigurationModel;
import models.dto.assetssubmodels.TextConfigurationModel;

/**
 * The type Asset.
 */
@Model
@SuppressWarnings({"unused", "WeakerAccess"})
public class Asset implements Parcelable {

    private String container;

    /** The result's feedback, for the result asset of a picture's check. */
    private FeedbackModel feedback = new FeedbackModel();

    public final FeedbackModel getFeedback() {
        return feedback;
    }

    public final String getContainer() {
        return container;
    }

    private String type;

    public final String getType() {
        return type;
    }

    private String value;

    public final String getValue() {
        return value;
    }

    private String color;

    public final String getColor() {
        return color;
    }

    private String text;

    public final String getText() {
        return text;
    }

    private String image;

    public final String getImage() {
        return image;
    }

    private String symphonicValue;

    public final String getSymphonicValue() {
        return symphonicValue;
    }

    // Defaults to true in both constructors, so it is false only when data or a parcel says so.
    private boolean isShowed;

    public final boolean isShowed() {
        return isShowed;
    }

    // Has no default and so starts false.
    private boolean loopAnimation;

    public final boolean isLoopAnimation() {
        return loopAnimation;
    }

    // Parcelled last, after the feedback model, in both writeToParcel and the Parcel constructor.
    private String accessibilityText;

    /** What a screen reader says for the asset's image. */
    public final String getAccessibilityText() {
        return accessibilityText;
    }

    private String voiceGuidanceSound;

    public final String getVoiceGuidanceSound() {
        return voiceGuidanceSound;
    }

    private String redirectDeeplink;

    public final String getRedirectDeeplink() {
        return redirectDeeplink;
    }

    // Both constructors set this and the six configuration fields below to non-null defaults.
    private IntoConfigurationModel intoConfiguration;

    public final IntoConfigurationModel getIntoConfiguration() {
        return intoConfiguration;
    }

    private SizeConfigurationModel sizeConfiguration;

    public final SizeConfigurationModel getSizeConfiguration() {
        return sizeConfiguration;
    }

    private MarginConfigurationModel marginConfiguration;

    public final MarginConfigurationModel getMarginConfiguration() {
        return marginConfiguration;
    }

    private AlignConfigurationModel alignConfiguration;

    public final AlignConfigurationModel getAlignConfiguration() {
        return alignConfiguration;
    }

    private ProgressBarConfigurationModel progressBarConfiguration;

    public final ProgressBarConfigurationModel getProgressBarConfiguration() {
        return progressBarConfiguration;
    }

    private TextConfigurationModel textConfiguration;

    public final TextConfigurationModel getTextConfiguration() {
        return textConfiguration;
    }

    private FigureConfigurationModel figureConfiguration;

    public final FigureConfigurationModel getFigureConfiguration() {
        return figureConfiguration;
    }

    /**
     * An instance of AssetCreator which creates the Asset from the parcel passed
     */
    public static final AssetCreator CREATOR = AssetCreator.INSTANCE;

    /**
     * An empty constructor
     */
    public Asset() {
        // These defaults stay in place unless later replaced; feedback already has one from its
        // field initializer.
        isShowed = true;
        intoConfiguration = new IntoConfigurationModel();
        sizeConfiguration = new SizeConfigurationModel();
        marginConfiguration = new MarginConfigurationModel();
        alignConfiguration = new AlignConfigurationModel();
        progressBarConfiguration = new ProgressBarConfigurationModel();
        textConfiguration = new TextConfigurationModel();
        figureConfiguration = new FigureConfigurationModel();
    }

    /**
     * Returns a value, indicating the kind of Parcelable represented by the Parcel
     *
     * @return 0, since Asset is not a special kind of Parcelable
     */
    public final int describeContents() {
        // Returning 0 declares no special contents such as file descriptors.
        return 0;
    }

    /**
     * Dumps the Asset object into the parcel
     */
    public final void writeToParcel(Parcel parcel, int position) {
        // Field order here must match the Parcel constructor exactly. A parcel holds values back
        // to back with no names, so a change on one side alone shifts every later read.
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        parcel.writeString(this.container);
        parcel.writeString(this.type);
        parcel.writeString(this.value);
        parcel.writeString(this.color);
        parcel.writeString(this.text);
        parcel.writeString(this.image);
        parcel.writeString(this.symphonicValue);
        // Booleans go out as a single byte, 1 for true and 0 for false.
        parcel.writeByte((byte) (this.isShowed ? 1 : 0));
        parcel.writeByte((byte) (this.loopAnimation ? 1 : 0));
        parcel.writeString(this.voiceGuidanceSound);
        parcel.writeString(this.redirectDeeplink);
        // A nested model that is null is written as a null marker, and the Parcel constructor then
        // keeps its default instead of storing null.
        parcel.writeParcelable(this.intoConfiguration, position);
        parcel.writeParcelable(this.sizeConfiguration, position);
        parcel.writeParcelable(this.marginConfiguration, position);
        parcel.writeParcelable(this.alignConfiguration, position);
        parcel.writeParcelable(this.progressBarConfiguration, position);
        parcel.writeParcelable(this.textConfiguration, position);
        parcel.writeParcelable(this.figureConfiguration, position);
        parcel.writeParcelable(this.feedback, position);
        // Written after the feedback model; reading it any earlier would pick up bytes that belong
        // to another field.
        parcel.writeString(this.accessibilityText);
    }

    /**
     * An asset object initialized by passing in a parcel, containing the Asset object as byte stream.
     *
     * @param parcel Parcel object containing the serialized object
     */
    public Asset(Parcel parcel) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        // Defaults are set before reading so the null fallbacks below have an object to fall back
        // to.
        this.isShowed = true;
        this.intoConfiguration = new IntoConfigurationModel();
        this.sizeConfiguration = new SizeConfigurationModel();
        this.marginConfiguration = new MarginConfigurationModel();
        this.alignConfiguration = new AlignConfigurationModel();
        this.progressBarConfiguration = new ProgressBarConfigurationModel();
        this.textConfiguration = new TextConfigurationModel();
        this.figureConfiguration = new FigureConfigurationModel();
        // Strings are read in the order writeToParcel wrote them: container, type, value, color,
        // text, image, symphonicValue.
        this.container = parcel.readString();
        this.type = parcel.readString();
        this.value = parcel.readString();
        this.color = parcel.readString();
        this.text = parcel.readString();
        this.image = parcel.readString();
        this.symphonicValue = parcel.readString();
        // Overwrites the default true with whatever was written; any nonzero byte means true.
        this.isShowed = parcel.readByte() != 0;
        this.loopAnimation = parcel.readByte() != 0;
        this.voiceGuidanceSound = parcel.readString();
        this.redirectDeeplink = parcel.readString();
        // Each nested read uses its own class's loader so the object comes back as that type.
        IntoConfigurationModel intoModel = (IntoConfigurationModel)parcel.readParcelable(IntoConfigurationModel.class.getClassLoader());
        // For example, if an asset was parcelled with a null intoConfiguration, readParcelable
        // returns null here and the default made above is kept.
        this.intoConfiguration = ((intoModel != null) ? intoModel : this.intoConfiguration);
        SizeConfigurationModel sizeModel = (SizeConfigurationModel)parcel.readParcelable(SizeConfigurationModel.class.getClassLoader());
        this.sizeConfiguration = ((sizeModel != null) ? sizeModel : this.sizeConfiguration);
        MarginConfigurationModel marginModel = (MarginConfigurationModel)parcel.readParcelable(MarginConfigurationModel.class.getClassLoader());
        this.marginConfiguration = ((marginModel != null) ? marginModel : this.marginConfiguration);
        AlignConfigurationModel alignModel = (AlignConfigurationModel)parcel.readParcelable(AlignConfigurationModel.class.getClassLoader());
        this.alignConfiguration = ((alignModel != null) ? alignModel : this.alignConfiguration);
        ProgressBarConfigurationModel progressBarModel = (ProgressBarConfigurationModel)parcel.readParcelable(ProgressBarConfigurationModel.class.getClassLoader());
        this.progressBarConfiguration = ((progressBarModel != null) ? progressBarModel : this.progressBarConfiguration);
        TextConfigurationModel textModel = (TextConfigurationModel)parcel.readParcelable(TextConfigurationModel.class.getClassLoader());
        this.textConfiguration = ((textModel != null) ? textModel : this.textConfiguration);
        FigureConfigurationModel figureModel = (FigureConfigurationModel)parcel.readParcelable(FigureConfigurationModel.class.getClassLoader());
        this.figureConfiguration = ((figureModel != null) ? figureModel : this.figureConfiguration);
        // The fallback here is the FeedbackModel from the field initializer, which runs before
        // this constructor body.
        FeedbackModel feedbackModel = (FeedbackModel) parcel.readParcelable(FeedbackModel.class.getClassLoader());
        this.feedback = ((feedbackModel != null) ? feedbackModel : this.feedback);
        // Last read, matching the last write in writeToParcel.
        this.accessibilityText = parcel.readString();
    }
}
