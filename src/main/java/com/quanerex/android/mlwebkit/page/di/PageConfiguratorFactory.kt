/*
 * Assembles the PageConfigurator by pulling every interceptor, listener, handler and configuration
 * object it takes from the dependency injector and passing them positionally to its constructor.
 * The work is a single pass: the resolver is cast to DependencyInjector, each argument is looked
 * up by its class in the written order, and construction happens only after all lookups have
 * returned. Several looked-up types, among them LandingHeaderInterceptor, MelidataActionListener,
 * PageFileChooserLauncher and PageErrorActionHandler, are also the product types of sibling
 * factories in this package. The object holds no fields, so no state is kept between invocations.
 */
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
 * Implementing the function type (DependencyResolver) -> PageConfigurator lets this object be
 * passed wherever such a factory function is expected and be called like a function.
 */
internal object PageConfiguratorFactory : (DependencyResolver) -> PageConfigurator {
    /**
     * Because the lookups run left to right, the first one that throws stops the remaining ones,
     * and no PageConfigurator is created. WebkitAppConfig is mandatory here, whereas
     * BackNavigationFactory looks it up with getOrNull and copes with its absence. Adding a
     * constructor parameter means inserting a matching lookup at the same position in this list,
     * because nothing here binds arguments by name.
     */
    override fun invoke(dependencyResolver: DependencyResolver): PageConfigurator {
        // The cast throws ClassCastException if the resolver passed in is not a
        // DependencyInjector, and then nothing is resolved.
        val injector = dependencyResolver as DependencyInjector
        // Only webView and traceInterceptor come from getOrNull and may be null. Every other
        // argument goes through resolve and a non-null cast, so a null result for any of them
        // throws here instead of inside the configurator. Arguments follow the constructor's
        // order.
        return PageConfigurator(
            injector.getOrNull(WebKitView::class.java) as WebKitView?,
            injector.resolve(WebTitleLoadFinishedInterceptor::class.java) as WebTitleLoadFinishedInterceptor,
            injector.resolve(UriNavigationInterceptor::class.java) as UriNavigationInterceptor,
            injector.resolve(LoadingModeInterceptor::class.java) as LoadingModeInterceptor,
            injector.resolve(UserAgentHeaderInterceptor::class.java) as UserAgentHeaderInterceptor,
            injector.resolve(LandingHeaderInterceptor::class.java) as LandingHeaderInterceptor,
            injector.resolve(SessionIdHeaderInterceptor::class.java) as SessionIdHeaderInterceptor,
            injector.resolve(
                AuthenticationBeforeLoadUrlInterceptor::class.java
            ) as AuthenticationBeforeLoadUrlInterceptor,
            injector.resolve(ErrorPageLoadFinishedInterceptor::class.java) as ErrorPageLoadFinishedInterceptor,
            injector.resolve(EngineHeaderInterceptor::class.java) as EngineHeaderInterceptor,
            injector.resolve(JsInterfaceInjector::class.java) as JsInterfaceInjector,
            injector.resolve(WebkitAppConfig::class.java) as WebkitAppConfig,
            injector.resolve(PageNativeActionContext::class.java) as PageNativeActionContext,
            injector.resolve(DeviceIdHeaderInterceptor::class.java) as DeviceIdHeaderInterceptor,
            injector.resolve(MelidataActionListener::class.java) as MelidataActionListener,
            injector.resolve(PageFileChooserLauncher::class.java) as PageFileChooserLauncher,
            injector.resolve(BridgeIssueTrackerListener::class.java) as BridgeIssueTrackerListener,
            injector.resolve(PageInterceptors::class.java) as PageInterceptors,
            injector.resolve(LogCommandListeners::class.java) as LogCommandListeners,
            injector.resolve(PageErrorActionHandler::class.java) as PageErrorActionHandler,
            injector.resolve(NativeVersionHeaderInterceptor::class.java) as NativeVersionHeaderInterceptor,
            injector.resolve(CustomPageNameHeaderInterceptor::class.java) as CustomPageNameHeaderInterceptor,
            injector.getOrNull(TraceInterceptor::class.java) as TraceInterceptor?,
            injector.resolve(MonitoringInterceptor::class.java) as MonitoringInterceptor,
            injector.resolve(
                PageMeliDataLoadFinishedInterceptor::class.java
            ) as PageMeliDataLoadFinishedInterceptor
        )
    }
}
