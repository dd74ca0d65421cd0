/*
 * Tracks whether back navigation is enabled for the current page. It switches on when a URL is
 * about to load with error data attached and switches off whenever a new load starts. The state
 * field is public, so readers see whichever of these two callbacks ran last.
 */
package com.quanerex.android.hub.ui.activity.webview.interceptors;

import com.quanerex.android.mlwebkit.core.error.WebErrorWithData;
import com.quanerex.android.mlwebkit.core.interceptors.BeforeLoadUrlInterceptor;
import com.quanerex.android.mlwebkit.core.interceptors.LoadStartedInterceptor;

import kotlin.Unit;

public final class BackNavigationStateInterceptor implements LoadStartedInterceptor, BeforeLoadUrlInterceptor {
    /**
     * Starts DISABLED until an error-bearing load sets it.
     */
    public BackNavigationState state = BackNavigationState.DISABLED;

    @Override // com.quanerex.android.mlwebkit.core.interceptors.BeforeLoadUrlInterceptor
    public Object beforeLoadUrl(String str, WebErrorWithData webErrorWithData) {
        // A load without error data leaves the state unchanged rather than forcing it off.
        if (webErrorWithData != null) {
            this.state = BackNavigationState.ENABLED;
        }
        return Unit.INSTANCE;
    }

    @Override // com.quanerex.android.mlwebkit.core.interceptors.LoadStartedInterceptor
    public void onLoadStarted(String str) {
        // Every new load resets the flag, so an error-triggered enablement lasts only until the
        // next load starts.
        this.state = BackNavigationState.DISABLED;
    }

    public enum BackNavigationState {
        ENABLED,
        DISABLED
    }
}
