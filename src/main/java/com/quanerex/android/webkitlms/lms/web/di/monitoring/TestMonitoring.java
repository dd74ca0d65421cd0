/*
 * Monitoring implementation that reports nothing: both start and notify only print "Ignored by
 * test" to standard output.
 */
package com.quanerex.android.webkitlms.lms.web.di.monitoring;

import android.content.Context;

public final class TestMonitoring implements Monitoring {
    @Override
    public void start(Context context) {
        System.out.println((Object) "Ignored by test");
    }

    @Override
    public void notify(Throwable error) {
        System.out.println((Object) "Ignored by test");
    }
}
