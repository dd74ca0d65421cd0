/*
 * Shows a loading state and asks a RedirectViewModel, built over a repository for the application
 * context, to load the redirect, with two observers on its state. A no_cache=true query parameter
 * first clears both stored blocker keys and the async flag, so the load starts without earlier
 * state. Back navigation resets the shared blocker status and closes the whole task affinity. A
 * static helper builds the explicit intent that opens this screen.
 */
package com.quanerex.android.user_blocker.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.quanerex.android.commons.core.intent.SafeIntent;
import com.quanerex.android.commons.core.preferences.AbstractSharedPreferences;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.user_blocker.data.UserBlockerRepositoryFactory;
import com.quanerex.android.user_blocker.data.repositories.BlockerRepository;
import com.quanerex.android.user_blocker.observers.RedirectObserver;
import com.quanerex.android.user_blocker.observers.RedirectStateObserver;
import com.quanerex.android.user_blocker.utils.UserBlockerPreferences;
import com.quanerex.android.user_blocker.utils.UserBlockerStatus;
import com.quanerex.android.user_blocker.viewmodels.RedirectViewModel;
import com.quanerex.android.user_blocker.viewmodels.UserBlockerViewModelFactory;

/**
 * Loads the redirect state through {@link RedirectViewModel} and reacts to its result.
 */
public final class RedirectActivity extends BaseUserBlockerActivity {

    /**
     * Holds the intent builder; the static getIntent below delegates to it.
     */
    public static final Companion companion = new Companion();
    public RedirectViewModel redirectViewModel;

    @Override
    public final void onBackPressed() {
        // The status is reset after the default back handling, then finishAffinity closes this
        // activity and the ones below it in the same affinity, not only this one.
        super.onBackPressed();
        UserBlockerStatus.defaultInstance.getUserBlockerStatus().reset();
        finishAffinity();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured before any loading starts and passed to RedirectObserver.
        long startTime = System.currentTimeMillis();
        showLoading();
        Uri uri = getIntent().getData();
        if (uri != null && uri.getBooleanQueryParameter("no_cache", false)) {
            // Drop any cached blocker state before asking again
            Context applicationContext = getApplicationContext();
            LandingUtils.checkNotNullExpressionValue(applicationContext, "applicationContext");
            AbstractSharedPreferences sharedPrefs = UserBlockerPreferences.getInstance(applicationContext);
            sharedPrefs.removeKey("USER-BLOCKER-INFORMATION");
            sharedPrefs.removeKey("USER-BLOCKER-ASYNC");
            // Turns off async mode in the in-memory status to match the removed USER-BLOCKER-ASYNC
            // key.
            UserBlockerStatus.defaultInstance.getUserBlockerStatus().asyncEnabled = false;
        }
        Context appContext = getApplicationContext();
        LandingUtils.checkNotNullExpressionValue(appContext, "applicationContext");
        BlockerRepository repository = UserBlockerRepositoryFactory.createRepository(appContext);
        UserBlockerViewModelFactory factory = new UserBlockerViewModelFactory(repository);
        // ViewModelProvider keeps one RedirectViewModel per activity scope, so an activity
        // recreated after a configuration change gets the existing instance.
        this.redirectViewModel = new ViewModelProvider(this, factory).get(RedirectViewModel.class);
        // Both observers follow this activity's lifecycle and are registered before loadRedirect,
        // so each of them receives the first state.
        this.redirectViewModel.state.observe(this, new RedirectStateObserver(this));
        RedirectViewModel redirectViewModel = this.redirectViewModel;
        if (redirectViewModel == null) {
            LandingUtils.throwUninitializedProperty("redirectViewModel");
            throw null;
        }
        redirectViewModel.state.observe(this, new RedirectObserver(startTime));
        RedirectViewModel redirectViewModel2 = this.redirectViewModel;
        if (redirectViewModel2 == null) {
            LandingUtils.throwUninitializedProperty("redirectViewModel");
            throw null;
        }
        // Loading begins only after both observers are in place.
        redirectViewModel2.loadRedirect();
    }

    /**
     * Static entry point for callers, with the same result as companion.getIntent.
     */
    public static final Intent getIntent(Context context) {
        return RedirectActivity.companion.getIntent(context);
    }

    @Override
    public final String getScreenName() {
        return "REDIRECT";
    }

    @Override
    public final View getContentView() {
        return null;
    }

    @Override
    public final void onRetry() {
    }

    public static final class Companion {
        public final Intent getIntent(Context context) {
            // setClass makes the intent explicit, aimed at this activity within the given
            // context's package.
            Intent intent = new SafeIntent(context);
            intent.setClass(context, RedirectActivity.class);
            return intent;
        }
    }
}
