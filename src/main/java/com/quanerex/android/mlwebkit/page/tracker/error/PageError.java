package com.quanerex.android.mlwebkit.page.tracker.error;

import android.net.Uri;

import com.quanerex.android.mlwebkit.core.js.message.webappinfo.WebApplicationInfo;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.page.tracker.error.wrapper.CrashReporter;

/**
 * Holds the reporter and page uri of an error. webAppInfo is the only field that can be set after
 * construction.
 */
public final class PageError {

    /**
     * Reporter of the page error.
     */
    public final CrashReporter track;

    /**
     * Uri of the page.
     */
    public final Uri uri;

    /**
     * Web application info.
     */
    public WebApplicationInfo webAppInfo;

    /**
     * @param track Track in charge to report the page error
     * @param uri   Uri of the page.
     */
    public PageError(final CrashReporter track, final Uri uri) {
        // Only track is checked, so uri may be null.
        LandingUtils.checkParameterNotNull(track, "track");
        this.track = track;
        this.uri = uri;
    }
}
