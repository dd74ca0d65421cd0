package com.quanerex.android.mobile_permissions.permissions;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * Audio recording permission.
 */
@Model
public final class Permission$RecordAudio extends PermissionBase {

    /**
     * Sole instance; the constructor is private.
     */
    public static final Permission$RecordAudio INSTANCE = new Permission$RecordAudio();

    /**
     * Index 12, distinct from the other permission classes.
     */
    public static final Parcelable.Creator<Permission$RecordAudio> CREATOR = new MobilePermissionsCreator(12);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        LandingUtils.checkParameterNotNull(out, "out");
        // Only the constant 1 is written; there is no state.
        out.writeInt(1);
    }

    @Override
    public String[] getPermissions() {
        return new String[]{ "android.permission.RECORD_AUDIO" };
    }

    private Permission$RecordAudio() {
        super();
    }
}
