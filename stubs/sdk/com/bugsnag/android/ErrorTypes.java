package com.bugsnag.android;

/**
 * Stand-in for the Bugsnag SDK's set of error kinds to report.
 */
public class ErrorTypes {

    private boolean anrs = true;
    private boolean ndkCrashes = true;
    private boolean unhandledExceptions = true;
    private boolean unhandledRejections = true;

    public void setAnrs(boolean anrs) {
        this.anrs = anrs;
    }

    public void setNdkCrashes(boolean ndkCrashes) {
        this.ndkCrashes = ndkCrashes;
    }

    public void setUnhandledExceptions(boolean unhandledExceptions) {
        this.unhandledExceptions = unhandledExceptions;
    }

    public void setUnhandledRejections(boolean unhandledRejections) {
        this.unhandledRejections = unhandledRejections;
    }
}
