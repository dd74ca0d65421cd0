/*
 * Hosts a web page inside a WebKitView and ties it to the fragment lifecycle. onAttach reads the
 * deeplink from the "args_uri" argument and starts tracing; onCreate merges the app, registry,
 * activity and parent-fragment configs, adds stored default query params to the deeplink and binds
 * it all into diContainer, from which the lazy fields resolve. onCreateView builds the screen, and
 * onWebKitViewCreated binds view-level dependencies, applies page config, runs startup actions and
 * loads the url. It runs from onViewCreated, or is left to the view when the async flag is on.
 * pageStarted gates the view_appeared and view_disappeared messages, and onDestroy unsubscribes
 * events and destroys the WebView.
 */
package com.quanerex.android.mlwebkit.page.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.URLUtil
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.tortadex.driver.R
import com.quanerex.android.authentication.DefaultConfigs
import com.quanerex.android.collaborators.behaviours.CollaboratorsShieldBehaviour
import com.quanerex.android.commons.core.AbstractFragment
import com.quanerex.android.commons.core.BehaviourActivity
import com.quanerex.android.commons.core.behaviour.BehaviourCollection
import com.quanerex.android.permission.PermissionsBehaviour
import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.DeferredStrategyCall
import com.quanerex.android.commons.crashtracking.TrackableException
import com.quanerex.android.commons.navigation.Navigator
import com.quanerex.android.drawer.behaviour.DrawerBehaviourBase
import com.quanerex.android.mlwebkit.core.WebKitObserver
import com.quanerex.android.mlwebkit.core.WebKitView
import com.quanerex.android.mlwebkit.core.action.NativeActionRequest
import com.quanerex.android.mlwebkit.core.error.WebkitStartupException
import com.quanerex.android.mlwebkit.core.js.message.webappinfo.WebApplicationInfo
import com.quanerex.android.mlwebkit.page.collaborator.CollaboratorContract
import com.quanerex.android.mlwebkit.page.collaborator.QueryParamsCollaborator
import com.quanerex.android.mlwebkit.page.config.PageConfigProvider
import com.quanerex.android.mlwebkit.page.config.PageConfigStore
import com.quanerex.android.mlwebkit.page.config.WebkitAppConfig
import com.quanerex.android.mlwebkit.page.config.WebkitAppConfigHolder
import com.quanerex.android.mlwebkit.page.config.WebkitPageConfig
import com.quanerex.android.mlwebkit.page.config.pageinterceptors.PageInterceptor
import com.quanerex.android.mlwebkit.page.deafultqueryparams.model.DeeplinkLocalStorage
import com.quanerex.android.mlwebkit.page.di.NativeApiModules
import com.quanerex.android.mlwebkit.page.di.PageModules
import com.quanerex.android.mlwebkit.page.interceptors.TraceInterceptor
import com.quanerex.android.mlwebkit.page.interceptors.monitoring.MonitoringInterceptor
import com.quanerex.android.mlwebkit.page.pageconfig.PageConfigurator
import com.quanerex.android.mlwebkit.page.pageconfig.queryparams.PageUriHolder
import com.quanerex.android.mlwebkit.page.tracing.PageTraceConfig
import com.quanerex.android.mlwebkit.page.tracing.PageUIConfigurationTrace
import com.quanerex.android.mlwebkit.page.tracing.PageUICreationTrace
import com.quanerex.android.mlwebkit.page.tracing.PageWebviewLoadTrace
import com.quanerex.android.mlwebkit.page.tracing.tracer.AMTrace
import com.quanerex.android.mlwebkit.page.tracing.tracer.TraceWriter
import com.quanerex.android.mlwebkit.page.tracker.error.PageError
import com.quanerex.android.mlwebkit.page.tracker.error.custom.CustomExtras
import com.quanerex.android.mlwebkit.page.tracker.melidata.WebkitMelidataTracker
import com.quanerex.android.mlwebkit.page.tracker.melidata.paths.UsageEvent
import com.quanerex.android.mlwebkit.page.util.PageEmptyMarker
import com.quanerex.android.mlwebkit.page.util.PageErrorWrapper
import com.quanerex.android.mlwebkit.page.util.PageFeatureFlagChecker
import com.quanerex.android.mlwebkit.utils.logger.WebkitLoggerConfig
import com.quanerex.android.mlwebkit.page.util.PageTagHolder
import com.quanerex.android.mlwebkit.pagenativeactions.api.ToolbarActions
import com.quanerex.android.mlwebkit.pagenativeactions.config.PullRefreshConfigurator
import com.quanerex.android.mlwebkit.pagenativeactions.eventbus.EventPublisher
import com.quanerex.android.mlwebkit.pagenativeactions.eventbus.Subscription
import com.quanerex.android.mlwebkit.utils.di.DependencyInjector
import com.quanerex.android.mlwebkit.utils.di.bindDependencies
import com.quanerex.android.mlwebkit.utils.events.EventDispatcher
import com.quanerex.android.mlwebkit.utils.logger.LogcatLogger
import com.quanerex.android.mlwebkit.utils.logger.Logger2
import com.quanerex.android.mlwebkit.utils.logger.appender.AppenderProvider
import com.quanerex.android.mlwebkit.utils.logger.appender.AppenderWrapper
import com.quanerex.android.mlwebkit.utils.logger.level.LogLevel
import com.quanerex.android.uicomponents.toolbar.MeliToolbar
import com.quanerex.android.uicomponents.toolbar.ToolbarConfiguration
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope

