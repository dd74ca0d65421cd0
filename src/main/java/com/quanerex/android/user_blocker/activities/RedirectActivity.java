package com.quanerex.android.user_blocker.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.camera.camera2.internal.d0;
import androidx.lifecycle.viewmodel.c;

import com.tortadex.android.rtt.storage.dao.LocationDao;
import com.quanerex.android.commons.core.intent.SafeIntent;
import com.quanerex.android.commons.core.preferences.AbstractSharedPreferences;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.user_blocker.data.UserBlockerRepositoryFactory;
import com.quanerex.android.user_blocker.data.repositories.BlockerRepository;
import com.quanerex.android.user_blocker.observers.RedirectObserver;
import com.quanerex.android.user_blocker.utils.UserBlockerPreferences;
import com.quanerex.android.user_blocker.utils.UserBlockerStatus;
import com.quanerex.android.user_blocker.viewmodels.RedirectViewModel;

/**
 * Loads the redirect state through {@link RedirectViewModel} and reacts to its result.
 */
public final class RedirectActivity extends BaseUserBlockerActivity {

    public static final Companion companion = new Companion();
    public RedirectViewModel redirectViewModel;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        UserBlockerStatus.defaultInstance.getUserBlockerStatus().reset();
        finishAffinity();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long startTime = System.currentTimeMillis();
        showLoading();
        Uri uri = getIntent().getData();
        if (uri != null && uri.getBooleanQueryParameter("no_cache", false)) {
            // Drop any cached blocker state before asking again
            UserBlockerPreferences.Companion preferencesCompanion = UserBlockerPreferences.companion;
            Context applicationContext = getApplicationContext();
            LandingUtils.checkNotNullExpressionValue(applicationContext, "applicationContext");
            AbstractSharedPreferences sharedPrefs = preferencesCompanion.getInstance(applicationContext);
            sharedPrefs.removeKey("USER-BLOCKER-INFORMATION");
            sharedPrefs.removeKey("USER-BLOCKER-ASYNC");
            UserBlockerStatus.defaultInstance.getUserBlockerStatus().asyncEnabled = false;
        }
        Context appContext = getApplicationContext();
        LandingUtils.checkNotNullExpressionValue(appContext, "applicationContext");
        BlockerRepository repository = UserBlockerRepositoryFactory.createRepository(appContext);
        c factory = new c(repository);
        this.redirectViewModel = (RedirectViewModel) new LocationDao(this, factory).get(RedirectViewModel.class);
        this.redirectViewModel.state.f(this, new d0(this, 15));
        RedirectViewModel redirectViewModel = this.redirectViewModel;
        if (redirectViewModel == null) {
            LandingUtils.throwUninitializedProperty("redirectViewModel");
            throw null;
        }
        redirectViewModel.state.f(this, new RedirectObserver(startTime));
        RedirectViewModel redirectViewModel2 = this.redirectViewModel;
        if (redirectViewModel2 == null) {
            LandingUtils.throwUninitializedProperty("redirectViewModel");
            throw null;
        }
        redirectViewModel2.loadRedirect();
    }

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
            Intent intent = new SafeIntent(context);
            intent.setClass(context, RedirectActivity.class);
            return intent;
        }
    }
}
