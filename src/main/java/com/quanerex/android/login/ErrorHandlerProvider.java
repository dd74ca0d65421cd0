package com.quanerex.android.login;

/**
 * Where the login flow sends the errors that end a step: the error screen's navigator.
 */
public final class ErrorHandlerProvider {
    public static final ErrorNavigator handler = new ErrorNavigator();

    private ErrorHandlerProvider() {
    }
}
