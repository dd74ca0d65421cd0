/*
 * Holds the title, subtitle and optional retry listener of an error screen, plus an error code
 * that is filled in after construction. equals, hashCode and toString cover only the three final
 * fields, so two configs that differ only in errorCode compare equal and print the same.
 */
package com.quanerex.android.errorhandler.v2.core.errorscreen;

import android.view.View;

import androidx.camera.core.processing.i;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class ErrorScreenConfig {
    public final String title;
    public final String subtitle;
    /**
     * Null is allowed; ErrorScreenBuilder.createRetryAction then returns null and the screen shows
     * no retry button.
     */
    public final View.OnClickListener retryListener;
    /**
     * The only mutable field, written by ErrorScreenBuilder.applyErrorTracking; it stays null
     * until that runs.
     */
    public String errorCode;

    /**
     * Only title and subtitle are null-checked; a null listener is accepted.
     */
    public ErrorScreenConfig(String str, String str2, View.OnClickListener onClickListener) {
        LandingUtils.checkParameterNotNull(str, "title");
        LandingUtils.checkParameterNotNull(str2, "subtitle");
        this.title = str;
        this.subtitle = str2;
        this.retryListener = onClickListener;
    }

    public final int hashCode() {
        int c = i.c(this.subtitle, this.title.hashCode() * 31, 31);
        View.OnClickListener onClickListener = this.retryListener;
        // A null listener adds 0, so configs without a retry listener still hash consistently with
        // equals.
        return c + (onClickListener == null ? 0 : onClickListener.hashCode());
    }

    public final String toString() {
        StringBuilder v = i.v("ErrorScreenConfig(title=", this.title, ", subtitle=", this.subtitle, ", retryListener=");
        v.append(this.retryListener);
        v.append(")");
        return v.toString();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorScreenConfig)) {
            return false;
        }
        ErrorScreenConfig errorScreenConfig = (ErrorScreenConfig) obj;
        if (!LandingUtils.areEqual(this.title, errorScreenConfig.title)) {
            return false;
        }
        if (!LandingUtils.areEqual(this.subtitle, errorScreenConfig.subtitle)) {
            return false;
        }
        return LandingUtils.areEqual(this.retryListener, errorScreenConfig.retryListener);
    }
}
