/*
 * Acts as one Parcelable.Creator for many classes, chosen by the integer type given at
 * construction. createFromParcel and newArray switch on the same numbers, 0 to 28, and any other
 * number, including a negative one, maps to OUError. Each case must read values in exactly the
 * order and encoding used when the object was written, because a Parcel carries no field names and
 * one misread shifts every later read. An optional value is preceded by an int flag, where 0 means
 * null, and a boolean is stored as an int, where nonzero means true.
 */
package com.quanerex.android.portable_widget.dtos;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.portable_widget.dtos.post.UnlinkPost;
import com.quanerex.android.portable_widget.dtos.responses.AvatarResponse;
import com.quanerex.android.portable_widget.dtos.responses.ErrorResponse;
import com.quanerex.android.portable_widget.dtos.responses.UnlinkResponse;
import com.quanerex.android.portable_widget.dtos.responses.WidgetResponse;
import com.quanerex.android.portable_widget.models.PortableWidgetData;
import com.quanerex.android.remedy.core.activities.DebugModeBehaviour;
import com.quanerex.android.remedy.core.utils.Linkable;
import com.quanerex.android.remedy.models.IVData;
import com.quanerex.android.remedy.models.KycData;
import com.quanerex.android.remedy.unified_onboarding.challenges.addresses.model.AddressesFormModel;
import com.quanerex.android.remedy.unified_onboarding.challenges.dropdown.SearchableModel;
import com.quanerex.android.remedy.unified_onboarding.challenges.scheduler.model.SchedulerWordings;
import com.quanerex.android.remedy.unified_onboarding.core.base.ValidationsModel;
import com.quanerex.android.remedy.unified_onboarding.core.model.ValidationModel;
import com.quanerex.android.remedy.unified_onboarding.dtos.AddressesForm;
import com.quanerex.android.remedy.unified_onboarding.dtos.AutocompleteData;
import com.quanerex.android.remedy.unified_onboarding.dtos.Checkable;
import com.quanerex.android.remedy.unified_onboarding.dtos.Component;
import com.quanerex.android.remedy.unified_onboarding.dtos.Data;
import com.quanerex.android.remedy.unified_onboarding.dtos.Engine;
import com.quanerex.android.remedy.unified_onboarding.dtos.Explanation;
import com.quanerex.android.remedy.unified_onboarding.dtos.Logo;
import com.quanerex.android.remedy.unified_onboarding.dtos.Moderation;
import com.quanerex.android.remedy.unified_onboarding.dtos.OUComponent;
import com.quanerex.android.remedy.unified_onboarding.dtos.OUError;

import java.util.ArrayList;

public final class PortableWidgetCreator implements Parcelable.Creator {

