package com.quanerex.android.mobile_permissions.permissions;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * Permission to write to the device's external storage.
 */
@Model
public final class Permission$WriteExternalStorage extends PermissionBase {

    /**
     * Sole instance; the constructor is private.
     */
    public static final Permission$WriteExternalStorage INSTANCE = new Permission$WriteExternalStorage();

    /**
     * Index 13, the highest among the permission classes here.
     */
    public static final Parcelable.Creator<Permission$WriteExternalStorage> CREATOR = new MobilePermissionsCreator(13);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        LandingUtils.checkParameterNotNull(out, "out");
        out.writeInt(1);
    }

    @Override
    public String[] getPermissions() {
        // Returned unchanged on every API level, since no version check is made.
        return new String[]{ "android.permission.WRITE_EXTERNAL_STORAGE" };
    }

    private Permission$WriteExternalStorage() {
        super();
    }
}
