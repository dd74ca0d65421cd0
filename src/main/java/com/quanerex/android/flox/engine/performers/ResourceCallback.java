/*
 * Adapts on-demand resource listener callbacks to one of three targets chosen by kind. Kind 0
 * passes this package's SuccessResult or FailResult to a Function1, and kind 1 passes the
 * library's result types to a Function1. Any other kind treats the target as a LogoWidget and
 * reports only failures to it.
 */
package com.quanerex.android.flox.engine.performers;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.on.demand.resources.core.ktx.FailureResult;
import com.quanerex.android.remedy.unified_onboarding.widgets.LogoWidget;

import kotlin.jvm.functions.Function1;

import okio.Source;

public final class ResourceCallback implements com.quanerex.android.on.demand.resources.core.listener.ResourceListener {
    // Selects which of the listener behaviours below this instance runs.
    public final int kind;
    /**
     * Holds the Function1 for kinds 0 and 1, or the LogoWidget otherwise; the constructor stores
     * its object argument here and its int argument in kind.
     */
    public final Object mode;

    public ResourceCallback(Object obj, int mode) {
        this.kind = mode;
        this.mode = obj;
    }

    @Override
    public void onFailure(String resourceName, Throwable cause) {
        switch (this.kind) {
            case 0:
                LandingUtils.checkParameterNotNull(resourceName, "resourceName");
                LandingUtils.checkParameterNotNull(cause, "cause");
                FailResult failResult = new FailResult(resourceName, cause);
                // A null function is allowed in this kind and simply drops the result.
                Function1 function1 = (Function1) this.mode;
                if (function1 != null) {
                    function1.invoke(failResult);
                    return;
                }
                return;
            case 1:
                LandingUtils.checkParameterNotNull(resourceName, "resourceName");
                LandingUtils.checkParameterNotNull(cause, "cause");
                ((Function1) this.mode).invoke(new FailureResult(resourceName, cause));
                return;
            default:
                ((LogoWidget) this.mode).presenter.onLogoLoadFailed();
                return;
        }
    }

    @Override
    public void onResourceFetch(String resourceName, Source resource) {
        // Kinds other than 0 and 1 ignore successful fetches.
        switch (this.kind) {
            case 0:
                LandingUtils.checkParameterNotNull(resourceName, "resourceName");
                // Only the name is kept; this kind does not pass on the fetched source.
                SuccessResult successResult = new SuccessResult(resourceName);
                Function1 function1 = (Function1) this.mode;
                if (function1 != null) {
                    function1.invoke(successResult);
                    return;
                }
                return;
            case 1:
                LandingUtils.checkParameterNotNull(resourceName, "resourceName");
                ((Function1) this.mode).invoke(new com.quanerex.android.on.demand.resources.core.ktx.SuccessResult(resourceName, resource));
                return;
        }
    }
}
