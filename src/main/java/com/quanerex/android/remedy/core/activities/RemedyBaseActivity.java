/*
 * Base screen for the remedy flow. It wraps a subclass layout in a shared container with main,
 * loading and error panes, wires tracking and back-navigation behaviours, and routes link actions
 * to web views, browsers or deep links. onBehavioursCreated builds the tracking configuration from
 * getScreenName and getTrackMode. onCreate then prepares the shared network clients and looks up
 * the panes, so the view fields stay null until onCreate has run. onStart and onResume refresh the
 * flow name on the shared RemedyTracker, and the show methods switch which pane is visible.
 * handleLinkable picks an intent by the Linkable's type and hands it to launchIntent, which
 * applies task flags, falls back to the home deep link and may finish this screen.
 */
package com.quanerex.android.remedy.core.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;

import com.tortadex.driver.R;
import com.quanerex.android.action.bar.ActionBarController;
import com.quanerex.android.action.bar.ActionBarItem;
import com.quanerex.android.action.bar.normal.ActionBarBehaviour;
import com.quanerex.android.action.bar.normal.NormalActionBar;
import com.quanerex.android.analytics.AnalyticsBehaviour;
import com.quanerex.android.commons.core.BehaviourActivity;
import com.quanerex.android.commons.core.behaviour.BehaviourCollection;
import com.quanerex.android.commons.core.behaviour.login.SessionLessComponent;
import com.quanerex.android.commons.core.behaviour.navigation.NavigationCallback;
import com.quanerex.android.commons.core.intent.SafeIntent;
import com.quanerex.android.commons.navigation.NavigationBehaviour;
import com.quanerex.android.errorhandler.RetryListener;
import com.quanerex.android.melidata.TrackMode;
import com.quanerex.android.melidata.behaviour.MelidataBehaviour;
import com.quanerex.android.remedy.core.dtos.ErrorResponse;
import com.quanerex.android.remedy.core.networking.AbusePreventionNetworkClient;
import com.quanerex.android.remedy.core.networking.AbusePreventionNetworkClientHolder;
import com.quanerex.android.remedy.core.networking.FlowNetworkClient;
import com.quanerex.android.remedy.core.networking.FlowNetworkClientHolder;
import com.quanerex.android.remedy.core.networking.NetworkingUtils;
import com.quanerex.android.remedy.core.networking.RemedyNetworkClient;
import com.quanerex.android.remedy.core.networking.TimeoutNetworkClient;
import com.quanerex.android.remedy.core.networking.TimeoutNetworkClientHolder;
import com.quanerex.android.remedy.core.tracking.RemedyTracker;
import com.quanerex.android.remedy.core.utils.Linkable;
import com.quanerex.android.remedy.core.utils.MelidataBehaviourConfiguration;
import com.quanerex.android.remedy.core.utils.TrackableScreen;
import com.quanerex.android.remedy.data.source.LocalDataSource;
import com.quanerex.android.remedy.data.source.remote.services.OnboardingFlowService;
import com.quanerex.android.remedy.data.source.remote.services.RemedyChallengeService;
import com.quanerex.android.remedy.utils.DebugModePreferences;
import com.quanerex.android.remedy.utils.KycPreferences;
import com.quanerex.android.remedy.utils.StatusBarUtils;
import com.quanerex.android.restclient.RestClient;
import com.quanerex.android.restclient.RestClientBuilder;
import com.quanerex.android.ui.widgets.MeliSpinner;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

public abstract class RemedyBaseActivity extends BehaviourActivity implements RetryListener {

    public FrameLayout mainView;
    public FrameLayout errorView;
    public MeliSpinner meliSpinner;
    public MelidataBehaviourConfiguration melidataConfiguration;

    /**
     * The result is cached under "debug_is_enaled" on the first call. If the key is absent, it
     * stores whether the package name ends in ".debug" or ".testapp", compared case-sensitively.
     * From then on the stored value is returned, so a value written later to that preference
     * overrides the package check. For example, "com.x.debug" stores true, while "com.x.DEBUG"
     * stores false.
     */
    public final boolean isDebugModeEnabled() {
        DebugModePreferences preferences = DebugModePreferences.Companion.getInstance(getApplicationContext());
        if (!preferences.contains("debug_is_enaled")) {
            String packageName = getApplicationContext().getPackageName();
            // Debug and test builds are recognized by their package suffix
            boolean packageHasDebugSuffix = StringsKt.endsWith(packageName, ".debug", false)
                    || StringsKt.endsWith(getApplicationContext().getPackageName(), ".testapp", false);
            DebugModePreferences prefs =
                    DebugModePreferences.Companion.getInstance(getApplicationContext());
            prefs.putBoolean("debug_is_enaled", packageHasDebugSuffix);
        }
        return DebugModePreferences.Companion.getInstance(getApplicationContext())
                .getBoolean("debug_is_enaled");
    }

