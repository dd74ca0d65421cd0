/*
 * Holds the URL, title and help-header flag for a login web view as an immutable value. Equality,
 * hashing and a readable string are all built from those three fields. The constructor applies
 * defaults from a bit mask before it checks for nulls.
 */
package com.quanerex.android.login.webview.domain;

import androidx.camera.core.processing.i;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

public final class LoginWebViewConfiguration {
    public final boolean helpHeader;
    public final String title;
    public final String url;

    // Bit 2 of defaults selects the default title, bit 4 the default helpHeader.
    public LoginWebViewConfiguration(String url, String title, boolean helpHeader, int defaults) {
        // The override runs before the null check, so with bit 2 set a null title argument still
        // ends as an empty string. For example, defaults = 6 yields title "" and helpHeader false,
        // whatever was passed.
        if ((defaults & 2) != 0) {
            title = "";
        }
        LandingUtils.checkNotNullParameter(url, "url");
        LandingUtils.checkNotNullParameter(title, "title");
        helpHeader = (defaults & 4) != 0 ? false : helpHeader;
        this.url = url;
        this.title = title;
        this.helpHeader = helpHeader;
    }

    @Override
    public int hashCode() {
        int result = i.c(this.title, this.url.hashCode() * 31, 31);
        return result + (this.helpHeader ? 1 : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = CameraOptionsHelper.createStringBuilder("LoginWebViewConfiguration(url=");
        builder.append(this.url);
        builder.append(", title=");
        builder.append(this.title);
        builder.append(", helpHeader=");
        return i.p(builder, this.helpHeader, ')');
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoginWebViewConfiguration)) {
            return false;
        }
        LoginWebViewConfiguration other = (LoginWebViewConfiguration) obj;
        // url and title are compared through LandingUtils.areEqual, then the flag directly.
        // hashCode reads the same three fields, so equal instances hash alike.
        if (!LandingUtils.areEqual(this.url, other.url) || !LandingUtils.areEqual(this.title, other.title)) {
            return false;
        }
        return this.helpHeader == other.helpHeader;
    }
}
