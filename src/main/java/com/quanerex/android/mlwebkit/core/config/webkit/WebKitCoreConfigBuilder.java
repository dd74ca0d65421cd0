/*
 * Collects optional WebView settings through public mutable fields and turns them into a
 * WebKitCoreConfig in build. Every field starts null. build fills in defaults for unset values: an
 * empty user-agent base, file access off, a WebViewApi for the given view and empty lists. It also
 * copies each configured list into a fresh ArrayList. applyInterceptors runs the configurer
 * against a new WebKitInterceptorsBuilder and appends what it produced to a fresh
 * InterceptorRegistry.
 */
package com.quanerex.android.mlwebkit.core.config.webkit;

import com.quanerex.android.mlwebkit.core.action.NativeActionHandler;
import com.quanerex.android.mlwebkit.core.action.NativeActionSource;
import com.quanerex.android.mlwebkit.page.error.PageErrorActionHandler;
import com.quanerex.android.mlwebkit.page.logging.listeners.LogCommandNotFoundListener;
import com.quanerex.android.mlwebkit.page.logging.listeners.LogCommandResultListener;
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction;
import com.quanerex.android.mlwebkit.core.WebKitView;
import com.quanerex.android.mlwebkit.core.action.api.WebViewApi;
import com.quanerex.android.mlwebkit.core.config.webview.WebViewConfigMarker;
import com.quanerex.android.mlwebkit.core.config.webview.WebViewListener;
import com.quanerex.android.mlwebkit.core.interceptors.InterceptorRegistry;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Builder in order to configure the WebView
 * @property configurer Function that receives a WebKitInterceptorsBuilder in order to configure the interceptors
 * @property webKitNativeApi The Commands that can be executed from the WEB. If not set the default one will be set.
 * @property nativeActions The Actions that can be executed from the WEB.
 * @property isFileAccessAllowed If you want the WebView to be able to get information from the device files
 * @property startupExecuteListeners Startup execute listeners
 * @property commandExecuteListeners Command execute listeners
 * @property commandResultListeners Command result listeners
 * @property commandFailedListeners Command failed listeners
 * @property fileChooserLauncher Allows you to be able to access the native FileChooser
 * @property userAgentProvider The UserAgent that can be set for the WebView
 * @property javascriptConsoleLogger Allows you to listen to the WebView logs
 * @property startupFailedListeners Startup failed listener
 */
public final class WebKitCoreConfigBuilder {
    public Function1<? super WebKitInterceptorsBuilder, Unit> configurer;
    public WebViewApi webKitNativeApi;
    public List<PageNativeAction> nativeActions;
    public Boolean isFileAccessAllowed;
    public List<NativeActionSource<?>> startupExecuteListeners;
    public List<NativeActionHandler> commandExecuteListeners;
    public List<LogCommandResultListener> commandResultListeners;
    public List<LogCommandNotFoundListener> commandFailedListeners;
    public WebViewConfigMarker fileChooserLauncher;
    public WebViewListener javascriptConsoleLogger;
    /**
     * Receives the base user agent and may return a rewritten one; a null return keeps the base.
     */
    public Function1<? super String, String> userAgentProvider;
    public Boolean isWideViewPortEnabled;
    public List<PageErrorActionHandler> startupFailedListeners;

    public WebKitCoreConfigBuilder(final Function1<? super WebKitInterceptorsBuilder, Unit> configurer,
                                   final int defaultArgsMask) {
        // bit 2 of the mask marks the configurer as left at its default
        Function1<? super WebKitInterceptorsBuilder, Unit> configurerOrDefault = (defaultArgsMask & 2) != 0 ? null : configurer;
        // build treats each null here as unset and fills in its own default.
        this.userAgentProvider = null;
        // With a mask of 2 or 3 the configurer is dropped, and applyInterceptors adds no caller
        // interceptors. With 0 or 1 it is kept as passed.
        this.configurer = configurerOrDefault;
        this.isFileAccessAllowed = null;
        this.isWideViewPortEnabled = null;
        this.webKitNativeApi = null;
        this.nativeActions = null;
        this.startupExecuteListeners = null;
        this.commandExecuteListeners = null;
        this.fileChooserLauncher = null;
        this.javascriptConsoleLogger = null;
        this.commandResultListeners = null;
        this.commandFailedListeners = null;
        this.startupFailedListeners = null;
    }