    /**
     * Selects the class this creator builds; it is fixed at construction, so one instance always
     * builds the same class.
     */
    public final int type;

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            case 0: {
                String id = parcel.readString();
                String title = parcel.readString();
                String subtitle = parcel.readString();
                String description = parcel.readString();
                String icon = parcel.readString();
                ArrayList<Menu> menus;
                // A 0 flag gives a null list, not an empty one; otherwise a count follows and the
                // list is presized to it.
                if (parcel.readInt() == 0) {
                    menus = null;
                } else {
                    int count = parcel.readInt();
                    menus = new ArrayList<>(count);
                    // Each step reads one Menu into the list and advances the index
                    for (int index = 0; index != count; index = com.google.maps.android.clustering.c.d(Menu.CREATOR, parcel, menus, index, 1)) {}
                }
                // Java evaluates these arguments left to right, so the reads happen in argument
                // order. After the menus come a string, an optional PillBadge, a string, a
                // boolean, an optional Accessibility, a boolean, an optional Integer, an optional
                // ToggleVisibility and an optional SideLabel. Last come a string and an optional
                // Boolean, which takes two ints when present.
                return new Properties(id, title, subtitle, description, icon, menus, parcel.readString(),
                        parcel.readInt() == 0 ? null : PillBadge.CREATOR.createFromParcel(parcel),
                        parcel.readString(), parcel.readInt() != 0,
                        (Accessibility) (parcel.readInt() == 0 ? null : Accessibility.CREATOR.createFromParcel(parcel)),
                        parcel.readInt() != 0,
                        parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()),
                        parcel.readInt() == 0 ? null : ToggleVisibility.CREATOR.createFromParcel(parcel),
                        parcel.readInt() == 0 ? null : SideLabel.CREATOR.createFromParcel(parcel),
                        parcel.readString(),
                        parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0));
            }
            case 1:
                return new SideLabel(parcel.readString(), parcel.readString(), (Action) (parcel.readInt() != 0 ? Action.CREATOR.createFromParcel(parcel) : null));
            case 2:
                // Both string lists are created from the parcel, and a list written as null comes
                // back as null.
                return new ToggleVisibility(parcel.createStringArrayList(), parcel.createStringArrayList());
            case 3:
                return new UnlinkPost(parcel.readString(), parcel.readString());
            case 4:
                // Reads an optional Accessibility, two strings, an optional Boolean, a string, an
                // optional Long, a string and another optional Boolean. For example, flag 1
                // followed by 0 yields Boolean false, while flag 0 alone yields null and uses up
                // only one int.
                return new AvatarResponse(
                        (Accessibility) (parcel.readInt() == 0 ? null : Accessibility.CREATOR.createFromParcel(parcel)),
                        parcel.readString(), parcel.readString(),
                        parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0),
                        parcel.readString(),
                        parcel.readInt() == 0 ? null : Long.valueOf(parcel.readLong()),
                        parcel.readString(),
                        parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0));
            case 5:
                // The flag test is written as nonzero here, which has the same meaning: each of
                // the two optional Integers takes one int when null and two when present.
                return new ErrorResponse(parcel.readString(), parcel.readString(), parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null, parcel.readString(), parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null);
            case 6:
                return new UnlinkResponse(parcel.readString());
            case 7: {
                String id = parcel.readString();
                // The header, the main menus and the secondary menus each sit behind their own
                // flag. A response written without menus therefore reads back with null lists
                // rather than empty ones.
                Header header = (Header) (parcel.readInt() == 0 ? null : Header.CREATOR.createFromParcel(parcel));
                ArrayList<Menu> menus;
                if (parcel.readInt() == 0) {
                    menus = null;
                } else {
                    int count = parcel.readInt();
                    menus = new ArrayList<>(count);
                    for (int index = 0; index != count; index = com.google.maps.android.clustering.c.d(Menu.CREATOR, parcel, menus, index, 1)) {}
                }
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
            case 9:
                // One int is read only to move the parcel past it; the object built takes no state
                // from the parcel.
                parcel.readInt();
                return new DebugModeBehaviour();
            case 10:
                // This case, like the others that pass the parcel itself, lets the class read its
                // own fields, so their order is set by that class's constructor.
                return new Linkable(parcel);
            case 11:
                return new IVData(parcel.readInt() != 0, parcel.readString());
            case 12:
                return new KycData(parcel);
            case 13:
                // Three strings come first, followed by a Configuration that is read
                // unconditionally, with no null flag in front of it.
                return new AddressesFormModel(parcel.readString(), parcel.readString(), parcel.readString(), AddressesFormModel.Configuration.CREATOR.createFromParcel(parcel));
            case 14:
                return new SearchableModel(parcel);
            case 15:
                // Reads fifteen strings in a fixed order; changing the count or order on either
                // side shifts every later value.
                return new SchedulerWordings(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
            case 16:
                return new ValidationsModel(parcel);
            case 17:
                return new ValidationModel(parcel);
            case 18:
                return new com.quanerex.android.remedy.unified_onboarding.dtos.Action(parcel);
            case 19:
                return new AddressesForm(parcel);
            case 20:
                return new AutocompleteData(parcel);
            case 21:
                return new Checkable(parcel);
            case 22:
                return new Component(parcel);
            case 23:
                return new Data(parcel);
            case 24:
                return new Engine(parcel);
            case 25:
                return new Explanation(parcel);
            case 26:
                return new Logo(parcel);
            case 27:
                return new Moderation(parcel);
            case 28:
                return new OUComponent(parcel);
            default:
                return new OUError(parcel);
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        switch (this.type) {
            case 0:
                return new Properties[i];
            case 1:
                return new SideLabel[i];
            case 2:
                return new ToggleVisibility[i];
            case 3:
                return new UnlinkPost[i];
            case 4:
                return new AvatarResponse[i];
            case 5:
                return new ErrorResponse[i];
            case 6:
                return new UnlinkResponse[i];
            case 7:
                return new WidgetResponse[i];
            case 8:
                return new PortableWidgetData[i];
            case 9:
                return new DebugModeBehaviour[i];
            case 10:
                return new Linkable[i];
            case 11:
                return new IVData[i];
            case 12:
                return new KycData[i];
            case 13:
                return new AddressesFormModel[i];
            case 14:
                return new SearchableModel[i];
            case 15:
                return new SchedulerWordings[i];
            case 16:
                return new ValidationsModel[i];
            case 17:
                return new ValidationModel[i];
            case 18:
                return new com.quanerex.android.remedy.unified_onboarding.dtos.Action[i];
            case 19:
                return new AddressesForm[i];
            case 20:
                return new AutocompleteData[i];
            case 21:
                return new Checkable[i];
            case 22:
                return new Component[i];
            case 23:
                return new Data[i];
            case 24:
                return new Engine[i];
            case 25:
                return new Explanation[i];
            case 26:
                return new Logo[i];
            case 27:
                return new Moderation[i];
            case 28:
                return new OUComponent[i];
            default:
                return new OUError[i];
        }
    }

    /**
     * No range check is made: any int is accepted, and unknown values fall to the default
     * branches.
     */
    public PortableWidgetCreator(int type) {
        this.type = type;
    }
}
