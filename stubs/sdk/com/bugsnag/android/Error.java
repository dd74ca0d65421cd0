package com.bugsnag.android;

/**
 * Stand-in for one error of a Bugsnag event: the class name of the throwable.
 */
public class Error {
    private final String errorClass;

    Error(Throwable throwable) {
        this.errorClass = throwable.getClass().getName();
    }

    public String getErrorClass() {
        return errorClass;
    }
}
