/*
 * Names the flows a screen can run in, each with a string value, and lets them travel in a Parcel.
 * Parceling writes and reads the constant's name, while the is... checks compare the value
 * strings.
 */
package com.quanerex.android.security_two_fa.totpinapp.mvvm.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public enum FlowEnum implements Parcelable {
    FLOW_LOGIN("LOGIN"),
    FLOW_SECURITY_SETTINGS("SECURITY_SETTINGS"),
    FLOW_OPERATION("operation"),
    FLOW_UNDEFINED("undefined");

    /** Reads back the constant name that writeToParcel wrote (the flow role of the merged ParcelCreatorByType). */
    public static final Parcelable.Creator<FlowEnum> CREATOR = new Parcelable.Creator<FlowEnum>() {
        @Override
        public FlowEnum createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return FlowEnum.valueOf(parcel.readString());
        }

        @Override
        public FlowEnum[] newArray(int size) {
            return new FlowEnum[size];
        }
    };
    private final String value;

    private FlowEnum(String str) {
        this.value = str;
    }

    public int describeContents() {
        return 0;
    }

    public final String getValue() {
        return this.value;
    }

    /**
     * Each check compares value strings. Because the four values differ, each constant matches
     * exactly one check, and isAction matches FLOW_UNDEFINED.
     */
    public final boolean isAction() {
        return Intrinsics.areEqual(this.value, FLOW_UNDEFINED.value);
    }

    public final boolean isFlowLogin() {
        return Intrinsics.areEqual(this.value, FLOW_LOGIN.value);
    }

    public final boolean isOperation() {
        return Intrinsics.areEqual(this.value, FLOW_OPERATION.value);
    }

    public final boolean isSecuritySettings() {
        return Intrinsics.areEqual(this.value, FLOW_SECURITY_SETTINGS.value);
    }

    /**
     * The name, not the value, is written, so renaming a constant changes the parcel. valueOf in
     * CREATOR throws for a name it does not know or for a null string.
     */
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(name());
    }
}
