/*
 * Holds a custom-WebView flag and a class name as an immutable value whose equals and hashCode
 * both cover the flag and the name.
 */
package com.quanerex.android.mlwebkit.page.tracker.error.custom;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class CustomExtras {

    /**
     * Indicates if it is a custom WebView
     */
    public final boolean isCustomWebView;

    /**
     * Class name reported with the extras
     */
    public final String className;

    /**
     * Neither argument is checked, so className may be null.
     */
    public CustomExtras(boolean isCustomWebView, String className) {
        this.isCustomWebView = isCustomWebView;
        this.className = className;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CustomExtras)) {
            return false;
        }
        CustomExtras customExtras = (CustomExtras) obj;
        // The flag is compared first, so instances that differ in it are unequal whatever their
        // className.
        if (isCustomWebView != customExtras.isCustomWebView) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.className, customExtras.className)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null className hashes as 0. A true flag adds 31
        // to the hash.
        return (this.className == null ? 0 : this.className.hashCode()) + ((isCustomWebView ? 1 : 0) * 31);
    }

    @Override
    public String toString() {
        // Prints both fields, e.g. CustomExtras(isCustomWebView=true, className=null) for a null
        // name.
        return "CustomExtras(isCustomWebView=" + isCustomWebView + ", className=" + className + ")";
    }
}
