/*
 * Holds what the presenter is built with: a SwipeToRefreshService and the Context, which is held
 * only through a WeakReference so this holder does not keep it reachable.
 */
package com.quanerex.notificationcenter.service;

import android.content.Context;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.lang.ref.WeakReference;

public final class PresenterDependencies {
    public final SwipeToRefreshService service;
    public final WeakReference<Context> contextRef;

    public PresenterDependencies(Context context, SwipeToRefreshService service) {
        LandingUtils.checkNotNullParameter(context, "context");
        this.service = service;
        contextRef = new WeakReference<>(context);
    }
}
