/*
 * Install state listing the languages and module names of a finished install, with value equality
 * over both lists, languages first.
 */
package com.quanerex.android.dynamic.core;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.List;

public final class Installed extends InstallState2 {
    public final List languages;
    public final List moduleNames;

    /**
     * Both lists pass the not-null parameter check before they are stored, and the final fields
     * are never reassigned, so hashCode calls them directly.
     */
    public Installed(List list, List list2) {
        LandingUtils.checkParameterNotNull(list, "languages");
        LandingUtils.checkParameterNotNull(list2, "moduleNames");
        this.languages = list;
        this.moduleNames = list2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Installed)) {
            return false;
        }
        Installed installed = (Installed) obj;
        if (LandingUtils.equalsNullSafe(this.languages, installed.languages)) {
            return LandingUtils.equalsNullSafe(this.moduleNames, installed.moduleNames);
        }
        return false;
    }

    public final int hashCode() {
        // Combines as the languages hash times 31 plus the modules hash: hashes 2 and 5 give
        // 2*31+5 = 67.
        return this.moduleNames.hashCode() + (this.languages.hashCode() * 31);
    }

    public String toString() {
        List list = this.languages;
        List list2 = this.moduleNames;
        StringBuilder sb = new StringBuilder();
        sb.append("Installed(languages=");
        sb.append(list);
        sb.append(", moduleNames=");
        sb.append(list2);
        sb.append(")");
        return sb.toString();
    }
}
