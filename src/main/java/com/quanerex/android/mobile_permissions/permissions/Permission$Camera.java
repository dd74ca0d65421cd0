package com.quanerex.android.mobile_permissions.permissions;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * Camera permission.
 */
@Model
public final class Permission$Camera extends PermissionBase {

    /**
     * Sole instance; the constructor is private.
     */
    public static final Permission$Camera INSTANCE = new Permission$Camera();

    /**
     * Index 5, distinct from the other permission classes.
     */
    public static final Parcelable.Creator<Permission$Camera> CREATOR = new MobilePermissionsCreator(5);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        LandingUtils.checkParameterNotNull(out, "out");
        // Writes just the constant 1; the class has no fields.
        out.writeInt(1);
    }

    @Override
    public String[] getPermissions() {
        return new String[]{ "android.permission.CAMERA" };
    }

    private Permission$Camera() {
        super();
    }
}
