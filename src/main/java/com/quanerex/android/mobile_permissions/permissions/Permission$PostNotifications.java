package com.quanerex.android.mobile_permissions.permissions;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * Post notifications permission.
 */
@Model
public final class Permission$PostNotifications extends PermissionBase {

    /**
     * Sole instance; the constructor is private.
     */
    public static final Permission$PostNotifications INSTANCE = new Permission$PostNotifications();

    /**
     * Index 7, distinct from the other permission classes.
     */
    public static final Parcelable.Creator<Permission$PostNotifications> CREATOR = new MobilePermissionsCreator(7);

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
        // Returned on every API level, since no version check is made here.
        return new String[]{ "android.permission.POST_NOTIFICATIONS" };
    }

    private Permission$PostNotifications() {
        super();
    }
}
