package com.quanerex.android.mlwebkit.page.di

import com.quanerex.android.melidata.MelidataClient
import com.quanerex.android.mlwebkit.page.auth.AuthInterceptorHolder
import com.quanerex.android.mlwebkit.page.auth.AuthMarker
import com.quanerex.android.mlwebkit.page.collaborator.CollaboratorContract
import com.quanerex.android.mlwebkit.page.config.pageinterceptors.ConfigInterceptor
import com.quanerex.android.mlwebkit.page.deafultqueryparams.manager.InternalDeeplinksManager
import com.quanerex.android.mlwebkit.page.error.PageErrorActionHandler
import com.quanerex.android.mlwebkit.page.interceptors.PageInterceptors
import com.quanerex.android.mlwebkit.page.interceptors.beforeloadurl.AuthenticationBeforeLoadUrlInterceptor
import com.quanerex.android.mlwebkit.page.interceptors.beforeloadurl.DeviceIdHeaderInterceptor
import com.quanerex.android.mlwebkit.page.interceptors.beforeloadurl.EngineHeaderInterceptor
import com.quanerex.android.mlwebkit.page.interceptors.beforeloadurl.JsInterfaceInjector
import com.quanerex.android.mlwebkit.page.interceptors.beforeloadurl.LandingHeaderInterceptor
import com.quanerex.android.mlwebkit.page.interceptors.beforeloadurl.LoadingModeInterceptor
import com.quanerex.android.mlwebkit.page.interceptors.beforeloadurl.LoadingUrlLogInterceptor
import com.quanerex.android.mlwebkit.page.interceptors.beforeloadurl.SessionIdHeaderInterceptor
import com.quanerex.android.mlwebkit.page.interceptors.beforeloadurl.UserAgentHeaderInterceptor
import com.quanerex.android.mlwebkit.page.interceptors.beforeloadurl.webkitheader.CustomPageNameHeaderInterceptor
import com.quanerex.android.mlwebkit.page.interceptors.beforeloadurl.webkitheader.NativeVersionHeaderInterceptor
import com.quanerex.android.mlwebkit.page.interceptors.bridgeconnect.BridgeConnectLogListener
import com.quanerex.android.mlwebkit.page.interceptors.bridgeconnect.BridgeIssueTrackerListener
import com.quanerex.android.mlwebkit.page.interceptors.error.WebkitErrorLoggingInterceptor
import com.quanerex.android.mlwebkit.page.interceptors.loadfinished.ErrorPageLoadFinishedInterceptor
import com.quanerex.android.mlwebkit.page.interceptors.loadfinished.PageMeliDataLoadFinishedInterceptor
import com.quanerex.android.mlwebkit.page.interceptors.loadfinished.WebkitLoadFinishedLoggingInterceptor
import com.quanerex.android.mlwebkit.page.interceptors.loadfinished.WebTitleLoadFinishedInterceptor
import com.quanerex.android.mlwebkit.page.interceptors.loadstarted.LoadStartedLogger
import com.quanerex.android.mlwebkit.page.interceptors.monitoring.MonitoringInterceptor
import com.quanerex.android.mlwebkit.page.interceptors.navigation.NavigationLogger
import com.quanerex.android.mlwebkit.page.interceptors.navigation.UriNavigationInterceptor
import com.quanerex.android.mlwebkit.page.logging.listeners.LogCommandExecuteListener
import com.quanerex.android.mlwebkit.page.logging.listeners.LogCommandListeners
import com.quanerex.android.mlwebkit.page.logging.listeners.LogCommandNotFoundListener
import com.quanerex.android.mlwebkit.page.logging.listeners.LogCommandResultListener
import com.quanerex.android.mlwebkit.page.navigation.BackNavigation
import com.quanerex.android.mlwebkit.page.pageconfig.PageConfigurator
import com.quanerex.android.mlwebkit.page.pageconfig.queryparams.PageUriHolder
import com.quanerex.android.mlwebkit.page.tracker.error.PageError
import com.quanerex.android.mlwebkit.page.tracker.error.wrapper.CrashReporter
import com.quanerex.android.mlwebkit.page.tracker.melidata.WebkitMelidataTracker
import com.quanerex.android.mlwebkit.page.tracker.melidata.listeners.MelidataActionListener
import com.quanerex.android.mlwebkit.page.ui.FragmentUiContext
import com.quanerex.android.mlwebkit.page.ui.PageDeeplinksInitializer
import com.quanerex.android.mlwebkit.page.ui.PageFileChooserLauncher
import com.quanerex.android.mlwebkit.page.util.ImageUriBuilder
import com.quanerex.android.mlwebkit.page.util.PageEmptyMarker
import com.quanerex.android.mlwebkit.page.util.PageFeatureFlagChecker
import com.quanerex.android.mlwebkit.page.util.PageUtilityHolder
import com.quanerex.android.mlwebkit.page.util.UriValidator
import com.quanerex.android.mlwebkit.page.util.UriValidatorWrapper
import com.quanerex.android.mlwebkit.utils.di.DependencyModuleBuilder
import com.quanerex.android.mlwebkit.utils.logger.WebkitLogger
import com.quanerex.android.mlwebkit.utils.logger.appender.AppenderProvider
import com.quanerex.android.mlwebkit.utils.tracker.identifier.WebkitTrackId
import com.quanerex.android.mlwebkit.utils.tracker.melidata.MeliDataTrackerHolder

