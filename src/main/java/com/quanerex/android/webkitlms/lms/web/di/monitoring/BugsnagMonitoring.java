/*
 * Monitoring implementation that passes start and error reports straight to Bugsnag's static start
 * and notify calls.
 */
package com.quanerex.android.webkitlms.lms.web.di.monitoring;

import android.content.Context;

import com.bugsnag.android.Bugsnag;

public final class BugsnagMonitoring implements Monitoring {
    @Override
    public void start(Context context) {
        Bugsnag.start(context);
    }

    @Override
    public void notify(Throwable error) {
        Bugsnag.notify(error);
    }
}
