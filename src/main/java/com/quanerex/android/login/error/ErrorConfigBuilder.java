package com.quanerex.android.login.error;

import com.quanerex.android.login.api.LoginRequestException;

/**
 * Builds the ErrorConfig that a login screen hands to ErrorActivity: the screen that failed and
 * the failed request.
 */
public final class ErrorConfigBuilder {
    public String className;
    public LoginRequestException exception;

    public void setClassName(String className) {
        this.className = className;
    }

    public ErrorConfig build() {
        return new ErrorConfig(className, exception != null ? exception.getContent() : null,
            exception != null ? exception.getExceptionCode().getCode() : null, "LGN");
    }
}