/**
 * Each entry binds a class key to a lambda that builds the instance. Every getSingleton() call
 * asks for the type of the constructor parameter it fills, so a new constructor parameter needs
 * its type bound in the same builder under the matching class key. Three binding calls are used
 * here: register, factory and singleton. Moving an entry from one call to another changes how that
 * binding is resolved, so keep each class under the call it already uses. MelidataClient,
 * MeliDataTrackerHolder, AppenderProvider, WebkitLogger, PageFeatureFlagChecker,
 * WebkitMelidataTracker and MonitoringInterceptor are the only entries bound with singleton. The
 * logging listeners and interceptors that take these as arguments are bound with factory. The List
 * binding further down uses the erased List class as its key, so the element type plays no part in
 * lookup. Any other List binding would share that same key, and a request for a List resolves to
 * the one-element list holding CollaboratorContract::class.
 */
internal val pageModule: DependencyModuleBuilder.() -> Unit = {
    register(LoadingModeInterceptor::class.java) { LoadingModeInterceptor(getSingleton()) }
    register(UserAgentHeaderInterceptor::class.java) { UserAgentHeaderInterceptor(getSingleton()) }
    register(DeviceIdHeaderInterceptor::class.java) { DeviceIdHeaderInterceptor(getSingleton()) }
    register(LandingHeaderInterceptor::class.java) { LandingHeaderInterceptor() }
    register(SessionIdHeaderInterceptor::class.java) { SessionIdHeaderInterceptor(getSingleton()) }
    register(WebTitleLoadFinishedInterceptor::class.java) { WebTitleLoadFinishedInterceptor(getSingleton()) }
    register(PageMeliDataLoadFinishedInterceptor::class.java) { PageMeliDataLoadFinishedInterceptor() }
    register(EngineHeaderInterceptor::class.java) { EngineHeaderInterceptor(getSingleton()) }
    register(JsInterfaceInjector::class.java) { JsInterfaceInjector(getSingleton()) }
    register(UriValidator::class.java) { UriValidator(getSingleton(), getSingleton()) }
    register(UriValidatorWrapper::class.java) { UriValidatorWrapper(getSingleton()) }
    register(UriNavigationInterceptor::class.java) { UriNavigationInterceptor(getSingleton()) }
    register(AuthenticationBeforeLoadUrlInterceptor::class.java) { AuthenticationBeforeLoadUrlInterceptor(getSingleton()) }
    register(ErrorPageLoadFinishedInterceptor::class.java) { ErrorPageLoadFinishedInterceptor() }
    register(PageUriHolder::class.java) { PageUriHolder(getSingleton()) }
    register(PageEmptyMarker::class.java) { PageEmptyMarker(getSingleton()) }
    register(PageDeeplinksInitializer::class.java) { PageDeeplinksInitializer(getSingleton()) }
    register(InternalDeeplinksManager::class.java) { InternalDeeplinksManager(getSingleton()) }
    register(AuthMarker::class.java) { AuthMarker(getSingleton()) }
    factory(WebkitTrackId::class.java) { WebkitTrackId(getSingleton()) }
    singleton(PageFeatureFlagChecker::class.java) { PageFeatureFlagChecker() }
    singleton(WebkitMelidataTracker::class.java) { WebkitMelidataTracker(getSingleton()) }
    singleton(MelidataClient::class.java) { MelidataClient() }
    singleton(MeliDataTrackerHolder::class.java) { MeliDataTrackerHolder(getSingleton(), getSingleton(), getSingleton()) }
    singleton(AppenderProvider::class.java) { AppenderProvider() }
    singleton(WebkitLogger::class.java) { WebkitLogger(getSingleton()) }
    factory(LogCommandNotFoundListener::class.java) { LogCommandNotFoundListener(getSingleton(), getSingleton()) }
    factory(LogCommandResultListener::class.java) { LogCommandResultListener(getSingleton(), getSingleton()) }
    factory(LogCommandExecuteListener::class.java) { LogCommandExecuteListener(getSingleton(), getSingleton()) }
    factory(LogCommandListeners::class.java) { LogCommandListeners(getSingleton()) }
    factory(LoadingUrlLogInterceptor::class.java) { LoadingUrlLogInterceptor(getSingleton(), getSingleton()) }
    factory(NavigationLogger::class.java) { NavigationLogger(getSingleton(), getSingleton()) }
    factory(WebkitLoadFinishedLoggingInterceptor::class.java) { WebkitLoadFinishedLoggingInterceptor(getSingleton()) }
    factory(BridgeConnectLogListener::class.java) { BridgeConnectLogListener(getSingleton()) }
    factory(LoadStartedLogger::class.java) { LoadStartedLogger(getSingleton(), getSingleton()) }
    factory(WebkitErrorLoggingInterceptor::class.java) {
        // All five arguments are resolved by parameter type. A reordered or added constructor
        // parameter only needs its type bound, not a change here.
        WebkitErrorLoggingInterceptor(
            getSingleton(),
            getSingleton(),
            getSingleton(),
            getSingleton(),
            getSingleton()
        )
    }
    factory(PageInterceptors::class.java) {
        // The four arguments are resolved by parameter type, like every other entry in this
        // module.
        PageInterceptors(getSingleton(), getSingleton(), getSingleton(), getSingleton())
    }
    factory(PageErrorActionHandler::class.java) { PageErrorActionHandler(getSingleton()) }
    factory(MelidataActionListener::class.java) { MelidataActionListener(getSingleton()) }
    register(PageConfigurator::class.java) { PageConfigurator(getSingleton(), getSingleton()) }
    register(PageUtilityHolder::class.java) { PageUtilityHolder(getSingleton()) }
    register(CrashReporter::class.java) { CrashReporter() }
    register(PageError::class.java) { PageError(getSingleton(), getSingleton()) }
    register(ImageUriBuilder::class.java) { ImageUriBuilder(getSingleton(), getSingleton()) }
    register(PageFileChooserLauncher::class.java) { PageFileChooserLauncher(getSingleton(), getSingleton()) }
    factory(BackNavigation::class.java) { BackNavigation(getSingleton()) }
    register(CollaboratorContract::class.java) { CollaboratorContract() }
    factory(List::class.java) { listOf(CollaboratorContract::class) }
    register(BridgeIssueTrackerListener::class.java) { BridgeIssueTrackerListener(getSingleton(), getSingleton()) }
    factory(CustomPageNameHeaderInterceptor::class.java) { CustomPageNameHeaderInterceptor(getSingleton(), getSingleton()) }
    factory(NativeVersionHeaderInterceptor::class.java) { NativeVersionHeaderInterceptor(getSingleton()) }
    singleton(MonitoringInterceptor::class.java) { MonitoringInterceptor(getSingleton()) }
    factory(FragmentUiContext::class.java) { FragmentUiContext(getSingleton(), getSingleton()) }
    factory(ConfigInterceptor::class.java) { ConfigInterceptor() }
    factory(AuthInterceptorHolder::class.java) { AuthInterceptorHolder(getSingleton()) }
}
