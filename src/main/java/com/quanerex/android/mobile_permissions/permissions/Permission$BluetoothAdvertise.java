package com.quanerex.android.mobile_permissions.permissions;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * Permission to advertise to nearby bluetooth devices.
 */
@Model
public final class Permission$BluetoothAdvertise extends PermissionBase {

    /**
     * Sole instance; the constructor is private.
     */
    public static final Permission$BluetoothAdvertise INSTANCE = new Permission$BluetoothAdvertise();

    /**
     * Index 2, distinct from the other permission classes.
     */
    public static final Parcelable.Creator<Permission$BluetoothAdvertise> CREATOR = new MobilePermissionsCreator(2);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        LandingUtils.checkParameterNotNull(out, "out");
        // Writes just the constant 1 whatever the flags, since the class has no state.
        out.writeInt(1);
    }

    @Override
    public String[] getPermissions() {
        return new String[]{ "android.permission.BLUETOOTH_ADVERTISE" };
    }

    private Permission$BluetoothAdvertise() {
        super();
    }
}
