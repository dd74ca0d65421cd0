package com.quanerex.android.mobile_permissions.permissions;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * Approximate location permission.
 */
@Model
public final class Permission$AccessCoarseLocation extends PermissionBase {

    /**
     * Sole instance; the constructor is private.
     */
    public static final Permission$AccessCoarseLocation INSTANCE = new Permission$AccessCoarseLocation();

    /**
     * Index 0; each permission class here passes its own index, 0 to 13.
     */
    public static final Parcelable.Creator<Permission$AccessCoarseLocation> CREATOR = new MobilePermissionsCreator(0);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        LandingUtils.checkParameterNotNull(out, "out");
        // Only the constant 1 is written; there is no state to carry.
        out.writeInt(1);
    }

    @Override
    public String[] getPermissions() {
        return new String[]{
            "android.permission.ACCESS_COARSE_LOCATION"
        };
    }

    private Permission$AccessCoarseLocation() {
        super();
    }
}
