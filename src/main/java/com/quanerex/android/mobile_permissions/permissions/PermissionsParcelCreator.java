package com.quanerex.android.mobile_permissions.permissions;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mobile_permissions.permissions.enums.TypeResource;
import com.quanerex.android.mobile_permissions.permissions.models.ExplanatoryModal;
import com.quanerex.android.mobile_permissions.permissions.models.ForcedModal;
import com.quanerex.android.mobile_permissions.permissions.models.OptionsBundle;
import com.quanerex.android.mobile_permissions.permissions.models.Resource;

/**
 * The creator of the permission objects and their models (kinds 0 to 17, as the
 * merged MobilePermissionsCreator numbers them), with the type chosen by kind. The kind must map to
 * the same type in newArray and createFromParcel, and the reads for each type must match, in
 * order, what that type writes.
 */
public final class PermissionsParcelCreator implements Parcelable.Creator {

    // Selects which Parcelable type this creator builds.
    public final int kind;

    /**
     * The kind is fixed at construction. Values 0 to 16 pick a listed type; any other value
     * builds a Resource (17).
     */
    public PermissionsParcelCreator(int i) {
        this.kind = i;
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        switch (this.kind) {
            case 0:
                return new Permission.AccessCoarseLocation[i];
            case 1:
                return new Permission.AccessFineLocation[i];
            case 2:
                return new Permission.BluetoothAdvertise[i];
            case 3:
                return new Permission.BluetoothConnect[i];
            case 4:
                return new Permission.BluetoothScan[i];
            case 5:
                return new Permission.Camera[i];
            case 6:
                return new Permission.GetAccounts[i];
            case 7:
                return new Permission.PostNotifications[i];
            case 8:
                return new Permission.ReadContacts[i];
            case 9:
                return new Permission.ReadMediaAudio[i];
            case 10:
                return new Permission.ReadMediaImages[i];
            case 11:
                return new Permission.ReadMediaVideo[i];
            case 12:
                return new Permission.RecordAudio[i];
            case 13:
                return new Permission.WriteExternalStorage[i];
            case 14:
                return new ExplanatoryModal[i];
            case 15:
                return new ForcedModal[i];
            case 16:
                return new OptionsBundle[i];
            default:
                return new Resource[i];
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 0:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                // The int is read and ignored so the parcel position moves past it. The shared
                // INSTANCE is returned, so no new permission object is ever built.
                parcel.readInt();
                return Permission.AccessCoarseLocation.INSTANCE;
            case 1:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                parcel.readInt();
                return Permission.AccessFineLocation.INSTANCE;
            case 2:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                parcel.readInt();
                return Permission.BluetoothAdvertise.INSTANCE;
            case 3:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                parcel.readInt();
                return Permission.BluetoothConnect.INSTANCE;
            case 4:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                parcel.readInt();
                return Permission.BluetoothScan.INSTANCE;
            case 5:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                parcel.readInt();
                return Permission.Camera.INSTANCE;
            case 6:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                parcel.readInt();
                return Permission.GetAccounts.INSTANCE;
            case 7:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                parcel.readInt();
                return Permission.PostNotifications.INSTANCE;
            case 8:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                parcel.readInt();
                return Permission.ReadContacts.INSTANCE;
            case 9:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                parcel.readInt();
                return Permission.ReadMediaAudio.INSTANCE;
            case 10:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                parcel.readInt();
                return Permission.ReadMediaImages.INSTANCE;
            case 11:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                parcel.readInt();
                return Permission.ReadMediaVideo.INSTANCE;
            case 12:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                parcel.readInt();
                return Permission.RecordAudio.INSTANCE;
            case 13:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                parcel.readInt();
                return Permission.WriteExternalStorage.INSTANCE;
            case 14:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                // The Resource is read inline with no presence int before it, so it is never null
                // here. It sits between the second and third strings.
                return new ExplanatoryModal(parcel.readString(), parcel.readString(), Resource.CREATOR.createFromParcel(parcel), parcel.readString(), parcel.readString());
            case 15:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                return new ForcedModal(parcel.readString(), parcel.readString(), Resource.CREATOR.createFromParcel(parcel), parcel.readString(), parcel.readString());
            case 16:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                return new OptionsBundle(parcel.readString(), parcel.readString());
            default:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                // valueOf throws if the stored name is not a TypeResource constant, or if the
                // string read is null.
                return new Resource(TypeResource.valueOf(parcel.readString()), parcel.readString());
        }
    }
}
