package com.quanerex.android.mobile_permissions.permissions;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * Precise location permission.
 * From Android 12 the approximate location permission is requested along with it.
 */
@Model
public final class Permission$AccessFineLocation extends PermissionBase {

    /**
     * Sole instance; the constructor is private.
     */
    public static final Permission$AccessFineLocation INSTANCE = new Permission$AccessFineLocation();

    /**
     * Index 1, distinct from the other permission classes.
     */
    public static final Parcelable.Creator<Permission$AccessFineLocation> CREATOR = new MobilePermissionsCreator(1);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        LandingUtils.checkParameterNotNull(out, "out");
        // Writes just the constant 1; there is no state.
        out.writeInt(1);
    }

    @Override
    public String[] getPermissions() {
        // From API 31 (S), coarse location is asked together with fine, with fine first. Older
        // versions get fine alone.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
            ? new String[]{
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION"
            }
            : new String[]{ "android.permission.ACCESS_FINE_LOCATION" };
    }

    private Permission$AccessFineLocation() {
        super();
    }
}
