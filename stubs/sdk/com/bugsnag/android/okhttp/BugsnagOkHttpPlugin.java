package com.bugsnag.android.okhttp;

/**
 * Stand-in for the Bugsnag OkHttp plugin: the configuration only holds it.
 */
public class BugsnagOkHttpPlugin {
}
