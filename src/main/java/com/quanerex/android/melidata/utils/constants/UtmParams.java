/*
 * Immutable value that holds the five UTM fields. equals compares all five with null-safe
 * equality, and hashCode combines the same five fields, so equal instances hash alike. toString
 * renders them as "UtmParams(source=..., medium=..., campaign=..., term=..., content=...)".
 */
package com.quanerex.android.melidata.utils.constants;

import androidx.camera.core.processing.i;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

public final class UtmParams {
    public final String campaign;
    public final String content;
    public final String medium;
    public final String source;
    public final String term;

    /**
     * Arguments run source, medium, campaign, term, content, which differs from the field
     * declaration order; because all are Strings, swapping two of them compiles and silently
     * mislabels the values.
     */
    public UtmParams(String str, String str2, String str3, String str4, String str5) {
        this.source = str;
        this.medium = str2;
        this.campaign = str3;
        this.term = str4;
        this.content = str5;
    }

    @Override
    public String toString() {
        StringBuilder builder = CameraOptionsHelper.createStringBuilder("UtmParams(source=");
        builder.append(this.source);
        builder.append(", medium=");
        builder.append(this.medium);
        builder.append(", campaign=");
        builder.append(this.campaign);
        builder.append(", term=");
        builder.append(this.term);
        builder.append(", content=");
        return i.k(builder, this.content, ')');
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UtmParams)) {
            return false;
        }
        UtmParams utmParams = (UtmParams) obj;
        // Null-safe comparison, so two null fields count as equal; one differing field makes the
        // instances unequal.
        if (!LandingUtils.equalsNullSafe(this.source, utmParams.source) || !LandingUtils.equalsNullSafe(this.medium, utmParams.medium) || !LandingUtils.equalsNullSafe(this.campaign, utmParams.campaign) || !LandingUtils.equalsNullSafe(this.term, utmParams.term) || !LandingUtils.equalsNullSafe(this.content, utmParams.content)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.source;
        int i = 0;
        // Folds the fields with a multiplier of 31 in the order source to content, with null
        // contributing 0; all-null gives 0, and only content "a" gives 0 plus "a".hashCode(),
        // which is 97.
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.medium;
        int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.campaign;
        int hashCode3 = (hashCode2 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.term;
        int hashCode4 = (hashCode3 + (str4 == null ? 0 : str4.hashCode())) * 31;
        String str5 = this.content;
        if (str5 != null) {
            i = str5.hashCode();
        }
        return hashCode4 + i;
    }
}
