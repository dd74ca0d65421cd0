/*
 * Adds a typed list of Option, a selected id and a border flag to the fields inherited from
 * OUComponent. These fields follow the parent's in the parcel, and the only constructor reads from
 * a Parcel.
 */
package com.quanerex.android.remedy.unified_onboarding.dtos;

import android.os.Parcel;
import android.os.Parcelable;
import com.quanerex.android.commons.serialization.annotations.Model;
import java.util.List;

/**
 * A group of options, a component, with the id of the one selected.
 */
@Model
public class OptionsGroup extends OUComponent {

    public static final Parcelable.Creator<OptionsGroup> CREATOR = new ComponentCreator(1);

    public final List<Option> values;
    public final String selectedValueId;
    public final boolean showBorders;

    public OptionsGroup(Parcel in) {
        super(in);
        values = in.createTypedArrayList(Option.CREATOR);
        selectedValueId = in.readString();
        // showBorders is written as 1 or 0, so only 1 reads back as true.
        showBorders = in.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(values);
        dest.writeString(selectedValueId);
        dest.writeInt(showBorders ? 1 : 0);
    }
}
