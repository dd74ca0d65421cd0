/*
 * Value type that holds a nullable title and a non-null button hierarchy, with equality, hash and
 * text form built from both fields.
 */
package com.quanerex.android.login.password.domain;

import com.quanerex.android.andesui.button.hierarchy.AndesButtonHierarchy;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

/** Title and button hierarchy used for a user who forgot the password.**/
public final class ForgottenUser {

    public final String title;

    public final AndesButtonHierarchy background;

    public ForgottenUser(String str, AndesButtonHierarchy andesButtonHierarchy) {

        // Only the hierarchy is checked, so a null title is allowed, and equals and hashCode both
        // handle it.
        LandingUtils.checkParameterNotNull(andesButtonHierarchy, "background");
        this.title = str;
        this.background = andesButtonHierarchy;
    }

    public String toString() {
        StringBuilder R = CameraOptionsHelper.createStringBuilder("ForgottenUser(title=");
        R.append(this.title);
        R.append(", background=");
        R.append(this.background);
        R.append(')');
        // A null title prints as "null", because StringBuilder appends null that way.
        return R.toString();
    }


    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ForgottenUser)) {
            return false;
        }
        ForgottenUser forgottenUser = (ForgottenUser)obj;
        // The title is compared by value, but the hierarchy is compared with ==, so two instances
        // match only when they hold the same hierarchy object.
        return LandingUtils.equalsNullSafe(this.title, forgottenUser.title) && this.background == forgottenUser.background;
    }

    public int hashCode() {
        // The hash is background's hash plus 31 times title's hash (0 when null), e.g. 7 and 2 give 7 + 62 = 69.
        return this.background.hashCode() + ((this.title == null ? 0 : this.title.hashCode()) * 31);
    }
}
