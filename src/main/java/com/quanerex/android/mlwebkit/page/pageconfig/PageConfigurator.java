/*
 * Holds the interceptors, listeners and config objects a WebKit page uses and applies them to a
 * WebKitView. The constructor checks most collaborators with LandingUtils.checkParameterNotNull
 * and stores each one in a public field, so any code given this configurator can read them.
 * applyConfig is the only instance step. It seeds the user-agent interceptor with the view's
 * original user agent when the interceptor has none, then passes this configurator, wrapped in a
 * ConfigExtendSetup, to the view's configure call. mergeLists joins two lists so that the second
 * list's items come first.
 */
package com.quanerex.android.mlwebkit.page.pageconfig;

import com.quanerex.android.mlwebkit.core.WebKitView;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.page.config.WebkitAppConfig;
import com.quanerex.android.mlwebkit.page.error.PageErrorActionHandler;
import com.quanerex.android.mlwebkit.page.interceptors.PageInterceptors;
import com.quanerex.android.mlwebkit.page.interceptors.TraceInterceptor;
import com.quanerex.android.mlwebkit.page.interceptors.beforeloadurl.AuthenticationBeforeLoadUrlInterceptor;
import com.quanerex.android.mlwebkit.page.interceptors.beforeloadurl.DeviceIdHeaderInterceptor;
import com.quanerex.android.mlwebkit.page.interceptors.beforeloadurl.EngineHeaderInterceptor;
import com.quanerex.android.mlwebkit.page.interceptors.beforeloadurl.JsInterfaceInjector;
import com.quanerex.android.mlwebkit.page.interceptors.beforeloadurl.LandingHeaderInterceptor;
import com.quanerex.android.mlwebkit.page.interceptors.beforeloadurl.LoadingModeInterceptor;
import com.quanerex.android.mlwebkit.page.interceptors.beforeloadurl.SessionIdHeaderInterceptor;
import com.quanerex.android.mlwebkit.page.interceptors.beforeloadurl.UserAgentHeaderInterceptor;
import com.quanerex.android.mlwebkit.page.interceptors.beforeloadurl.webkitheader.CustomPageNameHeaderInterceptor;
import com.quanerex.android.mlwebkit.page.interceptors.beforeloadurl.webkitheader.NativeVersionHeaderInterceptor;
import com.quanerex.android.mlwebkit.page.interceptors.bridgeconnect.BridgeIssueTrackerListener;
import com.quanerex.android.mlwebkit.page.interceptors.loadfinished.ErrorPageLoadFinishedInterceptor;
import com.quanerex.android.mlwebkit.page.interceptors.loadfinished.PageMeliDataLoadFinishedInterceptor;
import com.quanerex.android.mlwebkit.page.interceptors.loadfinished.WebTitleLoadFinishedInterceptor;
import com.quanerex.android.mlwebkit.page.interceptors.monitoring.MonitoringInterceptor;
import com.quanerex.android.mlwebkit.page.interceptors.navigation.UriNavigationInterceptor;
import com.quanerex.android.mlwebkit.page.logging.listeners.LogCommandListeners;
import com.quanerex.android.mlwebkit.page.tracker.melidata.listeners.MelidataActionListener;
import com.quanerex.android.mlwebkit.page.ui.PageFileChooserLauncher;
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class PageConfigurator {

    /**
     * May be null. applyConfig checks it before each step and does nothing when it is null, and
     * the constructor does not pass it through checkParameterNotNull.
     */
    public final WebKitView webView;
    public final WebTitleLoadFinishedInterceptor webTitleInterceptor;
    public final UriNavigationInterceptor redirectInterceptor;
    public final LoadingModeInterceptor loadingStateInterceptor;
    /**
     * applyConfig writes the WebView's original user agent into this interceptor's userAgent
     * field, but only while that field is empty.
     */
    public final UserAgentHeaderInterceptor userAgentHeaderInterceptor;
    public final LandingHeaderInterceptor landingHeaderInterceptor;
    public final SessionIdHeaderInterceptor sessionIdHeaderInterceptor;
    public final AuthenticationBeforeLoadUrlInterceptor authenticationInterceptor;
    public final ErrorPageLoadFinishedInterceptor uiFinishedInterceptor;
    public final EngineHeaderInterceptor bridgeJsVersionInterceptor;
    public final JsInterfaceInjector legacyTrackingInterceptor;
    public final WebkitAppConfig appConfig;
    public final PageNativeActionContext nativeApi;
    public final DeviceIdHeaderInterceptor d2IdBeforeLoadInterceptor;
    public final MelidataActionListener meliDataExecuteListener;
    public final PageFileChooserLauncher fileChooserLauncher;
    public final BridgeIssueTrackerListener webAppInfoInterceptor;
    public final PageInterceptors pageLogInterceptors;
    public final LogCommandListeners pageLogListeners;
    /**
     * The only field that is not final, so the error handler can be replaced after construction.
     * Its first value still goes through checkParameterNotNull in the constructor.
     */
    public PageErrorActionHandler queryParamErrorListener;
    public final NativeVersionHeaderInterceptor nativeVersionHeaderInterceptor;
    public final CustomPageNameHeaderInterceptor customHeaderInterceptor;
    /**
     * Stored without a checkParameterNotNull call; webView is the only other argument handled this
     * way.
     */
    public final TraceInterceptor webInterceptors;
    public final MonitoringInterceptor webViewMonitoring;
    public final PageMeliDataLoadFinishedInterceptor renderedTrackInterceptor;

    /**
     * Several parameter names differ from the fields they fill: useWebTitleInterceptor goes to
     * webTitleInterceptor, and setD2IdBeforeLoadInterceptor goes to d2IdBeforeLoadInterceptor.
     * Match arguments by position and type when adding or reordering them. All 23 checks run
     * before the first assignment.
     */
    public PageConfigurator(WebKitView webView,
                            WebTitleLoadFinishedInterceptor useWebTitleInterceptor,
                            UriNavigationInterceptor redirectInterceptor,
                            LoadingModeInterceptor setLoadingStateInterceptor,
                            UserAgentHeaderInterceptor userAgentHeaderInterceptor,
                            LandingHeaderInterceptor webkitLandingHeaderInterceptor,
                            SessionIdHeaderInterceptor meliSessionIdHeaderInterceptor,
                            AuthenticationBeforeLoadUrlInterceptor authenticationBeforeLoadUrlInterceptor,
                            ErrorPageLoadFinishedInterceptor setUIFinishedStateInterceptor,
                            EngineHeaderInterceptor bridgeJsVersionInterceptor,
                            JsInterfaceInjector legacyTrackingInterceptor,
                            WebkitAppConfig appConfig,
                            PageNativeActionContext nativeApi,
                            DeviceIdHeaderInterceptor setD2IdBeforeLoadInterceptor,
                            MelidataActionListener meliDataExecuteListener,
                            PageFileChooserLauncher fileChooserLauncher,
                            BridgeIssueTrackerListener getWebAppInfoInterceptor,
                            PageInterceptors pageLogInterceptors,
                            LogCommandListeners pageLogListeners,
                            PageErrorActionHandler queryParamErrorListener,
                            NativeVersionHeaderInterceptor webkitNativeVersionHeaderInterceptor,
                            CustomPageNameHeaderInterceptor isWebkitCustomHeaderInterceptor,
                            TraceInterceptor webInterceptors,
                            MonitoringInterceptor webViewMonitoring,
                            PageMeliDataLoadFinishedInterceptor renderedMeliDataTrackInterceptor) {

        // Each check is labelled with the constructor parameter's name, not the field name, so a
        // reported label points to the argument at the call site.
        LandingUtils.checkParameterNotNull(useWebTitleInterceptor, "useWebTitleInterceptor");
        LandingUtils.checkParameterNotNull(redirectInterceptor, "redirectInterceptor");
        LandingUtils.checkParameterNotNull(setLoadingStateInterceptor, "setLoadingStateInterceptor");
        LandingUtils.checkParameterNotNull(userAgentHeaderInterceptor, "userAgentHeaderInterceptor");
        LandingUtils.checkParameterNotNull(webkitLandingHeaderInterceptor, "webkitLandingHeaderInterceptor");
        LandingUtils.checkParameterNotNull(meliSessionIdHeaderInterceptor, "meliSessionIdHeaderInterceptor");
        LandingUtils.checkParameterNotNull(authenticationBeforeLoadUrlInterceptor, "authenticationBeforeLoadUrlInterceptor");
        LandingUtils.checkParameterNotNull(setUIFinishedStateInterceptor, "setUIFinishedStateInterceptor");
        LandingUtils.checkParameterNotNull(bridgeJsVersionInterceptor, "bridgeJsVersionInterceptor");
        LandingUtils.checkParameterNotNull(legacyTrackingInterceptor, "legacyTrackingInterceptor");
        LandingUtils.checkParameterNotNull(appConfig, "appConfig");
        LandingUtils.checkParameterNotNull(nativeApi, "nativeApi");
        LandingUtils.checkParameterNotNull(setD2IdBeforeLoadInterceptor, "setD2IdBeforeLoadInterceptor");
        LandingUtils.checkParameterNotNull(meliDataExecuteListener, "meliDataExecuteListener");
        LandingUtils.checkParameterNotNull(fileChooserLauncher, "fileChooserLauncher");
        LandingUtils.checkParameterNotNull(getWebAppInfoInterceptor, "getWebAppInfoInterceptor");
        LandingUtils.checkParameterNotNull(pageLogInterceptors, "pageLogInterceptors");
        LandingUtils.checkParameterNotNull(pageLogListeners, "pageLogListeners");
        LandingUtils.checkParameterNotNull(queryParamErrorListener, "queryParamErrorListener");
        LandingUtils.checkParameterNotNull(webkitNativeVersionHeaderInterceptor, "webkitNativeVersionHeaderInterceptor");
        LandingUtils.checkParameterNotNull(isWebkitCustomHeaderInterceptor, "isWebkitCustomHeaderInterceptor");
        LandingUtils.checkParameterNotNull(webViewMonitoring, "webViewMonitoring");
        LandingUtils.checkParameterNotNull(renderedMeliDataTrackInterceptor, "renderedMeliDataTrackInterceptor");

        // Each store copies only the reference, so every field shares the object the caller passed
        // in.
        this.webView = webView;
        this.webTitleInterceptor = useWebTitleInterceptor;
        this.redirectInterceptor = redirectInterceptor;
        this.loadingStateInterceptor = setLoadingStateInterceptor;
        this.userAgentHeaderInterceptor = userAgentHeaderInterceptor;
        this.landingHeaderInterceptor = webkitLandingHeaderInterceptor;
        this.sessionIdHeaderInterceptor = meliSessionIdHeaderInterceptor;
        this.authenticationInterceptor = authenticationBeforeLoadUrlInterceptor;
        this.uiFinishedInterceptor = setUIFinishedStateInterceptor;
        this.bridgeJsVersionInterceptor = bridgeJsVersionInterceptor;
        this.legacyTrackingInterceptor = legacyTrackingInterceptor;
        this.appConfig = appConfig;
        this.nativeApi = nativeApi;
        this.d2IdBeforeLoadInterceptor = setD2IdBeforeLoadInterceptor;
        this.meliDataExecuteListener = meliDataExecuteListener;
        this.fileChooserLauncher = fileChooserLauncher;
        this.webAppInfoInterceptor = getWebAppInfoInterceptor;
        this.pageLogInterceptors = pageLogInterceptors;
        this.pageLogListeners = pageLogListeners;
        this.queryParamErrorListener = queryParamErrorListener;
        this.nativeVersionHeaderInterceptor = webkitNativeVersionHeaderInterceptor;
        this.customHeaderInterceptor = isWebkitCustomHeaderInterceptor;
        this.webInterceptors = webInterceptors;
        this.webViewMonitoring = webViewMonitoring;
        this.renderedTrackInterceptor = renderedMeliDataTrackInterceptor;
    }

    /**
     * This is a static helper that takes the owning instance as its first argument without using
     * it. The second list is passed to CollectionsKt.plus ahead of the first, so the argument order here is
     * deliberate.
     */
    public static final List mergeLists(PageConfigurator this$0, List list, List otherList) {
        // CollectionsKt.plus returns a new list with its first argument's elements followed by the
        // second's. For list [a, b] and otherList [c], the result is [c, a, b].
        return CollectionsKt.plus(otherList, list);
    }

    /**
     * Both steps are skipped when webView is null. A second call keeps the user agent already
     * stored, because seeding happens only while the interceptor's userAgent is empty. configure,
     * however, runs again on every call with a fresh ConfigExtendSetup.
     */
    public final void applyConfig() {
        WebKitView view;
        view = this.webView;
        if (view != null) {
            UserAgentHeaderInterceptor userAgentHeaderInterceptor = this.userAgentHeaderInterceptor;
            String originalUserAgent = this.webView.getOriginalUserAgent();
            // The WebView's original user agent is checked here, before it can be written into the
            // interceptor.
            LandingUtils.checkParameterNotNull(originalUserAgent, "originalUserAgent");
            // Only the first captured user agent is kept
            int isUserAgentEmpty = userAgentHeaderInterceptor.userAgent.length() == 0 ? 1 : 0;
            // Example: an interceptor holding "" gives 1, so it takes the WebView's value. One
            // already holding a user agent gives 0 and keeps it. userAgent must not be null here,
            // because length() is called on it.
            if (isUserAgentEmpty != 0) {
                userAgentHeaderInterceptor.userAgent = originalUserAgent;
            }
        }
        // The field is read again for the second step. Because the user-agent step has already
        // run, ConfigExtendSetup receives a configurator whose user-agent interceptor is seeded.
        view = this.webView;
        if (view != null) {
            // The ConfigExtendSetup is built around this configurator, which gives it every public
            // collaborator field stored above.
            view.configure(new ConfigExtendSetup(this));
        }
    }
}
