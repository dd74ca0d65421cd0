/*
 * Holds six strings for voice-guidance actions, values and sounds in on/off pairs, plus an enabled
 * flag. It passes them through an Android Parcel as six strings followed by one flag byte. Each
 * pair is written on first, then off, and read back in the same order. isVoiceEnabled starts true
 * only for the no-arg constructor; after unparcelling it takes the byte that was sent, true when
 * non-zero.
 */
package com.quanerex.android.liveness_detection.liveness.models.dto.assetssubmodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@Model
public final class VoiceGuidanceConfigurationModel implements Parcelable {
    public static final VoiceGuidanceConfigurationModelCreator CREATOR = new VoiceGuidanceConfigurationModelCreator(null);
    private String actionTurnOff;
    private String actionTurnOn;
    /**
     * The default of true holds until a Parcel overrides it, while every string field starts null.
     */
    private boolean isVoiceEnabled = true;
    private String symphonicValueOff;
    private String symphonicValueOn;
    private String voiceGuidanceSoundOff;
    private String voiceGuidanceSoundOn;

    public VoiceGuidanceConfigurationModel() {}

    /**
     * All six strings share one type, so the reader relies only on matching writeToParcel's order;
     * a swap here would exchange on and off values without raising any error.
     */
    public VoiceGuidanceConfigurationModel(Parcel parcel) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        this.actionTurnOn = parcel.readString();
        this.actionTurnOff = parcel.readString();
        this.symphonicValueOn = parcel.readString();
        this.symphonicValueOff = parcel.readString();
        this.voiceGuidanceSoundOn = parcel.readString();
        this.voiceGuidanceSoundOff = parcel.readString();
        this.isVoiceEnabled = parcel.readByte() != ((byte) 0);
    }

    public final String getActionTurnOff() {
        return this.actionTurnOff;
    }

    public final String getActionTurnOn() {
        return this.actionTurnOn;
    }

    public final String getSymphonicValueOff() {
        return this.symphonicValueOff;
    }

    public final String getSymphonicValueOn() {
        return this.symphonicValueOn;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final String getVoiceGuidanceSoundOff() {
        return this.voiceGuidanceSoundOff;
    }

    public final String getVoiceGuidanceSoundOn() {
        return this.voiceGuidanceSoundOn;
    }

    public final boolean isVoiceEnabled() {
        return this.isVoiceEnabled;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        parcel.writeString(this.actionTurnOn);
        parcel.writeString(this.actionTurnOff);
        parcel.writeString(this.symphonicValueOn);
        parcel.writeString(this.symphonicValueOff);
        parcel.writeString(this.voiceGuidanceSoundOn);
        parcel.writeString(this.voiceGuidanceSoundOff);
        // The flag is written last, after all six strings, so the reader takes it only once those
        // strings are consumed.
        parcel.writeByte(this.isVoiceEnabled ? (byte) 1 : 0);
    }
}
