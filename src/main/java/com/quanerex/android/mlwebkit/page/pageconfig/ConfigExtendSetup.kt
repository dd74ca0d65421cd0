/*
 * Fills a WebKitCoreConfigBuilder with everything a page needs: a user-agent rewriter, the native
 * API, the file chooser, the interceptor chains for each load stage, the native actions the page
 * can call and the command and startup listeners. It is used as a plain function that takes the
 * builder. Almost every value comes from the shared PageConfigurator. The user-agent and
 * configurer lambdas read that configurator only when the builder later runs them, not when invoke
 * runs. Each interceptor chain is the page's own non-null interceptors merged with the app's list
 * of the same stage, and the native actions are the built-in groups followed by the app's own
 * actions.
 */
package com.quanerex.android.mlwebkit.page.pageconfig

import android.net.Uri
import android.os.Build
import com.quanerex.android.commons.utils.versionchecker.VersionChecker
import com.quanerex.android.mlwebkit.configurator.validation.ValidationPageConfig
import com.quanerex.android.mlwebkit.core.config.webkit.WebKitCoreConfigBuilder
import com.quanerex.android.mlwebkit.core.config.webview.WebViewListener
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction
import com.quanerex.android.mlwebkit.pagenativeactions.actions.geolocation.GeolocationAction
import com.quanerex.android.mlwebkit.pagenativeactions.actions.bar.BarColorAction
import com.quanerex.android.mlwebkit.pagenativeactions.actions.bar.BarElevationAction
import com.quanerex.android.mlwebkit.pagenativeactions.actions.bar.BarRightButtonIconAction
import com.quanerex.android.mlwebkit.pagenativeactions.actions.bar.BarTitleAction
import com.quanerex.android.mlwebkit.pagenativeactions.actions.bar.BarVisibilityAction
import com.quanerex.android.mlwebkit.pagenativeactions.actions.bar.FullScreenModeAction
import com.quanerex.android.mlwebkit.pagenativeactions.actions.bar.SetUpBarAction
import com.quanerex.android.mlwebkit.pagenativeactions.actions.bar.StatusBarColorAction
import com.quanerex.android.mlwebkit.pagenativeactions.actions.bar.TopbarDisableAction
import com.quanerex.android.mlwebkit.pagenativeactions.actions.bar.TopbarEnableAction
import com.quanerex.android.mlwebkit.pagenativeactions.actions.clipboard.ClearClipboardAction
import com.quanerex.android.mlwebkit.pagenativeactions.actions.clipboard.ReadClipboardAction
import com.quanerex.android.mlwebkit.pagenativeactions.actions.clipboard.WriteClipboardAction
import com.quanerex.android.mlwebkit.pagenativeactions.actions.error.ShowErrorScreenAction
import com.quanerex.android.mlwebkit.pagenativeactions.actions.error.ShowErrorSnackbarAction
import com.quanerex.android.mlwebkit.pagenativeactions.actions.events.DispatchEventAction
import com.quanerex.android.mlwebkit.pagenativeactions.actions.events.SubscribeEventAction
import com.quanerex.android.mlwebkit.pagenativeactions.actions.events.UnsubscribeEventAction
import com.quanerex.android.mlwebkit.pagenativeactions.actions.navigation.BarContentColorAction
import com.quanerex.android.mlwebkit.pagenativeactions.actions.navigation.CanOpenDeeplinkAction
import com.quanerex.android.mlwebkit.pagenativeactions.actions.navigation.CloseAllAction
import com.quanerex.android.mlwebkit.pagenativeactions.actions.navigation.DisableBackEventDelegateAction
import com.quanerex.android.mlwebkit.pagenativeactions.actions.navigation.EnableBackEventDelegateAction
import com.quanerex.android.mlwebkit.pagenativeactions.actions.navigation.GetGroupStoreAction
import com.quanerex.android.mlwebkit.pagenativeactions.actions.navigation.OpenExternalDeeplinkAction
import com.quanerex.android.mlwebkit.pagenativeactions.actions.navigation.OpenForResultAction
import com.quanerex.android.mlwebkit.pagenativeactions.actions.navigation.OpenInAppBrowserAction
import com.quanerex.android.mlwebkit.pagenativeactions.actions.navigation.OpenLinkAction
import com.quanerex.android.mlwebkit.pagenativeactions.actions.navigation.PopAction
import com.quanerex.android.mlwebkit.pagenativeactions.actions.navigation.PopToHomeAction
import com.quanerex.android.mlwebkit.pagenativeactions.actions.navigation.PushAction
import com.quanerex.android.mlwebkit.pagenativeactions.actions.navigation.ReloadAction
import com.quanerex.android.mlwebkit.pagenativeactions.actions.navigation.ScreensGroupAction
import com.quanerex.android.mlwebkit.pagenativeactions.actions.navigation.SetGroupStoreAction
import com.quanerex.android.mlwebkit.pagenativeactions.actions.navigation.legacy.BackAction
import com.quanerex.android.mlwebkit.pagenativeactions.actions.navigation.legacy.CloseAction
import com.quanerex.android.mlwebkit.pagenativeactions.actions.navigation.legacy.OpenExternalUrlAction
import com.quanerex.android.mlwebkit.pagenativeactions.actions.navigation.legacy.OpenInternalDeeplinkAction
import com.quanerex.android.mlwebkit.pagenativeactions.actions.navigation.legacy.OpenInternalUrlAction
import com.quanerex.android.mlwebkit.pagenativeactions.actions.security.AttestDeviceAction
import com.quanerex.android.mlwebkit.pagenativeactions.actions.session.ContextInfoAction
import com.quanerex.android.mlwebkit.pagenativeactions.actions.settings.AttachmentAction
import com.quanerex.android.mlwebkit.pagenativeactions.actions.settings.RefreshModeAction
import com.quanerex.android.mlwebkit.pagenativeactions.actions.tracking.TrackAnalyticsAction
import com.quanerex.android.mlwebkit.pagenativeactions.actions.tracking.TrackBugAction
import com.quanerex.android.mlwebkit.pagenativeactions.actions.tracking.firebase.FirebaseTrackAction
import com.quanerex.android.mlwebkit.pagenativeactions.actions.tracking.melidata.MelidataTrackAction
import com.quanerex.android.mlwebkit.pagenativeactions.actions.useractions.Base64ImageDownloadAction
import com.quanerex.android.mlwebkit.pagenativeactions.actions.useractions.CameraAction
import com.quanerex.android.mlwebkit.pagenativeactions.actions.useractions.DownloadFileAction
import com.quanerex.android.mlwebkit.pagenativeactions.actions.useractions.DownloadImageAction
import com.quanerex.android.mlwebkit.pagenativeactions.actions.useractions.KeyboardOpenAtStartAction
import com.quanerex.android.mlwebkit.pagenativeactions.actions.useractions.PickImageAction
import com.quanerex.android.mlwebkit.pagenativeactions.actions.useractions.ShareAction
import com.quanerex.android.mlwebkit.pagenativeactions.actions.useractions.ShareImageAction
import com.quanerex.android.mlwebkit.pagenativeactions.actions.useractions.legacy.ShareSheetAction

