/*
 * One Parcelable.Creator serves many unrelated types, picked by the kind integer fixed at
 * construction. newArray and createFromParcel switch on that same kind, so the array type and the
 * built object always match. Most branches read fields in a fixed order straight from the parcel,
 * where a leading int of 0 means the next optional value is null and was not written. Nested
 * values go through the CREATOR of the nested type. Kinds 21 and 22 instead hand the whole parcel
 * to the type's own constructor.
 */
package com.quanerex.android.mobile_permissions.permissions;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.navigation_manager.core.behaviour.FragmentNavigationManagerBehaviour;
import com.quanerex.android.notifications_helpers.notifications_permissions.NotificationsHelpersBehaviour;
import com.quanerex.android.notifications_helpers.notifications_permissions.models.PermissionsModal;
import com.quanerex.android.notifications_helpers.typed_modal.models.TypedModal;
import com.quanerex.android.notifications_helpers.typed_modal.utils.ModalViewType;
import com.quanerex.android.permission.PermissionsBehaviour;
import com.quanerex.android.permission.base.DefaultCustomExtendedDialog;
import com.quanerex.android.portable_widget.dtos.Accessibility;
import com.quanerex.android.portable_widget.dtos.Action;
import com.quanerex.android.portable_widget.dtos.Header;
import com.quanerex.android.portable_widget.dtos.HeaderButton;
import com.quanerex.android.portable_widget.dtos.IntegratorTrackData;
import com.quanerex.android.portable_widget.dtos.Menu;
import com.quanerex.android.portable_widget.dtos.PillBadge;
import com.quanerex.android.portable_widget.dtos.Properties;

import java.util.LinkedHashMap;

public final class MobilePermissionsCreator implements Parcelable.Creator {

    // Selects which Parcelable type this creator builds.
    public final int kind;

