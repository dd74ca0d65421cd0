/*
 * Hosts a web page inside a WebViewComponent and configures it from the query parameters of the
 * intent's deeplink URI. onCreate can resolve the deeplink and hand it off to a "webview2"
 * activity. Otherwise it inflates the layout and restores the title, colors, back style, close
 * action, device id and attachment from the saved bundle or the query parameters, then starts
 * loading the "url" parameter through startLoad and loadUrl. Navigation requests from the web view
 * come back through shouldOverrideLoad and shouldInterceptUrl, and handleUri or handleUriV2
 * decides whether the page stays in the web view or goes to another activity, a browser or a
 * custom tab. Load timing is shared state: markLoadStart opens a measurement and
 * trackLoadingStatus closes it with one event. Error display is split across calls: showError sets
 * errorShown and the next onReady uses it.
 */
package com.quanerex.android.mlwebkit.landing;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tortadex.driver.R;
import com.quanerex.android.action.bar.ActionBarComponent;
import com.quanerex.android.action.bar.ActionBarController;
import com.quanerex.android.action.bar.base.SupportToolbar;
import com.quanerex.android.action.bar.normal.ActionBarBehaviour;
import com.quanerex.android.action.bar.normal.NormalActionBar;
import com.quanerex.android.analytics.AnalyticsBehaviour;
import com.quanerex.android.analytics.AnalyticsWebAppInterface;
import com.quanerex.android.authentication.SessionManager2;
import com.quanerex.android.collaborators.behaviours.CollaboratorsShieldBehaviour;
import com.quanerex.android.commons.core.BehaviourActivity;
import com.quanerex.android.commons.core.behaviour.BehaviourCollection;
import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.commons.moduletracking.ModuleMapper;
import com.quanerex.android.commons.navigation.NavigationBehaviour;
import com.quanerex.android.commons.utils.intent.SafeIntent;
import com.quanerex.android.melidata.Melidata2;
import com.quanerex.android.melidata.MelidataWebAppInterface;
import com.quanerex.android.melidata.TrackBuilder;
import com.quanerex.android.melidata.TrackMode;
import com.quanerex.android.melidata.TrackType;
import com.quanerex.android.melidata.storage.MelidataStorageManager;
import com.quanerex.android.mlwebkit.deeplinks.DeeplinksHost;
import com.quanerex.android.mlwebkit.di.WebKitInjector;
import com.quanerex.android.mlwebkit.landing.behaviours.WebkitVisibilityBehaviour;
import com.quanerex.android.mlwebkit.landing.config.PullToRefreshConfig;
import com.quanerex.android.mlwebkit.landing.helper.CustomTabIntentFactory;
import com.quanerex.android.mlwebkit.landing.helper.CustomTabsConnection;
import com.quanerex.android.mlwebkit.landing.helper.LandingCustomTabs;
import com.quanerex.android.mlwebkit.landing.injectors.commands.CommandRegistry;
import com.quanerex.android.mlwebkit.landing.injectors.interpreter.NavigationIconInjector;
import com.quanerex.android.mlwebkit.landing.injectors.tracing.TimeToWebListener;
import com.quanerex.android.mlwebkit.landing.injectors.tracing.TimeToWebTracer;
import com.quanerex.android.mlwebkit.landing.injectors.tracking.LoadingTimeState;
import com.quanerex.android.mlwebkit.landing.injectors.tracking.LoadingTimeTracker;
import com.quanerex.android.mlwebkit.landing.injectors.tracking.ScreenTracking;
import com.quanerex.android.mlwebkit.landing.animations.AnimationContract;
import com.quanerex.android.mlwebkit.landing.interfaces.LandingTag;
import com.quanerex.android.mlwebkit.security.InternalAppChecker;
import com.quanerex.android.mlwebkit.security.InternalAppHolder;
import com.quanerex.android.mlwebkit.security.LoadingUrlHandler;
import com.quanerex.android.mlwebkit.security.PackageManagerSource;
import com.quanerex.android.mlwebkit.security.featurechecker.WebKitFeatureChecker;
import com.quanerex.android.mlwebkit.tracking.WebViewTracker;
import com.quanerex.android.mlwebkit.webkitcomponent.utils.WebViewInfoDescriptor;
import com.quanerex.android.mlwebkit.util.CoroutineHelper;
import com.quanerex.android.mlwebkit.utils.events.EventDispatcher;
import com.quanerex.android.mlwebkit.webkitcomponent.NavigationRequest;
import com.quanerex.android.mlwebkit.webkitcomponent.WebViewComponent;
import com.quanerex.android.mlwebkit.webkitcomponent.WebViewConfigManager;
import com.quanerex.android.mlwebkit.webkitcomponent.commands.PermissionsCallback;
import com.quanerex.android.mlwebkit.webkitcomponent.events.HttpErrorData;
import com.quanerex.android.mlwebkit.webkitcomponent.events.PageEvent;
import com.quanerex.android.mlwebkit.webkitcomponent.events.PageEventManager;
import com.quanerex.android.mlwebkit.webkitcomponent.events.WebErrorData;
import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.ResultCallback;
import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.WebViewHost;
import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.WebViewListener;
import com.quanerex.android.mlwebkit.webkitcomponent.strategy.Strategy;
import com.quanerex.android.mlwebkit.webkitcomponent.strategy.MethodNotFoundStrategy;
import com.quanerex.android.mlwebkit.webkitcomponent.trace.TraceSink;
import com.quanerex.android.mlwebkit.webkitcomponent.trace.WebViewTracer;
import com.quanerex.android.mlwebkit.webkitcomponent.utils.ToolbarElevation;
import com.quanerex.android.ui.widgets.ErrorView;
import com.quanerex.android.ui.widgets.MeliSpinner;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;

/**
 * View & Controller of a Landing.
 */
