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
public final class Permission$ReadMediaAudio extends PermissionBase {

    /**
     * Sole instance.
     */
    public static final Permission$ReadMediaAudio INSTANCE = new Permission$ReadMediaAudio();

    /**
     * Index 9, distinct from the other permission classes.
     */
    public static final Parcelable.Creator<Permission$ReadMediaAudio> CREATOR = new MobilePermissionsCreator(9);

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
        // API 33 (TIRAMISU) and up use the audio-only permission. Older versions fall back to
        // READ_EXTERNAL_STORAGE, the same string the image and video classes return.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ? new String[] { "android.permission.READ_MEDIA_AUDIO" }
            : new String[] { "android.permission.READ_EXTERNAL_STORAGE" };
    }

    private Permission$ReadMediaAudio() {
        super();
    }
}
