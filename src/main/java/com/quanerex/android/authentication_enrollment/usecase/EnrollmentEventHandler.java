/*
 * Subscribes to dispatcher events and calls l on its repository for each event. It names
 * ThreadedDispatchEngine as its engine and asks for ThreadMode.CALLER delivery. The bundle is
 * passed to a not-null check, and its contents are never read.
 */
package com.quanerex.android.authentication_enrollment.usecase;

import android.os.Bundle;

import com.quanerex.android.commons.data.dispatcher.ThreadMode;
import com.quanerex.android.commons.data.dispatcher.Subscriber;
import com.quanerex.android.commons.data.dispatcher.base.ThreadedDispatchEngine;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.authentication_enrollment.data.repository.EnrollmentRepository;

public final class EnrollmentEventHandler implements Subscriber {
    /**
     * The field is public and not final, so the repository can be replaced after construction.
     */
    public EnrollmentRepository callAdapter;

    public EnrollmentEventHandler(EnrollmentRepository callAdapter) {
        this.callAdapter = callAdapter;
    }

    @Override
    public final Class engineClass() {
        return ThreadedDispatchEngine.class;
    }

    @Override
    public final ThreadMode threadMode() {
        return ThreadMode.CALLER;
    }

    @Override
    public void onEvent(Bundle bundle) {
        LandingUtils.checkParameterNotNull(bundle, "bundle");
        callAdapter.l();
    }
}