    /**
     * This layout is inflated into the main pane, and returning 0 leaves the main pane empty.
     */
    public abstract int getLayoutId();
    /**
     * The screen name feeds the tracking configuration and the analytics screen tracker, and
     * trackEvent lowercases it as the event context.
     */
    public abstract String getScreenName();

    public TrackMode getTrackMode() {
        return TrackMode.NORMAL;
    }

    /**
     * Each behaviour is configured only if it is present in the collection. melidataConfiguration
     * is created here, and onStart relies on it having been set before it calls setExtras. The
     * method then always adds an action bar showing a BACK item and the default navigation
     * behaviour.
     */
    @Override
    public final void onBehavioursCreated(BehaviourCollection behaviourCollection) {
        super.onBehavioursCreated(behaviourCollection);
        melidataConfiguration =
                new MelidataBehaviourConfiguration(getScreenName(), getTrackMode());

        MelidataBehaviour trackingBehaviour =
                (MelidataBehaviour) behaviourCollection.findBehaviour(MelidataBehaviour.class);
        if (trackingBehaviour != null) {
            trackingBehaviour.configuration(melidataConfiguration);
        }

        AnalyticsBehaviour analyticsBehaviour =
                (AnalyticsBehaviour) behaviourCollection.findBehaviour(AnalyticsBehaviour.class);
        if (analyticsBehaviour != null) {
            analyticsBehaviour.screenTracker =
                    new TrackableScreen(getScreenName(), MapsKt.emptyMap());
        }

        SessionLessComponent sessionLessComponent = getComponent(SessionLessComponent.class);
        if (sessionLessComponent != null) {
            sessionLessComponent.execute();
        }

        behaviourCollection.add(new ActionBarBehaviour((NormalActionBar) new NormalActionBar()
                .withActionItem(ActionBarItem.of("BACK"))));
        behaviourCollection.add(NavigationBehaviour.createDefault());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The debug behaviour is added before super.onCreate, ahead of the base class's own
        // creation steps, and only when the cached debug flag is true.
        if (isDebugModeEnabled()) {
            BehaviourCollection desired = getBehaviourCollection();
            if (desired != null) {
                desired.add(new DebugModeBehaviour());
            }
        }

        super.onCreate(savedInstanceState);

        // The base layout supplies the main, spinner and error panes that are looked up below.
        setContentView(R.layout.remedy_activity_base);

        // The clients live in shared holders. The flow and remedy clients build their service only
        // while it is null, so the first activity to run configures them for later ones. The
        // abuse-prevention and timeout clients are initialised again on every onCreate.
        FlowNetworkClient flowNetworkClient = FlowNetworkClientHolder.flowClient;
        Context applicationContext = getApplicationContext();
        // The service is created once and reused afterwards
        if (flowNetworkClient.service == null) {
            RestClientBuilder flowBuilder =
                    RestClient.newBuilder("https://api.wallet.example/remedy-engine-middle-end/");
            flowNetworkClient.configureClient(flowBuilder, applicationContext);
            flowNetworkClient.service = flowBuilder.create(RemedyChallengeService.class);
        }

        AbusePreventionNetworkClient abusePreventionNetworkClient =
                AbusePreventionNetworkClientHolder.abusePreventionClient;
        Context abuseApplicationContext = getApplicationContext();
        abusePreventionNetworkClient.init(abuseApplicationContext, "https://api.marketplace.example/kyc-middle-end/");

        RemedyNetworkClient remedyNetworkClient = NetworkingUtils.instance;
        Context applicationContext2 = getApplicationContext();
        if (remedyNetworkClient.service == null) {
            RestClientBuilder remedyBuilder = RestClient.newBuilder("https://api.wallet.example/");
            remedyNetworkClient.configureClient(remedyBuilder, applicationContext2);
            remedyNetworkClient.service = remedyBuilder.create(OnboardingFlowService.class);
        }

        TimeoutNetworkClient timeoutNetworkClient = TimeoutNetworkClientHolder.timeoutClient;
        Context applicationContext3 = getApplicationContext();
        timeoutNetworkClient.init(applicationContext3, "https://api.marketplace.example/kyc-middle-end/");

        View findViewById = findViewById(R.id.remedy_main_view);
        mainView = (FrameLayout) findViewById;
        if (getLayoutId() != 0) {
            // Inflating with a null parent means the root layout_ attributes of the subclass
            // layout are ignored, and the view is added with the FrameLayout's default parameters.
            mainView.addView(getLayoutInflater().inflate(getLayoutId(), null));
        }
        View findViewById2 = findViewById(R.id.remedy_meli_spinner_view);
        meliSpinner = (MeliSpinner) findViewById2;
        View findViewById3 = findViewById(R.id.remedy_error_view);
        errorView = (FrameLayout) findViewById3;

        // Both components are optional. The controller renders the same BACK item that
        // onBehavioursCreated placed in the action bar.
        NavigationCallback navigationCallback = getComponent(NavigationCallback.class);
        if (navigationCallback != null) {
            navigationCallback.execute();
        }
        ActionBarController actionBarController = getComponent(ActionBarController.class);
        if (actionBarController != null) {
            actionBarController.render(ActionBarItem.of("BACK"));
        }
        setTitle("");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) button records a "back" landing status, and the default handling still
        // runs afterwards.
        if (item.getItemId() == android.R.id.home) {
            LocalDataSource.Companion.getInstance(this).setLandingStatus("back");
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateTrackingFlow();
    }

