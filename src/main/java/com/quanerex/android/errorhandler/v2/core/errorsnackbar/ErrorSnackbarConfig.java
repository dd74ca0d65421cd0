/*
 * Holds the snackbar message and optional retry listener, plus an error code set after
 * construction. equals, hashCode and toString ignore errorCode, so configs that differ only in
 * that code are equal.
 */
package com.quanerex.android.errorhandler.v2.core.errorsnackbar;

import android.view.View;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class ErrorSnackbarConfig {

    public final String message;
    public final View.OnClickListener retryListener;
    /**
     * Mutable and initially null; ErrorSnackbarHandler writes it, and whether it is null decides
     * the snackbar's duration.
     */
    public String errorCode;

    public ErrorSnackbarConfig(String str, View.OnClickListener onClickListener) {
        LandingUtils.checkParameterNotNull(str, "message");
        this.message = str;
        this.retryListener = onClickListener;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorSnackbarConfig)) {
            return false;
        }
        ErrorSnackbarConfig errorSnackbarConfig = (ErrorSnackbarConfig) obj;
        if (!LandingUtils.areEqual(this.message, errorSnackbarConfig.message)) {
            return false;
        }
        return LandingUtils.areEqual(this.retryListener, errorSnackbarConfig.retryListener);
    }

    public final int hashCode() {
        // For example, with a null listener the hash is just message.hashCode() * 31.
        int hashCode = this.message.hashCode() * 31;
        View.OnClickListener onClickListener = this.retryListener;
        return hashCode + (onClickListener == null ? 0 : onClickListener.hashCode());
    }

    public final String toString() {
        return "ErrorSnackbarConfig(message=" + this.message + ", retryListener=" + this.retryListener + ")";
    }
}