class WebkitPageFragment : AbstractFragment(), SwipeRefreshLayout.OnRefreshListener, WebKitObserver {

    /**
     * Built from the page and native API modules. Every lazy field below resolves from this
     * container on first read, so a field must not be read before the bindings it needs exist;
     * logAppenders and logger are first read in onCreate only after the first bindDependencies
     * block.
     */
    val diContainer = DependencyInjector(PageModules.pageModule, NativeApiModules.nativeApiModule)
    /**
     * Scoped to the activity, so every page fragment in the same activity gets the same
     * PageViewModel; NewInstanceFactory needs it to have a no-argument constructor.
     */
    val viewModel: PageViewModel by lazy { ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(PageViewModel::class.java) }
    val pageConfig: WebkitAppConfig by lazy { diContainer.resolve(WebkitAppConfig::class.java) }
    val pageConfigStore: PageConfigurator by lazy { diContainer.resolve(PageConfigurator::class.java) }
    val activityResultHandler: PageEmptyMarker by lazy { diContainer.resolve(PageEmptyMarker::class.java) }
    val eventBus: EventPublisher by lazy { diContainer.resolve(EventPublisher::class.java) }
    val collaboratorsProvider: CollaboratorContract by lazy { diContainer.resolve(CollaboratorContract::class.java) }
    val deeplinksProvider: PageDeeplinksInitializer by lazy { diContainer.resolve(PageDeeplinksInitializer::class.java) }
    val queryParamsProvider: PageUriHolder by lazy { diContainer.resolve(PageUriHolder::class.java) }
    @Suppress("UNCHECKED_CAST")
    val queryParams: List<NativeActionRequest> by lazy { diContainer.resolve(List::class.java) as List<NativeActionRequest> }
    val logAppenders: AppenderProvider by lazy { diContainer.resolve(AppenderProvider::class.java) }
    val logger: Logger2 by lazy { diContainer.resolve(Logger2::class.java) }
    val melidataTracker: WebkitMelidataTracker by lazy { diContainer.resolve(WebkitMelidataTracker::class.java) }
    val monitoringInterceptor: MonitoringInterceptor by lazy { diContainer.resolve(MonitoringInterceptor::class.java) }
    val toolbarConfigProvider: FragmentUiContext by lazy { diContainer.resolve(FragmentUiContext::class.java) }
    val featureFlagChecker = PageFeatureFlagChecker()
    /**
     * Starts disabled in effect; onAttach sets enabled from the feature flag and creates a
     * TraceWriter only when tracing is enabled, so every tracer use below is null-safe.
     */
    var tracingManager = PageTraceConfig(featureFlagChecker)
    val errorTracker: PageError by lazy { diContainer.resolve(PageError::class.java) }
    val errorConfig: PageConfigStore by lazy { diContainer.resolve(PageConfigStore::class.java) }
    /**
     * isCustomWebView is true whenever the host activity is anything other than
     * WebkitPageActivity; both values are reported as crash extras on each resume.
     */
    val customExtras: CustomExtras by lazy { CustomExtras(requireActivity() !is WebkitPageActivity, requireActivity()::class.java.name) }

