/*
 * Immutable code and href pair for a deep link with value equality: two instances are equal when
 * both code and href match, and hashCode combines them as 31 * code.hashCode() + href.hashCode(),
 * so equal instances hash alike.
 */
package com.quanerex.android.login.api.data;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@Model
public final class DeepLinkResource {

    private final String code;

    private final String href;

    /**
     * Both arguments pass through checkParameterNotNull; hashCode dereferences the fields directly
     * and so relies on them being non-null.
     */
    public DeepLinkResource(String code, String href) {
        LandingUtils.checkParameterNotNull(code, "code");
        LandingUtils.checkParameterNotNull(href, "href");
        this.code = code;
        this.href = href;
    }

    @Override
    public String toString() {
        return "DeepLinkResource(code=" + this.code + ", href=" + this.href + ')';
    }

    @Override
    public final int hashCode() {
        int result = this.code.hashCode();
        result = 31 * result + this.href.hashCode();
        return result;
    }

    /**
     * Compares code first, then href, with equalsNullSafe.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof DeepLinkResource)) {
            return false;
        } else {
            DeepLinkResource that = (DeepLinkResource) other;
            if (!LandingUtils.equalsNullSafe(this.code, that.code)) {
                return false;
            } else if (!LandingUtils.equalsNullSafe(this.href, that.href)) {
                return false;
            } else {
                return true;
            }
        }
    }

    public final String getCode() {
        return this.code;
    }

    public final String getHref() {
        return this.href;
    }
}
