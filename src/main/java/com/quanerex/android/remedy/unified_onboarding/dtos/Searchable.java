/*
 * Configures a searchable picker: labels for the field, the modal and the search bar, an
 * empty-list message, a list of Option entries, the chosen Option, remote search settings and a
 * line limit. An instance can be built directly from all sixteen values or rebuilt from a Parcel.
 * writeToParcel and the Parcel constructor must handle the values in the same order: strings
 * first, then the options list, the chosen Option, the remote search flag and the two ints.
 * CREATOR ties the Parcel constructor to the platform.
 */
package com.quanerex.android.remedy.unified_onboarding.dtos;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.commons.serialization.annotations.Model;

import java.util.List;

@Model
public class Searchable implements Parcelable {

    public final String id;

    public final String type;

    public final String trackId;

    public final String title;

    public final String hint;

    public final String helper;

    public final String modalTitle;

    public final String modalHint;

    public final String modalCancelButtonTitle;

    public final String searchBarCancelButtonTitle;

    public final String emptyMessage;

    public final List<Option> items;

    public final boolean remoteSearch;

    public final int remoteSearchTime;

    public final int maxLines;

    public final Option value;

    /**
     * Values are stored as passed, with no null checks and no copy of the items list, so later
     * changes to that list show through this object; value comes before maxLines in the parameter
     * list.
     */
    public Searchable(final String id, final String type, final String trackId, final String title,
        final String hint, final String helper, final String modalTitle,
        final String modalHint, final String modalCancelButtonTitle,
        final String searchBarCancelButtonTitle,
        final String emptyMessage, final List<Option> items,
        final boolean remoteSearch, final int remoteSearchTime, final Option value,
        final int maxLines) {
        this.id = id;
        this.type = type;
        this.trackId = trackId;
        this.title = title;
        this.hint = hint;
        this.helper = helper;
        this.modalTitle = modalTitle;
        this.emptyMessage = emptyMessage;
        this.modalCancelButtonTitle = modalCancelButtonTitle;
        this.searchBarCancelButtonTitle = searchBarCancelButtonTitle;
        this.modalHint = modalHint;
        this.items = items;
        this.value = value;
        this.remoteSearch = remoteSearch;
        this.remoteSearchTime = remoteSearchTime;
        this.maxLines = maxLines;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Searchable{");
        sb.append("id='").append(id).append('\'');
        sb.append(", type='").append(type).append('\'');
        sb.append(", track_id='").append(trackId).append('\'');
        sb.append(", title='").append(title).append('\'');
        sb.append(", hint='").append(hint).append('\'');
        sb.append(", helper='").append(helper).append('\'');
        sb.append(", modal_title='").append(modalTitle).append('\'');
        sb.append(", modal_hint='").append(modalHint).append('\'');
        sb.append(", modal_cancel_button_title='").append(modalCancelButtonTitle).append('\'');
        sb.append(", search_bar_cancel_button_title='").append(searchBarCancelButtonTitle)
            .append('\'');
        sb.append(", empty_message='").append(emptyMessage).append('\'');
        sb.append(", items='").append(items).append('\'');
        sb.append(", value='").append(value).append('\'');
        sb.append(", remote_search='").append(remoteSearch).append('\'');
        sb.append(", remote_search_time='").append(remoteSearchTime).append('\'');
        sb.append(", max_lines='").append(maxLines).append('\'');
        sb.append('}');
        return sb.toString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(trackId);
        dest.writeString(title);
        dest.writeString(hint);
        dest.writeString(helper);
        dest.writeString(modalTitle);
        dest.writeString(modalHint);
        dest.writeString(modalCancelButtonTitle);
        dest.writeString(searchBarCancelButtonTitle);
        dest.writeString(emptyMessage);
        // The options go in as a typed list, so Option's own writeToParcel writes each element,
        // without a class name.
        dest.writeTypedList(items);
        // Unlike the list, the chosen Option goes through writeParcelable, which also records its
        // class and allows null.
        dest.writeParcelable(value, flags);
        // The flag is packed into one byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte((byte) (remoteSearch ? 1 : 0));
        dest.writeInt(remoteSearchTime);
        dest.writeInt(maxLines);
    }

    /**
     * Reads in exactly the order writeToParcel writes; a new field must be added at the same
     * position on both sides.
     */
    public Searchable(final Parcel in) {
        id = in.readString();
        type = in.readString();
        trackId = in.readString();
        title = in.readString();
        hint = in.readString();
        helper = in.readString();
        modalTitle = in.readString();
        modalHint = in.readString();
        modalCancelButtonTitle = in.readString();
        searchBarCancelButtonTitle = in.readString();
        emptyMessage = in.readString();
        items = in.createTypedArrayList(Option.CREATOR);
        // Uses Option's class loader so readParcelable can resolve the class name written for the
        // chosen value.
        value = in.readParcelable(Option.class.getClassLoader());
        remoteSearch = in.readByte() != 0;
        remoteSearchTime = in.readInt();
        maxLines = in.readInt();
    }

    public static final Creator<Searchable> CREATOR = new Creator<Searchable>() {
        @Override
        public Searchable createFromParcel(final Parcel in) {
            return new Searchable(in);
        }

        @Override
        public Searchable[] newArray(final int size) {
            return new Searchable[size];
        }
    };
}
