/*
 * Carries one validation of a challenge across parcels. It is built either from the server's
 * Validation, whose single engine and list of engines are merged into one list, or from a Parcel
 * read in the same order writeToParcel writes. The getters hand out the fields as they are,
 * including the engine list itself.
 */
package com.quanerex.android.remedy.unified_onboarding.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.portable_widget.dtos.PortableWidgetCreator;
import com.quanerex.android.remedy.unified_onboarding.dtos.Component;
import com.quanerex.android.remedy.unified_onboarding.dtos.Engine;
import com.quanerex.android.remedy.unified_onboarding.dtos.Validation;

import java.util.ArrayList;
import java.util.List;

/**
 * A validation of a challenge as the validators run it: its engines (the rules), the error message
 * shown when it fails, the actions for the components it names when it passes or fails.
 */
public final class ValidationModel implements Parcelable {

    public static final Parcelable.Creator<ValidationModel> CREATOR = new PortableWidgetCreator(17);

    private final String id;
    private final List<Engine> engines;
    private final String errorMessage;
    private final String actionTrue;
    private final String actionFalse;
    private final List<Component> components;

    public ValidationModel(String id, List<Engine> engines, String errorMessage, String actionTrue, String actionFalse, List<Component> components) {
        this.id = id;
        this.engines = engines;
        this.errorMessage = errorMessage;
        this.actionTrue = actionTrue;
        this.actionFalse = actionFalse;
        this.components = components;
    }

    /** The server's validation: its single engine comes before its list of engines. */
    public ValidationModel(Validation validation) {
        // A fresh mutable list lets the engines be appended below; for example engine E with
        // engines [F, G] gives [E, F, G], and both null give an empty list.
        this(validation.id, new ArrayList<>(), validation.errorMessage, validation.actionTrue, validation.actionFalse, validation.components);
        if (validation.engine != null) {
            engines.add(validation.engine);
        }
        if (validation.engines != null) {
            engines.addAll(validation.engines);
        }
    }

    public ValidationModel(Parcel in) {
        // Reads id, engines, error message, the two actions and components in exactly the order
        // writeToParcel writes them, so any change there must be made here too.
        this(in.readString(), in.createTypedArrayList(Engine.CREATOR), in.readString(), in.readString(), in.readString(), in.createTypedArrayList(Component.CREATOR));
    }

    public String getId() {
        return id;
    }

    public List<Engine> getEngines() {
        return engines;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getActionTrue() {
        return actionTrue;
    }

    public String getActionFalse() {
        return actionFalse;
    }

    public List<Component> getComponents() {
        return components;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null engines or components list is written by writeTypedList as a marker that
        // createTypedArrayList reads back as null, so a parcelled copy keeps its nulls.
        dest.writeString(id);
        dest.writeTypedList(engines);
        dest.writeString(errorMessage);
        dest.writeString(actionTrue);
        dest.writeString(actionFalse);
        dest.writeTypedList(components);
    }
}
