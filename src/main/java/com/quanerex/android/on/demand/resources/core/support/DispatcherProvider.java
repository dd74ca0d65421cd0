package com.quanerex.android.on.demand.resources.core.support;

import android.view.View;

/**
 * Keeps the coroutine scope that renders into a view as a tag under the view's own id, where the
 * renderer looks for it.
 */
public final class DispatcherProvider {

    private DispatcherProvider() {
    }

    /** A null scope unbinds the view's scope. */
    public static void bindScope(View view, Object scope) {
        view.setTag(view.getId(), scope);
    }
}
