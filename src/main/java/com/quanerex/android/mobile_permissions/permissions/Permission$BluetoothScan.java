package com.quanerex.android.mobile_permissions.permissions;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * Permission to scan nearby bluetooth devices.
 */
@Model
public final class Permission$BluetoothScan extends PermissionBase {

    /**
     * Sole instance; no other can be built.
     */
    public static final Permission$BluetoothScan INSTANCE = new Permission$BluetoothScan();

    /**
     * Index 4, distinct from the other permission classes.
     */
    public static final Parcelable.Creator<Permission$BluetoothScan> CREATOR = new MobilePermissionsCreator(4);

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
        // A fresh array each call, so callers may change it without touching other callers.
        return new String[]{ "android.permission.BLUETOOTH_SCAN" };
    }

    private Permission$BluetoothScan() {
        super();
    }
}
