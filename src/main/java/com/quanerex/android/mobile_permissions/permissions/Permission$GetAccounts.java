package com.quanerex.android.mobile_permissions.permissions;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * Permission to get the device accounts.
 */
@Model
public final class Permission$GetAccounts extends PermissionBase {

    /**
     * Sole instance; the constructor is private.
     */
    public static final Permission$GetAccounts INSTANCE = new Permission$GetAccounts();

    /**
     * Index 6, distinct from the other permission classes.
     */
    public static final Parcelable.Creator<Permission$GetAccounts> CREATOR = new MobilePermissionsCreator(6);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        LandingUtils.checkParameterNotNull(out, "out");
        // Only the constant 1 is written, whatever the flags.
        out.writeInt(1);
    }

    @Override
    public String[] getPermissions() {
        return new String[]{ "android.permission.GET_ACCOUNTS" };
    }

    private Permission$GetAccounts() {
        super();
    }
}
