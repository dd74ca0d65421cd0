/*
 * Tracks whether the web bridge reports in after a page load, using coroutine jobs launched in the
 * given scope. onLoadStarted clears connected. Each error-free onLoadFinished while still
 * unconnected drops any earlier job and launches a new one, which receives this object.
 * onWebAppInfo sets connected and releases the job, so later load finishes launch nothing until
 * the next load start.
 */
package com.quanerex.android.mlwebkit.core.timeouts;

import com.quanerex.android.mlwebkit.core.error.WebErrorWithData;
import com.quanerex.android.mlwebkit.core.interceptors.BeforeLoadUrlInterceptor;
import com.quanerex.android.mlwebkit.core.interceptors.BridgeInterceptor;
import com.quanerex.android.mlwebkit.core.interceptors.LoadStartedInterceptor;
import com.quanerex.android.mlwebkit.core.js.message.webappinfo.WebApplicationInfo;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;


public final class OnBridgeConnectionTimeout implements LoadStartedInterceptor, BeforeLoadUrlInterceptor, BridgeInterceptor {

    public final CoroutineScope scope;
    public final long timeoutMillis;
    public final Function0 onTimeout;
    public boolean connected;
    public Job timeoutJob;

    public OnBridgeConnectionTimeout(final CoroutineScope scope, final Function0 onTimeout) {
        LandingUtils.checkParameterNotNull(scope, "scope");
        this.scope = scope;
        // Fixed at 10000 ms; the constructor offers no way to change it.
        timeoutMillis = 10000L;
        this.onTimeout = onTimeout;
    }

    // Restarts the connection timeout after every successful load until the web app info arrives.
    @Override
    public final Object onLoadFinished(final String url, final WebErrorWithData error) {
        if (error == null && !connected) {
            Job job = timeoutJob;
            if (job != null) {
                // The old job is handed to b and cleared before a new launch, so at most one job
                // is held at a time.
                job.b(null);
                timeoutJob = null;
            }
            timeoutJob = (Job) LandingUtils.launch(scope, null, null, new OnBridgeConnectionTimeout$onLoadFinished$2(this, null), 3);
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override // com.quanerex.android.mlwebkit.core.interceptors.BridgeInterceptor
    public final void onBridgeConnected() {
    }

    @Override // com.quanerex.android.mlwebkit.core.interceptors.BridgeInterceptor
    public final void onWebAppInfo(final WebApplicationInfo webApplicationInfo) {
        LandingUtils.checkParameterNotNull(webApplicationInfo, "webApplicationInfo");
        // Setting this before the job is released makes onLoadFinished skip relaunching until
        // onLoadStarted clears it again.
        connected = true;
        Job job = timeoutJob;
        if (job != null) {
            job.b(null);
        }
        timeoutJob = null;
    }

    @Override // com.quanerex.android.mlwebkit.core.interceptors.LoadStartedInterceptor
    public final void onLoadStarted(final String url) {
        // A new load needs a fresh connection report, so the next error-free finish starts a new
        // job.
        connected = false;
    }
}
