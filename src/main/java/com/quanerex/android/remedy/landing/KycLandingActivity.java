/*
 * Landing activity for the kyc and uo flows. After BaseLandingActivity stores the link's KycData,
 * loadLandingData either requests a landing through LandingViewModel or jumps straight to the
 * challenge. LandingObserver instances carry the view models' LiveData updates back into this
 * activity. The landing is then rendered with setupActionButton, or the flow falls back to the
 * challenge. For uo links with a feature flag on, onCreate redirects to the unified onboarding
 * deep link instead. onResume closes the activity according to the landing_status stored in
 * LocalDataSource.
 */
package com.quanerex.android.remedy.landing;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.tortadex.driver.R;
import com.quanerex.android.andesui.button.AndesButton;
import com.quanerex.android.commons.utils.intent.SafeIntent;
import com.quanerex.android.melidata.Melidata2;
import com.quanerex.android.remedy.core.utils.DeeplinkData;
import com.quanerex.android.remedy.core.utils.Linkable;
import com.quanerex.android.remedy.data.source.LocalDataSource;
import com.quanerex.android.remedy.dtos.Action;
import com.quanerex.android.remedy.mvvm.viewmodels.ActionsViewModel;
import com.quanerex.android.remedy.mvvm.viewmodels.LandingViewModel;
import com.quanerex.android.remedy.utils.KycPreferences;
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags;
import com.quanerex.android.remote.configuration.keepnite.FlagProvider;
import androidx.lifecycle.ViewModelProvider;
import com.quanerex.android.remedy.mvvm.viewmodels.RemedyViewModelFactory;

import java.util.HashMap;
import java.util.Map;

public class KycLandingActivity extends BaseLandingActivity {

    /**
     * Read by LandingObserver's fallback branch.
     */
    public static final int DEFAULT_CODE = 0;
    /**
     * Set only when loadLandingData requests a landing, so it stays null on the
     * direct-to-challenge path; LandingObserver reads its landingState.
     */
    public LandingViewModel viewModel;

    @Override
    public final String getFlowType() {
        // The flow is uo only when the link has from=uo in any letter case; no link, or any other
        // from value, gives kyc.
        final boolean isUO = getIntent().getData() != null
                && getIntent().getData().getQueryParameterNames().contains("from")
                && "uo".equalsIgnoreCase(getIntent().getData().getQueryParameter("from"));

        return isUO ? "uo" : "kyc";
    }

    @Override
    public final void loadLandingData() {
        // The landing flag saved from the link decides: true requests the landing screen, false
        // goes straight to the challenge.
        if (KycPreferences.getInstance(this).getKycData().isLanding()) {
            final RemedyViewModelFactory factory = RemedyViewModelFactory.instance;
            // The shared factory gets the current KycData before provider.get, which is the point
            // where it may be asked to create the view model.
            factory.kycData = KycPreferences.getInstance(this).getKycData();
            final ViewModelProvider provider =
                    new ViewModelProvider(this, factory);
            viewModel = provider.get(LandingViewModel.class);
            // Type 1 renders landingState. Type 2 on getLiveData falls into LandingObserver's
            // fallback, which opens the challenge. Both observers are attached before
            // requestLanding runs.
            viewModel.landingState.observe(this, new LandingObserver(this, 1));
            viewModel.getLiveData().observe(this, new LandingObserver(this, 2));
            viewModel.requestLanding();
        } else {
            openChallengeDeeplink();
        }
    }