    @Override
    public final void onStart() {
        // This runs before super.onStart, and getTrackingData is read on every start, so
        // subclasses may return fresh values each time.
        updateTrackingFlow();
        // Tracking extras are re-read on each start and set on the configuration before
        // super.onStart.
        melidataConfiguration.setExtras(getTrackingData());
        super.onStart();
    }

    /**
     * Returns an empty map by default; subclasses override it to add screen-specific tracking
     * extras.
     */
    public Map<String, ?> getTrackingData() {
        return new HashMap();
    }

    /**
     * flowName becomes "REMEDY" only when KYC data is stored and its flow passes the StringsKt.equals check
     * against "remedy". Otherwise flowName is left as it was; it is never cleared here.
     */
    public final void updateTrackingFlow() {
        KycPreferences kycPreferences = KycPreferences.Companion.getInstance(this);
        // Both reads go through KycPreferences.
        if (kycPreferences.contains("KYC_DATA:") && StringsKt.equals("remedy", KycPreferences.Companion.getInstance(this).getKycData().getFlowType(), true)) {
            RemedyTracker remedyTracker = RemedyTracker.INSTANCE;
            if (!Objects.equals(remedyTracker.flowName, "REMEDY")) {
                remedyTracker.flowName = "REMEDY";
            }
        }
    }