    var webViewController: WebKitViewHolder? = null
    var refreshConfig: PullRefreshConfigurator? = null
    /**
     * Set only at the end of onWebKitViewCreated. onViewCreated uses it to skip a second setup
     * when the view is recreated, and onResume and onPause use it to send nothing to the page
     * before startup ends.
     */
    var pageStarted = AtomicBoolean(false)
    /**
     * Cleared on every pause.
     */
    var startupDone = AtomicBoolean(false)
    lateinit var pageView: WebKitPageScreen
    lateinit var initialUri: Uri
    /**
     * Taken from the context in onAttach when that context implements PageConfigProvider, which
     * happens before onCreate reads it.
     */
    var configProvider: PageConfigProvider? = null

    /**
     * Reads the raw deeplink set in onAttach, not the one enriched in onCreate. A missing "url"
     * parameter gives an empty string, which loadPageUrl renders as EMPTY_URL_ERROR.
     */
    val url: String
        get() = initialUri.getQueryParameter("url") ?: ""

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        // A parent fragment that implements PageConfigProvider contributes its own actions and
        // interceptors; otherwise an empty default config is used.
        val fragmentInterceptors = (parentFragment as? PageConfigProvider)?.getPageConfig()
            ?: WebkitPageConfig(null, 3)
        val activityInterceptors = configProvider?.getPageConfig() ?: WebkitPageConfig(null, 3)
        // Lists are concatenated, so activity actions come before parent-fragment ones.
        val mergedActions = activityInterceptors.nativeActions + fragmentInterceptors.nativeActions
        val mergedInterceptors = activityInterceptors.interceptors.merge(fragmentInterceptors.interceptors)
        val uri = Uri.parse(url)
        // Page specific config registered for the target url, if any
        val pageConfigKey = WebkitAppConfigHolder.registry.keys.firstOrNull { it.matches(uri) }
        // When no registry key matches, pageConfigKey is null and the lookup falls back to an
        // empty default config.
        val staticInterceptors = WebkitAppConfigHolder.registry[pageConfigKey] ?: WebkitPageConfig(null, 3)
        val completeNativeActions = staticInterceptors.nativeActions + mergedActions
        val completePageInterceptors = staticInterceptors.interceptors.merge(mergedInterceptors)
        // Copies the global app config and adds the page's pieces. Native actions end up ordered
        // global, registry, activity, parent fragment. navigationStrategy is copied separately
        // because the constructor does not take it.
        val config = WebkitAppConfigHolder.config
            .let {
                WebkitAppConfig(
                    it.appSchema, it.isInternalDeeplinkValidator, it.isDeeplinkSafeValidator, it.userAgentProvider,
                    it.isUrlAuthorizedValidator,
                    it.nativeActions + completeNativeActions,
                    WebkitAppConfigHolder.config.interceptors.merge(completePageInterceptors),
                    it.defaultNavigationStrategy
                ).apply { navigationStrategy = it.navigationStrategy }
            }
        // This local shadows the errorConfig field; it is the default page error config registered
        // below, while the field resolves PageConfigStore from the container when first read.
        val errorConfig = DefaultConfigs.pageErrorConfig
        // Registered before any lazy field is touched, so later resolutions see this merged
        // config, the activity and the context.
        diContainer.bindDependencies {
            context(requireContext())
            register(FragmentActivity::class.java, requireActivity())
            registerInstance(LogcatLogger())
            registerInstance(config)
            registerInstance(errorConfig)
            // Page logging is off unless a config says otherwise.
            registerInstance(WebkitLoggerConfig())
        }
        // Adds a logcat appender for the VERBOSE and ERROR levels next to whatever appenders the
        // provider already holds.
        logAppenders.appenders
            .add(
                AppenderWrapper(
                    listOf(LogLevel.VERBOSE, LogLevel.ERROR),
                    LogcatLogger()
                )
            )

