/*
 * Holds a user's numeric id and five text fields (email, nickname, site id, first name and last
 * name), mapped from the snake_case JSON keys on each field. All five strings are required at
 * construction, and every field is final. equals, hashCode and toString each walk the fields in
 * declaration order. writeToParcel writes them in that same order, which is the order a reader of
 * the parcel has to use.
 */
package com.quanerex.android.hub.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class UserResource implements Parcelable {

    public static final Parcelable.Creator<UserResource> CREATOR = new ModelCreator(19);
    @SerializedName("id")
    private final long id;
    @SerializedName("email")
    private final String email;
    @SerializedName("nickname")
    private final String nickname;
    @SerializedName("site_id")
    private final String siteId;
    @SerializedName("first_name")
    private final String firstName;
    @SerializedName("last_name")
    private final String lastName;

    /**
     * id is a primitive and needs no check. The five strings go through checkNotNullParameter, and
     * later code calls methods on each of them without guarding.
     */
    public UserResource(long id, String email, String nickname, String siteId, String firstName, String lastName) {
        LandingUtils.checkNotNullParameter(email, "email");
        LandingUtils.checkNotNullParameter(nickname, "nickname");
        LandingUtils.checkNotNullParameter(siteId, "siteId");
        LandingUtils.checkNotNullParameter(firstName, "firstName");
        LandingUtils.checkNotNullParameter(lastName, "lastName");
        this.id = id;
        this.email = email;
        this.nickname = nickname;
        this.siteId = siteId;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    @Override
    public final int hashCode() {
        long id = this.id;
        // The id is folded to an int by xoring its high and low 32 bits, the same formula as
        // Long.hashCode. For id = 4294967297, both words are 1, so the fold gives 0. That value is
        // multiplied by 31 and combined with email, nickname, siteId and firstName in turn, and
        // lastName's hash is added last.
        return this.lastName.hashCode() + androidx.camera.core.processing.i.c(this.firstName, androidx.camera.core.processing.i.c(this.siteId, androidx.camera.core.processing.i.c(this.nickname, androidx.camera.core.processing.i.c(this.email, ((int) (id ^ (id >>> 32))) * 31, 31), 31), 31), 31);
    }

    @Override
    public String toString() {
        long id = this.id;
        String email = this.email;
        String nickname = this.nickname;
        String siteId = this.siteId;
        String firstName = this.firstName;
        String lastName = this.lastName;
        StringBuilder builder = new StringBuilder();
        // The text starts with the id and email. The two calls below append the other four fields
        // as label and value pairs, and then the closing parenthesis is added.
        builder.append("UserResource(id=");
        builder.append(id);
        builder.append(", email=");
        builder.append(email);
        androidx.camera.core.processing.i.C(builder, ", nickname=", nickname, ", siteId=", siteId);
        androidx.camera.core.processing.i.C(builder, ", firstName=", firstName, ", lastName=", lastName);
        builder.append(")");
        return builder.toString();
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final long getId() {
        return this.id;
    }

    public final String getLastName() {
        return this.lastName;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final String getNickname() {
        return this.nickname;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserResource)) {
            return false;
        }
        UserResource userResource = (UserResource) obj;
        long id = this.id;
        long otherId = userResource.id;
        // Ids are compared first, as primitives, so a mismatch returns before any string
        // comparison.
        if (id != otherId) {
            return false;
        }
        if (!LandingUtils.areEqual(this.email, userResource.email)) {
            return false;
        }
        if (!LandingUtils.areEqual(this.nickname, userResource.nickname)) {
            return false;
        }
        if (!LandingUtils.areEqual(this.siteId, userResource.siteId)) {
            return false;
        }
        if (!LandingUtils.areEqual(this.firstName, userResource.firstName)) {
            return false;
        }
        return LandingUtils.areEqual(this.lastName, userResource.lastName);
    }

    public final String getSiteId() {
        return this.siteId;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        LandingUtils.checkNotNullParameter(parcel, "out");
        // The long goes first, then the five strings. A Parcel is read back in write order, so
        // reordering these lines changes the layout the reader expects.
        parcel.writeLong(this.id);
        parcel.writeString(this.email);
        parcel.writeString(this.nickname);
        parcel.writeString(this.siteId);
        parcel.writeString(this.firstName);
        parcel.writeString(this.lastName);
    }
}
