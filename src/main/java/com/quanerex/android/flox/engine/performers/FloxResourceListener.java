package com.quanerex.android.flox.engine.performers;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.jvm.functions.Function1;

import okio.Source;

/**
 * Reports a remote resource that a brick loads, such as a header icon, to the given function: a
 * SuccessResult with its name once fetched, or a FailResult with the cause. A null function is
 * told nothing.
 */
public final class FloxResourceListener implements com.quanerex.android.on.demand.resources.core.listener.ResourceListener {

    public final Function1 onResult;

    public FloxResourceListener(Function1 onResult) {
        this.onResult = onResult;
    }

    @Override
    public void onFailure(String resourceName, Throwable cause) {
        LandingUtils.checkParameterNotNull(resourceName, "resourceName");
        LandingUtils.checkParameterNotNull(cause, "cause");
        if (onResult != null) {
            onResult.invoke(new FailResult(resourceName, cause));
        }
    }

    @Override
    public void onResourceFetch(String resourceName, Source resource) {
        LandingUtils.checkParameterNotNull(resourceName, "resourceName");
        if (onResult != null) {
            onResult.invoke(new SuccessResult(resourceName));
        }
    }
}
