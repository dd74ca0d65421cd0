/*
 * Web congrats page whose back navigation is controlled by a BackNavigationStateInterceptor shared
 * with the page config. Starting another activity forwards the result and finishes this one. A
 * failed start shows an error view and enables back navigation.
 */
package com.quanerex.android.hub.ui.activity.webview;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.imagepipeline.cache.k;
import com.tortadex.driver.R;
import com.quanerex.android.hub.ui.activity.HubOrchestratorActivity;
import com.quanerex.android.hub.ui.activity.webview.interceptors.BackNavigationStateInterceptor;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.page.config.WebkitPageConfig;
import com.quanerex.android.mlwebkit.page.config.WebkitPageInterceptors;

import kotlin.Unit;

public class HubWebCongratsActivity extends HubAbstractWebViewActivity {

    public k errorHelper = new k();
    public BackNavigationStateInterceptor backNavigationInterceptor = new BackNavigationStateInterceptor();

    @Override
    public WebkitPageConfig getPageConfig() {
        WebkitPageConfig pageConfig = super.getPageConfig();
        // The same interceptor instance is placed in two interceptor slots, so onBackPressed reads
        // the state held by the instance the page config uses.
        pageConfig.interceptors = pageConfig.interceptors.merge(new WebkitPageInterceptors(null, com.facebook.appevents.integrity.a.u(backNavigationInterceptor), com.facebook.appevents.integrity.a.u(backNavigationInterceptor), null, null, 115));
        return pageConfig;
    }

    @Override
    public final void setupParams() {
        super.setupParams();
        // Hides the bar on top of the base defaults, unless the link already sets bar_visibility.
        setIntentQueryParam("bar_visibility", "gone");
    }

    @Override
    public final void onBackPressed() {
        // Back presses are dropped unless the interceptor state is ENABLED; when allowed, they
        // return result code 2.
        if (backNavigationInterceptor.state != BackNavigationStateInterceptor.BackNavigationState.ENABLED) {
            return;
        }
        setResult(2);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        overridePendingTransition(0, 0);
    }

    @Override
    public final void startActivity(Intent intent) {
        ActivityOptions activityOptionsMakeCustomAnimation = ActivityOptions.makeCustomAnimation(this, R.anim.hub_slide_in_from_right, R.anim.hub_slide_out_to_left);
        Unit unit = null;
        if (intent != null && intent.resolveActivity(getPackageManager()) != null) {
            // Targets other than the orchestrator get FLAG_ACTIVITY_FORWARD_RESULT, so their
            // result goes to this activity's caller. setFlags also replaces any flags the intent
            // already had.
            if (!LandingUtils.equalsNullSafe(intent.resolveActivity(getPackageManager()).getClassName(), HubOrchestratorActivity.class.getName())) {
                // Intent.FLAG_ACTIVITY_FORWARD_RESULT
                intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            }
            startActivity(intent, activityOptionsMakeCustomAnimation.toBundle());
            // This activity finishes right after handing off, so it leaves the back stack.
            finish();
            unit = Unit.INSTANCE;
        }
        // A null or unresolvable intent is logged and an error view with code 03 is shown in the content root.
        // Back navigation is also enabled so the screen is not left stuck.
        if (unit == null) {
            com.google.firebase.a.r("Hub: HubWebViewCongratsActivity called startActivity() with null intent");
            k kVar = errorHelper;
            View viewFindViewById = findViewById(android.R.id.content);
            LandingUtils.checkNotNullValue(viewFindViewById, "findViewById(android.R.id.content)");
            k.V(kVar, (ViewGroup) viewFindViewById, "03", null, null, null, 60);
            this.backNavigationInterceptor.state = BackNavigationStateInterceptor.BackNavigationState.ENABLED;
        }
    }
}