/**
 * Holds no state of its own beyond the configurator, so calling invoke again on another builder
 * assigns the same interceptor and listener values and a fresh set of built-in action instances.
 */
internal class ConfigExtendSetup(private val pageConfigurator: PageConfigurator) : Function1<WebKitCoreConfigBuilder, Unit> {

    companion object {
        /**
         * Fallback text used for the app version, the device model and the build id when any of
         * them cannot be found.
         */
        private const val UNKNOWN = "unknown"
    }

    /**
     * Sets each builder property in turn and returns nothing; properties this method does not
     * assign keep whatever value the builder already had.
     */
    @Suppress("LongMethod", "MaxLineLength")
    override fun invoke(extendSetup: WebKitCoreConfigBuilder) {
        with(extendSetup) {
            // Runs each time a user agent is asked for: when the app config has no
            // userAgentProvider, the original agent is returned unchanged; otherwise that value is
            // read as a ValidationPageConfig and a new agent is built from its context and
            // platform id.
            userAgentProvider = { original: String ->
                pageConfigurator.appConfig.userAgentProvider?.let {
                    // "<app>-Android/<version> (<model>; Android <release>; Build/<build id>)", URI encoded
                    val config = it as ValidationPageConfig
                    val context = config.appContext
                    // A null version info from VersionChecker, or a null versionName, falls back
                    // to UNKNOWN.
                    val appVersion = VersionChecker().getVersionInfo(context.packageName, context)?.versionName ?: UNKNOWN
                    // The characters ; / ( ) mark the fields of the agent, so each is turned into
                    // '#', e.g. "Pixel (7)/Pro" becomes "Pixel #7##Pro"; a null model becomes
                    // UNKNOWN.
                    val model = Build.MODEL?.let { model ->
                        model.replace(';', '#').replace('/', '#').replace('(', '#').replace(')', '#')
                    } ?: UNKNOWN
                    // The build id is the fourth of exactly six '/'-separated fingerprint parts,
                    // e.g. "a/b/c:13/ID1/42:user/keys" gives "ID1"; any other part count gives
                    // UNKNOWN.
                    val fingerprintParts = Build.FINGERPRINT.split("/").toTypedArray()
                    val buildId = if (fingerprintParts.size == 6) fingerprintParts[3] else UNKNOWN
                    // Uri.encode turns spaces, semicolons and slashes into percent escapes, so
                    // "Android 13" is sent as "Android%2013".
                    Uri.encode("${config.platformId}-Android/$appVersion ($model; Android ${Build.VERSION.RELEASE}; Build/$buildId)")
                } ?: original
            }
            webKitNativeApi = pageConfigurator.nativeApi
            fileChooserLauncher = pageConfigurator.fileChooserLauncher
            // Runs when the builder applies it. listOfNotNull drops every built-in interceptor the
            // configurator left null, so an absent feature adds nothing to its chain, and the
            // remaining ones keep the order written here.
            configurer =
                { builder -> builder.run {
                    // Interceptors run before a URL is loaded: loading state, logging, then the
                    // header, authentication and tracking interceptors in the order listed.
                    beforeLoadUrlInterceptors = pageConfigurator.combineLists(
                        appInterceptors = pageConfigurator.appConfig.interceptors.beforeLoadUrlInterceptors,
                        mlInterceptors = listOfNotNull(
                            pageConfigurator.loadingStateInterceptor,
                            pageConfigurator.pageLogInterceptors.beforeLoadInterceptor,
                            pageConfigurator.landingHeaderInterceptor,
                            pageConfigurator.userAgentHeaderInterceptor,
                            pageConfigurator.authenticationInterceptor,
                            pageConfigurator.d2IdBeforeLoadInterceptor,
                            pageConfigurator.bridgeJsVersionInterceptor,
                            pageConfigurator.sessionIdHeaderInterceptor,
                            pageConfigurator.legacyTrackingInterceptor,
                            pageConfigurator.nativeVersionHeaderInterceptor,
                            pageConfigurator.customHeaderInterceptor
                        )
                    )
                    // webInterceptors and webViewMonitoring are the same objects also registered
                    // for other stages, so each one is called at several points of a single load.
                    loadStartedInterceptors = pageConfigurator.combineLists(
                        appInterceptors = pageConfigurator.appConfig.interceptors.loadStartedInterceptors,
                        mlInterceptors = listOfNotNull(
                            pageConfigurator.pageLogInterceptors.loadStartedInterceptor,
                            pageConfigurator.webInterceptors,
                            pageConfigurator.webViewMonitoring
                        )
                    )
                    // Interceptors for a finished load, with the title and UI interceptors listed
                    // before logging and the rendered-track interceptor.
                    loadFinishedInterceptors = pageConfigurator.combineLists(
                        appInterceptors = pageConfigurator.appConfig.interceptors.loadFinishedInterceptors,
                        mlInterceptors = listOfNotNull(
                            pageConfigurator.webTitleInterceptor,
                            pageConfigurator.uiFinishedInterceptor,
                            pageConfigurator.pageLogInterceptors.loadFinishedInterceptor,
                            pageConfigurator.webInterceptors,
                            pageConfigurator.renderedTrackInterceptor
                        )
                    )
                    // Only the page log's error interceptor is built in; when it is null this
                    // chain holds the app's interceptors alone.
                    errorInterceptors = pageConfigurator.combineLists(
                        appInterceptors = pageConfigurator.appConfig.interceptors.errorInterceptors,
                        mlInterceptors = listOfNotNull(pageConfigurator.pageLogInterceptors.errorInterceptor)
                    )
                    // The page log's redirect interceptor is listed before the redirect
                    // interceptor that handles navigation.
                    navigationInterceptors = pageConfigurator.combineLists(
                        appInterceptors = pageConfigurator.appConfig.interceptors.navigationInterceptors,
                        mlInterceptors = listOfNotNull(
                            pageConfigurator.pageLogInterceptors.redirectInterceptor,
                            pageConfigurator.redirectInterceptor,
                            pageConfigurator.webInterceptors
                        )
                    )
                    // Resource requests get no built-in interceptors, so only the app's list is
                    // merged with an empty one.
                    resourceRequestInterceptors =
                        pageConfigurator.combineLists(
                            appInterceptors = pageConfigurator.appConfig.interceptors.resourceRequestInterceptors,
                            mlInterceptors = emptyList<Any>()
                        )
                    // Interceptors run once the JS bridge connects; the web app info interceptor
                    // is listed first.
                    onBridgeJsConnectedInterceptors = pageConfigurator.combineLists(
                        appInterceptors = pageConfigurator.appConfig.interceptors.onBridgeJsConnectedInterceptors,
                        mlInterceptors = listOfNotNull(
                            pageConfigurator.webAppInfoInterceptor,
                            pageConfigurator.pageLogInterceptors.bridgeJsConnectedInterceptor,
                            pageConfigurator.webInterceptors,
                            pageConfigurator.webViewMonitoring
                        )
                    )
                    // Set on the outer extendSetup rather than the inner builder, and only when
                    // the configurer runs; a webViewConfig that is not a WebViewListener yields
                    // null here.
                    extendSetup.javascriptConsoleLogger = pageConfigurator.appConfig.interceptors.webViewConfig as? WebViewListener
                } }
            // The built-in groups are flattened in the order listed and the app's actions are
            // appended after them; no duplicates are removed here. The cast to
            // List<PageNativeAction> is unchecked because of generic erasure, so the element types
            // are not checked at this point.
            nativeActions =
                (
                    listOf<List<PageNativeAction>>(
                        navigationActions,
                        barActions,
                        eventActions,
                        contextActions,
                        settingsActions,
                        trackingActions,
                        userActions,
                        securityActions,
                        errorActions,
                        uiFinishedActions,
                        clipboardActions
                    ).flatten() + (pageConfigurator.appConfig.nativeActions as List<PageNativeAction>)
                    )
            // No startup execute listeners are registered.
            startupExecuteListeners = emptyList()
            // Null listeners are dropped, so the list holds zero, one or two listeners.
            commandExecuteListeners = listOfNotNull(pageConfigurator.meliDataExecuteListener, pageConfigurator.pageLogListeners.executeListener)
            commandResultListeners = listOfNotNull(pageConfigurator.pageLogListeners.resultListener)
            commandFailedListeners = listOfNotNull(pageConfigurator.pageLogListeners.notFoundListener)
            // Built with listOf rather than listOfNotNull, so the query param error listener is
            // passed on exactly as the configurator holds it.
            startupFailedListeners = listOf(pageConfigurator.queryParamErrorListener)
        }
    }

