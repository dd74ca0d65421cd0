/*
 * The same two callbacks as ResourceListener, plus the target View; ViewListenerAdapter turns each
 * call into a ViewResult.
 */
package com.quanerex.android.on.demand.resources.core.listener;

import android.view.View;

import okio.Source;

public interface ViewListener {

    void onViewFailure(String resourceName, View view, Throwable cause);

    void onViewResourceFetch(String resourceName, View view, Source source);
}
