/*
 * Groups a web page's interceptor lists, one per loading event, plus an optional callback, error
 * handler and web view config. merge combines two groups by joining each pair of lists and letting
 * the argument's optional values win when they are not null. Equality and hashing use only the
 * seven lists. Several constructors feed into the seven-list one, which stores the lists and sets
 * the bridge list to empty; the ten-argument one then replaces that bridge list and sets the
 * callback and error handler.
 */
package com.quanerex.android.mlwebkit.page.config;

import androidx.camera.core.processing.i;

import com.google.maps.android.clustering.c;
import com.quanerex.android.cx.support.yoshi.util.errorshandler.ErrorHandlerConfig;
import com.quanerex.android.mlwebkit.core.config.webview.WebViewConfigMarker;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.page.config.pageinterceptors.InterceptorCallback;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import unnamed.CameraOptionsHelper;

public final class WebkitPageInterceptors {
    public final List resourceRequestInterceptors;
    public final List navigationInterceptors;
    public final List loadStartedInterceptors;
    public final List beforeLoadUrlInterceptors;
    public final List loadFinishedInterceptors;
    public final List errorInterceptors;
    public final List configBehaviourInterceptors;
    /**
     * Not final: the seven-list constructor sets it to the empty list and the ten-argument
     * constructor then overwrites it.
     */
    public List onBridgeJsConnectedInterceptors;
    /**
     * May be null. merge keeps the argument's value and falls back to this one only when the
     * argument's is null.
     */
    public InterceptorCallback interceptorCallback;
    public ErrorHandlerConfig errorHandler;
    /**
     * No constructor takes this value. merge copies it onto the new instance after construction,
     * and callers can also set it directly.
     */
    public WebViewConfigMarker webViewConfig;

    public WebkitPageInterceptors(List resourceRequestInterceptors, List navigationInterceptors, List loadStartedInterceptors, List loadFinishedInterceptors, List beforeLoadUrlInterceptors, List errorInterceptors, List configBehaviourInterceptors) {
        LandingUtils.checkParameterIsNotNull(resourceRequestInterceptors, "resourceRequestInterceptors");
        LandingUtils.checkParameterIsNotNull(navigationInterceptors, "navigationInterceptors");
        LandingUtils.checkParameterIsNotNull(loadStartedInterceptors, "loadStartedInterceptor");
        LandingUtils.checkParameterIsNotNull(loadFinishedInterceptors, "loadFinishedInterceptor");
        LandingUtils.checkParameterIsNotNull(beforeLoadUrlInterceptors, "beforeLoadUrlInterceptors");
        LandingUtils.checkParameterIsNotNull(errorInterceptors, "errorInterceptors");
        LandingUtils.checkParameterIsNotNull(configBehaviourInterceptors, "configBehaviourInterceptor");
        this.resourceRequestInterceptors = resourceRequestInterceptors;
        this.navigationInterceptors = navigationInterceptors;
        this.loadStartedInterceptors = loadStartedInterceptors;
        this.loadFinishedInterceptors = loadFinishedInterceptors;
        this.beforeLoadUrlInterceptors = beforeLoadUrlInterceptors;
        this.errorInterceptors = errorInterceptors;
        this.configBehaviourInterceptors = configBehaviourInterceptors;
        this.onBridgeJsConnectedInterceptors = EmptyList.INSTANCE;
    }