    /**
     * Each getter builds new action instances on every access; invoke reads each group once, so
     * every call hands the builder its own set of objects. PopToHomeAction sits after the legacy
     * group but is imported from the non-legacy navigation package.
     */
    private val navigationActions
        get() = listOf(
            CanOpenDeeplinkAction(),
            CloseAllAction(),
            GetGroupStoreAction(),
            OpenExternalDeeplinkAction(),
            OpenForResultAction(),
            OpenInAppBrowserAction(),
            OpenLinkAction(),
            PopAction(),
            PushAction(),
            ReloadAction(),
            SetGroupStoreAction(),
            ScreensGroupAction(),
            EnableBackEventDelegateAction(),
            DisableBackEventDelegateAction(),
            // legacy actions
            CloseAction(),
            OpenExternalUrlAction(),
            OpenInternalUrlAction(),
            OpenInternalDeeplinkAction(),
            BackAction(),
            PopToHomeAction()
        )

    /**
     * BarContentColorAction is imported from the navigation package but is registered with the bar
     * actions.
     */
    private val barActions
        get() = listOf(
            BarColorAction(),
            BarElevationAction(),
            BarRightButtonIconAction(),
            BarTitleAction(),
            BarVisibilityAction(),
            TopbarDisableAction(),
            TopbarEnableAction(),
            FullScreenModeAction(),
            SetUpBarAction(),
            StatusBarColorAction(),
            BarContentColorAction()
        )

