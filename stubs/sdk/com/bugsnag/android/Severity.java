package com.bugsnag.android;

/**
 * Stand-in for the Bugsnag SDK's event severities.
 */
public enum Severity {
    ERROR, WARNING, INFO
}
