/*
 * Hosts a WebView inside a RelativeLayout and serves as the coroutine scope, on the main
 * dispatcher, for loading pages and running native actions. Construction runs init(), which
 * creates the WebView, builds the first WebKitCoreConfig and creates the NativeActionEngine. It
 * then registers these in a DependencyInjector, from which the configurator, JavaScript channel,
 * history and web-app info are resolved lazily. configure() later merges a caller's builder into
 * that config and applies the result to the WebView settings, the chrome client and the action
 * engine. load() passes the url through the configured interceptors before loading it, and tells
 * the error interceptors when no WebView exists.
 */
package com.quanerex.android.mlwebkit.core

import com.quanerex.android.mlwebkit.core.interceptors.BeforeLoadUrlInterceptor
import com.quanerex.android.mlwebkit.core.interceptors.ResourceRequestInterceptor
import android.content.Context
import android.util.AndroidRuntimeException
import android.util.AttributeSet
import android.webkit.WebView
import android.widget.RelativeLayout
import com.quanerex.android.mlwebkit.core.action.NativeActionEngine
import com.quanerex.android.mlwebkit.core.action.NativeActionRequest
import com.quanerex.android.mlwebkit.core.config.webkit.WebKitCoreConfig
import com.quanerex.android.mlwebkit.core.config.webkit.WebKitCoreConfigBuilder
import com.quanerex.android.mlwebkit.core.config.webview.WebViewConfigurator
import com.quanerex.android.mlwebkit.core.di.coreModule
import com.quanerex.android.mlwebkit.core.error.NoWebViewProviderError
import com.quanerex.android.mlwebkit.core.error.WebkitStartupException
import com.quanerex.android.mlwebkit.core.interceptors.InterceptorRegistry
import com.quanerex.android.mlwebkit.core.js.WebKitJavascriptChannel
import com.quanerex.android.mlwebkit.core.js.message.JsMessage
import com.quanerex.android.mlwebkit.core.js.message.webappinfo.WebApplicationInfo
import com.quanerex.android.mlwebkit.core.navigation.WebViewHistory
import com.quanerex.android.mlwebkit.core.config.webkit.WebKitInterceptorsBuilder
import com.quanerex.android.mlwebkit.core.timeouts.OnBridgeConnectionTimeout
import com.quanerex.android.mlwebkit.core.utils.WebKitRequest
import com.quanerex.android.mlwebkit.utils.di.DependencyInjector
import com.quanerex.android.mlwebkit.utils.di.DependencyModuleBuilder
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * pageHost selects the startup mode in the init block below: without it, init() runs inside the
 * constructor and a WebkitStartupException reaches the caller directly.
 */
