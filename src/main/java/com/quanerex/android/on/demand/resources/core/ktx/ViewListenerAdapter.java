/*
 * Bridges ViewListener callbacks to one function taking a ViewResult. Each failure is wrapped in a
 * ViewFailureResult and each fetch in a ViewSuccessResult, and the same callback receives both, so
 * it must tell them apart by type.
 */
package com.quanerex.android.on.demand.resources.core.ktx;

import android.view.View;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.on.demand.resources.core.listener.ViewListener;

import kotlin.jvm.functions.Function1;

import okio.Source;

public final class ViewListenerAdapter implements ViewListener {

    public final Function1 callback;

    public ViewListenerAdapter(final Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onViewFailure(final String resourceName, final View view, final Throwable cause) {
        LandingUtils.checkParameterNotNull(resourceName, "resourceName");
        LandingUtils.checkParameterNotNull(cause, "cause");
        // The function's return value is ignored; only the call itself matters.
        callback.invoke(new ViewFailureResult(resourceName, view, cause));
    }

    @Override
    public final void onViewResourceFetch(final String resourceName, final View view, final Source source) {
        LandingUtils.checkParameterNotNull(resourceName, "resourceName");
        // The source is passed through unchecked, so a null source reaches the callback inside the
        // result.
        callback.invoke(new ViewSuccessResult(resourceName, view, source));
    }
}
