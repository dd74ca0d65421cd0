/*
 * Holds the logger settings that WebkitLogger reads through AppenderProvider. The only constructor
 * sets logging to disabled with the tag "WebkitLog", and equals, hashCode and toString are each
 * built from both fields.
 */
package com.quanerex.android.mlwebkit.utils.logger;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class WebkitLoggerConfig {

    public final boolean isEnabled;

    public final String tag;

    public WebkitLoggerConfig() {
        this.isEnabled = false;
        this.tag = "WebkitLog";
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof WebkitLoggerConfig)) return false;
        WebkitLoggerConfig other = (WebkitLoggerConfig) object;
        if (this.isEnabled != other.isEnabled) return false;
        if (LandingUtils.equalsNullSafe(this.tag, other.tag)) return true;
        return false;
    }

    @Override
    public final int hashCode() {
        int n = this.isEnabled ? 1 : 0;
        // Disabled with tag t gives t.hashCode(), while enabled gives 31 + t.hashCode().
        return n * 31 + this.tag.hashCode();
    }

    @Override
    public String toString() {
        return new StringBuilder("WebkitLoggerConfig(isEnabled=").append(this.isEnabled).append(", tag=").append(this.tag).append(")").toString();
    }
}
