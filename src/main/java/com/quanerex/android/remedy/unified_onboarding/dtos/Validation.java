/*
 * Validation holds one validation entry: an id and type, a single Engine, a list of Engines, an
 * error message, two action strings and a list of Components. writeToParcel puts these into a
 * Parcel in a fixed order. The Parcel constructor reads them back in that same order and passes
 * them to the field constructor. The static CREATOR goes through ComponentCreator kind 15.
 */
package com.quanerex.android.remedy.unified_onboarding.dtos;

import android.os.Parcel;
import android.os.Parcelable;

import com.bugsnag.android.d;
import com.quanerex.android.commons.serialization.annotations.Model;

import java.util.List;

@Model
public class Validation implements Parcelable {

    public final String id;
    public final String type;
    public final Engine engine;
    public final List<Engine> engines;
    public final String errorMessage;
    public final String actionTrue;
    public final String actionFalse;
    public final List<Component> components;

    public static final Creator<Validation> CREATOR = new ComponentCreator(15);

    @Override
    public String toString() {
        StringBuilder builder = unnamed.CameraOptionsHelper.createStringBuilder("Validation{id='");
        d.w(builder, this.id, '\'', ", type='");
        d.w(builder, this.type, '\'', ", engine='");
        builder.append(this.engine);
        builder.append('\'');
        builder.append(", engines='");
        builder.append(this.engines);
        builder.append('\'');
        builder.append(", error_message='");
        d.w(builder, this.errorMessage, '\'', ", action_true='");
        d.w(builder, this.actionTrue, '\'', ", action_false='");
        d.w(builder, this.actionFalse, '\'', ", components='");
        builder.append(this.components);
        builder.append('\'');
        builder.append('}');
        return builder.toString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int mode) {
        parcel.writeString(this.id);
        parcel.writeString(this.type);
        parcel.writeParcelable(this.engine, mode);
        parcel.writeTypedList(this.engines);
        parcel.writeString(this.errorMessage);
        parcel.writeString(this.actionTrue);
        parcel.writeString(this.actionFalse);
        parcel.writeTypedList(this.components);
    }

    public Validation(String id, String type, Engine engine, List<Engine> engines, String errorMessage, String actionTrue, String actionFalse, List<Component> components) {
        this.id = id;
        this.type = type;
        this.engine = engine;
        this.engines = engines;
        this.errorMessage = errorMessage;
        this.actionTrue = actionTrue;
        this.actionFalse = actionFalse;
        this.components = components;
    }

    public Validation(Parcel parcel) {
        // Arguments are evaluated left to right, so the reads run in the order writeToParcel wrote
        // them; moving one argument would shift every later field.
        this(parcel.readString(), parcel.readString(), (Engine) parcel.readParcelable(Engine.class.getClassLoader()), parcel.createTypedArrayList(Engine.CREATOR), parcel.readString(), parcel.readString(), parcel.readString(), parcel.createTypedArrayList(Component.CREATOR));
    }
}
