/*
 * Value type for a username and a picture URL, either of which may be null, with equality, hash
 * and text form using both fields.
 */
package com.quanerex.android.login.password.domain;

import androidx.camera.core.processing.i;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

/** Username and picture URL of the user pill.**/
public final class PillUserInformation {

    public final String username;

    public final String pictureUrl;

    public PillUserInformation(String str, String str2) {

        // There are no null checks, so either field may be null; equals and hashCode guard against
        // that.
        this.username = str;
        this.pictureUrl = str2;
    }

    public String toString() {
        StringBuilder R = CameraOptionsHelper.createStringBuilder("PillUserInformation(username=");
        R.append(this.username);
        R.append(", pictureUrl=");
        return i.k(R, this.pictureUrl, ')');
    }


    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PillUserInformation)) {
            return false;
        }
        PillUserInformation pillUserInformation = (PillUserInformation)obj;
        // Usernames are compared first, and the method returns false as soon as they differ.
        if (!LandingUtils.equalsNullSafe(this.username, pillUserInformation.username)) {
            return false;
        }
        return LandingUtils.equalsNullSafe(this.pictureUrl, pillUserInformation.pictureUrl);
    }

    public int hashCode() {
        // The hash is 31 times the username's hash plus the URL's hash, each counting as 0 when
        // null; for example, hashes 3 and 5 give 93 + 5 = 98, and two nulls give 0.
        int hashCode = (this.username == null ? 0 : this.username.hashCode()) * 31;
        String str = this.pictureUrl;
        return hashCode + (str == null ? 0 : str.hashCode());
    }
}
