/*
 * Marks a request in progress; content and error stay null.
 */
package com.quanerex.android.security_two_fa.totpinapp.api;

public final class Loading extends ApiResult {
}
