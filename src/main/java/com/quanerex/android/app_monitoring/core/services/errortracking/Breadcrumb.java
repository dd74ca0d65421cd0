/*
 * Immutable record of one error-tracking breadcrumb: a message and a type, plus view and
 * attributes fields that the sole constructor always sets to null. Equality, hashing and the
 * string form all cover the four fields, so two breadcrumbs with the same message and type compare
 * equal.
 */
package com.quanerex.android.app_monitoring.core.services.errortracking;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Map;

public final class Breadcrumb {
    public final Map<String, Object> attributes;
    public final String message;
    public final BreadcrumbType type;
    public final String view;

    public Breadcrumb(String message, BreadcrumbType type) {
        LandingUtils.checkParameterNotNull(message, "message");
        LandingUtils.checkParameterNotNull(type, "type");
        this.message = message;
        this.view = null;
        this.type = type;
        this.attributes = null;
    }

    @Override
    public String toString() {
        return "Breadcrumb(message=" + this.message + ", view=" + this.view + ", type=" + this.type + ", attributes=" + this.attributes + ")";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Breadcrumb)) {
            return false;
        }
        Breadcrumb breadcrumb = (Breadcrumb) obj;
        if (!LandingUtils.areEqual(this.message, breadcrumb.message)) {
            return false;
        }
        if (!LandingUtils.areEqual(this.view, breadcrumb.view)) {
            return false;
        }
        // Enum constants are singletons, so a reference check is enough here.
        if (this.type != breadcrumb.type) {
            return false;
        }
        return LandingUtils.areEqual(this.attributes, breadcrumb.attributes);
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier fold in the field order message, view, type, attributes, with a
        // null field adding 0: ((m*31 + v)*31 + t)*31 + a.
        int hashCode = this.message.hashCode() * 31;
        String str = this.view;
        int hashCode2 = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        int hashCode3 = (hashCode2 + this.type.hashCode()) * 31;
        Map<String, Object> map = this.attributes;
        return hashCode3 + (map != null ? map.hashCode() : 0);
    }
}
