/*
 * Base for landing activities opened by a deep link. On create and on every new intent,
 * processIntent turns the link's query parameters into stored KYC state and then hands off to the
 * subclass's loadLandingData. Subclasses supply the flow type, which picks the required identifier
 * parameter. Their loadLandingData either shows a landing or calls openChallengeDeeplink. State is
 * shared through KycPreferences (session, transaction, KycData, IV data) and LocalDataSource
 * (landing_status, skip_success_mode). openChallengeDeeplink reads both stores to decide whether
 * this activity finishes after starting the challenge screen.
 */
package com.quanerex.android.remedy.landing;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.work.impl.model.f;

import com.google.gson.Gson;
import com.tortadex.driver.R;
import com.quanerex.android.commons.core.intent.SafeIntent;
import com.quanerex.android.remedy.core.activities.RemedyBaseActivity;
import com.quanerex.android.remedy.core.tracking.RemedyTracker;
import com.quanerex.android.remedy.data.source.LocalDataSource;
import com.quanerex.android.remedy.models.IVData;
import com.quanerex.android.remedy.models.KycData;
import com.quanerex.android.remedy.utils.DebugModePreferences;
import com.quanerex.android.remedy.utils.KycPreferences;

import unnamed.CameraOptionsHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public abstract class BaseLandingActivity extends RemedyBaseActivity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The loading view goes up before processIntent, which may finish the activity at once or
        // leave it waiting on loadLandingData.
        showLoading();
        processIntent();
    }

    @Override
    public final void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first because processIntent reads getIntent(); without it the
        // previous link would be processed again.
        setIntent(intent);
        processIntent();
    }

    public final void abortWithMessage(final String message) {
        RemedyTracker.INSTANCE.reportError(this, message);
        // finish() is also called so the activity closes whatever onBackPressed does.
        onBackPressed();
        finish();
    }

    public abstract void loadLandingData();

    public abstract String getFlowType();

    /**
     * A landing that was shown stays open under its challenge, so that back from the challenge
     * returns to it.
     */
    public boolean shouldKeepOpen() {
        KycPreferences preferences = KycPreferences.getInstance(this);
        return preferences.contains("KYC_DATA:") && preferences.getKycData().isLanding();
    }

    public final void processIntent() {
        // Any landing_status left from an earlier pass is cleared, so a stale value cannot close
        // the landing in a subclass's onResume.
        LocalDataSource.getInstance(this).removeKey("landing_status");


        final Intent intent = getIntent();

        // EXTRA_SET_RESULT skips the link entirely. It clears skip_success_mode, returns RESULT_OK
        // to the caller and closes.
        if (intent.getBooleanExtra("EXTRA_SET_RESULT", false)) {
            LocalDataSource.getInstance(this).removeKey("skip_success_mode");
            setResult(RESULT_OK);
            finish();
        } else {
            Uri data = getIntent().getData();
            boolean isValid = true;

            // Remedy flows are identified by process_id and must also carry callback; every other
            // flow type needs initiative. Example: with getFlowType() returning "kyc", a link
            // without initiative aborts with a message naming initiative.
            String identifierParameter = "remedy".equalsIgnoreCase(getFlowType()) ? "process_id" : "initiative";

            if (!data.getQueryParameterNames().contains(identifierParameter)) {
                abortWithMessage(String.format("You must set the identifier parameter! (%s)", identifierParameter));
                isValid = false;
            } else if ("remedy".equalsIgnoreCase(getFlowType()) && !data.getQueryParameterNames().contains("callback")) {
                abortWithMessage("You must set the callback parameter on Remedy");
                isValid = false;
            }

            if (isValid) {
                String sessionId = data.getQueryParameter("kyc_flow_id");
                // kyc_flow_id becomes the session id, or a random UUID when f.D holds for it. The
                // transaction id is stored as given, even if absent.
                KycPreferences.getInstance(this).putString("KYC_SESSION_ID:", (f.D(sessionId)) ? UUID.randomUUID().toString() : sessionId);
                String transactionId = data.getQueryParameter("transaction_id");
                KycPreferences.getInstance(this).putString("KYC_TRANSACTION_ID:", transactionId);

                // A challenge_id link stores only IV data: status parses to true only for the text
                // "true", so a missing status is false. It also drops the per-user IV_DATA key,
                // and KycData stays as an earlier link saved it.
                if (data.getQueryParameterNames().contains("challenge_id")) {
                    KycPreferences preferences = KycPreferences.getInstance(this);
                    Boolean status = Boolean.valueOf(data.getQueryParameter("status"));
                    String challengeId = data.getQueryParameter("challenge_id");
                    IVData ivData = new IVData(status, challengeId);
                    preferences.putString("IV_DATA:", new Gson().toJson(ivData));
                    if (!f.D(preferences.getUserId())) {
                        String ivDataKey = CameraOptionsHelper.concat("IV_DATA:", preferences.getUserId());
                        if (preferences.contains(ivDataKey)) {
                            preferences.removeKey(ivDataKey);
                        }
                    }
                } else {
                    // Without challenge_id the link starts a flow afresh. Old IV data is dropped
                    // and every query parameter is copied into both the bundle and the map.
                    KycPreferences.getInstance(this).removeKey("IV_DATA:");

                    KycPreferences preferences = KycPreferences.getInstance(this);
                    Bundle bundle = new Bundle();

                    Map<String, String> queries = new HashMap<>();

                    for (String queryParameter : data.getQueryParameterNames()) {

                        bundle.putString(queryParameter, data.getQueryParameter(queryParameter));
                        queries.put(queryParameter, data.getQueryParameter(queryParameter));
                    }

                    bundle.putSerializable("QUERIES", (HashMap<String, String>) queries);

                    bundle.putString("flow_type", getFlowType());

                    // The identifier takes process_id for remedy and initiative otherwise. landing
                    // and congrats are true only for "true" in any letter case, so missing values
                    // give false.
                    KycData kycData = new KycData(
                            "remedy".equalsIgnoreCase(bundle.getString("flow_type")) ? bundle.getString("process_id") : bundle.getString("initiative"),
                            bundle.getString("callback"),
                            bundle.getString("flow_type"),
                            Boolean.parseBoolean(bundle.getString("landing")),
                            Boolean.parseBoolean(bundle.getString("congrats")),
                            (Map) bundle.get("QUERIES"),
                            bundle.getString("config_token")
                    );
                    preferences.saveKycData(kycData);
                    // Example: skip_success=TRUE stores true, while skip_success=1 or no parameter
                    // stores false.
                    boolean skipSuccess = data.getQueryParameterNames().contains("skip_success") && Boolean.parseBoolean(data.getQueryParameter("skip_success"));
                    LocalDataSource.getInstance(this).putBoolean("skip_success_mode", skipSuccess);
                }

                // A challenge_id link arriving with no KycData from an earlier link aborts here
                // instead of loading.
                if (KycPreferences.getInstance(this).contains("KYC_DATA:")) {
                    loadLandingData();
                } else {
                    abortWithMessage("There are no preferences saved");
                }
            }
        }
    }

    public final void openChallengeDeeplink() {

        final Intent intent = new SafeIntent(this, Uri.parse(getString(R.string.kyc_challenge_deeplink)));
        boolean isRunner = DebugModePreferences.getInstance(getApplicationContext()).isRunnerEnabled();


        // In runner mode FLAG_ACTIVITY_FORWARD_RESULT hands this activity's result target to the
        // challenge screen, and the landing always finishes below.
        if (isRunner) {
            final int flags = Intent.FLAG_ACTIVITY_FORWARD_RESULT;
            intent.setFlags(flags);
        }

        startActivity(intent);
        // Passing 0, 0 removes the transition animation between the two screens.
        overridePendingTransition(0, 0);
        // Outside runner mode the landing stays under the challenge when LocalDataSource asks to
        // keep it or shouldKeepOpen holds. Example: runner on with shouldKeepOpen true still
        // finishes.
        if (LocalDataSource.getInstance(this).shouldKeepLanding() || shouldKeepOpen()) {
            if (!isRunner) {
                return;
            }
        }
        finish();
    }
}
