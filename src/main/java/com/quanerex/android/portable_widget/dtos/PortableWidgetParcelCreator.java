package com.quanerex.android.portable_widget.dtos;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.portable_widget.dtos.post.UnlinkPost;
import com.quanerex.android.portable_widget.dtos.responses.AvatarResponse;
import com.quanerex.android.portable_widget.dtos.responses.ErrorResponse;
import com.quanerex.android.portable_widget.dtos.responses.UnlinkResponse;
import com.quanerex.android.portable_widget.dtos.responses.WidgetResponse;
import com.quanerex.android.portable_widget.models.PortableWidgetData;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Parcelable creator of the portable widget's models: their cases of the merged
 * PortableWidgetCreator (0 to 8) and MobilePermissionsCreator (23 to 29), under the same numbers.
 */
public final class PortableWidgetParcelCreator implements Parcelable.Creator {

    public final int type;

    public PortableWidgetParcelCreator(int type) {
        this.type = type;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int i = 1;
        switch (this.type) {
            case 0: {
                String id = parcel.readString();
                String title = parcel.readString();
                String subtitle = parcel.readString();
                String description = parcel.readString();
                String icon = parcel.readString();
                ArrayList<Menu> menus;
                // A list is a presence flag, then a count, then that many Menu entries. A count of
                // 0 gives an empty list, not null.
                if (parcel.readInt() == 0) {
                    menus = null;
                } else {
                    int count = parcel.readInt();
                    menus = new ArrayList<>(count);
                    // Each step reads one Menu into the list and advances the index
                    for (int index = 0; index != count; index = com.google.maps.android.clustering.c.d(Menu.CREATOR, parcel, menus, index, 1)) {}
                }
                // The remaining Properties fields follow in constructor order. A nullable Boolean
                // takes two ints, presence then value, so null, false and true stay distinct.
                return new Properties(id, title, subtitle, description, icon, menus, parcel.readString(),
                        parcel.readInt() == 0 ? null : PillBadge.CREATOR.createFromParcel(parcel),
                        parcel.readString(), parcel.readInt() != 0,
                        parcel.readInt() == 0 ? null : (Accessibility) Accessibility.CREATOR.createFromParcel(parcel),
                        parcel.readInt() != 0,
                        parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()),
                        parcel.readInt() == 0 ? null : ToggleVisibility.CREATOR.createFromParcel(parcel),
                        parcel.readInt() == 0 ? null : SideLabel.CREATOR.createFromParcel(parcel),
                        parcel.readString(),
                        parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0));
            }
            case 1:
                return new SideLabel(parcel.readString(), parcel.readString(), parcel.readInt() != 0 ? (Action) Action.CREATOR.createFromParcel(parcel) : null);
            case 2:
                return new ToggleVisibility(parcel.createStringArrayList(), parcel.createStringArrayList());
            case 3:
                return new UnlinkPost(parcel.readString(), parcel.readString());
            case 4:
                // Nullable Boolean and Long fields follow the flag-then-value rule; the Boolean
                // value itself is a further int.
                return new AvatarResponse(
                        parcel.readInt() == 0 ? null : (Accessibility) Accessibility.CREATOR.createFromParcel(parcel),
                        parcel.readString(), parcel.readString(),
                        parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0),
                        parcel.readString(),
                        parcel.readInt() == 0 ? null : Long.valueOf(parcel.readLong()),
                        parcel.readString(),
                        parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0));
            case 5:
                // Nullable ints here use the same flag, with nonzero meaning present.
                return new ErrorResponse(parcel.readString(), parcel.readString(), parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null, parcel.readString(), parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null);
            case 6:
                return new UnlinkResponse(parcel.readString());
            case 7: {
                String id = parcel.readString();
                Header header = parcel.readInt() == 0 ? null : (Header) Header.CREATOR.createFromParcel(parcel);
                ArrayList<Menu> menus;
                if (parcel.readInt() == 0) {
                    menus = null;
                } else {
                    int count = parcel.readInt();
                    menus = new ArrayList<>(count);
                    for (int index = 0; index != count; index = com.google.maps.android.clustering.c.d(Menu.CREATOR, parcel, menus, index, 1)) {}
                }
                // secondaryMenus uses the same flag, count and items encoding as menus, and stays
                // null when its flag is 0.
                ArrayList<Menu> secondaryMenus = null;
                if (parcel.readInt() != 0) {
                    int count = parcel.readInt();
                    secondaryMenus = new ArrayList<>(count);
                    for (int index = 0; index != count; index = com.google.maps.android.clustering.c.d(Menu.CREATOR, parcel, secondaryMenus, index, 1)) {}
                }
                return new WidgetResponse(id, header, menus, secondaryMenus);
            }
            case 8:
                return new PortableWidgetData(parcel.readString());
            case 23:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                return new Accessibility(parcel.readString(), parcel.readString(), parcel.readString());
            case 24:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                int readInt = parcel.readInt();
                Boolean bool = null;
                // A nullable Boolean takes a presence int, then a value int only when present. For
                // example, ints 1,0 give FALSE, while a single 0 gives null and no value int is
                // read.
                Boolean valueOf = readInt == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
                String readString = parcel.readString();
                String readString2 = parcel.readString();
                String readString3 = parcel.readString();
                // i is reset to 0 when the presence int is 0, so the Boolean value is only read
                // when the flag is non-zero.
                if (parcel.readInt() == 0) {
                    i = 0;
                }
                if (i != 0) {
                    bool = Boolean.valueOf(parcel.readInt() != 0);
                }
                // Java evaluates arguments left to right, so the argument order here is the read
                // order. It reads a string, then an optional Integer, then an optional
                // IntegratorTrackData. Moving an argument changes what gets read.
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
                // Each optional nested object is preceded by an int, where 0 means null.
                Action createFromParcel = parcel.readInt() == 0 ? null : (Action) Action.CREATOR.createFromParcel(parcel);
                String readString9 = parcel.readString();
                Accessibility createFromParcel2 = parcel.readInt() == 0 ? null : (Accessibility) Accessibility.CREATOR.createFromParcel(parcel);
                String readString10 = parcel.readString();
                return new Header(valueOf2, readString4, readString5, readString6, readString7, readString8, createFromParcel, readString9, createFromParcel2, readString10, parcel.readInt() != 0 ? HeaderButton.CREATOR.createFromParcel(parcel) : null);
            case 26:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                return new HeaderButton(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readInt() == 0 ? null : (Action) Action.CREATOR.createFromParcel(parcel), parcel.readInt() != 0 ? (Accessibility) Accessibility.CREATOR.createFromParcel(parcel) : null);
            case 27:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                String readString11 = parcel.readString();
                LinkedHashMap linkedHashMap = null;
                // Layout: presence int, size, then size key/value pairs. For example,
                // 1,2,"a",v1,"b",v2 gives {a=v1, b=v2} in written order. A presence int of 0 gives
                // a null map, while a size of 0 gives an empty one. A repeated key keeps its last
                // value.
                if (parcel.readInt() != 0) {
                    int readInt3 = parcel.readInt();
                    linkedHashMap = new LinkedHashMap(readInt3);
                    int i2 = 0;
                    while (i2 != readInt3) {
                        linkedHashMap.put(parcel.readString(), parcel.readValue(IntegratorTrackData.class.getClassLoader()));
                        i2++;
                    }
                }
                return new IntegratorTrackData(readString11, linkedHashMap);
            case 28:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                // The reads follow the argument order: optional Action, optional Properties, a
                // flag, a string, then a flag.
                return new Menu(parcel.readInt() == 0 ? null : (Action) Action.CREATOR.createFromParcel(parcel), parcel.readInt() != 0 ? Properties.CREATOR.createFromParcel(parcel) : null, parcel.readInt() != 0, parcel.readString(), parcel.readInt() != 0);
            case 29:
                LandingUtils.checkParameterNotNull(parcel, "parcel");
                return new PillBadge(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
            default:
                throw new IllegalArgumentException("No portable widget model of type " + this.type);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (this.type) {
            case 0:
                return new Properties[size];
            case 1:
                return new SideLabel[size];
            case 2:
                return new ToggleVisibility[size];
            case 3:
                return new UnlinkPost[size];
            case 4:
                return new AvatarResponse[size];
            case 5:
                return new ErrorResponse[size];
            case 6:
                return new UnlinkResponse[size];
            case 7:
                return new WidgetResponse[size];
            case 8:
                return new PortableWidgetData[size];
            case 23:
                return new Accessibility[size];
            case 24:
                return new Action[size];
            case 25:
                return new Header[size];
            case 26:
                return new HeaderButton[size];
            case 27:
                return new IntegratorTrackData[size];
            case 28:
                return new Menu[size];
            case 29:
                return new PillBadge[size];
            default:
                throw new IllegalArgumentException("No portable widget model of type " + this.type);
        }
    }
}
