package com.quanerex.android.mobile_permissions.permissions;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * From Android 13 the granular media permission, before it read_external_storage.
 */
@Model
public final class Permission$ReadMediaVideo extends PermissionBase {

    /**
     * Sole instance.
     */
    public static final Permission$ReadMediaVideo INSTANCE = new Permission$ReadMediaVideo();

    /**
     * Index 11, distinct from the other permission classes.
     */
    public static final Parcelable.Creator<Permission$ReadMediaVideo> CREATOR = new MobilePermissionsCreator(11);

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
        // Video access applies from API 33 (TIRAMISU). Earlier versions get READ_EXTERNAL_STORAGE,
        // so asking for video with images or audio there repeats that one string.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ? new String[]{ "android.permission.READ_MEDIA_VIDEO" }
            : new String[]{ "android.permission.READ_EXTERNAL_STORAGE" };
    }

    private Permission$ReadMediaVideo() {
        super();
    }
}
