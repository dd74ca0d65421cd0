/*
 * Immutable state of the enrollment-token screen: a loading flag, whether to go back, a callback
 * Uri and an error. The constructor takes a bit mask that resets chosen arguments to defaults, and
 * TransactionCodeCollector builds it with mask 11 when a transaction code arrives.
 */
package com.quanerex.android.security_two_fa.totpinapp.mvvm.view.uistate;

import android.net.Uri;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

public final class EnrollmentTokenUIState {

    public final boolean loading;

    public final boolean shouldGoBack;

    public final Uri callback;

    public final Error error;

    /**
     * Only bits 2 and 4 of i are read: bit 2 forces shouldGoBack to false and bit 4 drops the Uri.
     * With i = 11 (binary 1011), 11 & 2 = 2 clears shouldGoBack, while 11 & 4 = 0 keeps the Uri.
     * loading is always false and error always null here.
     */
    public EnrollmentTokenUIState(boolean shouldGoBack, Uri uri, int i) {
        boolean z = false;
        shouldGoBack = (i & 2) != 0 ? false : shouldGoBack;
        uri = (i & 4) != 0 ? null : uri;
        this.loading = z;
        this.shouldGoBack = shouldGoBack;
        this.callback = uri;
        this.error = null;
    }

    public String toString() {
        StringBuilder sb = CameraOptionsHelper.createStringBuilder("EnrollmentTokenUIState(loading=");
        sb.append(this.loading);
        sb.append(", shouldGoBack=");
        sb.append(this.shouldGoBack);
        sb.append(", callback=");
        sb.append(this.callback);
        sb.append(", error=");
        sb.append(this.error);
        sb.append(')');
        return sb.toString();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EnrollmentTokenUIState)) {
            return false;
        }
        EnrollmentTokenUIState enrollmentTokenUIState = (EnrollmentTokenUIState) obj;
        if (this.loading != enrollmentTokenUIState.loading) {
            return false;
        }
        if (this.shouldGoBack != enrollmentTokenUIState.shouldGoBack) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.callback, enrollmentTokenUIState.callback)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.error, enrollmentTokenUIState.error)) {
            return false;
        }
        return true;
    }

    /**
     * Booleans count as 1 or 0 and null fields as 0. With loading false, shouldGoBack true and
     * both objects null, the result is (1 * 31) * 31 = 961.
     */
    public final int hashCode() {
        boolean z = this.loading;
        int i = z ? 1 : 0;
        int i3 = i * 31;
        boolean z2 = this.shouldGoBack;
        int i2 = z2 ? 1 : 0;
        int i4 = (i3 + i2) * 31;
        Uri uri = this.callback;
        int i5 = 0;
        int hashCode = (i4 + (uri == null ? 0 : uri.hashCode())) * 31;
        Error error2 = this.error;
        if (error2 != null) {
            i5 = error2.hashCode();
        }
        return hashCode + i5;
    }
}
