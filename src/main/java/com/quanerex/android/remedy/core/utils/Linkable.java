/*
 * Carries an action's link through a Parcel: one constructor copies type, link, uri and flags from
 * a DeeplinkData, while the Parcel constructor and writeToParcel move all nine fields in one fixed
 * order, which CREATOR uses to rebuild it.
 */
package com.quanerex.android.remedy.core.utils;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where an action leads: its type (url, external, deeplink or exit), the link or uri, and how the
 * screen opens it (intent flags, a new task, no animation, closing the current screen).
 */
public final class Linkable implements Parcelable {

    public final String type;
    public final String link;
    public final Uri uri;
    public String title;
    public boolean modal;
    public int flags;
    public boolean clearTask;
    public boolean animate;
    public boolean finishOnOpen;

    /**
     * Only four fields come from DeeplinkData; title stays null and modal, clearTask, animate and
     * finishOnOpen stay false until set.
     */
    public Linkable(final DeeplinkData deeplinkData) {
        this.type = deeplinkData.type;
        this.link = deeplinkData.value;
        this.uri = deeplinkData.uri;
        this.flags = deeplinkData.flags;
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    public Linkable(final Parcel in) {
        this.type = in.readString();
        this.link = in.readString();
        this.uri = in.readParcelable(Uri.class.getClassLoader());
        this.title = in.readString();
        // Booleans travel as ints: written as 1 or 0, and any non-zero value reads back as true.
        this.modal = in.readInt() != 0;
        this.flags = in.readInt();
        this.clearTask = in.readInt() != 0;
        this.animate = in.readInt() != 0;
        this.finishOnOpen = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(type);
        dest.writeString(link);
        dest.writeParcelable(uri, flags);
        dest.writeString(title);
        dest.writeInt(modal ? 1 : 0);
        // this.flags is the field; the bare flags parameter holds the Parcelable write flags,
        // which are passed on to writeParcelable for the uri.
        dest.writeInt(this.flags);
        dest.writeInt(clearTask ? 1 : 0);
        dest.writeInt(animate ? 1 : 0);
        dest.writeInt(finishOnOpen ? 1 : 0);
    }

    @Override
    public int describeContents() {
        // 0, because none of the fields is a file descriptor.
        return 0;
    }

    public static final Creator<Linkable> CREATOR = new Creator<Linkable>() {
        @Override
        public Linkable createFromParcel(final Parcel in) {
            return new Linkable(in);
        }

        @Override
        public Linkable[] newArray(final int size) {
            return new Linkable[size];
        }
    };
}
