/*
 * An immutable serializable value holding three strings: a singular title, a plural title and a
 * placeholder. Its equals, hashCode and toString all take every field into account, so two headers
 * with the same three strings are interchangeable.
 */
package com.tortadex.pickup.model.component;

import androidx.camera.core.processing.i;

import com.bugsnag.android.d;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

@Model
public final class ScanListHeader {
    private final String singularTitle;
    private final String pluralTitle;
    private final String placeHolder;

    public ScanListHeader(String singularTitle, String pluralTitle, String placeHolder) {
        d.u(singularTitle, "singularTitle", pluralTitle, "pluralTitle", placeHolder, "placeHolder");
        this.singularTitle = singularTitle;
        this.pluralTitle = pluralTitle;
        this.placeHolder = placeHolder;
    }

    /**
     * Starts from singularTitle's hash times 31, then adds placeHolder's hash last; both are
     * dereferenced directly, so this needs non-null singularTitle and placeHolder.
     */
    public int hashCode() {
        int combined = i.c(this.pluralTitle, this.singularTitle.hashCode() * 31, 31);
        return this.placeHolder.hashCode() + combined;
    }

    public String toString() {
        // The output reads like ScanListHeader(singularTitle=…, pluralTitle=…, placeHolder=…),
        // fields in constructor order.
        return i.k(CameraOptionsHelper.createStringBuilder("ScanListHeader(singularTitle=").append(this.singularTitle).append(", pluralTitle=").append(this.pluralTitle).append(", placeHolder="), this.placeHolder, ')');
    }

    public final String getPlaceHolder() {
        return this.placeHolder;
    }

    public final String getPluralTitle() {
        return this.pluralTitle;
    }

    public final String getSingularTitle() {
        return this.singularTitle;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScanListHeader)) {
            return false;
        }
        ScanListHeader header = (ScanListHeader) obj;
        // Compares all three fields through LandingUtils.equalsNullSafe, matching the fields used
        // by hashCode so equal headers hash alike.
        return LandingUtils.equalsNullSafe(this.singularTitle, header.singularTitle) && LandingUtils.equalsNullSafe(this.pluralTitle, header.pluralTitle) && LandingUtils.equalsNullSafe(this.placeHolder, header.placeHolder);
    }
}
