/*
 * Reads query parameters from the launching intent's URI and uses them to start the init flow when
 * the activity is created. It then reacts to the view model's states by showing or removing a
 * loading view, showing error snackbars or opening the activity for the next step. Most of the
 * view work is handed to InitFlowHelper, which calls back into the InitFlowView methods
 * implemented here. The view model is created lazily on first access, which happens in onCreate.
 */
package com.tortadex.android.fluxclient.mvvm.initflow;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.tortadex.android.charlie_toolkit.model.ScreenState;
import com.tortadex.android.fiscalization.mvvm.FiscalizationInitFlowActivity;
import com.tortadex.android.fluxclient.entities.ui.ActionShowStep;
import com.tortadex.driver.R;
import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

public abstract class BaseInitFlowActivity extends AppCompatActivity implements InitFlowView {

    /**
     * Built with LazyThreadSafetyMode.NONE, so it has no locking and must only be read from one
     * thread; here that is the main thread, in onCreate.
     */
    public final Lazy viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new InitFlowActivitySpecialLazyViewModel1(new InitFlowActivityViewModel2(this), this));

    /**
     * Copies every query parameter of the intent's data URI into an insertion-ordered map, so
     * "?a=1&b=2" yields {a=1, b=2}. A repeated name appears once, with the value getQueryParameter
     * picks for it. With no data URI the map is empty. Any exception, such as the one Uri throws
     * for an opaque URI, is reported with the raw data string, and the entries copied so far are
     * still returned.
     */
    public final Map getDeepLinkParams() {
        Uri data = getIntent().getData();
        Map map = new LinkedHashMap();
        if (data != null) {
            try {
                Set<String> queryParameterNames = data.getQueryParameterNames();
                if (queryParameterNames != null) {
                    Iterator<String> iterator = queryParameterNames.iterator();
                    if (iterator != null) {
                        while (iterator.hasNext()) {
                            String it = iterator.next();
                            LandingUtils.checkNotNullValue(it, "it");
                            String queryParameter = data.getQueryParameter(it);
                            LandingUtils.checkNotNull(queryParameter);
                            map.put(it, queryParameter);
                        }
                    }
                }
            } catch (Exception exception) {
                CrashTracker.notifyWithMetadata("open_flow_with_deeplink", getIntent().getDataString(), new TrackableException("Could not get extra data of the intent", exception));
            }
        }
        return map;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because the observers and loading helpers look up
        // the container inside it.
        setContentView(R.layout.flux_client_init_flow_activity);
        // Touching viewModel here creates it. bindObservers also starts loadFlow with the
        // deep-link parameters, so the flow loads on every onCreate, including recreations.
        InitFlowHelper.bindObservers(this, (InitFlowViewModel) this.viewModel.getValue(), getDeepLinkParams());
    }

    @Override
    public final ViewGroup getContainer() {
        // The view exists only after setContentView in onCreate, so calling this earlier finds
        // nothing.
        View findViewById = findViewById(R.id.flux_cliente_container);
        LandingUtils.checkNotNullValue(findViewById, "findViewById(R.id.flux_cliente_container)");
        return (ViewGroup) findViewById;
    }

    @Override
    public final Function0 retryOnNetworkError() {
        // Returns a new callback object on each call; the snackbar in InitFlowHelper.handleError
        // runs it as its retry action.
        return new InitFlowActivityRetryOnNetworkError1(this);
    }

    @Override
    public final void handleError(ScreenState screenState) {
        InitFlowHelper.handleError(this, screenState);
    }

    @Override
    public final void hideLoading() {
        InitFlowHelper.removeLoadingView(this);
    }

    @Override
    public final void navigateToStep(ActionShowStep actionShowStep) {
        LandingUtils.checkParameterNotNull(actionShowStep, "action");
        // Resolves the activity class for the step's target through the configuration's platform
        // info. The step id is passed on as the "EXTRA_STEP_ID" extra.
        Intent intent = new Intent(this, ((FiscalizationInitFlowActivity) this).configuration.platformInfo.resolveActivityClass(actionShowStep.getTarget()));
        intent.putExtra("EXTRA_STEP_ID", actionShowStep.getStepId());
        startActivity(intent);
        // Finishing removes this activity from the back stack, so going back from the step does
        // not return to it.
        finish();
    }

    @Override
    public final void showLoading() {
        InitFlowHelper.addLoadingView(this);
    }
}
