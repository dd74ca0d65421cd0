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
public final class Permission$ReadMediaImages extends PermissionBase {

    /**
     * Sole instance; the constructor is private.
     */
    public static final Permission$ReadMediaImages INSTANCE = new Permission$ReadMediaImages();

    /**
     * Index 10, distinct from the others.
     */
    public static final Parcelable.Creator<Permission$ReadMediaImages> CREATOR = new MobilePermissionsCreator(10);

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
        // From API 33 (TIRAMISU) only image access is asked. Below that it is
        // READ_EXTERNAL_STORAGE, the same string the audio and video classes return there.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ? new String[] { "android.permission.READ_MEDIA_IMAGES" }
            : new String[] { "android.permission.READ_EXTERNAL_STORAGE" };
    }

    private Permission$ReadMediaImages() {
        super();
    }
}
