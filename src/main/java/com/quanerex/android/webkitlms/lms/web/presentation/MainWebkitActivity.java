/*
 * Hosts the learning web screen. It attaches the two toolbar behaviours, starts monitoring, reads
 * the launch URI's query parameters, stores "source" in preferences and, on first creation only,
 * puts a WebKitLmsFragment carrying those parameters into the container. The back key is routed to
 * that fragment: its WebView steps back through its history when it can, and otherwise shows a
 * quit message whose type depends on the stored source.
 */
package com.quanerex.android.webkitlms.lms.web.presentation;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.tortadex.driver.R;
import com.quanerex.android.commons.core.BehaviourActivity;
import com.quanerex.android.commons.core.behaviour.BehaviourCollection;
import com.quanerex.android.webkitlms.lms.web.data.SharedPreferencesHelper;
import com.quanerex.android.webkitlms.lms.web.di.LmsWebDependencies;

import kotlin.text.StringsKt;

public final class MainWebkitActivity extends BehaviourActivity {
    @Override
    public final void onBehavioursCreated(BehaviourCollection behaviourCollection) {
        super.onBehavioursCreated(behaviourCollection);
        // AppToolbarBehaviour hides the action bar on resume only when there is no callback
        // parameter, while ExtraToolbarBehaviour hides it on every start.
        behaviourCollection.add(new AppToolbarBehaviour());
        behaviourCollection.add(new ExtraToolbarBehaviour());
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LmsWebDependencies lmsWebDependencies = LmsWebDependencies.instance;
        // Uses whichever Monitoring LmsWebDependencies holds at this point, which is Bugsnag by
        // default.
        LmsWebDependencies.monitoring.start(this);
        setContentView(R.layout.webkit_lms_lms_activity_main);
        Uri data = getIntent().getData();
        // With no data URI, or without a given parameter, each of these values is null.
        String token = data != null ? data.getQueryParameter("token") : null;
        String callback = data != null ? data.getQueryParameter("callback") : null;
        String finishTime = data != null ? data.getQueryParameter("finishTime") : null;
        String userId = data != null ? data.getQueryParameter("user_id") : null;
        String source = data != null ? data.getQueryParameter("source") : null;
        String resource = data != null ? data.getQueryParameter("resource") : null;
        String site = data != null ? data.getQueryParameter("site") : null;
        SharedPreferences.Editor edit = new SharedPreferencesHelper(this).preferences.edit();
        // This write runs on every creation, including recreation. putString with a null value
        // removes the key, so a launch without "source" clears the earlier value.
        edit.putString("source", source);
        // apply updates the in-memory preferences at once and writes to disk later, so onKeyDown
        // sees the new value straight away.
        edit.apply();
        // The bundle is null only on first creation; on recreation the FragmentManager restores
        // the existing fragment, and adding another would duplicate it.
        if (bundle == null) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            // A missing resource or site is allowed; a present value for which StringsKt.isBlank holds throws.
            if (resource != null && StringsKt.isBlank(resource)) {
                throw new IllegalArgumentException("Resource is blank");
            }
            if (site != null && StringsKt.isBlank(site)) {
                throw new IllegalArgumentException("Site is blank");
            }
            androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            Bundle arguments = new Bundle();
            Fragment fragment = new WebKitLmsFragment();
            arguments.putString("resource", resource);
            arguments.putString("site", site);
            arguments.putString("token", token);
            arguments.putString("callback", callback);
            arguments.putString("finishTime", finishTime);
            arguments.putString("user_id", userId);
            arguments.putString("source", source);
            fragment.setArguments(arguments);
            transaction.replace(com.facetec.sdk.R.id.container, fragment, null);
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Key code 4 is KeyEvent.KEYCODE_BACK; every other key gets the default handling.
        if (i != 4) {
            return super.onKeyDown(i, keyEvent);
        }
        Fragment fragment = getSupportFragmentManager().findFragmentById(com.facetec.sdk.R.id.container);
        // If the container holds another fragment or none, the back key is handled normally.
        if (!(fragment instanceof WebKitLmsFragment)) {
            return super.onKeyDown(i, keyEvent);
        }
        WebKitLmsFragment webKitLmsFragment = (WebKitLmsFragment) fragment;
        FragmentActivity requireActivity = webKitLmsFragment.requireActivity();
        // If no source is stored, String.valueOf(null) gives "null", which is not "extra", so the
        // BACK_QUIT branch runs.
        String sourceType = String.valueOf(new SharedPreferencesHelper(requireActivity).preferences.getString("source", null));
        // WebView history is checked first, so back navigation within the page comes before any
        // quit prompt.
        boolean canGoBack = webKitLmsFragment.getWebView().canGoBack();
        WebKitLmsPresenter presenter = webKitLmsFragment.fragmentPresenter;
        if (canGoBack) {
            ((WebKitLmsFragment) presenter.view).getWebView().goBack();
        } else if (sourceType.contentEquals("extra")) {
            // contentEquals needs the exact, case-sensitive text "extra" to pick BACK_QUIT_EXTRA.
            MessageReceiver view = presenter.view;
            ((WebKitLmsFragment) view).showMessage(MessageType.BACK_QUIT_EXTRA);
        } else {
            MessageReceiver view = presenter.view;
            ((WebKitLmsFragment) view).showMessage(MessageType.BACK_QUIT);
        }
        // All three branches return true, so the back key is consumed here and the default back
        // handling never runs for this fragment.
        return true;
    }
}
