/*
 * Base activity that shows login pages in a webkit fragment. onCreate gives the window a white
 * background, hides the action bar and sets the fragment layout. Once behaviours exist, a
 * SessionLessComponent runs if one is present. openWebView rewrites this activity's own intent
 * into a webview URI and swaps in a WebkitPageFragment built from that URI. getUrlFromIntent and
 * isLoginVersion2 read query parameters from the intent.
 */
package com.quanerex.android.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;

import com.tortadex.driver.R;
import com.quanerex.android.accountrecovery.ui.webview.WebViewPageInterceptor;
import com.quanerex.android.commons.core.BehaviourActivity;
import com.quanerex.android.commons.core.behaviour.BehaviourCollection;
import com.quanerex.android.commons.core.behaviour.login.SessionLessComponent;
import com.quanerex.android.login.shared.deeplink.DeepLinkBuilder;
import com.quanerex.android.login.webview.domain.LoginWebViewConfiguration;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.page.config.PageConfigProvider;
import com.quanerex.android.mlwebkit.page.config.WebkitPageConfig;
import com.quanerex.android.mlwebkit.page.config.WebkitPageInterceptors;
import com.quanerex.android.mlwebkit.page.ui.WebkitPageFragment;

import androidx.fragment.app.FragmentManager;

public abstract class BaseLoginWebkitActivity extends BehaviourActivity implements PageConfigProvider {

    public final DeepLinkBuilder deeplinkHelper = new DeepLinkBuilder();
    public final LoginFlagReader tracker = new LoginFlagReader();

    /**
     * Each subclass supplies its page name.
     */
    public abstract String getPageName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        final ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }

        setContentView(R.layout.login_webkit_page_fragment);
    }

    @Override
    public final void onBehavioursCreated(BehaviourCollection behaviourCollection) {
        super.onBehavioursCreated(behaviourCollection);
        // With no SessionLessComponent registered, nothing is executed.
        final SessionLessComponent component = getComponent(SessionLessComponent.class);
        if (component != null) {
            component.execute();
        }
    }

    /**
     * Returns the "url" query parameter, or "" when the intent has no data or no such parameter.
     */
    public final String getUrlFromIntent(Intent intent) {
        final Uri data = intent.getData();
        if (data != null) {
            final String queryParameter = data.getQueryParameter("url");
            if (queryParameter != null) {
                return queryParameter;
            }
        }
        return "";
    }

    /**
     * True only when the activity's intent URI carries login_version equal to "2"; an absent
     * parameter or missing data gives false.
     */
    public final boolean isLoginVersion2() {
        final Uri data = getIntent().getData();
        if (data != null) {
            final String queryParameter = data.getQueryParameter("login_version");
            if (queryParameter != null) {
                return LandingUtils.areEqual(queryParameter, "2");
            }
        }
        return false;
    }

    @Override
    public WebkitPageConfig getPageConfig() {
        // A new config is built on each call; the only interceptor passed in is a
        // WebViewPageInterceptor built with 4, and the first four slots are null.
        return new WebkitPageConfig(new WebkitPageInterceptors(null, null, null, null,
                com.facebook.appevents.integrity.a.u(new WebViewPageInterceptor(4)), 63), 1);
    }

    public final void openWebView(LoginWebViewConfiguration webViewConfig) {
        // The activity's own intent is changed, so later calls to isLoginVersion2 read the new
        // webview URI, which has no login_version, and return false.
        final Intent intent = getIntent();
        intent.setAction(Intent.ACTION_VIEW);
        final Uri.Builder builder = Uri.parse("meli://webview/").buildUpon().appendQueryParameter("webkit-engine", "2")
                .appendQueryParameter("authentication_mode", "none").appendQueryParameter("use_web_title", "false")
                .appendQueryParameter("url", webViewConfig.url).appendQueryParameter("loading_mode", "none");
        // The transparent-header parameters are added only when the configuration asks for the
        // help header.
        if (webViewConfig.helpHeader) {
            // Transparent header styling for the webview bar
            builder.appendQueryParameter("bar_visibility", "visible")
                    .appendQueryParameter("container_transparent", "true")
                    .appendQueryParameter("bar_right_button_icon", "andes_ui_helper_20")
                    .appendQueryParameter("bar_elevation", "none").appendQueryParameter("bar_color", "ffffff")
                    .appendQueryParameter("back_button_for_transparent_header", "true");
        }
        // bar_title is appended in both cases, after any header parameters.
        builder.appendQueryParameter("bar_title", webViewConfig.title);
        intent.setData(builder.build());
        final FragmentManager supportFragmentManager = getSupportFragmentManager();
        final androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // The fragment is built from the intent data set just above, so setData must come before
        // this line.
        transaction.replace(R.id.login_webkit_page_container, WebkitPageFragment.Companion.newInstance(getIntent().getData()), null);
        // commit schedules the replacement rather than running it at once.
        transaction.commit();
    }
}