    /**
     * Returns a new instance and changes neither input. Each list is this instance's entries
     * followed by the argument's, with order and duplicates kept. For example, navigation [a, b]
     * merged with [c] gives [a, b, c]. Merging [a] with [a] gives [a, a].
     */
    public final WebkitPageInterceptors merge(WebkitPageInterceptors interceptors) {
        LandingUtils.checkParameterIsNotNull(interceptors, "interceptors");
        List resourceRequestInterceptors = CollectionsKt.plus(this.resourceRequestInterceptors, interceptors.resourceRequestInterceptors);
        List navigationInterceptors = CollectionsKt.plus(this.navigationInterceptors, interceptors.navigationInterceptors);
        List loadStartedInterceptors = CollectionsKt.plus(this.loadStartedInterceptors, interceptors.loadStartedInterceptors);
        List loadFinishedInterceptors = CollectionsKt.plus(this.loadFinishedInterceptors, interceptors.loadFinishedInterceptors);
        List beforeLoadUrlInterceptors = CollectionsKt.plus(this.beforeLoadUrlInterceptors, interceptors.beforeLoadUrlInterceptors);
        List errorInterceptors = CollectionsKt.plus(this.errorInterceptors, interceptors.errorInterceptors);
        List configBehaviourInterceptors = CollectionsKt.plus(this.configBehaviourInterceptors, interceptors.configBehaviourInterceptors);
        // The bridge list is joined like the others, even though the constructor below takes it as
        // a separate argument.
        List mergeBridgeInterceptor = CollectionsKt.plus(this.onBridgeJsConnectedInterceptors, interceptors.onBridgeJsConnectedInterceptors);
        // Here the argument takes precedence, unlike the lists, where this instance's entries come
        // first.
        InterceptorCallback interceptorCallback = interceptors.interceptorCallback;
        if (interceptorCallback == null) {
            interceptorCallback = this.interceptorCallback;
        }
        ErrorHandlerConfig errorHandlerConfig = interceptors.errorHandler;
        if (errorHandlerConfig == null) {
            errorHandlerConfig = this.errorHandler;
        }
        WebViewConfigMarker webViewConfig = interceptors.webViewConfig;
        if (webViewConfig == null) {
            webViewConfig = this.webViewConfig;
        }
        // The ten-argument constructor has no web view config parameter, so it has to be set on
        // the result afterwards.
        WebkitPageInterceptors merged = new WebkitPageInterceptors(resourceRequestInterceptors, navigationInterceptors, loadStartedInterceptors, loadFinishedInterceptors, beforeLoadUrlInterceptors, errorInterceptors, configBehaviourInterceptors, mergeBridgeInterceptor, interceptorCallback, errorHandlerConfig);
        merged.webViewConfig = webViewConfig;
        return merged;
    }

    /**
     * Only the seven interceptor lists feed the hash. This matches equals, so the bridge list,
     * callback, error handler and web view config never change it.
     */
    public final int hashCode() {
        int result = this.resourceRequestInterceptors.hashCode() * 31;
        List navigation = this.navigationInterceptors;
        result = i.d(navigation, result, 31);
        List loadStarted = this.loadStartedInterceptors;
        result = i.d(loadStarted, result, 31);
        List loadFinished = this.loadFinishedInterceptors;
        result = i.d(loadFinished, result, 31);
        List beforeLoadUrl = this.beforeLoadUrlInterceptors;
        result = i.d(beforeLoadUrl, result, 31);
        List errors = this.errorInterceptors;
        result = i.d(errors, result, 31);
        List configBehaviour = this.configBehaviourInterceptors;
        // The last list's hash is added without a further multiply by 31.
        return configBehaviour.hashCode() + result;
    }