    public final void setupActionButton(final AndesButton button, final Action action) {
        // A null action leaves the button as the layout defines it.
        if (action != null) {
            String type = action.getType();
            String link = action.getLink();

            if (link != null && KycPreferences.getInstance(KycLandingActivity.this).getKycData().getQueries() != null) {
                final Uri.Builder uriBuilder = Uri.parse(link).buildUpon();
                for (final Map.Entry<String, String> query : KycPreferences.getInstance(KycLandingActivity.this).getKycData().getQueries().entrySet()) {
                    if (!"landing".equalsIgnoreCase(query.getKey())) {
                        uriBuilder.appendQueryParameter(query.getKey(), query.getValue());
                    }
                }
                link = uriBuilder.build().toString();
            }

            DeeplinkData deeplinkData = new DeeplinkData(type, link);
            // With CLEAR_TOP and SINGLE_TOP, a target already in the task is brought forward and
            // receives the intent instead of being stacked again. For a landing target, that runs
            // onNewIntent and processIntent.
            deeplinkData.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
            final Linkable linkable = new Linkable(deeplinkData);

            button.setVisibility(View.VISIBLE);
            button.setText(action.getLabel());
            button.setHierarchy(com.facebook.soloader.nativeloader.a
                    .q(action.getViewType()));
            button.setOnClickListener(view -> handleLinkable(linkable));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The landing closes only when landing_status is finish, or when it is back and
        // shouldKeepOpen is false; any other value, or none, keeps it. Example: back with saved
        // landing=true stays open.
        if (!"finish".equalsIgnoreCase(LocalDataSource.getInstance(this).getString("landing_status")) &&
                (!"back"
                        .equalsIgnoreCase(LocalDataSource.getInstance(this).getString("landing_status"))
                        || shouldKeepOpen())) {
            return;
        }
        finish();
        // The status is removed after finishing so it is not acted on again.
        LocalDataSource.getInstance(this).removeKey("landing_status");
    }

    @Override
    public final int getLayoutId() {
        return R.layout.remedy_activity_kyc_landing;
    }

    @Override
    public final void onRetry() {

    }

    @Override
    public final String getScreenName() {
        return "landing";
    }

    @Override
    public final Map getTrackingData() {
        // Reports the saved initiative and the session id stored from kyc_flow_id or generated as
        // a UUID.
        Map<String, String> data = new HashMap<>();
        data.put("initiative", KycPreferences.getInstance(this).getKycData().getInitiative());
        data.put("kyc_flow_id", KycPreferences.getInstance(this).getSessionId());
        return data;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // super.onCreate has already run processIntent, so KycData is saved and loadLandingData
        // may have started before the uo check below.
        super.onCreate(savedInstanceState);

        if ("uo".equals(getFlowType())) {
            final String initiative = getIntent().getData() == null ? null : getIntent().getData().getQueryParameter("initiative");
            final String callback = getIntent().getData() == null ? null : getIntent().getData().getQueryParameter("callback");

            // A missing flag provider counts as disabled. The flag value is tracked whether or not
            // the redirect happens.
            final FlagProvider flagProvider = FeatureFlags.flagProvider;
            final boolean featureEnabled = flagProvider != null
                    && flagProvider.isFlagEnabled(this, "ou_redirect_legacy_to_webview", false);

            FeatureFlags.trackFlag("ou_redirect_legacy_to_webview", featureEnabled);

            boolean isDoneRedirection = false;


            // The redirect needs the flag plus both initiative and callback. It tracks the legacy
            // view, forwards the two values to the onboarding link and finishes this activity.
            if (featureEnabled && initiative != null && callback != null) {

                Melidata2.trackView("/unified_onboarding/legacy")
                        .withData("from", initiative)
                        .withData("callback", callback)
                        .send();

                startActivity(new SafeIntent(
                        this,
                        Uri.parse("mercadopago://onboarding_unificado").buildUpon()
                                .appendQueryParameter("initiative", initiative)
                                .appendQueryParameter("callback", callback)
                                .build()

                ));
                finish();
                isDoneRedirection = true;
            }

            // After a redirect the actions observer is never attached.
            if (isDoneRedirection) {
                return;
            }
        }

        // ActionsViewModel comes from NewInstanceFactory, not the shared factory. Each linkable it
        // emits reaches handleLinkable through LandingObserver type 0.
        final ActionsViewModel actionsViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(ActionsViewModel.class);
        actionsViewModel.linkablesState.observe(this, new LandingObserver(this, 0));
    }


}