        // Adds the default query params configured for the subdomain and path of the deeplink's url
        val deeplinksInitializer = deeplinksProvider
        // Starts from the raw deeplink and is replaced only when a stored config matches;
        // otherwise the deeplink passes through unchanged.
        var deeplink = initialUri
        val targetUrl = deeplink.getQueryParameter("url")
        // Enrichment runs only when the deeplink carries a non-empty url and the internal-deeplink
        // validator exists and answers true to shouldOpenExternally.
        if (!targetUrl.isNullOrEmpty() &&
            deeplinksInitializer.appConfig.isInternalDeeplinkValidator?.shouldOpenExternally(deeplink) == true
        ) {
            val storage: DeeplinkLocalStorage? = deeplinksInitializer.deeplinksManager.repository.get()
            val configs = storage?.configs ?: emptyList()
            val deeplinkUrl = deeplink.getQueryParameter("url") ?: ""
            val uriFromUrl = Uri.parse(deeplinkUrl)
            val host = uriFromUrl.host
            val subdomain = if (!host.isNullOrEmpty() && host.contains(".")) {
                host.substring(0, host.indexOf("."))
            } else {
                CrashTracker.trackWarning(
                    mapOf("deeplink_sent" to deeplink),
                    TrackableException("Warning: Unable to resolve subdomain because of invalid host in deeplink. Probably Internal deeplinks feature will not be able to create a new deeplink and will instead return the original deeplink.")
                )
                ""
            }
            val path = uriFromUrl.path ?: ""
            if (deeplinkUrl.isNotEmpty()) {
                // An exact subdomain and path match wins; only if none exists is the first config
                // whose path, read as a regex, matches the whole path used, so "/items/.*" would
                // match "/items/42".
                val deeplinksData = configs.firstOrNull { subdomain == it.subdomain && path == it.path }
                    ?: configs.firstOrNull { data ->
                        subdomain == data.subdomain && (data.path?.let { Regex(it).matches(path) } ?: false)
                    }
                if (deeplinksData != null) {
                    val uriBuilder = deeplink.buildUpon()
                    for ((key, value) in deeplinksData.params) {
                        // Params already on the deeplink are kept as they are and not duplicated;
                        // a config key named "url" is never skipped by this check.
                        if (key !in deeplink.queryParameterNames - "url") {
                            uriBuilder.appendQueryParameter(key, value)
                        }
                    }
                    deeplink = uriBuilder.build()
                }
            }
        }
        val urlAfterDeeplinksConfig = deeplink

        // Registered after enrichment, so anything resolving Uri from now on gets the enriched
        // deeplink.
        diContainer.bindDependencies { registerUnchecked(Uri::class.java, urlAfterDeeplinksConfig) }

        // Each configured page interceptor gets the query-params holder and the behaviour
        // collection before super.onCreate runs.
        for (pageInterceptor in pageConfig.interceptors.configBehaviourInterceptors as List<PageInterceptor>) {
            pageInterceptor.intercept(queryParamsProvider, getBehaviourCollection())
        }