    /**
     * The text shows only the seven lists. The bridge list, callback, error handler and web view
     * config are left out.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("WebkitPageInterceptors(resourceRequestInterceptors=");
        sb.append(this.resourceRequestInterceptors);
        sb.append(", navigationInterceptors=");
        sb.append(this.navigationInterceptors);
        sb.append(", loadStartedInterceptor=");
        c.r(sb, this.loadStartedInterceptors, ", loadFinishedInterceptor=", this.loadFinishedInterceptors, ", beforeLoadUrlInterceptors=");
        c.r(sb, this.beforeLoadUrlInterceptors, ", errorInterceptors=", this.errorInterceptors, ", configBehaviourInterceptor=");
        return CameraOptionsHelper.appendListAndString(sb, this.configBehaviourInterceptors, ")");
    }

    // Each set bit of defaultsMask replaces the matching argument with an empty list.
    public WebkitPageInterceptors(List navigationInterceptors, List loadStartedInterceptors, List loadFinishedInterceptors, List beforeLoadUrlInterceptors, List configBehaviourInterceptors, int defaultsMask) {
        // Bits follow the primary constructor's parameter order: 1 resource, 2 navigation, 4 load
        // started, 8 load finished, 16 before load URL, 32 error, 64 config behaviour. For
        // example, a mask of 6 gives empty navigation and load-started lists and keeps the other
        // passed lists.
        this((defaultsMask & 1) != 0 ? EmptyList.INSTANCE : null, (defaultsMask & 2) != 0 ? EmptyList.INSTANCE : navigationInterceptors, (defaultsMask & 4) != 0 ? EmptyList.INSTANCE : loadStartedInterceptors, (defaultsMask & 8) != 0 ? EmptyList.INSTANCE : loadFinishedInterceptors, (defaultsMask & 16) != 0 ? EmptyList.INSTANCE : beforeLoadUrlInterceptors, (defaultsMask & 32) != 0 ? EmptyList.INSTANCE : null, (defaultsMask & 64) != 0 ? EmptyList.INSTANCE : configBehaviourInterceptors);
    }

    // Each set bit of defaultsMask replaces the matching argument with its default value.
    public WebkitPageInterceptors(List resourceRequestInterceptors, List navigationInterceptors, List loadFinishedInterceptors, List beforeLoadUrlInterceptors, List errorInterceptors, List configBehaviourInterceptors, ErrorHandlerConfig errorHandlerConfig, int defaultsMask) {
        // Bits map to the ten-argument constructor's positions: 1 resource, 2 navigation, 4 load
        // started, 8 load finished, 16 before load URL, 32 error, 64 config behaviour, 128 bridge
        // and 512 error handler. The interceptor callback is always passed as null.
        this((defaultsMask & 1) != 0 ? EmptyList.INSTANCE : resourceRequestInterceptors, (defaultsMask & 2) != 0 ? EmptyList.INSTANCE : navigationInterceptors, (defaultsMask & 4) != 0 ? EmptyList.INSTANCE : null, (defaultsMask & 8) != 0 ? EmptyList.INSTANCE : loadFinishedInterceptors, (defaultsMask & 16) != 0 ? EmptyList.INSTANCE : beforeLoadUrlInterceptors, (defaultsMask & 32) != 0 ? EmptyList.INSTANCE : errorInterceptors, (defaultsMask & 64) != 0 ? EmptyList.INSTANCE : configBehaviourInterceptors, (defaultsMask & 128) != 0 ? EmptyList.INSTANCE : null, null, (defaultsMask & 512) != 0 ? null : errorHandlerConfig);
    }

    public WebkitPageInterceptors(List resourceRequestInterceptors, List navigationInterceptors, List loadStartedInterceptors, List loadFinishedInterceptors, List beforeLoadUrlInterceptors, List errorInterceptors, List configBehaviourInterceptors, List onBridgeJsConnectedInterceptors, InterceptorCallback interceptorCallback, ErrorHandlerConfig errorHandlerConfig) {
        // Delegating first stores the seven lists and sets the bridge list to empty. The
        // assignments below then replace it with the given list.
        this(resourceRequestInterceptors, navigationInterceptors, loadStartedInterceptors, loadFinishedInterceptors, beforeLoadUrlInterceptors, errorInterceptors, configBehaviourInterceptors);
        LandingUtils.checkParameterIsNotNull(resourceRequestInterceptors, "resourceRequestInterceptors");
        LandingUtils.checkParameterIsNotNull(navigationInterceptors, "navigationInterceptors");
        LandingUtils.checkParameterIsNotNull(loadStartedInterceptors, "loadStartedInterceptor");
        LandingUtils.checkParameterIsNotNull(loadFinishedInterceptors, "loadFinishedInterceptor");
        LandingUtils.checkParameterIsNotNull(beforeLoadUrlInterceptors, "beforeLoadUrlInterceptors");
        LandingUtils.checkParameterIsNotNull(errorInterceptors, "errorInterceptors");
        LandingUtils.checkParameterIsNotNull(configBehaviourInterceptors, "configBehaviourInterceptor");
        // merge passes this list to CollectionsKt.plus, so it must be a real list. An empty list
        // is fine.
        LandingUtils.checkParameterIsNotNull(onBridgeJsConnectedInterceptors, "onBridgeJsConnectedInterceptors");
        this.onBridgeJsConnectedInterceptors = onBridgeJsConnectedInterceptors;
        this.interceptorCallback = interceptorCallback;
        this.errorHandler = errorHandlerConfig;
    }

    /**
     * Compares the seven lists in declaration order and stops at the first mismatch. Two instances
     * that differ only in bridge list, callback, error handler or web view config are therefore
     * equal.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WebkitPageInterceptors)) {
            return false;
        }
        WebkitPageInterceptors other = (WebkitPageInterceptors) obj;
        if (!LandingUtils.equalsNullSafe(this.resourceRequestInterceptors, other.resourceRequestInterceptors)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.navigationInterceptors, other.navigationInterceptors)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.loadStartedInterceptors, other.loadStartedInterceptors)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.loadFinishedInterceptors, other.loadFinishedInterceptors)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.beforeLoadUrlInterceptors, other.beforeLoadUrlInterceptors)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.errorInterceptors, other.errorInterceptors)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.configBehaviourInterceptors, other.configBehaviourInterceptors)) {
            return false;
        }
        return true;
    }
}
