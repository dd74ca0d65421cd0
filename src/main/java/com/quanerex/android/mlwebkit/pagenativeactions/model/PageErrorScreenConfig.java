/*
 * Immutable settings for an error screen: a required title and subtitle plus an optional retry
 * callback. Equality and hashing cover all three fields.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.model;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.jvm.functions.Function0;

public final class PageErrorScreenConfig {
    public final String title;
    public final String subtitle;
    public final Function0 retryListener;

    public PageErrorScreenConfig(String title, String subtitle, Function0 retryListener) {
        super();
        // Title and subtitle are null-checked when the object is built, but the retry listener may
        // be null.
        LandingUtils.checkParameterNotNull(title, "title");
        LandingUtils.checkParameterNotNull(subtitle, "subtitle");
        this.title = title;
        this.subtitle = subtitle;
        this.retryListener = retryListener;
    }

    @Override
    public String toString() {
        return "PageErrorScreenConfig(title=" + this.title + ", subtitle=" + this.subtitle + ", retryListener=" + this.retryListener + ")";
    }

    @Override
    public final int hashCode() {
        int result = title.hashCode();
        // Folds in the subtitle and multiplies by 31 ahead of the next field; title hash 1 and
        // subtitle hash 2 give (1*31+2)*31 = 1023.
        result = (result * 31 + subtitle.hashCode()) * 31;
        Function0 listener = retryListener;
        // A null listener adds 0, so the example above stays at 1023.
        result += listener == null ? 0 : listener.hashCode();
        return result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PageErrorScreenConfig)) {
            return false;
        } else {
            PageErrorScreenConfig that = (PageErrorScreenConfig) other;
            if (!LandingUtils.equalsNullSafe(title, that.title)) {
                return false;
            } else if (!LandingUtils.equalsNullSafe(subtitle, that.subtitle)) {
                return false;
            } else {
                // The listener is compared last, only after both strings match.
                return LandingUtils.equalsNullSafe(retryListener, that.retryListener);
            }
        }
    }
}
