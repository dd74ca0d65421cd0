/*
 * Read-only contract for an error's message and its optional numeric code.
 */
package com.quanerex.android.security.native_reauth.errors;

public interface ErrorInfo {
    String getErrorMessage();

    Integer getErrorCode();
}
