/*
 * Base activity for the hub's web pages. It writes default page options into its intent's data URI
 * as query parameters, hosts a WebkitPageFragment, and provides the page config as a
 * PageConfigProvider. onCreate runs setupParams before super.onCreate, and subclasses override
 * setupParams and getPageConfig to change the options and add actions or interceptors.
 * setIntentQueryParam never overwrites a non-empty value that the launching link already carries.
 */
package com.quanerex.android.hub.ui.activity.webview;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.tortadex.driver.R;
import com.quanerex.android.accountrecovery.ui.webview.WebViewPageInterceptor;
import com.quanerex.android.commons.core.BehaviourActivity;
import com.quanerex.android.commons.core.behaviour.BehaviourCollection;
import com.quanerex.android.commons.core.behaviour.login.SessionLessComponent;
import com.quanerex.android.hub.ui.activity.webview.actions.ContainerTransparentAction;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.page.config.PageConfigProvider;
import com.quanerex.android.mlwebkit.page.config.WebkitPageConfig;
import com.quanerex.android.mlwebkit.page.config.WebkitPageInterceptors;
import com.quanerex.android.mlwebkit.page.ui.WebkitPageFragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

public abstract class HubAbstractWebViewActivity extends BehaviourActivity implements PageConfigProvider {
    /**
     * The fragment is created on the first getValue, which onCreate triggers when it adds the
     * fragment.
     */
    public final Lazy webKitPageFragment = LazyKt.lazy(new HubAbstractWebViewActivityWebKitPageFragment(this));
    public final ContainerTransparentAction defaultAction = new ContainerTransparentAction();

    @Override
    public WebkitPageConfig getPageConfig() {
        // Every page config starts with defaultAction among its native actions and a
        // WebViewPageInterceptor among its interceptors; subclasses extend the returned object.
        return new WebkitPageConfig(com.facebook.appevents.integrity.a.u(defaultAction), new WebkitPageInterceptors(null, null, null, null, com.facebook.appevents.integrity.a.u(new WebViewPageInterceptor(3)), 63));
    }

    // Appends the parameter to the intent's data URI unless it already has a non-empty value.
    public final Unit setIntentQueryParam(String key, String value) {
        Uri uriBuild;
        Unit unit = null;
        Uri data = getIntent().getData();
        if (data != null) {
            String queryParameter = data.getQueryParameter(key);
            if (queryParameter != null && queryParameter.length() != 0) {
                // A non-empty existing value clears data so the append below is skipped. For
                // example, with ?bar_title=Hi, setting bar_title leaves the URI as it is, while
                // bar_color is appended.
                data = null;
            }
            if (data != null && (uriBuild = data.buildUpon().appendQueryParameter(key, value).build()) != null) {
                getIntent().setData(uriBuild);
                unit = Unit.INSTANCE;
            }
        }
        // Returns Unit.INSTANCE after an append, and null when the intent has no data or the key
        // is kept.
        return unit;
    }

    public final String getUrl() {
        Uri data = getIntent().getData();
        String strX = com.facebook.appevents.suggestedevents.a.x(data != null ? data.getQueryParameter("url") : null);
        // A missing url falls back to an empty string after a message is passed to
        // com.google.firebase.a.r.
        if (strX == null) {
            com.google.firebase.a.r("Hub: Empty or NULL url received for WebView Landing.");
            return "";
        }
        return strX;
    }

    /**
     * These defaults describe a transparent page with no authentication, a back button and no
     * title. Each one is written only if the launching link lacks it.
     */
    public void setupParams() {
        setIntentQueryParam("container_transparent", "true");
        // Because getUrl reads this same parameter, this call changes the URI only when url is
        // missing or empty.
        setIntentQueryParam("url", getUrl());
        setIntentQueryParam("bar_title", "");
        setIntentQueryParam("use_web_title", "false");
        setIntentQueryParam("bar_left_button_style", "back");
        setIntentQueryParam("bar_color", "andes_transparent");
        setIntentQueryParam("authentication_mode", "none");
        setIntentQueryParam("back_button_for_transparent_header", "true");
    }

    @Override
    public final void onBehavioursCreated(BehaviourCollection behaviourCollection) {
        LandingUtils.checkParameterNotNull(behaviourCollection, "behaviourCollection");
        super.onBehavioursCreated(behaviourCollection);
        // The session-less component runs only when the behaviour collection provides one.
        SessionLessComponent sessionLessComponent = getComponent(SessionLessComponent.class);
        if (sessionLessComponent != null) {
            sessionLessComponent.execute();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Parameters are written before super.onCreate so the intent data already holds them while
        // the base activity is created.
        setupParams();
        super.onCreate(bundle);
        getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(this, R.color.hub_background_color));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
        setContentView(R.layout.activity_webkit_page);
        FragmentTransaction aVar = getSupportFragmentManager().beginTransaction();
        aVar.setCustomAnimations(android.R.anim.fade_in, 0, 0, 0);
        // Replaces the container's content with the lazily created page fragment, which fades in
        // with no exit animation.
        aVar.replace(R.id.webkit_page_container, (WebkitPageFragment) webKitPageFragment.getValue(), null);
        aVar.commit();
    }
}
