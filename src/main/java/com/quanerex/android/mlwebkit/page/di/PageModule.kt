package com.quanerex.android.mlwebkit.page.di

import com.quanerex.android.melidata.Melidata2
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
import com.quanerex.android.mlwebkit.utils.logger.Logger2
import com.quanerex.android.mlwebkit.utils.logger.appender.AppenderProvider
import com.quanerex.android.mlwebkit.utils.tracker.identifier.WebkitTrackId
import com.quanerex.android.mlwebkit.utils.tracker.melidata.MeliDataTrackerHolder

/**
 * Each entry binds a class key to the factory object beside this file that builds the instance.
 * The factories resolve each constructor parameter by its type, so a new constructor parameter
 * needs its type bound in the same builder under the matching class key. Three binding calls are
 * used here: register, factory and singleton. Moving an entry from one call to another changes how that
 * binding is resolved, so keep each class under the call it already uses. Melidata2,
 * MeliDataTrackerHolder, AppenderProvider, Logger2, PageFeatureFlagChecker,
 * WebkitMelidataTracker and MonitoringInterceptor are the only entries bound with singleton. The
 * logging listeners and interceptors that take these as arguments are bound with factory. The List
 * binding further down uses the erased List class as its key, so the element type plays no part in
 * lookup. Any other List binding would share that same key, and a request for a List resolves to
 * the page's startup native action requests.
 */
internal val pageModule: DependencyModuleBuilder.() -> Unit = {
    register(LoadingModeInterceptor::class.java, PageModuleFactory1)
    register(UserAgentHeaderInterceptor::class.java, PageModuleFactory2)
    register(DeviceIdHeaderInterceptor::class.java, DeviceIdHeaderInterceptorProvider)
    register(LandingHeaderInterceptor::class.java, LandingHeaderInterceptorFactory)
    register(SessionIdHeaderInterceptor::class.java, SessionIdHeaderInterceptorFactory)
    register(WebTitleLoadFinishedInterceptor::class.java, WebTitleLoadFinishedInterceptorFactory)
    register(PageMeliDataLoadFinishedInterceptor::class.java, PageMeliDataLoadFinishedInterceptorFactory)
    register(EngineHeaderInterceptor::class.java, EngineHeaderInterceptorFactory)
    register(JsInterfaceInjector::class.java, JsInterfaceInjectorFactory)
    register(UriValidator::class.java, PageModuleFactory10)
    register(UriValidatorWrapper::class.java, PageModuleFactory11)
    register(UriNavigationInterceptor::class.java, PageModuleFactory12)
    register(AuthenticationBeforeLoadUrlInterceptor::class.java, PageModuleFactory13)
    register(ErrorPageLoadFinishedInterceptor::class.java, PageModuleFactory14)
    register(PageUriHolder::class.java, PageModuleFactory15)
    register(PageEmptyMarker::class.java, PageModuleFactory16)
    register(PageDeeplinksInitializer::class.java, PageModuleFactory17)
    register(InternalDeeplinksManager::class.java, PageModuleFactory18)
    register(AuthMarker::class.java, PageModuleFactory19)
    factory(WebkitTrackId::class.java, PageModuleFactory20)
    singleton(PageFeatureFlagChecker::class.java, PageModuleFactory21)
    singleton(WebkitMelidataTracker::class.java, WebkitMelidataTrackerProvider)
    singleton(Melidata2::class.java, Melidata2InstanceProvider)
    singleton(MeliDataTrackerHolder::class.java, MeliDataTrackerHolderProvider)
    singleton(AppenderProvider::class.java, AppenderProviderFactory)
    singleton(Logger2::class.java, WebkitLoggerProvider)
    factory(LogCommandNotFoundListener::class.java, LogCommandNotFoundListenerFactory)
    factory(LogCommandResultListener::class.java, LogCommandResultListenerFactory)
    factory(LogCommandExecuteListener::class.java, LogCommandExecuteListenerFactory)
    factory(LogCommandListeners::class.java, LogCommandListenersFactory)
    factory(LoadingUrlLogInterceptor::class.java, LoadingUrlLogInterceptorFactory)
    factory(NavigationLogger::class.java, NavigationLoggerFactory)
    factory(WebkitLoadFinishedLoggingInterceptor::class.java, WebkitLoadFinishedLoggingInterceptorFactory)
    factory(BridgeConnectLogListener::class.java, BridgeConnectLogListenerFactory)
    factory(LoadStartedLogger::class.java, LoadStartedLoggerFactory)
    factory(WebkitErrorLoggingInterceptor::class.java, WebkitErrorLoggingInterceptorFactory)
    factory(PageInterceptors::class.java, PageInterceptorsFactory)
    factory(PageErrorActionHandler::class.java, PageErrorActionHandlerFactory)
    factory(MelidataActionListener::class.java, MelidataActionListenerFactory)
    register(PageConfigurator::class.java, PageConfiguratorFactory)
    register(PageUtilityHolder::class.java, PageUtilityHolderFactory)
    register(CrashReporter::class.java, CrashReporterFactory)
    register(PageError::class.java, PageErrorFactory)
    register(ImageUriBuilder::class.java, ImageUriBuilderFactory)
    register(PageFileChooserLauncher::class.java, PageFileChooserLauncherFactory)
    factory(BackNavigation::class.java, BackNavigationFactory)
    register(CollaboratorContract::class.java, QueryParamsCollaboratorFactory)
    factory(List::class.java, NativeActionRequestsFactory)
    register(BridgeIssueTrackerListener::class.java, BridgeIssueTrackerListenerFactory)
    factory(CustomPageNameHeaderInterceptor::class.java, CustomPageNameHeaderInterceptorFactory)
    factory(NativeVersionHeaderInterceptor::class.java, NativeVersionHeaderInterceptorFactory)
    singleton(MonitoringInterceptor::class.java, MonitoringInterceptorFactory)
    factory(FragmentUiContext::class.java, FragmentUiContextFactory)
    factory(ConfigInterceptor::class.java, AuthInterceptorFactory)
    factory(AuthInterceptorHolder::class.java, AuthInterceptorHolderFactory)
}
