package com.quanerex.android.mobile_permissions.permissions;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * Permission to connect nearby bluetooth devices.
 */
@Model
public final class Permission$BluetoothConnect extends PermissionBase {

    /**
     * Sole instance; the private constructor blocks any other.
     */
    public static final Permission$BluetoothConnect INSTANCE = new Permission$BluetoothConnect();

    /**
     * Index 3, distinct from the other permission classes.
     */
    public static final Parcelable.Creator<Permission$BluetoothConnect> CREATOR = new MobilePermissionsCreator(3);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        LandingUtils.checkParameterNotNull(out, "out");
        // The parcel gets only the constant 1, because there is no state.
        out.writeInt(1);
    }

    @Override
    public String[] getPermissions() {
        return new String[]{ "android.permission.BLUETOOTH_CONNECT" };
    }

    private Permission$BluetoothConnect() {
        super();
    }
}