    public final WebKitCoreConfig build(final WebKitView webKitView, final String userAgent) {
        // A null userAgent becomes an empty string before the provider sees it. For example, base
        // "UA" with a provider returning "UA App" gives "UA App", while a provider returning null
        // leaves "UA".
        String baseOfUserAgent = userAgent != null ? userAgent : "";
        String baseUserAgent = this.userAgentProvider != null ? this.userAgentProvider.invoke(baseOfUserAgent) : null;
        if (baseUserAgent == null) {
            baseUserAgent = baseOfUserAgent;
        }

        // Each build starts a new registry, so the configurer runs once per call and interceptors
        // do not pile up across builds.
        InterceptorRegistry registry = this.applyInterceptors(new InterceptorRegistry());
        Boolean setFileAccess = this.isFileAccessAllowed;
        boolean isFileAccessAllowed = setFileAccess != null ? setFileAccess : false;
        Boolean wideViewPort = this.isWideViewPortEnabled;
        // The wide-viewport flag is kept as is, so it stays null when unset.
        Boolean isWideViewPortEnabled = wideViewPort != null ? wideViewPort : null;
        // A default WebViewApi is created on every call, even when a custom one is set, and is
        // used only when webKitNativeApi is null.
        WebViewApi defaultWebKitNativeApi = new WebViewApi(webKitView);
        WebViewApi webKitNativeApi = this.webKitNativeApi != null ? this.webKitNativeApi : defaultWebKitNativeApi;

        // Each list is copied into a new ArrayList, so later changes to the builder's lists do not
        // reach the config. An unset list becomes an empty one rather than null, which the config
        // constructor requires.
        List nativeActions = new ArrayList();
        Collection configuredNativeActions = this.nativeActions;
        // Skipping an empty source gives the same empty result as adding it.
        if (configuredNativeActions != null && !configuredNativeActions.isEmpty()) {
            nativeActions.addAll(configuredNativeActions);
        }

        List startupEvents = new ArrayList();
        List source = this.startupExecuteListeners;
        if (source != null) {
            startupEvents.addAll(source);
        }

        List commandEvents = new ArrayList();
        source = this.commandExecuteListeners;
        if (source != null) {
            commandEvents.addAll(source);
        }

        // Both ternaries return the field unchanged, so these two settings may stay null in the
        // config.
        WebViewConfigMarker fileChooserLauncher = this.fileChooserLauncher != null ? this.fileChooserLauncher : null;
        WebViewListener javascriptConsoleLogger = this.javascriptConsoleLogger != null ? this.javascriptConsoleLogger : null;
        List commandResultListeners = new ArrayList();
        source = this.commandResultListeners;
        if (source != null) {
            commandResultListeners.addAll(source);
        }

        List commandFailedListeners = new ArrayList();
        source = this.commandFailedListeners;
        if (source != null) {
            commandFailedListeners.addAll(source);
        }

        List startupFailedListeners = new ArrayList();
        source = this.startupFailedListeners;
        if (source != null) {
            startupFailedListeners.addAll(source);
        }

        // The argument order must match the config constructor exactly, since several neighbouring
        // parameters are raw List types and a swap would still compile.
        return new WebKitCoreConfig(baseUserAgent, isFileAccessAllowed, registry, webKitNativeApi,
                nativeActions, startupEvents, commandEvents, fileChooserLauncher, javascriptConsoleLogger,
                isWideViewPortEnabled, commandResultListeners, commandFailedListeners, startupFailedListeners);
    }

    /**
     * The configurer, when set, fills a fresh WebKitInterceptorsBuilder. Each of its seven lists
     * is then appended after anything already in the matching list of defaultInterceptors, and
     * that same registry object is returned.
     */
    public final InterceptorRegistry applyInterceptors(final InterceptorRegistry defaultInterceptors) {
        WebKitInterceptorsBuilder interceptorConfig = new WebKitInterceptorsBuilder();
        if (this.configurer != null) {
            this.configurer.invoke(interceptorConfig);
        }
        LandingUtils.checkParameterNotNull(defaultInterceptors, "defaultInterceptors");
        // A list the configurer never replaced is still empty, so addAll adds nothing for it.
        defaultInterceptors.resourceRequestInterceptors.addAll(interceptorConfig.resourceRequestInterceptors);
        defaultInterceptors.beforeLoadUrlInterceptors.addAll(interceptorConfig.beforeLoadUrlInterceptors);
        defaultInterceptors.navigationInterceptors.addAll(interceptorConfig.navigationInterceptors);
        defaultInterceptors.loadStartedInterceptors.addAll(interceptorConfig.loadStartedInterceptors);
        defaultInterceptors.loadFinishedInterceptors.addAll(interceptorConfig.loadFinishedInterceptors);
        defaultInterceptors.errorInterceptors.addAll(interceptorConfig.errorInterceptors);
        defaultInterceptors.onBridgeJsConnectedInterceptors.addAll(interceptorConfig.onBridgeJsConnectedInterceptors);
        return defaultInterceptors;
    }
}