@Deprecated
public class WebkitLandingActivity extends BehaviourActivity implements WebViewListener, WebViewHost, LandingTag, AnimationContract, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Passed as the "registration_uri" extra on the login intent built in navigateToLogin.
     */
    public static final Uri REGISTRATION_URI = Uri.parse("meli://registration/");

    /**
     * Obtained from the injector in the constructor. Every feature flag used here is queried on
     * demand with this activity as the context, so a flag's value applies at the moment of each
     * call.
     */
    public final WebKitFeatureChecker featureChecker;

    /**
     * Used only in onCreate, to decide whether the intent data should be handed to the webview2
     * activity.
     */
    public final Webkit2UrlChecker tracker;

    public ErrorView errorView;
    /**
     * Holds "close", "back" or "menu" once loadUrl(String) has run, because that method turns any
     * other value into "back". It is null before then. onBackPressed reads it, and
     * onSaveInstanceState stores it as "current_close_action".
     */
    public String closeAction;
    /**
     * Stays null until the first sendTrack call. sendTrack uses that null to decide whether to add
     * a new action bar behaviour or to update the existing controller.
     */
    public String backStyle;
    /**
     * Hex color without the leading '#', stored by setTitle3 and saved as "current_color".
     */
    public String toolbarColor;
    public String title;
    public String deviceId;
    public com.facebook.cache.common.e cacheKey;
    public Boolean attachment = Boolean.FALSE;
    public Boolean reloaded = Boolean.FALSE;
    public WebViewComponent webViewComponent;
    public InternalAppChecker packageSecurity;
    public InternalAppHolder internalAppHolder;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RevealAnimation animationHelper;
    public LandingCustomTabs customTabs;
    /**
     * Holds the URL, the loading flag and the start time of the load being measured. onDestroy
     * sets it to null, so every user checks for null first.
     */
    public LoadingTimeState loadingTimeTracker = new LoadingTimeState();
    /**
     * Receives a no-op listener when the performance flag is off, so callers do not need the flag.
     * They still null-check it because onDestroy clears the field.
     */
    public TimeToWebListener performanceTracer;
    public MeliSpinner spinner;
    public AuthenticationConfig authenticationConfig;
    public LandingDeeplinkResolver deeplinkDao;
    public PermissionsCallback permissionsCallback;
    /**
     * Its webViewInfo is read only when inflating the layout fails, to add web view availability
     * and version to the crash report.
     */
    public final WebViewTracker landingTracker;
    /**
     * Set by showError. onReady reads it to keep the web view hidden and the error view shown,
     * then clears it, so it affects only the next onReady.
     */
    public boolean errorShown;
    public PullToRefreshConfig refreshConfig;
    public LoginResultHandler bridgeHandler;
    /**
     * Subscribed to "login_finish" in the inline initialization branch and unsubscribed in
     * onDestroy when bridgeHandler is non-null.
     */
    public final LandingBundleHandler loginFinishListener = new LandingBundleHandler(this, 0);
    public PageEventManager eventManager;
    /**
     * Gets a lambda that does nothing when the governance flag is off. onMessage traces only when
     * this field holds a WebViewTracer.
     */
    public TraceSink governanceTrace;
    /**
     * Runs the initialization tasks in onCreate when the new initialization flag is on. Its scope
     * is passed on during onDestroy.
     */
    public final CoroutineHelper initializationManager = new CoroutineHelper();
    /**
     * The URL being loaded. It comes from the intent's "url" parameter or the saved bundle, and
     * startLoad and the token check in loadUrl change it.
     */
    public String currentUrl;

    public Melidata2 trackingConfig = Melidata2.instance;

    /**
     * Reads the feature flags once per instance, before onCreate, and picks real or no-op tracers.
     * This lets the rest of the class call the tracers without checking flags.
     */
    public WebkitLandingActivity() {
        this.featureChecker = (WebKitFeatureChecker) WebKitInjector.featureChecker.getValue();
        this.tracker = new Webkit2UrlChecker();
        if (featureChecker.isWebViewPerformanceEnabled(this)) {
            performanceTracer = new TimeToWebTracer();
        } else {
            performanceTracer = new TimeToWebListener() {
                public void onPageError(String url) {}
                public void onPageFinished(String url) {}
                public void onPageStarted(String url) {}
                public void reset() {}
            };
        }
        // Built here with a null first argument and a fresh descriptor. Only its webViewInfo is
        // used in this class.
        this.landingTracker = new WebViewTracker(null, new WebViewInfoDescriptor());

        if (featureChecker.isWebViewGobernanceEnabled(this)) {
            governanceTrace = new WebViewTracer();
        } else {
            governanceTrace = (obj, eventKey, url, set, packageManager, openInternalDeeplink) -> { };
        }
    }


    /**
     * The order matters. The deeplink rewrite, the webview2 redirect and the operator setup all
     * run before super.onCreate, and the redirect path calls super.onCreate itself and returns.
     * After super.onCreate, a failed layout inflation swaps in an error layout and stops.
     * Otherwise the views are bound and either the task list or the inline steps restore state
     * before the first load.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {

        // With the internal-deeplinks flag on, the deeplink is resolved before the redirect check,
        // so the check sees the resolved URI. With the flag off, resolution waits until the check
        // has run on the original data.
        if (featureChecker.isWebkit2InternalDeeplinksEnabled(this)) {
            deeplinkDao = new LandingDeeplinkResolver(this, getIntent().getData(), featureChecker);
            getIntent().setData(deeplinkDao.resolve());
        }

        // Read after the possible rewrite above, so it holds the resolved URI whenever the flag
        // resolved it.
        Uri intentData = getIntent().getData();

        // Both branches run the same check: the default flag is tested first and the enabled flag
        // only when it is off. Either flag being on redirects matching URLs. The return matters
        // because redirectToWebView2 has already called super.onCreate and finish.
        if (featureChecker.isWebkitV2Default(this)) {
            if (tracker.isWebkit2Url(getApplicationContext(), intentData)) {
                redirectToWebView2(savedInstanceState, intentData);
                return;
            }
        } else if (featureChecker.isWebkitV2Enabled(this)) {
            if (tracker.isWebkit2Url(getApplicationContext(), intentData)) {
                redirectToWebView2(savedInstanceState, intentData);
                return;
            }
        }

        if (!featureChecker.isWebkit2InternalDeeplinksEnabled(this)) {
            deeplinkDao = new LandingDeeplinkResolver(this, getIntent().getData(), featureChecker);
            getIntent().setData(deeplinkDao.resolve());
        }


        cacheKey = new com.facebook.cache.common.e();

        // The injector is created by reflection only when the deeplink carries a "navigation_icon"
        // parameter. Reflection failures are printed and otherwise ignored.
        if (getDeepLinkParamNames().contains("navigation_icon")) {
            try {
                NavigationIconInjector navigationIconManager = NavigationIconInjector.class.newInstance();
                navigationIconManager.inject(this);
            } catch (IllegalAccessException | InstantiationException e) {
                e.printStackTrace();
            }
        }

        if (isExactActivityClass() && featureChecker.isWebViewLandingInjectionEnabled(this)) {
            Iterator iterator = EmptyList.INSTANCE.iterator();
            while (iterator.hasNext()) {
                ((NavigationIconInjector) iterator.next()).inject(this);
            }
        }

        // The "OPV" deeplink parameter decides whether operators are supported
        BehaviourCollection operatorBehaviours = this.getBehaviourCollection();
        Uri operatorData = getIntent().getData();
        // getBehaviourCollection may be null at this point because super.onCreate has not run yet,
        // so operator support is only set when both the collection and the shield behaviour exist.
        if (operatorBehaviours != null) {
            CollaboratorsShieldBehaviour shieldBehaviour = (CollaboratorsShieldBehaviour) operatorBehaviours.findBehaviour(CollaboratorsShieldBehaviour.class);
            if (shieldBehaviour != null) {
                String operatorMode;
                if (operatorData == null || (operatorMode = operatorData.getQueryParameter("OPV")) == null) {
                    operatorMode = "not-defined";
                }
                // The mode is lowercased with the root locale, so "FEND" and "fend" both enable
                // operators. "native", a missing parameter, a missing URI and any other value all
                // disable them.
                String normalizedMode = operatorMode.toLowerCase(Locale.ROOT);
                if ("fend".equals(normalizedMode)) {
                    shieldBehaviour.supportOperators(true);
                } else if ("native".equals(normalizedMode)) {
                    shieldBehaviour.supportOperators(false);
                } else {
                    shieldBehaviour.supportOperators(false);
                }
            }
        }

        super.onCreate(savedInstanceState);

        // With the finish-webkit1 flag off, setup stops here if the activity is already finishing.
        // With the flag on, setup continues even while finishing.
        if (!featureChecker.isFinishWebkit1Enabled(this) && isFinishing()) {
            return;
        }

        try {
            // The back style comes from the saved bundle when one exists, even if its key is
            // absent, and otherwise from the "back_style" query parameter. A null or empty result
            // becomes "arrow". It is applied before setContentView.
            String param = savedInstanceState != null ?
                    savedInstanceState.getString("current_back_style") :
                    (getIntent().getData() != null) ?
                            getIntent().getData().getQueryParameter("back_style") : null;
            sendTrack(TextUtils.isEmpty(param) ? "arrow" : param);
            setContentView(R.layout.landing_activity_webkit_landing);
        } catch (final RuntimeException error) {
            //This try catch is to avoid problems when WebView is not well configured.
            Uri intentUri = getIntent().getData();
            Map<String, Object> metadata = new HashMap<>();
            String url;
            // The report falls back to fixed text when there is no URI, and when the web view
            // version is unknown, so the metadata map always has all three keys.
            if (intentUri == null || (url = intentUri.toString()) == null) {
                url = "Url not available";
            }
            metadata.put("url", url);
            metadata.put("is_web_view_available", landingTracker.webViewInfo.isAvailable(this));
            String webViewVersion = landingTracker.webViewInfo.getWebViewVersion(this);
            metadata.put("web_view_version", webViewVersion == null ? "WebView version not available" : webViewVersion);
            CrashTracker.notifyWithExtras(metadata, new TrackableException("Error loading WebKitLanding Layout", error));
            // After this return, views and helpers such as webViewComponent, refreshConfig,
            // bridgeHandler and animationHelper stay null. onSaveInstanceState and onDestroy
            // null-check them for this path.
            setContentView(R.layout.landing_activity_webkit_landing_error);

            final ErrorView errorView = (ErrorView) this.findViewById(R.id.landing_error_view);
            errorView.setTitle(R.string.landing_error_title);
            errorView.setSubtitle(R.string.landing_error_subtitle);
            errorView.setImage(R.drawable.landing_error_view, getBaseContext().getString(R.string.landing_error_title));

            return;
        }

        // On a fresh start the URL comes from the intent's "url" parameter. After recreation it
        // comes from the "current_url" bundle entry written by onSaveInstanceState.
        currentUrl = savedInstanceState == null ? getUrlFromIntent() : savedInstanceState.getString("current_url");

        // The package check chain is built once. handleUri uses packageSecurity directly, while
        // handleUriV2 goes through internalAppHolder.checker.
        PackageManagerSource packageManagerHandler = new PackageManagerSource(getPackageManager());
        packageSecurity = new InternalAppChecker(packageManagerHandler);
        internalAppHolder = new InternalAppHolder(packageSecurity);

        errorView = (ErrorView) findViewById(R.id.landing_error_view);
        webViewComponent = (WebViewComponent) findViewById(R.id.landing_web_view);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.landing_swipe_refresh_layout);
        spinner = (MeliSpinner) findViewById(R.id.landing_spinner);
        // Registers this activity as the component's delegate, so the load, error, page-event and
        // message callbacks below are called by the component.
        webViewComponent.setDelegate(this);
        refreshConfig = new PullToRefreshConfig(swipeRefreshLayout);
        bridgeHandler = new LoginResultHandler(this);
        animationHelper = new RevealAnimation(this);
        eventManager = new PageEventManager(webViewComponent);

        TrackBuilder usageTrack = com.google.maps.android.clustering.c.g(trackingConfig, TrackType.VIEW, "/webkit/usage");
        HashMap usageData = androidx.camera.core.processing.i.w("version_webkit", "v1");
        // The usage data is extended with the intent URL, which may be null, and the track is
        // tagged with the webkit technology before being sent on every creation that gets this
        // far.
        usageData.put("url", getUrlFromIntent());
        usageTrack.withData(usageData);
        usageTrack.addTechnology("webkit");
        usageTrack.send();

        // The new path hands a fixed list of task objects to processBlocking, which must return
        // before the first load below. The inline branch performs its setup steps directly
        // instead.
        if (featureChecker.isNewInitializationEnabled(this)) {

            List actions = new ArrayList<>();
            actions.add(new LandingActionTask(this, 0));
            actions.add(new LandingActionTask(this, 2));
            actions.add(new LandingBundleActionTask(this, savedInstanceState, 0));
            actions.add(new LandingBundleActionTask(this, savedInstanceState, 1));
            actions.add(new LandingBundleActionTask(this, savedInstanceState, 2));
            actions.add(new LandingBundleActionTask(this, savedInstanceState, 3));
            actions.add(new LandingBundleActionTask(this, savedInstanceState, 4));
            actions.add(new LandingBundleActionTask(this, savedInstanceState, 5));
            actions.add(new LandingActionTask(this, 3));
            actions.add(new LandingActionTask(this, 4));
            actions.add(new LandingActionTask(this, 1));
            initializationManager.processBlocking(actions);
            // A fresh start loads currentUrl. A recreated activity restores the web view history
            // and the page event subscriptions from the bundle instead of reloading.
            if (savedInstanceState == null) {

                // An empty URL shows the generic error and reports it. No customTabs instance is
                // created in that case, and onStart also skips creating one while currentUrl is
                // empty.
                if (TextUtils.isEmpty(currentUrl)) {
                    showError(false, currentUrl);
                    reportEmptyUrl();
                } else {
                    // The custom tabs helper is tied to currentUrl and added as a lifecycle
                    // observer. onDestroy removes it.
                    customTabs = new LandingCustomTabs(new CustomTabIntentFactory(), new CustomTabsConnection(), this, currentUrl);
                    getLifecycle().addObserver(customTabs);
                    startLoad(currentUrl);
                }
            } else {
                webViewComponent.restoreState(savedInstanceState);
                eventManager.restoreState(savedInstanceState);
            }
        } else {

            // initAuthentication must run before startLoad, because startLoad reads
            // authenticationConfig.loginRequired and loadUrl reads sendToken. updateSpinner reads
            // swipeRefreshLayout, which was bound above.
            EventDispatcher.subscribe("login_finish", loginFinishListener);
            addJavascriptInterfaces();
            restoreCloseAction(savedInstanceState);
            restoreDeviceId(savedInstanceState);
            restoreTitle(savedInstanceState);
            restoreToolbarColor(savedInstanceState);
            // Restores the pull-to-refresh mode from the bundle or from the intent data.
            refreshConfig.restoreRefreshMode(savedInstanceState, getIntent().getData());
            restoreAttachment(savedInstanceState);
            updateSpinner();
            applyToolbarElevation();
            initAuthentication();
            if (savedInstanceState == null) {
                if (TextUtils.isEmpty(currentUrl)) {
                    showError(false, currentUrl);
                    reportEmptyUrl();
                } else {
                    customTabs = new LandingCustomTabs(new CustomTabIntentFactory(), new CustomTabsConnection(), this, currentUrl);
                    getLifecycle().addObserver(customTabs);
                    startLoad(currentUrl);
                }
            } else {
                webViewComponent.restoreState(savedInstanceState);
                eventManager.restoreState(savedInstanceState);
            }
        }
    }

    public final void redirectToWebView2(Bundle savedInstanceState, Uri uri) {
        Uri.Builder uriBuilder = Uri.parse(uri.toString()).buildUpon().authority("webview2");
        if (uri.getPath() == null || uri.getPath().length() == 0) {
            uriBuilder.path("/");
        }
        Intent intent = new SafeIntent(this, uriBuilder.build());
        // Forwards the result to the original caller when this activity was started for a result.
        // setFlags replaces the intent's flags rather than adding to them.
        if(getCallingActivity()!=null){
            intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        }
        startActivity(intent);
        super.onCreate(savedInstanceState);
        finish();
    }

    /**
     * A fresh start reads the stored device id. A recreation reads "current_d2id" from the bundle.
     * Either value, possibly null, is passed to the component.
     */
    public final void restoreDeviceId(final Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            deviceId = MelidataStorageManager.getDeviceId(this);
        } else {
            deviceId = savedInstanceState.getString("current_d2id");
        }
        webViewComponent.setD2idMode(deviceId);
    }

    /**
     * Subclasses skip this step. Each interface is attached only when the component already has a
     * WebView, under the names "MelidataCallback" and "AnalyticsCallback".
     */
    public final void addJavascriptInterfaces() {

        if (isExactActivityClass()) {
            MelidataWebAppInterface melidataWebAppInterface = new MelidataWebAppInterface(getApplicationContext());
            WebView webView = webViewComponent.webView;
            if (webView != null) {
                webView.addJavascriptInterface(melidataWebAppInterface, "MelidataCallback");
            }

            AnalyticsWebAppInterface analyticsWebAppInterface = new AnalyticsWebAppInterface(getApplicationContext());
            WebView webView2 = webViewComponent.webView;
            if (webView2 != null) {
                webView2.addJavascriptInterface(analyticsWebAppInterface, "AnalyticsCallback");
            }
        }
    }

    /**
     * Reads "current_close_action" from the bundle, or "back_action" from the deeplink. An empty
     * or missing value becomes "back", and loadUrl(String) then validates it.
     */
    public final void restoreCloseAction(final Bundle bundle) {
        String param = bundle != null ? bundle.getString("current_close_action") :
                (getIntent().getData() != null) ? getIntent().getData().getQueryParameter("back_action") : null;
        loadUrl(TextUtils.isEmpty(param) ? "back" : param);
    }

    /**
     * A missing title is passed on as null, which clears the action bar title.
     */
    public final void restoreTitle(final Bundle savedInstanceState) {
        String param = savedInstanceState != null ? savedInstanceState.getString("current_title") :
                (getIntent().getData() != null) ? getIntent().getData().getQueryParameter("title") : null;
        setTitle2(param);
    }

    /**
     * The color is applied only when one was found, so the action bar keeps its theme color
     * otherwise.
     */
    public final void restoreToolbarColor(final Bundle savedInstanceState) {
        final String param = savedInstanceState != null ? savedInstanceState.getString("current_color") :
                (getIntent().getData() != null) ? getIntent().getData().getQueryParameter("bar_color") : null;

        if (!TextUtils.isEmpty(param)) {
            setTitle3(param);
        }
    }

    /**
     * Reads the "attachment" query parameter with false as default. Without a bundle or intent
     * data, it stays FALSE.
     */
    public final void restoreAttachment(final Bundle savedInstanceState) {
        attachment = savedInstanceState != null ? savedInstanceState.getBoolean("current_attachment") :
                (getIntent().getData() != null) ? getIntent().getData().getBooleanQueryParameter("attachment", false) : Boolean.FALSE;
        webViewComponent.setAttachment(attachment);
    }

    /**
     * Without intent data the default configuration is used. Otherwise the "authentication_mode"
     * and "authenticate" parameters are passed as they are, including nulls.
     */
    public final void initAuthentication() {
        if (getIntent().getData() == null) {
            authenticationConfig = new AuthenticationConfig();
        } else {
            Uri intentUrl = getIntent().getData();
            authenticationConfig = new AuthenticationConfig(
                    intentUrl.getQueryParameter("authentication_mode"),
                    intentUrl.getQueryParameter("authenticate"));
        }
    }

    /**
     * Uri.getQueryParameterNames throws UnsupportedOperationException for non-hierarchical URIs
     * such as "mailto:x". That case, like a missing URI, yields an empty set.
     */
    public final Set<String> getDeepLinkParamNames() {
        Uri uri = getIntent().getData();
        if (uri != null) {
            try {
                return uri.getQueryParameterNames();
            } catch (UnsupportedOperationException e) {
                return Collections.emptySet();
            }
        } else {
            return Collections.emptySet();
        }
    }

    /**
     * Reports the activity class and, when present, the deeplink, with a MalformedURLException as
     * the cause.
     */
    public final void reportEmptyUrl() {
        Map<String, Object> metadata = new HashMap<>();
        metadata.put("class", getClass().getName());
        Uri intentUri = getIntent().getData();
        if (intentUri != null) {
            metadata.put("activity_deeplink", intentUri.toString());
        }
        String message = "An empty url was sent to web kit";

        CrashTracker.notifyWithExtras(metadata, new TrackableException(message, new MalformedURLException()));
    }

    /**
     * Adds the visibility and navigation behaviours for every instance. The screen tracker is
     * replaced only when the running class is exactly WebkitLandingActivity.
     */
    @Override
    public void onBehavioursCreated(final BehaviourCollection behaviourCollection) {
        super.onBehavioursCreated(behaviourCollection);
        behaviourCollection.add(new WebkitVisibilityBehaviour());
        behaviourCollection.add(NavigationBehaviour.createDefault());

        if (isExactActivityClass()) {
            AnalyticsBehaviour analyticsBehaviour = (AnalyticsBehaviour) behaviourCollection.findBehaviour(AnalyticsBehaviour.class);
            if (analyticsBehaviour != null) {
                analyticsBehaviour.screenTracker = new ScreenTracking(0);
            }
        }
    }

    /**
     * The restored-state path in onCreate creates no customTabs, so it is created here when a URL
     * is known. This late instance is not added as a lifecycle observer. The callback reference is
     * replaced on every start.
     */
    @Override
    public final void onStart() {
        super.onStart();
        if (!TextUtils.isEmpty(currentUrl)) {
            if (customTabs == null) {
                customTabs = new LandingCustomTabs(new CustomTabIntentFactory(), new CustomTabsConnection(), this, currentUrl);
            }
            customTabs.callbackRef = new WeakReference<>(new DeeplinksHost(this, 1));
        }
    }

    /**
     * Each key matches one read by the restore methods and onCreate. The subscriptions map goes
     * from topic to pages, so when two events share a topic, the later one in the list wins.
     */
    @Override
    public final void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("current_close_action", closeAction);
        outState.putString("current_back_style", backStyle);
        outState.putString("current_color", toolbarColor);
        outState.putString("current_title", title);
        outState.putBoolean("current_attachment", attachment);
        outState.putString("current_url", currentUrl);
        outState.putString("current_d2id", deviceId);
        WebView webView = webViewComponent != null ? webViewComponent.webView : null;
        if (webView != null) {
            webView.saveState(outState);
        }
        if (refreshConfig != null) {
            outState.putString("current_refresh_mode", refreshConfig.refreshMode);
        }
        if (eventManager != null) {
            HashMap<Object, Object> subscriptions = new HashMap<>();
            for (PageEvent event : eventManager.events) {
                subscriptions.put(event.topic, event.pages);
            }
            outState.putSerializable("subscriptions", subscriptions);
        }
    }

    /**
     * Requires authenticationConfig to be set, since it is read without a null check. When a token
     * is to be sent and the user is logged in, the URL is rebuilt and parsed with java.net.URL to
     * check its form. For example, "example.com/a" has no protocol and throws
     * MalformedURLException, which leads to a report and the error view.
     */
    public final void loadUrl() {
        if (TextUtils.isEmpty(currentUrl)) {
            showError(false, null);
            trackLoadingStatus(LoadingTimeTracker.LoadingStatus.ERROR);
            reportEmptyUrl();
            return;
        }

        if (authenticationConfig.sendToken && SessionManager2.isLoggedIn()) {
            final Uri.Builder authorizationUriBuilder = Uri.parse(currentUrl).buildUpon();

            try {
                currentUrl = new URL(authorizationUriBuilder.build().toString()).toString();
            } catch (final MalformedURLException e) {
                CrashTracker.notifyWithMetadata("landing_url", authorizationUriBuilder.build().getPath(), new TrackableException("Web content NOT displayed to the user", e));
                showError(false, null);
                trackLoadingStatus(LoadingTimeTracker.LoadingStatus.ERROR);
                return;
            }
        }

        errorView.setVisibility(View.GONE);
        // Only authorized URLs are dispatched, with the access token when getAuthenticationToken
        // allows one. markLoadStart runs first, so the later status event measures from this
        // point.
        if(WebViewConfigManager.isAuthorizedUrl(Uri.parse(currentUrl))) {
            String nativeToken = getAuthenticationToken(currentUrl);
            markLoadStart();
            webViewComponent.dispatchScript(currentUrl, nativeToken);
            if (featureChecker.isRefreshModeEnabled(this)) {
                refreshConfig.setupPullToRefresh(this, webViewComponent.getWebView());
            }

            if (eventManager == null) {
                eventManager = new PageEventManager(webViewComponent);
            }

        } else {
            // No markLoadStart happened in this call, so the ERROR status is sent only if an
            // earlier load is still flagged as loading.
            showError(false, null);
            trackLoadingStatus(LoadingTimeTracker.LoadingStatus.ERROR);
        }
    }

    @Override
    public final void loadUrl(final String action) {
        // Any value outside the three actions, null included, becomes "back". For example, "foo"
        // gives "back", while "menu" is kept and also opens the menu.
        List<String> validActions = Arrays.asList("close", "back", "menu");

        if (!validActions.contains(action)) {
            closeAction = "back";
        } else {
            closeAction = action;
        }

        // There is no endless recursion with showMenu, because closeAction is already "menu" when
        // showMenu checks it.
        if ("menu".equals(closeAction)) {
            showMenu();
        }
    }

    /**
     * The title is stored so onSaveInstanceState can keep it and onRefresh can reapply it.
     */
    public final void setTitle2(final String title) {
        this.title = title;
        getSupportActionBar().setTitle(title);
    }

    /**
     * Takes a hex color without the '#'. For example, "3483FA" is parsed as "#3483FA". The field
     * is stored before parsing, so an invalid value is kept and saved even though parseColor
     * throws and only a stack trace is printed. Elevation is reapplied in every case.
     */
    @Override
    public final void setTitle3(final String toolbarColor) {
        if (!TextUtils.isEmpty(toolbarColor)) {
            this.toolbarColor = toolbarColor;
            try {
                getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#" + toolbarColor)));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

        applyToolbarElevation();
    }

    /**
     * Closes the load measurement as ERROR. Error code -2 together with a non-empty failing URL
     * selects the variant with a retry button.
     */
    @Override
    public final void onError(WebViewComponent webViewWrapper, int errorCode, String description, String failingUrl) {
        trackLoadingStatus(LoadingTimeTracker.LoadingStatus.ERROR);
        if (performanceTracer != null) {
            performanceTracer.onPageError(currentUrl);
        }
        showError(errorCode == -2, failingUrl);
    }

    /**
     * The web view is revealed by the animation only when no error is pending and no loading
     * indicator is due. Otherwise it is hidden. errorShown is reset here after the error view is
     * made visible.
     */
    @Override
    public final void onReady() {
        if (errorShown || shouldShowLoading()) {
            webViewComponent.setVisibility(View.GONE);
        } else {
            ObjectAnimator animator = animationHelper.animator;
            if (animator != null) {
                animator.start();
            }
        }
        if (errorShown) {
            errorView.setVisibility(View.VISIBLE);
            errorShown = false;
        } else {
            errorView.setVisibility(View.GONE);
        }

        if (performanceTracer != null) {
            performanceTracer.onPageStarted(currentUrl);
        }

        updateSpinner();
    }

    /**
     * A flagged request that returns 401 goes to login instead of an error, but only when the
     * deeplink has a "native_login" parameter with any value, empty included. In that case it
     * returns before the error tracking. Otherwise a flagged request shows the error, and the
     * performance tracer records a page error for every event that reaches the end.
     */
    @Override
    public final void onPageEvent(WebViewComponent webViewWrapper, final NavigationRequest request, final HttpErrorData taggedDelegate) {
        int errorCode = taggedDelegate.getResponseStatus();
        boolean hasError = false;
        Intent intent = getIntent();
        if (intent != null && getIntent().getData() != null) {
            String nativeLoginEnabled = getIntent().getData().getQueryParameter("native_login");
            if (request.flag && errorCode == HttpURLConnection.HTTP_UNAUTHORIZED && nativeLoginEnabled != null) {
                hasError = true;
                navigateToLogin();
            }
        }

        if (hasError) {
            return;
        }

        if (request.flag) {
            trackLoadingStatus(LoadingTimeTracker.LoadingStatus.ERROR);
            showError(taggedDelegate.getResponseStatus() == -2, String.valueOf(request.uri));
        }
        if (performanceTracer != null) {
            performanceTracer.onPageError(currentUrl);
        }
    }

    /**
     * Only flagged requests change the UI. A WebErrorData code of -2 selects the retry variant.
     */
    @Override
    public final void onViewEvent(WebViewComponent webViewWrapper, final NavigationRequest request, final WebErrorData taggedView) {
        if (request.flag) {
            trackLoadingStatus(LoadingTimeTracker.LoadingStatus.ERROR);
            showError(taggedView.errorCode == -2, String.valueOf(request.uri));
        }
    }

    /**
     * The retry variant needs both requestIsClient and a non-empty URL, and its button reloads
     * that URL through startLoad. Setting errorShown makes the next onReady keep the error view
     * instead of revealing the web view.
     */
    public final void showError(boolean requestIsClient, final String url) {
        errorShown = true;

        if (requestIsClient && !TextUtils.isEmpty(url)) {
            errorView.setTitle(R.string.landing_network_title);
            errorView.setSubtitle(R.string.landing_network_subtitle);
            errorView.setImage(R.drawable.landing_network, getBaseContext().getString(R.string.landing_error_title));
            errorView.setButton(getString(R.string.landing_error_retry_action), view -> startLoad(url));
        } else {
            errorView.setTitle(R.string.landing_error_title);
            errorView.setSubtitle(R.string.landing_error_subtitle);
            errorView.setImage(R.drawable.landing_error_view, getBaseContext().getString(R.string.landing_error_title));
        }

        errorView.setVisibility(View.VISIBLE);
        webViewComponent.setVisibility(View.GONE);
        hideSpinner();
    }

    /**
     * Closes the load measurement as SUCCESS and stops the pull-to-refresh indicator. Requires
     * refreshConfig, which is set only after a successful layout inflation.
     */
    @Override
    public final void onClose() {
        if (shouldShowLoading()) {
            ObjectAnimator animator = animationHelper.animator;
            if (animator != null) {
                animator.start();
            }
        }

        if (performanceTracer != null) {
            performanceTracer.onPageFinished(currentUrl);
        }

        trackLoadingStatus(LoadingTimeTracker.LoadingStatus.SUCCESS);
        if (refreshConfig.swipeRefreshLayout.isRefreshing()) {
            refreshConfig.swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Returns true when the URL was handled outside the web view. The loading-url-handler flag
     * chooses the V2 routing on each call.
     */
    @Override
    public boolean shouldInterceptUrl(WebViewComponent webViewWrapper, String url) {
        Uri uri = Uri.parse(url);
        if (featureChecker.isLoadingUrlHandlerV2Enabled(this)) {
            return handleUriV2(uri);
        }
        return handleUri(uri);
    }

    /**
     * Same routing as shouldInterceptUrl, applied to the URI of the navigation request.
     */
    @Override
    public boolean shouldOverrideLoad(WebViewComponent webViewWrapper, final NavigationRequest request) {
        Uri uri = request.uri;

        if (featureChecker.isLoadingUrlHandlerV2Enabled(this)) {
            return handleUriV2(uri);
        }

        return handleUri(uri);
    }

    /**
     * Checks run in a fixed order: internal deeplinks first, then authorized web URLs, then
     * everything else through custom tabs. Only authorized URLs return false, which lets the web
     * view load them. Every other case returns true, even when it ends in the error view.
     */
    public final boolean handleUri(final Uri uri) {
        if(WebViewConfigManager.isInternalDeeplinks(uri, this)) {
            if ("browser".equals(uri.getHost())) {
                openBrowserUrl(uri);
            } else {
                Intent activityIntent = new Intent(Intent.ACTION_VIEW, uri);
                // A deeplink that the internal app check does not accept shows the generic error
                // instead of starting an activity.
                if (packageSecurity.isMercadoLibreIntentHandled(activityIntent)) {
                    startActivity(activityIntent);
                } else {
                    showError(false, null);
                }
            }
        } else if(WebViewConfigManager.isAuthorizedUrl(uri)) {
            // The tracked URL and start time are updated here so the next status event describes
            // this navigation.
            setTrackedUrl(uri.toString());
            markLoadStart();
            trackDeeplink(uri.toString());
            return false;
        } else {
            // customTabs is null when no URL was available in onCreate and onStart, so the URI
            // cannot be opened. The case is reported and the error view is shown.
            if (customTabs == null) {
                Map<String, Object> metadata = new HashMap<>();
                metadata.put("Actual URL", currentUrl);
                metadata.put("New Uri", uri);
                CrashTracker.notifyWithExtras(metadata, new TrackableException("customTabs object must not be null"));
                showError(false, null);
            } else {
                openUriOrReportError(uri);
            }
        }
        return true;
    }

    /**
     * Handles the {@link Uri} according to the {@link LoadingUrlHandler.UrlType} it resolves to.
     *
     * @param uri The {@link Uri} to process.
     * @return whether the {@link Uri} was handled outside the web view.
     */
    public final boolean handleUriV2(final Uri uri) {
        // Unlike handleUri, the internal-app check runs before the authorized-URL check. An
        // authorized URL that the internal app check also accepts therefore opens an activity
        // instead of staying in the web view.
        final LoadingUrlHandler.UrlType uriType;
        if (WebViewConfigManager.isInternalDeeplinks(uri, this)) {
            uriType = "browser".equals(uri.getHost()) ? LoadingUrlHandler.UrlType.BROWSER : LoadingUrlHandler.UrlType.SAME_APP;
        } else if (internalAppHolder.checker.isMercadoLibreIntentHandled(new Intent(Intent.ACTION_VIEW, uri))) {
            uriType = LoadingUrlHandler.UrlType.INTERNAL_APP;
        } else if (WebViewConfigManager.isAuthorizedUrl(uri)) {
            uriType = LoadingUrlHandler.UrlType.AUTHORIZED_WEB_VIEW;
        } else {
            uriType = LoadingUrlHandler.UrlType.UNKNOWN;
        }

        boolean isUriHandled = true;
        switch (uriType) {
            case SAME_APP:
                // Same-app deeplinks are started through SafeIntent, while internal-app URIs use a
                // plain ACTION_VIEW intent.
                startActivity(new SafeIntent(this, uri));
                break;
            case BROWSER:
                openBrowserUrl(uri);
                break;
            case INTERNAL_APP:
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                break;
            case AUTHORIZED_WEB_VIEW:
                setTrackedUrl(uri.toString());
                markLoadStart();
                trackDeeplink(uri.toString());
                isUriHandled = false;
                break;
            case UNKNOWN:
                openUriOrReportError(uri);
                break;
            default:
                isUriHandled = false;
                break;
        }
        return isUriHandled;
    }

    /**
     * Expects customTabs to be set. A missing handler activity is reported with both URLs and ends
     * in the generic error.
     */
    public final void openUriOrReportError(final Uri uri) {
        try {
            customTabs.launchUrl(uri);
        } catch (ActivityNotFoundException e) {
            Map<String, Object> metadata = new HashMap<>();
            metadata.put("Actual URL", currentUrl);
            metadata.put("New Uri", uri);
            CrashTracker.notifyWithExtras(metadata, new TrackableException("Application not installed"));
            showError(false, null);
        }
    }

    public final void openBrowserUrl(final Uri uri) {
        String url = uri.getQueryParameter("url");
        if (TextUtils.isEmpty(url)) {
            showError(false, null);
            reportEmptyUrl();
        } else {
            Uri proxyUri = Uri.parse(url);
            if (proxyUri != null && proxyUri.getScheme() != null && proxyUri.getScheme().startsWith("http")) {
                Intent activityIntent = new Intent(Intent.ACTION_VIEW, proxyUri);
                startActivity(activityIntent);
            }
        }
    }

    /**
     * Only the "back" action walks the web history. When there is nothing to go back to, and for
     * "close", "menu" or an unset action, the default back handling runs.
     */
    @Override
    public final void onBackPressed() {
        if ("close".equals(closeAction)) {
            super.onBackPressed();
        } else if ("back".equals(closeAction)) {
            if (webViewComponent.canGoBack()) {
                webViewComponent.goBack();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Any value outside the four styles becomes "arrow". For example, "cross" maps to CLOSE and
     * "foo" maps to BACK. The first call adds an action bar behaviour, and later calls update the
     * existing controller. backStyle is stored before showMenu runs, which keeps showMenu from
     * calling back into this method.
     */
    @Override
    public final void sendTrack(String backStyle) {
        List<String> validBackStyles = Arrays.asList("arrow", "none", "menu", "cross");
        if (!validBackStyles.contains(backStyle)) {
            backStyle = "arrow";
        }

        ActionBarComponent.Action action;
        switch (backStyle) {
            case "menu":
                action = ActionBarComponent.Action.NAVIGATION;
                break;
            case "cross":
                action = ActionBarComponent.Action.CLOSE;
                break;
            case "none":
                action = ActionBarComponent.Action.NONE;
                break;
            default:
                action = ActionBarComponent.Action.BACK;
                break;
        }

        if (this.backStyle == null) {
            final NormalActionBar actionBarContent = (NormalActionBar) new NormalActionBar().withAction(action);
            final ActionBarBehaviour component = new ActionBarBehaviour(actionBarContent);

            final BehaviourCollection behaviourCollection = getBehaviourCollection();
            if (behaviourCollection != null) {
                behaviourCollection.add(component);
            }
        } else {
            ActionBarController actionBar = getActionBarComponent();
            if (actionBar != null) {
                actionBar.setAction(action);
            }
        }

        this.backStyle = backStyle;
        if ("menu".equals(backStyle)) {
            showMenu();
        }
    }

    /**
     * Brings closeAction and backStyle to "menu" together. Each call is skipped when its field
     * already holds "menu", so mutual calls end after one round.
     */
    public final void showMenu() {
        if (!"menu".equals(closeAction)) {
            loadUrl("menu");
        }

        if (!"menu".equals(backStyle)) {
            sendTrack("menu");
        }
    }

    /**
     * Retry, refresh and registerHandler all go through here, so the URL is recorded before the
     * login check. Without a session, when login is required, the page is not loaded and the login
     * screen opens instead.
     */
    public final void startLoad(String url) {
        currentUrl = url;
        setTrackedUrl(url);

        if (SessionManager2.isLoggedIn() || !authenticationConfig.loginRequired) {
            loadUrl();
        } else {
            navigateToLogin();
        }
    }

    /**
     * Only hands the URI to authenticationConfig.setMode. Nothing is loaded here.
     */
    @Override
    public final void navigateTo(String uri) {
        authenticationConfig.setMode(uri);
    }

    /**
     * Resets the performance tracer and hides the spinner before opening the login deeplink, which
     * carries REGISTRATION_URI as an extra.
     */
    public final void navigateToLogin() {
        if (performanceTracer != null) {
            performanceTracer.reset();
        }
        hideSpinner();

        final Intent loginIntent = new SafeIntent(this, Uri.parse("meli://login"));
        loginIntent.putExtra("registration_uri", REGISTRATION_URI);
        startActivity(loginIntent);
    }

    /**
     * A token is returned only for a non-null authorized URL while sendToken is set. Otherwise
     * null is returned and the page loads without one.
     */
    public final String getAuthenticationToken(final String url) {
        return (url != null && WebViewConfigManager.isAuthorizedUrl(Uri.parse(url))
                && authenticationConfig.sendToken) ? SessionManager2.getAccessToken() :
                null;
    }

    public final void updateSpinner() {
        if (shouldShowLoading()) {
            spinner.setVisibility(View.VISIBLE);
        } else {
            hideSpinner();
        }
    }

    public final void hideSpinner() {
        spinner.setVisibility(View.GONE);
    }

    /**
     * Without a "loading_mode" parameter, or with "visible", loading is shown unless a
     * pull-to-refresh is running. Any other mode shows it only on a slow mobile network. For
     * example, "hidden" on Wi-Fi returns false, while "hidden" on EDGE with no refresh returns
     * true. No active network counts as not slow, so it returns false.
     */
    public final boolean shouldShowLoading() {
        // A non visible loading mode still shows the loading on slow mobile networks
        if (getIntent().getData() != null
                && getIntent().getData().getQueryParameter("loading_mode") != null
                && !"visible".equals(getIntent().getData().getQueryParameter("loading_mode"))) {
            final ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            final NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            final boolean badNetwork = activeNetwork != null && activeNetwork.getType() != ConnectivityManager.TYPE_WIFI
                    && (activeNetwork.getSubtype() == TelephonyManager.NETWORK_TYPE_1xRTT
                    || activeNetwork.getSubtype() == TelephonyManager.NETWORK_TYPE_EDGE
                    || activeNetwork.getSubtype() == TelephonyManager.NETWORK_TYPE_CDMA
                    || activeNetwork.getSubtype() == TelephonyManager.NETWORK_TYPE_GPRS
                    || activeNetwork.getSubtype() == TelephonyManager.NETWORK_TYPE_UNKNOWN
                    || activeNetwork.getSubtype() == TelephonyManager.NETWORK_TYPE_GSM
                    || activeNetwork.getSubtype() == TelephonyManager.NETWORK_TYPE_IDEN);

            if (!badNetwork) {
                return false;
            }
        }
        return !swipeRefreshLayout.isRefreshing();
    }

    /**
     * Updates only the URL of the current measurement, leaving the loading flag and start time as
     * they are.
     */
    public final void setTrackedUrl(final String currentUrl) {
        LoadingTimeState state = loadingTimeTracker;
        if (state != null) {
            state.url = currentUrl;
        }
    }

    /**
     * Sends at most one "/landing/load" event per markLoadStart, because the loading flag is
     * cleared after sending. loading_time is in milliseconds: a start at 1000 and a status at 1450
     * reports 450.
     */
    public final void trackLoadingStatus(final LoadingTimeTracker.LoadingStatus error) {
        LoadingTimeState state = loadingTimeTracker;
        if (state != null) {
            if (state.loading) {
                TrackBuilder track = Melidata2.trackView("/landing/load");
                Pair[] pairs = new Pair[3];
                pairs[0] = new Pair<>("url", state.url);
                pairs[1] = new Pair<>("status", error.getValue());
                pairs[2] = new Pair<>("loading_time", System.currentTimeMillis() - state.startTime);
                track.withData(MapsKt.mapOf(pairs)).send();
                state.loading = false;
            }
        }
    }

    /**
     * A second start before a status is reported overwrites the start time, so the earlier load is
     * never sent.
     */
    public final void markLoadStart() {
        LoadingTimeState state = loadingTimeTracker;
        if (state != null) {
            state.loading = true;
            state.startTime = System.currentTimeMillis();
        }
    }

    /**
     * Acts only when "toolbar_elevation" is present. "none" selects NONE_DP and any other value
     * selects DEFAULT_DP. The dp value is multiplied by the system display density, so DEFAULT_DP
     * at density 3.0 becomes three times that many pixels. A SupportToolbar from the action bar
     * component is preferred over the support action bar.
     */
    public final void applyToolbarElevation() {
        if (getIntent().getData() != null && getIntent().getData().getQueryParameter("toolbar_elevation") != null) {
            final String elevationParam = getIntent().getData().getQueryParameter("toolbar_elevation");
            final float elevation = "none".equals(elevationParam)
                    ? ToolbarElevation.NONE_DP.floatValue()
                    : ToolbarElevation.DEFAULT_DP.floatValue();
            final ActionBarController actionBar = getActionBarComponent();
            if (actionBar != null && actionBar.getView() instanceof SupportToolbar) {
                ((SupportToolbar) actionBar.getView()).setElevation(
                        elevation * Resources.getSystem().getDisplayMetrics().density);
            } else if (getSupportActionBar() != null) {
                getSupportActionBar().setElevation(elevation * Resources.getSystem().getDisplayMetrics().density);
            }
        }
    }

    /**
     * Every result is dispatched to "activity_for_result_topic". The codes and data URI are added
     * only when the result carries a data URI, so otherwise subscribers get an empty bundle.
     */
    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        final Bundle bundle = new Bundle();
        if (data != null && data.getData() != null) {
            bundle.putInt("request_code", requestCode);
            bundle.putInt("result_code", resultCode);
            bundle.putParcelable("data", data.getData());
        }
        EventDispatcher.dispatch("activity_for_result_topic", bundle);
    }

    /**
     * Request code 11 pairs with requestPermissions below. The outcome comes from checking each
     * permission's current status again, not from grantResults, and is sent to the callback stored
     * by the last request.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 11) {
            if (filterUngrantedPermissions(permissions).isEmpty()) {
                permissionsCallback.onPermissionsGranted(this);
            } else {
                permissionsCallback.onPermissionsNotGranted(this);
            }
        }
    }

    /**
     * The callback is stored before checking, so it is in place for onRequestPermissionsResult.
     * When every permission is already granted, it is called at once and no system dialog appears.
     */
    @Override
    public final void requestPermissions(PermissionsCallback permissionsCallback, String... permissions) {
        this.permissionsCallback = permissionsCallback;

        List<String> permissionsToRequest = filterUngrantedPermissions(permissions);

        if (permissionsToRequest.isEmpty()) {
            permissionsCallback.onPermissionsGranted(this);
        } else {
            String[] permissionsArray = permissionsToRequest.toArray(new String[0]);
            ActivityCompat.requestPermissions(this, permissionsArray, 11);
        }
    }

    /**
     * Keeps the input order, and an empty input gives an empty list.
     */
    public final List<String> filterUngrantedPermissions(String... permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /**
     * The callback is stored on the login result handler before the given string is loaded as a
     * URL through startLoad.
     */
    @Override
    public final void registerHandler(String context, ResultCallback callback) {
        bridgeHandler.webkitCallback = callback;
        startLoad(context);
    }

    /**
     * The event name becomes the refresh mode and pull-to-refresh is set up again for the current
     * web view.
     */
    @Override
    public final void notifyEvent(String eventName) {
        refreshConfig.refreshMode = eventName;
        refreshConfig.setupPullToRefresh(this, webViewComponent.getWebView());
    }

    /**
     * The pending load is reported as CANCELLED before the tracker field is cleared, because
     * trackLoadingStatus does nothing once the field is null. The animator is cancelled and
     * stripped of listeners, and the animation helper's activity reference is cleared.
     * super.onDestroy runs last.
     */
    @Override
    public final void onDestroy() {
        if (bridgeHandler != null) {
            EventDispatcher.unsubscribe("login_finish", loginFinishListener);
        }
        trackLoadingStatus(LoadingTimeTracker.LoadingStatus.CANCELLED);
        loadingTimeTracker = null;
        if (performanceTracer != null) {
            performanceTracer.reset();
        }
        performanceTracer = null;
        bridgeHandler = null;
        permissionsCallback = null;
        governanceTrace = null;
        if (customTabs != null) {
            getLifecycle().removeObserver(customTabs);
        }
        if (animationHelper != null) {
            Animator animator = animationHelper.animator;
            if (animator != null) {
                animator.cancel();
                animator.removeAllListeners();
            }
            animationHelper.activityRef.clear();
        }
        com.facebook.appevents.codeless.l.g(initializationManager.scope);
        super.onDestroy();
    }

    @Override
    public void onMessage(WebViewComponent webViewWrapper, final String context, Object data, final ResultCallback resultCallback) {
        // When the message data is a Map, the deeplink string is added to it in place under
        // "melidata-tracking-deeplink" before the strategy handles it.
        if (data instanceof Map && getIntent().getData() != null) {
            ((Map<String, Object>) data).put("melidata-tracking-deeplink", getIntent().getData().toString());
        }

        // The strategy is looked up by the message context and wrapped in MethodNotFoundStrategy,
        // which handles the data and reports through resultCallback.
        final Strategy actionStrategy = CommandRegistry.createStrategy(context);
        new MethodNotFoundStrategy(actionStrategy, 1).handle(this, data, resultCallback);
        if (governanceTrace != null && governanceTrace instanceof WebViewTracer) {
            Uri intentData = getIntent().getData();
            String urlParam = intentData != null ? intentData.getQueryParameter("url") : null;
            Uri uri = urlParam != null ? Uri.parse(urlParam) : null;
            String url = uri != null ? uri.getHost() + uri.getPath() : null;
            governanceTrace.trace(data, context, url, getDeepLinkParamNames(), this.getPackageManager(), getIntent().getData() != null ? WebViewConfigManager.isInternalDeeplinks(getIntent().getData(), this) : false);
        }
    }

    /**
     * Sets the result and closes this activity right away.
     */
    @Override
    public final void setResult2(int resultCode, Intent data) {
        setResult(resultCode, data);
        finish();
    }

    @Override
    public final void startActivity2(Intent intent) {
        startActivity(intent);
    }

    /**
     * Uses request code 1010, and the answer arrives through onActivityResult, which dispatches it
     * to subscribers.
     */
    @Override
    public final void startActivityForResult2(Intent intent) {
        startActivityForResult(intent, 1010);
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final WebViewComponent getWebView() {
        return webViewComponent;
    }

    /**
     * Returns the color value of R.color.andes_white, resolved from this activity's resources.
     */
    @Override
    public final int getPosition() {
        return getResources().getColor(R.color.andes_white);
    }

    @Override
    public void close() {
        finish();
    }

    /**
     * An empty offset steps back once or closes the activity. A digit-only offset is turned into a
     * history step of list size minus offset. For example, a list size of 5 and an offset of 2
     * gives goBackOrForward(-3) when possible, and otherwise finish. A digit string beyond the int
     * range makes Integer.valueOf throw NumberFormatException, which is not caught here. Offsets
     * that are not digit-only do nothing.
     */
    @Override
    public final void showError(String offset) {
        if (TextUtils.isEmpty(offset)) {
            if (webViewComponent.canGoBack()) {
                webViewComponent.goBack();
            } else {
                finish();
            }
        } else {
            if(TextUtils.isDigitsOnly(offset)) {
                int pageOffsetInt = Integer.valueOf(offset);
                if (pageOffsetInt > webViewComponent.getWebviewListSize()) {
                    finish();
                }
                int newOffset = webViewComponent.getWebviewListSize() - pageOffsetInt;
                WebView webView = webViewComponent.webView;
                if (webView != null && webView.canGoBackOrForward(-newOffset)) {
                    WebView targetWebView = webViewComponent.webView;
                    if (targetWebView != null) {
                        targetWebView.goBackOrForward(-newOffset);
                    }
                } else {
                    finish();
                }
            }
        }
    }

    /**
     * Only sets the action bar title through setTitle2.
     */
    @Override
    public final void openUrl(final String title) {
        setTitle2(title);
    }

    @Override
    public final ActionBarController getActionBarComponent() {
        return getComponent(ActionBarController.class);
    }

    /**
     * False for subclasses. This gates the JavaScript interfaces, the screen tracker and deeplink
     * tracking.
     */
    public final boolean isExactActivityClass() {
        return getClass().getName().equals(WebkitLandingActivity.class.getName());
    }

    /**
     * Reloads the web view's current URL rather than currentUrl, going through startLoad so the
     * login check still applies. When the web view has no URL, nothing is reloaded.
     */
    @Override
    public final void onRefresh() {
        String urlToRefresh = webViewComponent.getWebView().getUrl();
        reloaded = Boolean.TRUE;
        if (urlToRefresh != null) {
            startLoad(urlToRefresh);
            setTitle2(title);
        }
    }

    /**
     * Returns null when the intent has no data or no "url" parameter.
     */
    public final String getUrlFromIntent() {
        return (getIntent().getData() !=null) ? getIntent().getData().getQueryParameter("url") : null;
    }

    /**
     * May return null before onCreate creates the manager or when layout inflation failed.
     */
    @Override
    public final PageEventManager getWorkSpec() {
        return eventManager;
    }

    /**
     * Sends an event only for the exact class with intent data. The application context is the
     * module mapping's name for this class, or "unknown" when that name is null.
     */
    public final void trackDeeplink(final String url) {
        if (isExactActivityClass()) {
            Uri deeplinkUri = getIntent().getData();
            if (deeplinkUri != null) {
                TrackBuilder track = Melidata2.trackEvent(null);
                track.setTrackMode(TrackMode.NORMAL);
                String applicationContext = ModuleMapper.findMapping(getClass().getName()).name;
                track.withApplicationContext(applicationContext == null ? "unknown" : applicationContext);
                track.addTechnology("webkit");
                track.send();
            }
        }
    }
}
