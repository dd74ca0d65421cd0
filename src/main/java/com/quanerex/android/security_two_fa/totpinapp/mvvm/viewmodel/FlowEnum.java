package com.quanerex.android.security_two_fa.totpinapp.mvvm.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.security_two_fa.faceauth.domine.data.model.ParcelCreatorByType;

/**
 * The values mix case, "LOGIN" against "operation". The is* checks compare these exact strings.
 */
public enum FlowEnum implements Parcelable {
    FLOW_LOGIN("LOGIN"),
    FLOW_SECURITY_SETTINGS("SECURITY_SETTINGS"),
    FLOW_OPERATION("operation"),
    FLOW_UNDEFINED("undefined");

    public static final Parcelable.Creator<FlowEnum> CREATOR = new ParcelCreatorByType(7);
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
     * True only for FLOW_UNDEFINED, matched by its value string.
     */
    public final boolean isAction() {
        return LandingUtils.equalsNullSafe(this.value, FLOW_UNDEFINED.value);
    }

    public final boolean isFlowLogin() {
        return LandingUtils.equalsNullSafe(this.value, FLOW_LOGIN.value);
    }

    public final boolean isOperation() {
        return LandingUtils.equalsNullSafe(this.value, FLOW_OPERATION.value);
    }

    public final boolean isSecuritySettings() {
        return LandingUtils.equalsNullSafe(this.value, FLOW_SECURITY_SETTINGS.value);
    }

    /**
     * Writes the constant name, such as "FLOW_LOGIN", not the value "LOGIN". Whatever reads the
     * parcel must match names.
     */
    public void writeToParcel(Parcel parcel, int i) {
        LandingUtils.checkParameterNotNull(parcel, "out");
        parcel.writeString(name());
    }
}
