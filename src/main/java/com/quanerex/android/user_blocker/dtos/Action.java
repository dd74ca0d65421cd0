/*
 * Parcelable value object for an action. link and type are required, while label and viewType may
 * be null. Equality covers all four fields. writeToParcel and Creator must agree on field order,
 * because a parcel carries no names: the writer emits link, type, label and viewType, and the
 * Creator reads them back in the same sequence into the constructor.
 */
package com.quanerex.android.user_blocker.dtos;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.camera.core.processing.i;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@Model
public final class Action implements Parcelable {
    /**
     * Android finds this public static field by name to rebuild an Action from a Parcel.
     */
    public static final Parcelable.Creator<Action> CREATOR = new Creator();
    private final String link;
    private final String type;
    private final String label;
    private final String viewType;

    /**
     * Only link and type are checked here. label and viewType accept null, which hashCode, equals
     * and parceling all handle.
     */
    public Action(String link, String type, String label, String viewType) {
        LandingUtils.checkParameterNotNull(link, "link");
        LandingUtils.checkParameterNotNull(type, "type");
        this.link = link;
        this.type = type;
        this.label = label;
        this.viewType = viewType;
    }

    @Override
    public int hashCode() {
        // Combines the field hashes with the usual multiplier of 31. link is dereferenced directly
        // because the constructor rejects a null link. label and viewType each add 0 when null,
        // matching equals, which treats two nulls as equal.
        int hashCode = this.link.hashCode() * 31;
        int hashCode2 = i.c(this.type, hashCode, 31);
        String str = this.label;
        int hashCode3 = (hashCode2 + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.viewType;
        return hashCode3 + (str2 != null ? str2.hashCode() : 0);
    }

    @Override
    public String toString() {
        String str = this.link;
        String str2 = this.type;
        String str3 = this.label;
        String str4 = this.viewType;
        return i.n(i.v("Action(link=", str, ", type=", str2, ", label="), str3, ", viewType=", str4, ")");
    }

    @Override
    public int describeContents() {
        // Returning 0 tells Android that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Action)) {
            return false;
        }
        Action action = (Action) obj;
        if (!LandingUtils.equalsNullSafe(this.link, action.link)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.type, action.type)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.label, action.label)) {
            return false;
        }
        return LandingUtils.equalsNullSafe(this.viewType, action.viewType);
    }

    public final String getLabel() {
        return this.label;
    }

    public final String getLink() {
        return this.link;
    }

    public final String getType() {
        return this.type;
    }

    public final String getViewType() {
        return this.viewType;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Rejects a null Parcel before writing anything.
        LandingUtils.checkParameterNotNull(out, "out");
        // The order here must stay identical to the reads in createFromParcel. Adding or
        // reordering a field on one side only would shift every value read after it.
        out.writeString(this.link);
        out.writeString(this.type);
        out.writeString(this.label);
        out.writeString(this.viewType);
    }

    public static final class Creator implements Parcelable.Creator<Action> {
        @Override
        public final Action createFromParcel(Parcel parcel) {
            LandingUtils.checkParameterNotNull(parcel, "parcel");
            // The four readString calls run left to right, matching the write order. A parcel
            // holding a null link or type fails the constructor's checks here.
            return new Action(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final Action[] newArray(int size) {
            // Allocates an array of the requested size with every slot null, as Parcelable.Creator
            // expects.
            return new Action[size];
        }
    }
}
