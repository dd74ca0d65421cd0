/*
 * Holder with final fields for an error screen's title, subtitle and optional retry click
 * listener. Equality, hashing and the readable string all cover the three fields.
 */
package com.quanerex.android.errorhandler.core.errorscreen;

import android.view.View;

import androidx.camera.core.processing.i;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class ErrorScreenConfig {
    public final String subtitle;
    public final String title;
    public final View.OnClickListener retryListener;

    public ErrorScreenConfig(String title, String subtitle, View.OnClickListener retryListener) {
        this.title = title;
        this.subtitle = subtitle;
        this.retryListener = retryListener;
    }

    @Override
    public final int hashCode() {
        // title must be non-null, or hashing throws NullPointerException; equals does not
        // dereference it this way.
        int result = this.title.hashCode();
        // A null listener adds 0, so configs with equal text and no listener hash alike.
        return i.c(this.subtitle, result * 31, 31) + (this.retryListener != null ? this.retryListener.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ErrorScreenConfig(title=" + this.title + ", subtitle=" + this.subtitle + ", retryListener=" + this.retryListener + ')';
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // instanceof is false for null, so comparing with null returns false.
        if (!(object instanceof ErrorScreenConfig)) {
            return false;
        }
        ErrorScreenConfig errorScreenConfig = (ErrorScreenConfig) object;
        return LandingUtils.areEqual(this.title, errorScreenConfig.title) && LandingUtils.areEqual(this.subtitle, errorScreenConfig.subtitle) && LandingUtils.areEqual(this.retryListener, errorScreenConfig.retryListener);
    }
}