        super.onCreate(savedInstanceState)
        logger.logVerbose("New WebkitPageFragment created to load the deeplink: '$initialUri'.")
    }

    /**
     * Adds PermissionsBehaviour after whatever the base class put in the collection.
     */
    override fun onBehavioursCreated(behaviours: BehaviourCollection) {
        super.onBehavioursCreated(behaviours)
        // The page's permission checks (get_geolocation) find this behaviour in the page's collection.
        behaviours.add(PermissionsBehaviour())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Without an "args_uri" argument this returns early and initialUri stays unset, so url,
        // onCreate and loadPageUrl cannot run; newInstance always writes that argument.
        val passedArguments = arguments?.getParcelable<Uri>("args_uri") ?: return
        initialUri = passedArguments
        val pageUri = passedArguments.toString()
        val tracingContext = requireContext()
        // Tracing follows a feature flag read once per attach; with it off the tracer is null and
        // both startTrace calls do nothing.
        tracingManager.enabled = tracingManager.featureFlagChecker.isEventTracingEnabled(tracingContext)
        tracingManager.tracer = if (tracingManager.enabled) TraceWriter(pageUri) else null
        val traceHandler = tracingManager.pageTraceHandler
        (traceHandler.tracer as TraceWriter?)?.startTrace("WebkitLifecycleLoad", null, null)
        (traceHandler.tracer as TraceWriter?)?.startTrace(traceHandler.currentTrace.spanName, null, "WebkitLifecycleLoad")
        configProvider = context as? PageConfigProvider
        // The trace interceptor is bound here, before onCreate binds the rest.
        diContainer.bindDependencies { registerUnchecked(TraceInterceptor::class.java, tracingManager.traceInterceptor) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Starts the UI-creation trace on every call, including when the view is reused.
        tracingManager.pageTraceHandler.startTrace(PageUICreationTrace.INSTANCE)
        // When the fragment's view is rebuilt, for example on return from the back stack, the
        // existing screen and WebKitView are handed back instead of building a second WebView.
        if (::pageView.isInitialized) return pageView.view
        val config = diContainer.resolve(WebkitAppConfig::class.java)
        val componentManager = requireActivity().supportFragmentManager
        pageView = WebKitPageScreen(
            inflater,
            container,
            componentManager,
            errorConfig,
            melidataTracker,
            config.interceptors.errorHandler
        )
        try {
            // With the async flag on, the fragment is handed to WebKitView as pageHost; with it
            // off, pageHost is null and onViewCreated calls onWebKitViewCreated itself.
            val fragmentObserver = if (featureFlagChecker.isAsyncWebKitViewEnabled(requireContext())) this else null
            val layout = pageView.findView(R.id.webkit_view) as FrameLayout
            val webKitView = WebKitView(
                context = layout.context,
                pageHost = fragmentObserver
            )
            pageView.webView = webKitView
            layout.addView(webKitView)
        } catch (exception: WebkitStartupException) {
            onRequestStartupError(exception)
        }
        refreshConfig = PullRefreshConfigurator(pageView.swipeRefresh!!)
        webViewController = WebKitViewHolder(pageView.webView)
        return pageView.view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A second onViewCreated after startup must not bind dependencies, run startup actions or
        // load the page again.
        if (pageStarted.get()) return
        val asyncWebKitViewEnabled = featureFlagChecker.isAsyncWebKitViewEnabled(requireContext())
        if (!asyncWebKitViewEnabled) onWebKitViewCreated()
    }

    override fun onWebKitViewCreated() {
        tracingManager.pageTraceHandler.startTrace(PageUIConfigurationTrace.INSTANCE)
        val config = diContainer.resolve(WebkitAppConfig::class.java)
        pageView.toolbar?.elevation = 10.5f
        // Refresh mode comes from the activity intent's "refresh_mode" parameter, passed through
        // normalizeMode, and is "none" when the intent has no data.
        refreshConfig?.let { refresh ->
            val data = activity?.intent?.data
            refresh.refreshMode = if (data != null) {
                refresh.normalizeMode(data.getQueryParameter("refresh_mode"))
            } else {
                "none"
            }
        }
        // View-level objects exist only now, so they are bound here, before applyConfig runs and
        // before the lazy collaborator and toolbar fields are first read below.
        diContainer.bindDependencies {
            registerUnchecked(View::class.java, pageView.view.rootView.findViewById<View>(android.R.id.content))
            registerUnchecked(WebKitView::class.java, pageView.webView)
            registerUnchecked(MeliToolbar::class.java, pageView.toolbar)
            registerUnchecked(SwipeRefreshLayout::class.java, pageView.swipeRefresh)
            registerUnchecked(BehaviourCollection::class.java, getBehaviourCollection())
            registerUnchecked(PullRefreshConfigurator::class.java, refreshConfig)
            register(LayoutInflater::class.java, layoutInflater)
            register(CoroutineScope::class.java, lifecycleScope)
            register(PageScreen::class.java, pageView)
            register(PageStateContract::class.java, viewModel)
            val refreshInterceptor = config.interceptors.interceptorCallback
            // With an interceptor callback, refresh goes through SwipeRefreshRetryListener;
            // otherwise the fragment itself is the listener and onRefresh reloads the url.
            register(
                SwipeRefreshLayout.OnRefreshListener::class.java,
                if (refreshInterceptor != null) SwipeRefreshRetryListener(refreshInterceptor) else this@WebkitPageFragment
            )
            register(Fragment::class.java, this@WebkitPageFragment)
            register(LifecycleOwner::class.java, this@WebkitPageFragment)
            // Binds loadPageUrl as a plain function so components resolved from the container can
            // reload the page.
            register(Function0::class.java, this@WebkitPageFragment::loadPageUrl)
            registerUnchecked(WebApplicationInfo::class.java, pageView.webView?.getWebApplicationInfo())
        }
        pageConfigStore.applyConfig()

        val collaborator = collaboratorsProvider as QueryParamsCollaborator
        (collaborator.behaviourCollection
            ?.findBehaviour(CollaboratorsShieldBehaviour::class.java) as CollaboratorsShieldBehaviour?)
            ?.let { behaviour ->
                val validationMode = collaborator.queryParams.uri
                    ?.getQueryParameter("collaborator_validation_mode")
                // Operator support is on only when collaborator_validation_mode is exactly "fend";
                // a missing parameter turns it off.
                behaviour.supportOperators(validationMode == "fend")
            }

        val uiContext = toolbarConfigProvider
        val buttonStyle = uiContext.queryParamsProvider.uri?.getQueryParameter("bar_left_button_style") ?: ""
        val action = ToolbarActions.toAction(buttonStyle)
        val toolBarApi = uiContext.toolBarApi
        val fragment = uiContext.fragment
        // BACK, CLOSE and NONE set a navigation action on the toolbar, and any other style from
        // bar_left_button_style gets setNavigationIcon.
        when (action) {
            ToolbarConfiguration.Action.BACK,
            ToolbarConfiguration.Action.CLOSE,
            ToolbarConfiguration.Action.NONE -> toolBarApi.toolbar.applyNavigationAction(fragment.requireActivity(), action)
            else -> toolBarApi.toolbar.setNavigationIcon(fragment)
        }

        pageView.webView?.let { webKitView ->
            val startupJob = webKitView.executeStartupActions(queryParams)
            (tracingManager.startupActionsTraceHandler.tracer as TraceWriter?)?.startTrace("WebkitStartupActions", null, null)
            // invokeOnCompletion fires however the job ends, including cancellation or failure, so
            // the startup trace is always closed.
            startupJob.invokeOnCompletion {
                (tracingManager.startupActionsTraceHandler.tracer as TraceWriter?)?.endTrace("WebkitStartupActions", null)
            }
        }
        // Reports the page url and the names of the startup actions once per startup.
        melidataTracker.track(UsageEvent(url, queryParams.map { it.action }))
        loadPageUrl()
        // pageStarted is set once startup is done, so resume and pause events reach the page only after startup.
        pageStarted.set(true)
        // If the fragment resumed before startup finished, as can happen when the WebKitView
        // reports late, onResume is run again so the page gets view_appeared now; this also
        // repeats the crash-extra reporting.
        if (isResumed) onResume()
        // Prepares the drawer only when the host is a BehaviourActivity whose Navigator is a
        // DrawerBehaviourBase.
        val navigator = (requireActivity() as? BehaviourActivity)?.getComponent(Navigator::class.java)
        (navigator as? DrawerBehaviourBase)?.prepare()
    }

    /**
     * Indicates whether url is valid and then loads the url inside the webview.
     * In case of error, an error page proposal will be displayed.
     */
    fun loadPageUrl() {
        val pageUrl = url
        val urlConfig = diContainer.resolve(WebkitAppConfig::class.java)
        // Checks run in order: empty, then not a valid URL per URLUtil, then domain authorization.
        // A missing authorization validator also counts as unauthorized, since only an explicit
        // true passes.
        val pageUrlProposal = when {
            pageUrl.isEmpty() -> PageErrorWrapper(WebkitPageError.EMPTY_URL_ERROR)
            !URLUtil.isValidUrl(pageUrl) -> PageErrorWrapper(WebkitPageError.INVALID_URL_ERROR)
            urlConfig.isUrlAuthorizedValidator?.isAllowedDomain(Uri.parse(pageUrl)) != true -> {
                PageErrorWrapper(WebkitPageError.UNAUTHORIZED_URL_ERROR)
            }

            else -> PageTagHolder(pageUrl)
        }
        when (pageUrlProposal) {
            is PageErrorWrapper -> {
                // The error screen shows the error code and the rejected url, and the page-load
                // trace is closed with the code's lowercased name, so EMPTY_URL_ERROR ends it as
                // "empty_url_error".
                pageView.render(
                    ErrorDescriptorHolder(
                        GenericErrorDescriptor(
                            pageUrlProposal.errorCode,
                            pageUrl,
                            null,
                            null
                        )
                    )
                )
                tracingManager.pageTraceHandler
                    .endTrace(
                        "invalid_url",
                        pageUrlProposal.errorCode
                            .name
                            .lowercase()
                    )
            }

            is PageTagHolder -> {
                tracingManager.pageTraceHandler
                    .startTrace(PageWebviewLoadTrace.INSTANCE)
                pageView.webView
                    ?.load(
                        Uri.parse(pageUrl)
                            .buildUpon()
                            .scheme("https")
                            .build()
                            .toString()
                    )
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the current refresh mode under "current_refresh_mode" when a refresh config
        // exists.
        refreshConfig?.let { outState.putString("current_refresh_mode", it.refreshMode) }
    }

    override fun onActivityResult(masterTag: Int, detailTag: Int, result: Intent?) {
        // Results that arrive while the activity is finishing or destroyed are dropped without
        // calling super.
        if (activity?.isFinishing == true || activity?.isDestroyed == true) {
            return
        }
        super.onActivityResult(masterTag, detailTag, result)
        // Forwards the result to the page as a bundle on "page_for_result_topic": request_code,
        // result_code, data and clip_data when present, and the intent extras under "args", which
        // may be null.
        activityResultHandler.run {
            val bundle = Bundle()
            bundle.putInt("request_code", masterTag)
            bundle.putInt("result_code", detailTag)
            if (result != null) {
                if (result.data != null) {
                    bundle.putParcelable("data", result.data)
                }
                result.clipData?.let { bundle.putParcelable("clip_data", it) }
                bundle.putBundle("args", result.extras)
            }
            EventDispatcher.dispatch("page_for_result_topic", bundle)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        // Only the code this fragment uses for synchronous requests is turned into a page event;
        // other codes go to super.
        if (requestCode == SYNCHRONOUS_PERMISSIONS_REQUEST_CODE) sendPermissionResultEvent(
            permissions,
            grantResults
        )
        else super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    fun sendPermissionResultEvent(
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        // Only the first permission and its first grant result are sent; empty arrays make first()
        // throw NoSuchElementException.
        val data = Bundle().apply {
            putString(
                "permission",
                permissions.first()
            )
            putInt(
                "grantResult",
                grantResults.first()
            )
        }
        EventDispatcher.dispatch(
            "PermissionTopic",
            data
        )
    }

    override fun onResume() {
        super.onResume()
        // Crash extras are sent on every resume so they describe whichever page is in front.
        monitoringInterceptor.reportTracking()
        // Crash extras of the current page
        val pageErrorTracker = errorTracker
        val extras = customExtras
        val crashExtras = mapOf(
            "custom_webview" to extras.isCustomWebView.toString(),
            "name_class" to extras.className
        )
        for ((key, value) in crashExtras) {
            pageErrorTracker.track.reportExtra(key, value)
        }
        // Extras from the deeplink drop empty values, so a deeplink without a host or scheme does
        // not report those keys.
        pageErrorTracker.uri?.let { deeplink ->
            val deeplinkExtras = LinkedHashMap<String, String>()
            deeplinkExtras["url"] = deeplink.getQueryParameter("url") ?: ""
            deeplinkExtras["deeplink"] = deeplink.toString()
            deeplinkExtras["host"] = deeplink.host ?: ""
            deeplinkExtras["scheme"] = deeplink.scheme ?: ""
            deeplinkExtras["url-path"] = Uri.parse(deeplink.getQueryParameter("url") ?: "").path.toString()
            val filledExtras = deeplinkExtras.filter { it.value.isNotEmpty() }
            for ((key, value) in filledExtras) {
                pageErrorTracker.track.reportExtra(key, value)
            }
        }
        // Web application info entries are reported with keys and values turned into strings.
        pageErrorTracker.webAppInfo?.keyValues?.let { infoExtras ->
            for ((key, value) in infoExtras) {
                pageErrorTracker.track.reportExtra(key.toString(), value.toString())
            }
        }
        // Ocultar teclado virtual por defecto, si es que está visible.
        val manager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        manager?.run { if (isAcceptingText) hideSoftInputFromWindow(requireView().windowToken, 0) }
        // Keyboard hiding and crash extras happen on every resume, but view_appeared reaches the
        // page only after startup.
        if (!pageStarted.get()) return
        logger.logVerbose("onViewAppeared - onResume")
        webViewController?.webView?.sendNativeRequest("view_appeared", null)
    }

    /**
     * Also called from onCreateView when building the WebKitView throws; the error screen is shown
     * even with a null exception, and only a non-null one is logged and sent to the crash tracker.
     */
    override fun onRequestStartupError(exception: WebkitStartupException?) {
        pageView.render(
            ErrorDescriptorHolder(
                GenericErrorDescriptor(
                    WebkitPageError.UNAVAILABLE_WEBVIEW_ERROR, null, null, null, 14
                )
            )
        )
        if (exception != null) {
            exception.message
                ?.let(logger::logError)
            errorTracker.track.run {
                CrashTracker.trackException(TrackableException("Could not start the WebView", exception))
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Before startup ends there are no open page traces or page messages to handle, so the
        // pause does nothing more.
        if (!pageStarted.get()) return
        tracingManager.tracer?.let { writer ->
            // Traces still open when the page goes away are flagged as interrupted
            // Finished traces leave the list, so every trace still in it is open
            for (trace in writer.traces.values) {
                val span = (trace as AMTrace).amSpan
                span.setTag("webkit_tracing_interrupted", "view_paused")
                span.finish()
            }
            // Clearing after finishing stops the same spans from being finished again on the next
            // pause.
            writer.traces.clear()
        }
        logger.logVerbose("onViewDisappeared - onPause")
        webViewController?.webView?.sendNativeRequest("view_disappeared", null)
        errorTracker.track.run {
            // The deferred WEBKIT_EXTRAS call is executed on each pause, after view_disappeared is
            // sent.
            CrashTracker.execute(DeferredStrategyCall("WEBKIT_EXTRAS", 0))
        }
        if (startupDone.get()) startupDone.set(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        val publisher = eventBus
        // Every subscription made through the event bus is removed from the global EventDispatcher
        // before the set is cleared, so events cannot reach a destroyed page.
        for (subscription in publisher.subscriptions as Set<Subscription>) {
            EventDispatcher.unsubscribe(subscription.topic, subscription.eventSubscriber)
        }
        publisher.subscriptions.clear()
        // The guard covers a fragment destroyed before onCreateView ever built the screen.
        if (::pageView.isInitialized) {
            pageView.webView?.let { webKitView ->
                webKitView.job.cancel(null)
                webKitView.actionDispatcher?.let { engine ->
                    val listeners = engine.state
                    listeners.commandListeners.clear()
                    listeners.startupListeners.clear()
                    listeners.commandResultListeners.clear()
                    listeners.commandFailedListeners.clear()
                    listeners.startupFailedListeners.clear()
                }
                webKitView.removeAllViews()
                // destroy comes last because Android allows no further WebView calls after it; the
                // reference is then nulled so later code sees no WebView.
                webKitView.webView?.let { webView ->
                    webView.clearHistory()
                    webView.onPause()
                    webView.removeAllViews()
                    webView.destroy()
                }
                webKitView.webView = null
            }
        }
    }

    /**
     * Pull-to-refresh reloads through the same validation as the first load, only when no
     * interceptor callback replaced this listener.
     */
    override fun onRefresh() {
        loadPageUrl()
    }

    companion object {
        /**
         * The request code onRequestPermissionsResult treats as a synchronous page permission
         * request.
         */
        private const val SYNCHRONOUS_PERMISSIONS_REQUEST_CODE = 122

        /** A page fragment for the deeplink [uri], which it reads back from "args_uri" on attach. */
        fun newInstance(uri: Uri?): WebkitPageFragment =
            WebkitPageFragment().apply { arguments = Bundle().apply { putParcelable("args_uri", uri) } }
    }
}
