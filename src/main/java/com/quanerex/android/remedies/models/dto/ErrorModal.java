/*
 * Holds the title, message and action title of an error modal and parcels them as three strings.
 * It implements Parcelable directly rather than extending the base model, so no base state comes
 * before the strings. writeToParcel and the parcel constructor must keep the order title, message,
 * actionTitle.
 */
package com.quanerex.android.remedies.models.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.annotation.KeepName;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@KeepName
@Model
public final class ErrorModal implements Parcelable {
    private String title;
    private String message;
    private String actionTitle;

    public static final ErrorModalCreator CREATOR = ErrorModalCreator.INSTANCE;

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Prints 'ErrorModal(title=..., message=..., actionTitle=...)', showing null fields as 'null'.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ErrorModal(");
        sb.append("title=").append(this.title).append(", ");
        sb.append("message=").append(this.message).append(", ");
        sb.append("actionTitle=").append(this.actionTitle);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        parcel.writeString(this.title);
        parcel.writeString(this.message);
        parcel.writeString(this.actionTitle);
    }

    /**
     * Null strings survive the round trip, since a string written as null reads back as null; the
     * read order must match the write order above.
     */
    public ErrorModal(Parcel parcel) {
        LandingUtils.checkParameterNotNull(parcel, "parcel");
        this.title = parcel.readString();
        this.message = parcel.readString();
        this.actionTitle = parcel.readString();
    }

    /**
     * Leaves all three strings null.
     */
    public ErrorModal() {
    }

    public final String getActionTitle() {
        return this.actionTitle;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getTitle() {
        return this.title;
    }
}