    /**
     * The title is applied only while the bar is showing. A null title becomes "".
     */
    public final void setActionBarTitle(String title) {
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null && supportActionBar.isShowing()) {
            if (title == null) {
                title = "";
            }
            supportActionBar.setTitle(title);
        }
    }

    /**
     * Exactly one pane is visible after each show method: this one shows main and hides the
     * spinner and error panes.
     */
    public final void showMainView() {
        meliSpinner.setVisibility(View.GONE);
        mainView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    public final boolean isMainViewVisible() {
        return mainView.getVisibility() == View.VISIBLE;
    }

    /**
     * Besides showing only the spinner, this also calls hideActionBar.
     */
    public final void showLoading() {
        hideActionBar();

        meliSpinner.setVisibility(View.VISIBLE);

        mainView.setVisibility(View.GONE);

        errorView.setVisibility(View.GONE);
    }

    /**
     * Shows only the error pane and renders the response's screen status into it. When the runner
     * is enabled, it returns the response under "extra_error" with result code 666 and finishes,
     * so the caller receives the error.
     */
    public final void showError(ErrorResponse errorResponse) {
        hideActionBar();
        meliSpinner.setVisibility(View.GONE);

        mainView.setVisibility(View.GONE);

        errorView.setVisibility(View.VISIBLE);
        com.facebook.appevents.codeless.internal.d.Y(errorResponse.getScreenStatus(), errorView, this);
        DebugModePreferences prefs = DebugModePreferences.Companion.getInstance(getApplicationContext());
        if (prefs.isRunnerEnabled()) {
            setResult(666, new Intent().putExtra("extra_error", errorResponse));
            finish();
        }
    }

    public final void hideActionBar() {
        ActionBar supportActionBar = getSupportActionBar();
        // Acts only when isShowing() is false, the opposite of the condition in setActionBarTitle.
        if (supportActionBar != null && !supportActionBar.isShowing()) {
            supportActionBar.hide();
            StatusBarUtils.setStatusBarColor(this, R.color.ui_components_android_color_primary_dark, false);
        }
    }

    /**
     * Linkable flags are added first. If clearTask is set, or the intent data starts with the
     * remedy_deep_link_home string, setFlags replaces every flag, including those just added, with
     * NEW_TASK|CLEAR_TASK. For example, a deep link to home with clearTask false still starts a
     * fresh task.
     */
    public final void launchIntent(Intent intent, Linkable linkable) {
        if (linkable.flags != 0) {
            intent.addFlags(linkable.flags);
        }
        if (linkable.clearTask) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else {
            Uri data = intent.getData();
            boolean z2 = false;
            if (data != null) {
                String dataString = data.toString();
                if (dataString != null) {
                    z2 = StringsKt.startsWith(dataString,
                            getString(R.string.remedy_deep_link_home),
                            false);
                }
            }
            if (z2) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
        }
        // When no activity can handle the intent, it reports the exception name and the intent
        // data, then opens the home deep link instead.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            RemedyTracker.INSTANCE.reportError(this, ActivityNotFoundException.class.getSimpleName() + " "
                    + intent.getData());
            startActivity(new SafeIntent(this, Uri.parse(getString(R.string.remedy_deep_link_home))));
        }
        // Passing 0 and 0 suppresses the transition animation for this launch.
        if (linkable.animate) {
            overridePendingTransition(0, 0);
        }
        // This runs whether the original intent or the home fallback was started.
        if (linkable.finishOnOpen) {
            finish();
        }
    }

    /**
     * Dispatches on the Linkable's type string. A null or unknown type skips every branch and only
     * reports "Invalid Action type".
     */
    public final void handleLinkable(Linkable linkable) {
        String G;
        String type = linkable.type;
        if (type != null) {
            switch (type) {
                case "url":
                    trackEvent("URL_EXTERNAL", linkable.link);
                    launchIntent(KycWebViewActivity.defaultConfig.createIntent(this, linkable.link, linkable.title,
                            linkable.modal), linkable);
                    return;
                case "external":
                    trackEvent("BROWSER_EXTERNAL", linkable.link);
                    String link = linkable.link;
                    if (StringsKt.startsWith(link, "https://", false) || StringsKt.startsWith(link, "http://", false)) {
                        G = link;
                    } else {
                        G = "http://" + link;
                    }
                    Uri parse = Uri.parse(G);
                    launchIntent(new Intent(Intent.ACTION_VIEW, parse), linkable);
                    return;
                case "deeplink":
                    // An explicit uri takes precedence; otherwise the link string is parsed.
                    Uri uri = linkable.uri;
                    if (uri == null) {
                        uri = Uri.parse(linkable.link);
                    }
                    launchIntent(new SafeIntent(this, uri), linkable);
                    return;
                case "exit":
                    // onBackPressed runs first, and finish is then called as well.
                    onBackPressed();
                    finish();
                    return;
                default:
                    break;
            }
        }
        RemedyTracker.INSTANCE.reportError(this, "Invalid Action type: " + linkable.type);
    }

    /**
     * Sends an event with two entries: "url" and "context". The context is the screen name
     * lowercased in the default locale, or "" when the name is null. The third tracking argument
     * is null.
     */
    public final void trackEvent(String eventName, String url) {
        Pair[] pairArr = new Pair[2];
        pairArr[0] = new Pair("url", url);
        String trackingContext = getScreenName();
        if (trackingContext == null) {
            trackingContext = "";
        } else {
            Locale locale = Locale.getDefault();
            trackingContext = trackingContext.toLowerCase(locale);
        }
        pairArr[1] = new Pair("context", trackingContext);
        RemedyTracker.INSTANCE.track(this, eventName, null, MapsKt.mapOf(pairArr));
    }
}
