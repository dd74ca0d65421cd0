/*
 * Ends a user-blocker flow inside onCreate. It picks the next screen, may schedule a background
 * dismiss, may save a timed redirect state, records a FINISH tracking event, starts the chosen
 * screen and then clears the shared blocker status. The next screen is the pending intent held in
 * UserBlockerStatus when one exists, otherwise the home deeplink. The dismiss and save_state query
 * flags of the data URI, together with the linkable extras bundle, decide which optional steps
 * run.
 */
package com.quanerex.android.user_blocker.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.tortadex.driver.R;
import com.quanerex.android.authentication.SessionManager2;
import com.quanerex.android.commons.core.intent.SafeIntent;
import com.quanerex.android.commons.core.preferences.AbstractSharedPreferences;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.security_two_fa.totpinapp.security.RequestSigner;
import com.quanerex.android.user_blocker.models.RedirectData;
import com.quanerex.android.user_blocker.tracking.UserBlockerTracker;
import com.quanerex.android.user_blocker.utils.UserBlockerPreferences;
import com.quanerex.android.user_blocker.utils.UserBlockerStatus;
import com.quanerex.android.user_blocker.workers.UserBlockerDismissWorker;

import java.sql.Timestamp;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class FinishActivity extends BaseUserBlockerActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        // True only when the launching intent has a data URI whose dismiss parameter reads as
        // true; with no URI it stays false.
        boolean shouldDismiss = uri != null && uri.getBooleanQueryParameter("dismiss", false);
        Bundle bundle = getIntent().getBundleExtra("extra_bundle_linkable");
        // Delay in seconds taken from the linkable bundle; it is null when the bundle or the key
        // is absent, and a value stored as another type fails the Long cast.
        Long expirationDelay = (Long) (bundle != null ? bundle.get("extra_expiration_delay") : null);
        RequestSigner userBlockerInstance = UserBlockerStatus.defaultInstance;
        Intent redirect = userBlockerInstance.getUserBlockerStatus().pendingIntent;
        // A stored pending intent is reused with CLEAR_TOP and SINGLE_TOP, so an existing instance
        // of its target is brought forward, and it is tagged with EXTRA_BLOCK_CALLBACK.
        if (redirect != null) {
            redirect.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            redirect.putExtra("EXTRA_BLOCK_CALLBACK", true);
        } else {
            // Without a pending intent, the home deeplink opens in a new task that clears the
            // current one, so nothing of the blocked flow stays behind it.
            redirect = new SafeIntent(this, Uri.parse(getString(R.string.user_blocker_home_deeplink)));
            redirect.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        Uri pendingIntentData = redirect.getData();
        String pendingDeeplink;
        if (pendingIntentData != null) {
            pendingDeeplink = pendingIntentData.toString();
        } else {
            pendingDeeplink = null;
        }
        // A missing data URI becomes an empty string, so the saved state and the tracking map
        // always get a non-null deeplink.
        if (pendingDeeplink == null) {
            pendingDeeplink = "";
        }
        if (shouldDismiss) {
            Bundle bundle2 = getIntent().getBundleExtra("extra_bundle_linkable");
            // flow_id is null when the bundle or the key is absent, and it is passed to the worker
            // unchanged.
            String linkId = bundle2 != null ? (String) bundle2.get("flow_id") : null;
            Data inputData = new Data.Builder().putString("flow_id", linkId).build();
            WorkManager workManager = WorkManager.getInstance(getApplicationContext());
            OneTimeWorkRequest.Builder dismissRequest = new OneTimeWorkRequest.Builder(UserBlockerDismissWorker.class);
            dismissRequest.setInputData(inputData);
            NetworkType networkType = NetworkType.NOT_REQUIRED;
            // NOT_REQUIRED lets the dismiss work run whatever the connectivity; WorkManager holds
            // the request after this activity is gone.
            dismissRequest.setConstraints(new Constraints.Builder().setRequiredNetworkType(networkType).build());
            workManager.enqueue(dismissRequest.build());
        }
        Uri uri2 = getIntent().getData();
        // State is saved only when save_state is true and a delay was supplied; if either is
        // missing, nothing is saved.
        if (uri2 != null && uri2.getBooleanQueryParameter("save_state", false) && expirationDelay != null) {
            Context applicationContext = getApplicationContext();
            LandingUtils.checkNotNullExpressionValue(applicationContext, "applicationContext");
            AbstractSharedPreferences preferences = UserBlockerPreferences.getInstance(applicationContext);
            // Seconds become milliseconds from now; for example, a delay of 300 gives an expiry
            // 300000 ms after the current time.
            Timestamp stateExpiration = new Timestamp(System.currentTimeMillis() + (expirationDelay * 1000));
            RedirectData state = new RedirectData(SessionManager2.getUserId(), pendingDeeplink, stateExpiration);
            // Stored as JSON under the same key that RedirectActivity removes when no_cache is
            // set.
            preferences.putString("USER-BLOCKER-INFORMATION", UserBlockerPreferences.gson.toJson(state));
        }
        // A missing delay is reported as "0" in the duration field.
        String seconds = String.valueOf(expirationDelay != null ? expirationDelay.longValue() : 0L);
        Pair[] params = new Pair[]{new Pair<>("deeplink", pendingDeeplink), new Pair<>("dismiss_shield", String.valueOf(shouldDismiss)), new Pair<>("duration", seconds)};
        UserBlockerTracker.INSTANCE.track("FINISH", null, MapsKt.mapOf(params));
        // The target starts before the status is cleared below, and overridePendingTransition(0,
        // 0) turns off the switch animation.
        startActivity(redirect);
        overridePendingTransition(0, 0);
        // Clearing the shown flag and the pending intent lets a later block start fresh;
        // asyncEnabled takes EXTRA_SHOULD_BLOCK and defaults to false.
        UserBlockerStatus status = userBlockerInstance.getUserBlockerStatus();
        status.asyncEnabled = getIntent().getBooleanExtra("EXTRA_SHOULD_BLOCK", false);
        status.blockerShown = false;
        status.pendingIntent = null;
    }

    @Override
    public final String getScreenName() {
        return null;
    }

    @Override
    public final View getContentView() {
        return null;
    }

    @Override
    public final void onRetry() {
    }
}
