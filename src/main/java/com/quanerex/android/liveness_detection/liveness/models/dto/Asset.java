/*
 * Parcelable description of one on-screen asset: its container, type, text, image and colour, plus
 * nested layout, text, figure and voice-guidance settings. It is created through the no-argument
 * constructor or rebuilt from a Parcel. writeToParcel and the Parcel constructor must handle
 * fields in exactly the same order, since a Parcel carries no field names. Nested configuration
 * objects fall back to fresh defaults, so their getters return non-null after reading.
 */
package com.quanerex.android.liveness_detection.liveness.models.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.liveness_detection.liveness.models.dto.assetssubmodels.AlignConfigurationModel;
import com.quanerex.android.liveness_detection.liveness.models.dto.assetssubmodels.FigureConfigurationModel;
import com.quanerex.android.liveness_detection.liveness.models.dto.assetssubmodels.IntoConfigurationModel;
import com.quanerex.android.liveness_detection.liveness.models.dto.assetssubmodels.MarginConfigurationModel;
import com.quanerex.android.liveness_detection.liveness.models.dto.assetssubmodels.ProgressBarConfigurationModel;
import com.quanerex.android.liveness_detection.liveness.models.dto.assetssubmodels.SizeConfigurationModel;
import com.quanerex.android.liveness_detection.liveness.models.dto.assetssubmodels.TextConfigurationModel;
import com.quanerex.android.liveness_detection.liveness.models.dto.assetssubmodels.VoiceGuidanceConfigurationModel;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@Model
public class Asset implements Parcelable {
    /**
     * Android looks up this static CREATOR field by name when unparcelling the class.
     */
    public static final AssetCreator CREATOR = new AssetCreator(null);
    private String container;
    private String type;
    private String value;
    private String color;
    private String text;
    private String image;
    private String symphonicValue;
    /**
     * Defaults to true, so an asset is shown unless the data says otherwise; loopAnimation
     * defaults to false.
     */
    private boolean isShowed = true;
    private boolean loopAnimation;
    private String voiceGuidanceSound;
    private String redirectDeeplink;
    /**
     * Each nested configuration starts as a default object rather than null, so a freshly built
     * Asset never returns null from these getters.
     */
    private IntoConfigurationModel intoConfiguration = new IntoConfigurationModel();
    private SizeConfigurationModel sizeConfiguration = new SizeConfigurationModel();
    private MarginConfigurationModel marginConfiguration = new MarginConfigurationModel();
    private AlignConfigurationModel alignConfiguration = new AlignConfigurationModel();
    private ProgressBarConfigurationModel progressBarConfiguration = new ProgressBarConfigurationModel();
    private TextConfigurationModel textConfiguration = new TextConfigurationModel();
    private FigureConfigurationModel figureConfiguration = new FigureConfigurationModel();
    private VoiceGuidanceConfigurationModel voiceGuidanceConfiguration = new VoiceGuidanceConfigurationModel();

    public final AlignConfigurationModel getAlignConfiguration() {
        return this.alignConfiguration;
    }

    public final String getColor() {
        return this.color;
    }

    public final String getContainer() {
        return this.container;
    }

