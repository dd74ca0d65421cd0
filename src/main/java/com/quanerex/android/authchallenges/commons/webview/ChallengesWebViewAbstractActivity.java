/*
 * Hosts an auth challenge web page in a WebkitPageFragment, while subclasses supply the page
 * configuration through PageConfigProvider. On create it paints the window background, fills
 * default page parameters into the intent's data URI, hides the action bar and puts the lazily
 * built fragment into the layout container. The defaults are written before the fragment is first
 * requested, so the intent already carries them when the fragment is built. Parameters that the
 * incoming URI already holds with non-empty values are kept.
 */
package com.quanerex.android.authchallenges.commons.webview;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.tortadex.driver.R;
import com.quanerex.android.commons.core.BehaviourActivity;
import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.commons.core.behaviour.BehaviourCollection;
import com.quanerex.android.commons.core.behaviour.login.SessionLessComponent;
import com.quanerex.android.mlwebkit.page.config.PageConfigProvider;
import com.quanerex.android.mlwebkit.page.ui.WebkitPageFragment;
import com.quanerex.android.scanner.base.behaviour.ScannerErrorBehaviour;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

public abstract class ChallengesWebViewAbstractActivity extends BehaviourActivity implements PageConfigProvider {
    public ScannerErrorBehaviour behaviour = new ScannerErrorBehaviour();
    public final FeedbackHelper feedbackHelper = new FeedbackHelper();
    /**
     * Built on the first getValue call, which happens in onCreate after the default parameters are
     * applied.
     */
    public final Lazy webkitPageFragment$delegate = LazyKt.lazy(new WebkitPageFragmentProvider(this));

    /**
     * Each default is written only when the URI lacks a non-empty value for that key, so values
     * from the deep link take priority over these defaults.
     */
    public void applyDefaultParams() {
        putIntentParam("container_transparent", "true");
        Uri data = getIntent().getData();
        // When a.S yields null, the problem is reported and an empty url is used instead. A
        // non-empty url already in the URI is still left unchanged by the putIntentParam call
        // below.
        String url = com.facebook.appevents.integrity.a.S(data != null ? data.getQueryParameter("url") : null);
        if (url == null) {
            CrashTracker.trackException(new TrackableException("AuthChallenges: Empty or NULL url received for WebView Landing."));
            url = "";
        }
        putIntentParam("url", url);
        putIntentParam("bar_title", "");
        putIntentParam("use_web_title", "false");
        putIntentParam("bar_left_button_style", "back");
        putIntentParam("bar_color", "andes_transparent");
        putIntentParam("authentication_mode", "none");
        putIntentParam("back_button_for_transparent_header", "true");
    }

    // Adds the parameter only when the intent does not already carry a non-empty value for it.
    public final Unit putIntentParam(String key, String value) {
        String queryParameter;
        Uri data = getIntent().getData();
        // A non-empty existing value clears data, which makes the method return null without
        // changing the intent.
        if (data != null && (queryParameter = data.getQueryParameter(key)) != null && queryParameter.length() != 0) {
            data = null;
        }
        // Also returns null when the intent has no data URI at all, so no parameter can be added
        // in that case.
        if (data == null) {
            return null;
        }
        // Rebuilds the URI with the pair appended and stores it back on the intent, so later reads
        // of getIntent().getData() see it.
        getIntent().setData(data.buildUpon().appendQueryParameter(key, value).build());
        return Unit.INSTANCE;
    }

    @Override
    public final void onBehavioursCreated(BehaviourCollection behaviourCollection) {
        super.onBehavioursCreated(behaviourCollection);
        SessionLessComponent sessionLessComponent = getComponent(SessionLessComponent.class);
        if (sessionLessComponent != null) {
            sessionLessComponent.execute();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The window background is painted before the content is set, so the challenge background
        // color shows behind the transparent container.
        getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(this, R.color.authchallenges_background_color));
        applyDefaultParams();
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
        setContentView(R.layout.activity_webkit_page);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // Replaces anything in the container with the single lazily created fragment; no tag is
        // given.
        transaction.replace(R.id.webkit_page_container, (WebkitPageFragment) this.webkitPageFragment$delegate.getValue(), null);
        transaction.commit();
    }
}
