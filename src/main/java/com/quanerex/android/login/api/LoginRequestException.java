/*
 * Carries a LoginExceptionCode and optional response text to the login flow's error handler.
 * Because it extends Throwable directly, it is a checked exception.
 */
package com.quanerex.android.login.api;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class LoginRequestException extends Throwable {
    /**
     * Null when the single-argument constructor is used; otherwise usually the raw response body.
     */
    private String content;
    private final LoginExceptionCode exceptionCode;

    public LoginRequestException(LoginExceptionCode loginExceptionCode) {
        LandingUtils.checkParameterNotNull(loginExceptionCode, "exceptionCode");
        this.exceptionCode = loginExceptionCode;
    }

    public final String getContent() {
        return this.content;
    }

    public final LoginExceptionCode getExceptionCode() {
        return this.exceptionCode;
    }

    /**
     * str may be empty or null; only the code is checked.
     */
    public LoginRequestException(LoginExceptionCode loginExceptionCode, String str) {
        LandingUtils.checkParameterNotNull(loginExceptionCode, "exceptionCode");
        this.exceptionCode = loginExceptionCode;
        this.content = str;
    }
}
