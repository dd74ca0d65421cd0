package com.quanerex.android.mlwebkit.page.di

import com.quanerex.android.mlwebkit.core.WebKitView
import com.quanerex.android.mlwebkit.page.config.WebkitAppConfig
import com.quanerex.android.mlwebkit.page.interceptors.PageInterceptors
import com.quanerex.android.mlwebkit.page.interceptors.TraceInterceptor
import com.quanerex.android.mlwebkit.page.interceptors.bridgeconnect.BridgeIssueTrackerListener
import com.quanerex.android.mlwebkit.page.interceptors.beforeloadurl.AuthenticationBeforeLoadUrlInterceptor
import com.quanerex.android.mlwebkit.page.interceptors.beforeloadurl.EngineHeaderInterceptor
import com.quanerex.android.mlwebkit.page.interceptors.beforeloadurl.JsInterfaceInjector
import com.quanerex.android.mlwebkit.page.interceptors.beforeloadurl.SessionIdHeaderInterceptor
import com.quanerex.android.mlwebkit.page.interceptors.beforeloadurl.DeviceIdHeaderInterceptor
import com.quanerex.android.mlwebkit.page.interceptors.beforeloadurl.LoadingModeInterceptor
import com.quanerex.android.mlwebkit.page.interceptors.beforeloadurl.UserAgentHeaderInterceptor
import com.quanerex.android.mlwebkit.page.interceptors.beforeloadurl.LandingHeaderInterceptor
import com.quanerex.android.mlwebkit.page.interceptors.beforeloadurl.webkitheader.CustomPageNameHeaderInterceptor
import com.quanerex.android.mlwebkit.page.interceptors.beforeloadurl.webkitheader.NativeVersionHeaderInterceptor
import com.quanerex.android.mlwebkit.page.interceptors.loadfinished.PageMeliDataLoadFinishedInterceptor
import com.quanerex.android.mlwebkit.page.interceptors.loadfinished.ErrorPageLoadFinishedInterceptor
import com.quanerex.android.mlwebkit.page.interceptors.loadfinished.WebTitleLoadFinishedInterceptor
import com.quanerex.android.mlwebkit.page.interceptors.monitoring.MonitoringInterceptor
import com.quanerex.android.mlwebkit.page.interceptors.navigation.UriNavigationInterceptor
import com.quanerex.android.mlwebkit.page.logging.listeners.LogCommandListeners
import com.quanerex.android.mlwebkit.page.error.PageErrorActionHandler
import com.quanerex.android.mlwebkit.page.pageconfig.PageConfigurator
import com.quanerex.android.mlwebkit.page.tracker.melidata.listeners.MelidataActionListener
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext
import com.quanerex.android.mlwebkit.page.ui.PageFileChooserLauncher
import com.quanerex.android.mlwebkit.utils.di.DependencyInjector
import com.quanerex.android.mlwebkit.utils.di.DependencyResolver

/**
 * Builds the PageConfigurator only by looking up and casting registered collaborators; it does no
 * other work.
 */
internal object PageConfiguratorFactory : (DependencyResolver) -> PageConfigurator {
    override fun invoke(dependencyResolver: DependencyResolver): PageConfigurator {
        // The cast assumes the resolver is a DependencyInjector; any other resolver throws
        // ClassCastException before any lookup runs.
        val injector = dependencyResolver as DependencyInjector
        // Only webView and traceInterceptor come from getOrNull and may be null. Every other
        // argument goes through resolve and a non-null cast, so a null result for any of them
        // throws here instead of inside the configurator. Arguments are named, so their order need
        // not follow the constructor. Note that some names differ from their types: pageConfig
        // receives the WebkitAppConfig and nativeAction the PageNativeActionContext.
        return PageConfigurator(
            webView = injector.getOrNull(WebKitView::class.java) as WebKitView?,
            webTitleLoadFinishedInterceptor = injector.resolve(WebTitleLoadFinishedInterceptor::class.java) as WebTitleLoadFinishedInterceptor,
            uriNavigationInterceptor = injector.resolve(UriNavigationInterceptor::class.java) as UriNavigationInterceptor,
            loadingModeInterceptor = injector.resolve(LoadingModeInterceptor::class.java) as LoadingModeInterceptor,
            userAgentHeaderInterceptor = injector.resolve(UserAgentHeaderInterceptor::class.java) as UserAgentHeaderInterceptor,
            landingHeaderInterceptor = injector.resolve(LandingHeaderInterceptor::class.java) as LandingHeaderInterceptor,
            sessionIdHeaderInterceptor = injector.resolve(SessionIdHeaderInterceptor::class.java) as SessionIdHeaderInterceptor,
            authenticationBeforeLoadUrlInterceptor = injector.resolve(
                AuthenticationBeforeLoadUrlInterceptor::class.java
            ) as AuthenticationBeforeLoadUrlInterceptor,
            errorPageLoadFinishedInterceptor = injector.resolve(ErrorPageLoadFinishedInterceptor::class.java) as ErrorPageLoadFinishedInterceptor,
            engineHeaderInterceptor = injector.resolve(EngineHeaderInterceptor::class.java) as EngineHeaderInterceptor,
            jsInterfaceInjector = injector.resolve(JsInterfaceInjector::class.java) as JsInterfaceInjector,
            pageConfig = injector.resolve(WebkitAppConfig::class.java) as WebkitAppConfig,
            nativeAction = injector.resolve(PageNativeActionContext::class.java) as PageNativeActionContext,
            deviceIdHeaderInterceptor = injector.resolve(DeviceIdHeaderInterceptor::class.java) as DeviceIdHeaderInterceptor,
            melidataActionListener = injector.resolve(MelidataActionListener::class.java) as MelidataActionListener,
            pageFileChooserLauncher = injector.resolve(PageFileChooserLauncher::class.java) as PageFileChooserLauncher,
            bridgeIssueTrackerListener = injector.resolve(BridgeIssueTrackerListener::class.java) as BridgeIssueTrackerListener,
            pageInterceptors = injector.resolve(PageInterceptors::class.java) as PageInterceptors,
            logCommandListeners = injector.resolve(LogCommandListeners::class.java) as LogCommandListeners,
            pageErrorActionHandler = injector.resolve(PageErrorActionHandler::class.java) as PageErrorActionHandler,
            nativeVersionHeaderInterceptor = injector.resolve(NativeVersionHeaderInterceptor::class.java) as NativeVersionHeaderInterceptor,
            customPageNameHeaderInterceptor = injector.resolve(CustomPageNameHeaderInterceptor::class.java) as CustomPageNameHeaderInterceptor,
            traceInterceptor = injector.getOrNull(TraceInterceptor::class.java) as TraceInterceptor?,
            monitoringInterceptor = injector.resolve(MonitoringInterceptor::class.java) as MonitoringInterceptor,
            pageMeliDataLoadFinishedInterceptor = injector.resolve(
                PageMeliDataLoadFinishedInterceptor::class.java
            ) as PageMeliDataLoadFinishedInterceptor
        )
    }
}