    /**
     * The kind is fixed at construction. Values 18 to 28 pick a listed type; any other value,
     * negative ones included, falls through to PillBadge. Kinds 0 to 17, the permissions and
     * their models, are built by PermissionsParcelCreator.
     */
    public MobilePermissionsCreator(int i) {
        this.kind = i;
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // For example, kind 20 with i = 3 returns an empty TypedModal[3]; the parcel framework
        // uses this to size typed arrays.
        switch (this.kind) {
            case 18:
                return new FragmentNavigationManagerBehaviour[i];
            case 19:
                return new NotificationsHelpersBehaviour[i];
            case 20:
                return new TypedModal[i];
            case 21:
                return new PermissionsBehaviour[i];
            case 22:
                return new DefaultCustomExtendedDialog[i];
            case 23:
                return new Accessibility[i];
            case 24:
                return new Action[i];
            case 25:
                return new Header[i];
            case 26:
                return new HeaderButton[i];
            case 27:
                return new IntegratorTrackData[i];
            case 28:
                return new Menu[i];
            default:
                return new PillBadge[i];
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Reused only by case 24 as the presence flag for its second optional Boolean; starting at
        // 1 means present unless the read int is 0.
        int i = 1;
        switch (this.kind) {
            case 18:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                // The int is read and ignored; a new instance is built on every read.
                parcel.readInt();
                return new FragmentNavigationManagerBehaviour();
            case 19:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                return new NotificationsHelpersBehaviour((PermissionsModal) parcel.readParcelable(NotificationsHelpersBehaviour.class.getClassLoader()));
            case 20:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                // Java evaluates arguments left to right, so the reads happen in parcel order. A
                // name that is not a ModalViewType constant makes valueOf throw
                // IllegalArgumentException, and a null name throws NullPointerException.
                return new TypedModal(parcel.readString(), ModalViewType.valueOf(parcel.readString()), parcel.readInt(), parcel.readInt(), parcel.readInt() != 0);
            case 21:
                return new PermissionsBehaviour(parcel);
            case 22:
                return new DefaultCustomExtendedDialog(parcel);
            case 23:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                return new Accessibility(parcel.readString(), parcel.readString(), parcel.readString());
            case 24:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                int readInt = parcel.readInt();
                Boolean bool = null;
                // Optional Boolean: ints 1,0 give FALSE and 1,1 give TRUE; a lone 0 gives null,
                // and no value int is consumed.
                Boolean valueOf = readInt == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
                String readString = parcel.readString();
                String readString2 = parcel.readString();
                String readString3 = parcel.readString();
                // Same pattern as above: flag 0 clears i, so bool stays null and the value int is
                // not read.
                if (parcel.readInt() == 0) {
                    i = 0;
                }
                if (i != 0) {
                    bool = Boolean.valueOf(parcel.readInt() != 0);
                }
                // The remaining arguments are read left to right: a string, then a flagged
                // Integer, then a flagged IntegratorTrackData built through its CREATOR.
                return new Action(valueOf, readString, readString2, readString3, bool, parcel.readString(), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readInt() != 0 ? IntegratorTrackData.CREATOR.createFromParcel(parcel) : null);
            case 25:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                int readInt2 = parcel.readInt();
                Boolean valueOf2 = readInt2 == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
                String readString4 = parcel.readString();
                String readString5 = parcel.readString();
                String readString6 = parcel.readString();
                String readString7 = parcel.readString();
                String readString8 = parcel.readString();
                // A nested Action is read in place by its CREATOR, which consumes all of its own
                // fields before this method reads readString9.
                Action createFromParcel = parcel.readInt() == 0 ? null : (Action) Action.CREATOR.createFromParcel(parcel);
                String readString9 = parcel.readString();
                Accessibility createFromParcel2 = parcel.readInt() == 0 ? null : (Accessibility) Accessibility.CREATOR.createFromParcel(parcel);
                String readString10 = parcel.readString();
                // The last value is an optional HeaderButton behind its own flag int, read after
                // readString10.
                return new Header(valueOf2, readString4, readString5, readString6, readString7, readString8, createFromParcel, readString9, createFromParcel2, readString10, parcel.readInt() != 0 ? HeaderButton.CREATOR.createFromParcel(parcel) : null);
            case 26:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                // The fields are three strings, a boolean as an int, then the optional Action and
                // Accessibility, each behind a flag int.
                return new HeaderButton(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readInt() == 0 ? null : (Action) Action.CREATOR.createFromParcel(parcel), parcel.readInt() != 0 ? (Accessibility) Accessibility.CREATOR.createFromParcel(parcel) : null);
            case 27:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                String readString11 = parcel.readString();
                LinkedHashMap linkedHashMap = null;
                // A flag of 0 leaves the map null, while a flag followed by a count of 0 yields an
                // empty map. A negative count makes the LinkedHashMap constructor throw
                // IllegalArgumentException.
                if (parcel.readInt() != 0) {
                    int readInt3 = parcel.readInt();
                    linkedHashMap = new LinkedHashMap(readInt3);
                    int i2 = 0;
                    while (i2 != readInt3) {
                        // Each entry is a string key followed by a value from readValue using this
                        // class loader; LinkedHashMap keeps the parcel order, and a repeated key
                        // overwrites its earlier value.
                        linkedHashMap.put(parcel.readString(), parcel.readValue(IntegratorTrackData.class.getClassLoader()));
                        i2++;
                    }
                }
                return new IntegratorTrackData(readString11, linkedHashMap);
            case 28:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                // The fields are the optional Action, the optional Properties, a boolean, a string
                // and a final boolean, in that order.
                return new Menu(parcel.readInt() == 0 ? null : (Action) Action.CREATOR.createFromParcel(parcel), parcel.readInt() != 0 ? Properties.CREATOR.createFromParcel(parcel) : null, parcel.readInt() != 0, parcel.readString(), parcel.readInt() != 0);
            default:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                // Five strings, in the order they were written.
                return new PillBadge(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }
    }
}
