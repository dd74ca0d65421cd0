/*
 * Records page-load tracing by feeding a PageLifecycleTraceHandler from its interceptor callbacks.
 * intercept collects each non-empty URL that arrives with a request into urlRedirections.
 * beforeLoadUrl then copies that list into the handler's pendingAttributes as a url_redirections
 * attribute, and either ends the trace with url_load_failed or hands onLoadFinished to
 * startCoroutineAsync with coroutineScope. onWebAppInfo and onBridgeConnected likewise hand
 * onConnect and onConnectionTimeout to that scope. The redirect list reaches the trace only if the
 * intercept calls come before beforeLoadUrl.
 */
package com.quanerex.android.mlwebkit.page.interceptors;

import android.webkit.WebResourceRequest;

import androidx.camera.core.processing.i;

import com.facebook.appevents.codeless.l;
import com.quanerex.android.mlwebkit.core.error.WebErrorWithData;
import com.quanerex.android.mlwebkit.core.interceptors.BridgeInterceptor;
import com.quanerex.android.mlwebkit.core.interceptors.InterceptionResult;
import com.quanerex.android.mlwebkit.core.interceptors.BeforeLoadUrlInterceptor;
import com.quanerex.android.mlwebkit.core.interceptors.LoadStartedInterceptor;
import com.quanerex.android.mlwebkit.core.interceptors.NavigationInterceptor;
import com.quanerex.android.mlwebkit.core.js.message.webappinfo.WebApplicationInfo;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.page.tracing.PageLifecycleTraceHandler;
import com.quanerex.android.mlwebkit.page.tracing.TracerHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlin.coroutines.Continuation;
import kotlin.collections.MapsKt;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Utility class to manage traces of webkit landing.
 */
public final class TraceInterceptor implements BeforeLoadUrlInterceptor,
        NavigationInterceptor,
        BridgeInterceptor,
        LoadStartedInterceptor {

    public final PageLifecycleTraceHandler pageTraceHandler;
    public final TracerHolder bridgeJsConnectionTraceHandler;
    public final CoroutineScope coroutineScope;
    /**
     * element stays null until intercept sees its first URL; after that the list keeps growing, as
     * no method here removes entries.
     */
    public final Ref.ObjectRef<ArrayList> urlRedirections;
    public Channel channel;


    public TraceInterceptor(PageLifecycleTraceHandler pageTraceHandler, TracerHolder bridgeJSConnectionTraceHandler) {
        CoroutineScope scope = l.a(Dispatchers.getIO().plus(JobKt.Job(null)));
        LandingUtils.checkParameterNotNull(pageTraceHandler, "pageTraceHandler");
        LandingUtils.checkParameterNotNull(bridgeJSConnectionTraceHandler, "bridgeJSConnectionTraceHandler");

        this.pageTraceHandler = pageTraceHandler;
        this.bridgeJsConnectionTraceHandler = bridgeJSConnectionTraceHandler;
        this.coroutineScope = scope;
        this.urlRedirections = new Ref.ObjectRef<>();
        // Capacity 0 with BufferOverflow.SUSPEND makes a rendezvous channel, where each send waits
        // for a matching receive.
        this.channel = ChannelKt.Channel(0, BufferOverflow.SUSPEND, null);
    }

    @Override
    public Object beforeLoadUrl(String url, WebErrorWithData webError) {
        PageLifecycleTraceHandler traceHandler = this.pageTraceHandler;
        ArrayList redirections = this.urlRedirections.element;
        // With redirections, the attribute text is the list's toString, for example [u1, u2] for
        // URLs u1 and u2; without them an empty map is added, leaving pendingAttributes unchanged.
        Map attributes = redirections != null ? i.y("url_redirections", redirections.toString()) : MapsKt.emptyMap();
        traceHandler.pendingAttributes.putAll(MapsKt.toMap(attributes));
        // The attributes are added before this branch, so the trace of a failed load also carries
        // the redirections.
        if (webError != null) {
            // String.valueOf turns a null message into the text "null" rather than failing.
            this.pageTraceHandler.endTrace("url_load_failed", String.valueOf(webError.message));
            return Unit.INSTANCE;
        } else {
            LandingUtils.startCoroutineAsync(coroutineScope, null, null, (Function2<Object, Object, Object>) (scope, continuation) -> TraceInterceptorOnLoadFinishedKt.onLoadFinished(this, (Continuation) continuation), 3);

            return Unit.INSTANCE;
        }
    }

    @Override
    public InterceptionResult intercept(String url, WebResourceRequest webResourceRequest) {
        // Only URLs that come with a non-null request and are non-empty are recorded, and the
        // method returns Unhandled on every path.
        if (webResourceRequest != null) {
            Ref.ObjectRef<ArrayList> redirections = this.urlRedirections;
            if (url != null && url.length() != 0) {
                List urls = redirections.element;
                if (urls != null) {
                    urls.add(url);
                } else {
                    // The first URL creates the list; later ones are appended to it.
                    redirections.element = (ArrayList) com.facebook.appevents.integrity.a.D(new String[]{url});
                }
            }
        }

        return InterceptionResult.Unhandled;
    }

    @Override
    public void onLoadStarted(String url) {
        PageLifecycleTraceHandler traceHandler = this.pageTraceHandler;
        CoroutineScope scope = this.coroutineScope;
        LandingUtils.checkParameterNotNull(scope, "coroutineScope");
        // This interceptor's coroutine scope is handed to the trace handler through its timeoutJob
        // field.
        traceHandler.timeoutJob = scope;
    }

    @Override
    public void onWebAppInfo(WebApplicationInfo webApplicationInfo) {
        LandingUtils.checkParameterNotNull(webApplicationInfo, "webApplicationInfo");

        LandingUtils.startCoroutineAsync(coroutineScope, null, null, (Function2<Object, Object, Object>) (scope, continuation) -> TraceInterceptorOnConnectKt.onConnect(this, webApplicationInfo, (Continuation) continuation), 3);
    }

    @Override
    public void onBridgeConnected() {
        LandingUtils.startCoroutineAsync(coroutineScope, null, null, (Function2<Object, Object, Object>) (scope, continuation) -> {
            TraceInterceptorOnConnectionTimeoutKt.onConnectionTimeout(this);
            return Unit.INSTANCE;
        }, 3);

    }
}
