/*
 * Entry screen that turns an incoming registration link into a landing link and forwards to it.
 * onCreate reads the contextual query value and the contextual parameters from the intent data. It
 * then asks buildLandingUri for a target chosen by two feature flags, starts that target, and
 * finishes. When the intent has no data, the thrown TrackableException is reported, an error view
 * is drawn into the content area, and errorShown is set so the back button can close the screen.
 */
package com.quanerex.android.hub.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.imagepipeline.cache.k;
import com.quanerex.android.commons.core.intent.SafeIntent;
import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.hub.data.HubFeatureFlagChecker;
import com.quanerex.android.hub.data.model.ContextualParameters;
import com.quanerex.android.hub.deeplink.url.InvitationUrlBuilder;

import java.util.Objects;

import kotlin.Unit;

public final class RegistrationLandingValveActivity extends BaseRegistrationLoadingActivity {

    public final HubFeatureFlagChecker featureFlagChecker = new HubFeatureFlagChecker();
    /**
     * Defaults to "normal" and is overwritten in onCreate before buildLandingUri reads it.
     */
    public String contextual = "normal";
    /**
     * Starts with both values null; onCreate replaces it from the link data before any URI is
     * built.
     */
    public ContextualParameters contextualParameters = new ContextualParameters(null, null);

    @Override
    public final void onCreate(Bundle bundle) {
        String queryParameter;
        super.onCreate(bundle);
        try {
            Uri data = getIntent().getData();
            Unit unit = null;
            if (data != null) {
                RegistrationLandingValveActivity registrationLandingValveActivity = this;
                String queryParameter2 = data.getQueryParameter("contextual");
                // A missing contextual parameter falls back to "normal", matching the field's
                // default.
                if (queryParameter2 == null) {
                    queryParameter = "normal";
                } else {
                    queryParameter = queryParameter2;
                }
                registrationLandingValveActivity.contextual = queryParameter;
                // Must run before buildLandingUri, which reads both fields to build every
                // candidate URI.
                registrationLandingValveActivity.contextualParameters = com.facebook.appevents.h.c(data);
                Intent safeIntent = new SafeIntent(this, buildLandingUri());
                // FLAG_ACTIVITY_FORWARD_RESULT passes the started screen's result back to whoever
                // launched this one, since this screen finishes straight away.
                safeIntent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                Unit unit2 = Unit.INSTANCE;
                registrationLandingValveActivity.startActivity(safeIntent);
                // Finishes right after the start, so this screen is never left on the back stack.
                registrationLandingValveActivity.finish();
                unit = unit2;
            }
            // Reached with unit still null only when the intent had no data.
            if (unit == null) {
                throw com.google.firebase.a.s("Hub: Registration Landing valve Activity called with NULL data.");
            }
        } catch (TrackableException e) {
            CrashTracker.notifyException(e);
            k errorHandler = this.errorHandler;
            ConstraintLayout constraintLayout = getBinding().contentView;
            k.V(errorHandler, constraintLayout, "01", null, "Hub: RegistrationLandingValveActivity onCreate fail", null, 52);
            // Set after the error view is shown, which lets onBackPressed in the base class close
            // the screen.
            errorShown = true;
        }
        // Disables the transition animation for both the forward and the error path.
        overridePendingTransition(0, 0);
    }

    /**
     * Chooses the landing target in priority order. First is the splitter web page wrapped in the
     * web view link, if that flag is on. Next is the landing web page wrapped the same way, if its
     * flag is on. Last is the native landing link. Both web view URIs are built before any flag is
     * checked.
     */
    public final Uri buildLandingUri() {
        Uri webViewUri;
        Uri featuredWebViewUri;
        String string = this.contextual;
        ContextualParameters contextualParameters2 = this.contextualParameters;
        Uri buildUri = new InvitationUrlBuilder("/hub/registration/splitter", string, "pf", contextualParameters2, 112).buildUri();
        // appendQueryParameter encodes the inner URL, so its own "?" and "&" survive inside the
        // url parameter.
        Uri build = Uri.parse("meli://registration/landing/pf/webview").buildUpon().appendQueryParameter("url", buildUri.toString()).build();
        // The splitter flag takes precedence: when it is on, the landing flag is never consulted.
        Uri uri = this.featureFlagChecker.isRegistrationSplitterWebViewEnabled(this) ? build : null;
        if (uri == null) {
                String string2 = this.contextual;
            ContextualParameters contextualParameters3 = this.contextualParameters;
                Uri buildUri2 = new InvitationUrlBuilder("/hub/registration/landing", string2, "pf", contextualParameters3, 112).buildUri();
            Uri build2 = Uri.parse("meli://registration/landing/pf/webview").buildUpon().appendQueryParameter("url", buildUri2.toString()).build();
            RegistrationLandingValveActivity registrationLandingValveActivity = this;
            Uri uri2 = null;
            if (registrationLandingValveActivity.featureFlagChecker.isRegistrationWebViewLandingPfEnabled(registrationLandingValveActivity)) {
                uri2 = build2;
            }
            if (uri2 == null) {
                        String string3 = this.contextual;
                ContextualParameters contextualParameters4 = this.contextualParameters;
                Uri parse = Uri.parse("meli://registration/landing/pf/native");
                Uri build3 = com.facebook.appevents.internal.d.a(com.facebook.appevents.internal.d.a(parse.buildUpon().appendQueryParameter("contextual", string3), "invitation_id", contextualParameters4.getInvitationId()), "invitation_flow", contextualParameters4.getInvitationFlow()).build();
                featuredWebViewUri = build3;
                return featuredWebViewUri;
            }
            featuredWebViewUri = build2;
            return featuredWebViewUri;
        }
        featuredWebViewUri = uri;
        return featuredWebViewUri;
    }

}