    public final FigureConfigurationModel getFigureConfiguration() {
        return this.figureConfiguration;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final String getImage() {
        return this.image;
    }

    public final IntoConfigurationModel getIntoConfiguration() {
        return this.intoConfiguration;
    }

    /**
     * False unless set, since the field has no initializer.
     */
    public final boolean isLoopAnimation() {
        return this.loopAnimation;
    }

    public final MarginConfigurationModel getMarginConfiguration() {
        return this.marginConfiguration;
    }

    public final ProgressBarConfigurationModel getProgressBarConfiguration() {
        return this.progressBarConfiguration;
    }

    public final String getRedirectDeeplink() {
        return this.redirectDeeplink;
    }

    public final SizeConfigurationModel getSizeConfiguration() {
        return this.sizeConfiguration;
    }

    public final String getSymphonicValue() {
        return this.symphonicValue;
    }

    public final String getText() {
        return this.text;
    }

    public final TextConfigurationModel getTextConfiguration() {
        return this.textConfiguration;
    }

    public final String getType() {
        return this.type;
    }

    public final String getValue() {
        return this.value;
    }

    public final VoiceGuidanceConfigurationModel getVoiceGuidanceConfiguration() {
        return this.voiceGuidanceConfiguration;
    }

    public final String getVoiceGuidanceSound() {
        return this.voiceGuidanceSound;
    }

    public final boolean isShowed() {
        return this.isShowed;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        // Strings go first, in declaration order from container to symphonicValue.
        parcel.writeString(this.container);
        parcel.writeString(this.type);
        parcel.writeString(this.value);
        parcel.writeString(this.color);
        parcel.writeString(this.text);
        parcel.writeString(this.image);
        parcel.writeString(this.symphonicValue);
        // Booleans go as single bytes, 1 for true and 0 for false.
        parcel.writeByte((byte) (this.isShowed ? 1 : 0));
        parcel.writeByte((byte) (this.loopAnimation ? 1 : 0));
        parcel.writeString(this.voiceGuidanceSound);
        parcel.writeString(this.redirectDeeplink);
        // writeParcelable records the class name before the object, or a null marker if the field
        // is null, so the reader can recreate the right type.
        parcel.writeParcelable(this.intoConfiguration, flags);
        parcel.writeParcelable(this.sizeConfiguration, flags);
        parcel.writeParcelable(this.marginConfiguration, flags);
        parcel.writeParcelable(this.alignConfiguration, flags);
        parcel.writeParcelable(this.progressBarConfiguration, flags);
        parcel.writeParcelable(this.textConfiguration, flags);
        parcel.writeParcelable(this.figureConfiguration, flags);
        // Last value written; the Parcel constructor reads it last too.
        parcel.writeParcelable(this.voiceGuidanceConfiguration, flags);
    }

    /**
     * Rebuilds an Asset from data written by writeToParcel, reading each value in the same order
     * it was written.
     */
    public Asset(Parcel parcel) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        // Sets the same defaults as the field initializers before any value is read.
        this.isShowed = true;
        this.intoConfiguration = new IntoConfigurationModel();
        this.sizeConfiguration = new SizeConfigurationModel();
        this.marginConfiguration = new MarginConfigurationModel();
        this.alignConfiguration = new AlignConfigurationModel();
        this.progressBarConfiguration = new ProgressBarConfigurationModel();
        this.textConfiguration = new TextConfigurationModel();
        this.figureConfiguration = new FigureConfigurationModel();
        this.voiceGuidanceConfiguration = new VoiceGuidanceConfigurationModel();
        // Strings are read back as written, including null.
        this.container = parcel.readString();
        this.type = parcel.readString();
        this.value = parcel.readString();
        this.color = parcel.readString();
        this.text = parcel.readString();
        this.image = parcel.readString();
        this.symphonicValue = parcel.readString();
        // Any nonzero byte reads as true, so the 1 written for true restores isShowed as true and
        // 0 restores false.
        boolean z = false;
        if (parcel.readByte() != (byte) 0) {
            z = true;
        }
        this.isShowed = z;
        // Same byte-to-boolean rule as isShowed.
        this.loopAnimation = parcel.readByte() != (byte) 0;
        this.voiceGuidanceSound = parcel.readString();
        this.redirectDeeplink = parcel.readString();
        // readParcelable needs a class loader that can find the nested class, so the model's own
        // loader is passed.
        this.intoConfiguration = parcel.readParcelable(IntoConfigurationModel.class.getClassLoader());
        // A null written for this field comes back as null, so it is swapped for a default object;
        // the same guard follows each nested configuration below.
        if (this.intoConfiguration == null) {
            this.intoConfiguration = new IntoConfigurationModel();
        }
        this.sizeConfiguration = parcel.readParcelable(SizeConfigurationModel.class.getClassLoader());
        if (this.sizeConfiguration == null) {
            this.sizeConfiguration = new SizeConfigurationModel();
        }
        this.marginConfiguration = parcel.readParcelable(MarginConfigurationModel.class.getClassLoader());
        if (this.marginConfiguration == null) {
            this.marginConfiguration = new MarginConfigurationModel();
        }
        this.alignConfiguration = parcel.readParcelable(AlignConfigurationModel.class.getClassLoader());
        if (this.alignConfiguration == null) {
            this.alignConfiguration = new AlignConfigurationModel();
        }
        this.progressBarConfiguration = parcel.readParcelable(ProgressBarConfigurationModel.class.getClassLoader());
        if (this.progressBarConfiguration == null) {
            this.progressBarConfiguration = new ProgressBarConfigurationModel();
        }
        this.textConfiguration = parcel.readParcelable(TextConfigurationModel.class.getClassLoader());
        if (this.textConfiguration == null) {
            this.textConfiguration = new TextConfigurationModel();
        }
        this.figureConfiguration = parcel.readParcelable(FigureConfigurationModel.class.getClassLoader());
        if (this.figureConfiguration == null) {
            this.figureConfiguration = new FigureConfigurationModel();
        }
        this.voiceGuidanceConfiguration = parcel.readParcelable(VoiceGuidanceConfigurationModel.class.getClassLoader());
        if (this.voiceGuidanceConfiguration == null) {
            this.voiceGuidanceConfiguration = new VoiceGuidanceConfigurationModel();
        }
    }

    /**
     * Leaves every field at its initializer default: strings null, isShowed true, loopAnimation
     * false, nested configurations as fresh objects.
     */
    public Asset() {
    }
}