    private val eventActions
        get() = listOf(
            DispatchEventAction(),
            SubscribeEventAction(),
            UnsubscribeEventAction()
        )

    private val contextActions
        get() = listOf(
            ContextInfoAction()
        )

    private val settingsActions
        get() = listOf(
            RefreshModeAction(),
            AttachmentAction()
        )

    /**
     * Holds both the generic analytics and bug tracking actions and the two service-specific
     * tracking actions.
     */
    private val trackingActions
        get() = listOf(
            TrackAnalyticsAction(),
            TrackBugAction(),
            MelidataTrackAction(),
            FirebaseTrackAction()
        )

    /**
     * Also includes the legacy ShareSheetAction next to the current share actions.
     */
    private val userActions
        get() = listOf(
            DownloadImageAction(),
            PickImageAction(),
            ShareAction(),
            ShareImageAction(),
            ShareSheetAction(),
            Base64ImageDownloadAction(),
            DownloadFileAction(),
            CameraAction()
        )

    /**
     * GeolocationAction is grouped here with device attestation.
     */
    private val securityActions
        get() = listOf(
            AttestDeviceAction(),
            GeolocationAction()
        )

    private val errorActions
        get() = listOf(
            ShowErrorScreenAction(),
            ShowErrorSnackbarAction()
        )

    /**
     * Actions tied to the UI being finished; this group holds only the keyboard-at-start action.
     */
    private val uiFinishedActions
        get() = listOf(
            KeyboardOpenAtStartAction()
        )

    /**
     * Read, write and clear actions for the clipboard; this is the last group added before the
     * app's actions.
     */
    private val clipboardActions
        get() = listOf(
            ReadClipboardAction(),
            WriteClipboardAction(),
            ClearClipboardAction()
        )

    /** The page's built-in interceptors of one stage, then the app's. */
    private fun PageConfigurator.combineLists(appInterceptors: List<*>, mlInterceptors: List<*>): List<*> =
        PageConfigurator.mergeLists(this, appInterceptors, mlInterceptors)
}