class WebKitView @JvmOverloads constructor(context: Context,
    attrs: AttributeSet? = null,
    // Part of the standard view constructor; not forwarded to the layout.
    defStyleAttr: Int = 0,
    private val pageHost: WebKitObserver? = null)
    : RelativeLayout(context, attrs), CoroutineScope {

    companion object {
        /**
         * Two fully qualified class names held as plain strings on the companion, shared by every
         * instance.
         */
        val webAppInterfaces: List<String> = listOf(
            "com.quanerex.android.analytics.AnalyticsWebAppInterface",
            "com.quanerex.android.melidata.MelidataWebAppInterface"
        )
    }

    /**
     * Null until init() creates it, and stays null if WebView creation throws, so every use below
     * goes through a null check.
     */
    @JvmField internal var webView: WebView? = null
    /**
     * Null until init() builds it; configure() does nothing while it is null and otherwise
     * replaces it with a newly built config.
     */
    private var webKitConfig: WebKitCoreConfig? = null
    internal var actionDispatcher: NativeActionEngine? = null

    /**
     * init() registers the WebView, action engine, interceptor registry and this scope in this
     * container; the lazy values below resolve from it.
     */
    private val dependencyContainer: DependencyInjector = DependencyInjector(DependencyModuleBuilder(coreModule))

    /**
     * Resolved on first access, which during init() happens only after the registrations are made.
     */
    private val webViewConfiguratorLazy =
        lazy { dependencyContainer.resolve(WebViewConfigurator::class.java) as WebViewConfigurator }

    private val webViewConfigurator: WebViewConfigurator by webViewConfiguratorLazy

    private val javascriptChannelLazy =
        lazy { dependencyContainer.resolve(WebKitJavascriptChannel::class.java) as WebKitJavascriptChannel }

    private val javascriptChannel: WebKitJavascriptChannel by javascriptChannelLazy

    private val navigationControllerLazy =
        lazy { dependencyContainer.resolve(WebViewHistory::class.java) as WebViewHistory }

    @JvmField internal val listeners: MutableSet<Any> = mutableSetOf()

    /**
     * A SupervisorJob, so one failing child such as a load or a startup run does not cancel the
     * scope or its other children.
     */
    internal val job: Job = SupervisorJob()

    /**
     * Every async and launch in this class therefore runs on the Android main thread, where
     * WebView calls are made.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main + job

    /**
     * The returned Deferred yields null when no action engine has been created.
     */
    fun executeStartupActions(requests: List<NativeActionRequest>): Job {
        return async { actionDispatcher?.executeStartup(requests) }
    }

    fun load(url: String): Job {
        return async {
            val interceptedRequest = interceptLoadUrl(url)

            // A null request means an interceptor stopped the load; nothing is loaded and no error
            // is reported.
            if (interceptedRequest != null) {
                val request = interceptedRequest
                // With no WebView, the url is not loaded and the error interceptors get a
                // NoWebViewProviderError for the original url instead.
                webView?.let { webView ->
                    webView.loadUrl(request.url, request.headers as Map<String, String>)
                } ?: run {
                    onMissingSystemWebViewError(url)
                }
            }
        }
    }

    /**
     * Interceptors run in registry order and each receives the request produced by the one before
     * it. For example, if the first adds a header, the second sees that header. The chain starts
     * from the bare url with an empty header map.
     */
    private suspend fun interceptLoadUrl(url: String): WebKitRequest? {
        var webKitRequest: WebKitRequest = WebKitRequest(url, hashMapOf<String, String>())

        webKitConfig?.interceptors?.let { interceptorRegistry ->
            (interceptorRegistry.beforeLoadUrlInterceptors as List<Any?>?)?.forEach {
                // A BeforeLoadUrlInterceptor is only told of the url about to load.
                if (it is BeforeLoadUrlInterceptor) {
                    it.beforeLoadUrl(webKitRequest.url, null)
                    return@forEach
                }
                // intercept may return the result directly or suspend and resume the continuation
                // later; a null result ends the whole chain with null.
                webKitRequest = suspendCoroutineUninterceptedOrReturn<WebKitRequest?> { c -> (it as ResourceRequestInterceptor).intercept(webKitRequest, c) } ?: return null
            }
        }
        return webKitRequest
    }

    /**
     * Each registered error interceptor is called in turn; nothing happens when the config or its
     * error list is null.
     */
    private suspend fun onMissingSystemWebViewError(url: String) {
        webKitConfig?.interceptors?.let { interceptorRegistry ->
            interceptorRegistry.errorInterceptors?.forEach { errorInterceptor ->
                errorInterceptor.handleError(NoWebViewProviderError(url))
            }
        }
    }

    fun sendNativeRequest(method: String, args: Any?) {
        // Sent through the lazily resolved JavaScript channel; the third field is always null
        // here.
        val nativeRequestMessage =
            JsMessage("native_request", method, null, args)
        javascriptChannel.sendMessage(nativeRequestMessage)
    }

    fun getNavigationController(): WebViewHistory {
        // Resolved once from the container; later calls return the same instance.
        return navigationControllerLazy.value as WebViewHistory
    }

    /**
     * An empty string when no WebView exists.
     */
    val originalUserAgent: String
        get() = webView?.settings?.userAgentString ?: ""

    val title: String
        get() = webView?.title ?: ""

    private fun init() {
        // The callback reads webKitConfig when it fires, so it notifies whichever bridge-connected
        // interceptors the config holds at that moment.
        val timeoutInterceptor = OnBridgeConnectionTimeout(this) {
            webKitConfig?.interceptors?.onBridgeJsConnectedInterceptors?.forEach {
                it.onBridgeConnected()
            }
        }
        try {
            webView = WebView(context)
        } catch (ex: AndroidRuntimeException) {
            // The platform failure is rethrown as a startup exception, keeping its message where
            // there is one.
            throw WebkitStartupException(
                ex.message
                    ?: "An exception was thrown when trying to initialize WebkitView.")
        } finally {
            // The finally block runs whether or not the WebView was created, so the config, engine
            // and registrations below are set up even when webView is null, before the exception
            // propagates.
            val interceptors: WebKitInterceptorsBuilder.() -> Unit = {
                loadStartedInterceptors = listOf(timeoutInterceptor)
                loadFinishedInterceptors = listOf(timeoutInterceptor)
                onBridgeJsConnectedInterceptors = listOf(timeoutInterceptor)
            }
            val configBuilder = WebKitCoreConfigBuilder(interceptors, 0)
            // Receives the WebView's default user agent, or null when there is no WebView.
            webKitConfig = configBuilder.build(this, webView?.settings?.userAgentString)
            actionDispatcher = NativeActionEngine(webKitConfig!!.webKitNativeApi, this)
            actionDispatcher?.addNativeActions(webKitConfig?.nativeActions ?: emptyList())
            dependencyContainer.apply {
                this.container.registerUnchecked(WebView::class.java, webView)
                this.container.registerUnchecked(NativeActionEngine::class.java,
                    actionDispatcher)
                this.container.registerUnchecked(InterceptorRegistry::class.java,
                    webKitConfig?.interceptors)
                this.container.register(CoroutineScope::class.java, this@WebKitView)
            }

            // First access of webViewConfigurator, after the container holds everything registered
            // above.
            webViewConfigurator.configure(webView)
            webView?.let { addView(it) }
        }
    }

    fun configure(configBlock: WebKitCoreConfigBuilder.() -> Unit) {
        // Starts from an empty builder; only the values set by configBlock override the current
        // config.
        val configBuilder = WebKitCoreConfigBuilder(null, 2)
        configBuilder.apply(configBlock)
        // Inside this run block, unqualified names read the current config.
        webKitConfig?.run {
            // The provider is given the current user agent and returns the replacement; without a
            // provider the current one is kept.
            val userAgent = configBuilder.userAgentProvider?.invoke(userAgent) ?: userAgent
            // The current interceptor registry is handed to the builder and placed unchanged into
            // the new config.
            configBuilder.applyInterceptors(interceptors)
            val fileAccessAllowed =
                configBuilder.isFileAccessAllowed ?: isFileAccessAllowed
            val widePortEnabled =
                configBuilder.isWideViewPortEnabled ?: isWideViewPortEnabled
            val nativeApi = configBuilder.webKitNativeApi ?: webKitNativeApi
            // The current config's collections are extended in place rather than copied, so the
            // new config shares them with the old one.
            val nativeActions =
                this.nativeActions.apply { configBuilder.nativeActions?.let { addAll(it) } }
            val onStartupCommandExecuted = this.startupExecuteListeners.apply {
                configBuilder.startupExecuteListeners?.let { addAll(it) }
            }
            val onCommandExecuted = this.commandExecuteListeners.apply {
                configBuilder.commandExecuteListeners?.let { addAll(it) }
            }
            val fileChooserLauncher =
                configBuilder.fileChooserLauncher ?: this.fileChooserLauncher
            val javascriptConsoleLogger =
                configBuilder.javascriptConsoleLogger ?: this.javascriptConsoleLogger
            val commandResultListeners = this.commandResultListeners.apply {
                configBuilder.commandResultListeners?.let { addAll(it) }
            }
            val commandFailedListeners = this.commandFailedListeners.apply {
                configBuilder.commandFailedListeners?.let { addAll(it) }
            }
            val startupFailedListeners = this.startupFailedListeners.apply {
                configBuilder.startupFailedListeners?.let { addAll(it) }
            }
            // Nullable settings fall back to the current values: a builder that sets only
            // isFileAccessAllowed = false changes that one field and keeps everything else.
            webKitConfig = WebKitCoreConfig(userAgent, fileAccessAllowed, interceptors, nativeApi,
                nativeActions, onStartupCommandExecuted, onCommandExecuted, fileChooserLauncher,
                javascriptConsoleLogger, widePortEnabled, commandResultListeners,
                commandFailedListeners, startupFailedListeners)

            webKitConfig?.run {
                webViewConfigurator.apply {
                    // The user agent is written to the WebView only when it differs from the one
                    // the configurator last recorded, and that record is then updated.
                    if (this.userAgent != this@run.userAgent) {
                        webView?.settings?.userAgentString = this@run.userAgent
                        this.userAgent = this@run.userAgent
                    }
                    // File access is written on every call, while wide viewport is written only
                    // when the config holds a non-null value.
                    webView?.settings?.allowFileAccess = this@run.isFileAccessAllowed

                    if (this@run.isWideViewPortEnabled != null)
                        webView?.settings?.useWideViewPort = this@run.isWideViewPortEnabled!!

                    webKitChromeClient.apply {
                        this.fileChooserLauncher = this@run.fileChooserLauncher
                        this.javascriptConsoleLogger = this@run.javascriptConsoleLogger
                    }
                }

                // The API is replaced only when the config has one; the complete merged lists, not
                // just this call's additions, are added to the engine's state each time.
                actionDispatcher?.apply {
                    this@run.webKitNativeApi?.let { api = it }
                    this.addNativeActions(this@run.nativeActions)
                    state.commandListeners.addAll(this@run.commandExecuteListeners)
                    state.startupListeners.addAll(this@run.startupExecuteListeners)
                    state.commandResultListeners.addAll(this@run.commandResultListeners)
                    state.commandFailedListeners.addAll(this@run.commandFailedListeners)
                    state.startupFailedListeners.addAll(this@run.startupFailedListeners)
                }
            }
        }
    }

    fun getWebApplicationInfo(): WebApplicationInfo {
        return webAppInfoLazy.value as WebApplicationInfo
    }

    /**
     * Resolved from the container on the first getWebApplicationInfo() call and reused afterwards.
     */
    private val webAppInfoLazy =
        lazy { dependencyContainer.resolve(WebApplicationInfo::class.java) as WebApplicationInfo }

    /**
     * Property initializers above this block run first, so job and coroutineContext already exist
     * when launch is called here. With a pageHost, init() is queued on the main dispatcher instead
     * of running now, and onWebKitViewCreated() is called when it completes, whether it succeeded or
     * failed.
     */
    init {
        if (pageHost != null) {
            // Any exception other than WebkitStartupException reaches onRequestStartupError as
            // null.
            val async = launch(CoroutineExceptionHandler { _, e -> pageHost.onRequestStartupError(e as? WebkitStartupException) }) {
                init()
            }
            async.invokeOnCompletion { pageHost.onWebKitViewCreated() }
        } else {
            init()
        }
    }
}
