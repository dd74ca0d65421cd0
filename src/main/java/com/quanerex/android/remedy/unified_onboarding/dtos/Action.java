/*
 * A challenge button that parcels its title and link after the fields of its OUComponent base.
 */
package com.quanerex.android.remedy.unified_onboarding.dtos;

import android.os.Parcel;
import android.os.Parcelable;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.portable_widget.dtos.PortableWidgetCreator;

/**
 * A challenge's button, a component: its title and the link it opens, if any.
 */
@Model
public class Action extends OUComponent {

    public static final Parcelable.Creator<Action> CREATOR = new PortableWidgetCreator(18);

    public final String title;
    public final String link;

    public Action(Parcel in) {
        // The base's fields come first in the parcel, so title and link must be read after super
        // and written after super.writeToParcel, in this same order.
        super(in);
        title = in.readString();
        link = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(title);
        dest.writeString(link);
    }
}
