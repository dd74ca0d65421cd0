/*
 * Forwards a legacy registration link to the registration-legacy handler. onCreate sends a
 * tracking event carrying the link's path, then rewrites only the link's authority and opens it
 * through openRedirect, which finishes this screen on success. A link with no data, or a rewritten
 * link that no activity can open, leaves the screen showing an error view with errorShown set, so
 * the back button can close it.
 */
package com.quanerex.android.hub.ui.activity;

import android.app.ActivityOptions;
import android.content.ActivityNotFoundException;
import android.net.Uri;
import android.os.Bundle;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.imagepipeline.cache.k;
import com.tortadex.driver.R;
import com.quanerex.android.commons.core.intent.SafeIntent;
import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.hub.tracking.HubTrackerHolder;
import com.quanerex.android.melidata.Melidata2;
import com.quanerex.android.melidata.TrackBuilder;
import com.quanerex.android.melidata.TrackType;

import java.util.Objects;

import kotlin.Unit;

public final class RegistrationLegacyRedirectActivity extends BaseRegistrationLoadingActivity {

    public final HubTrackerHolder tracker = new HubTrackerHolder();

    /**
     * On success, the target opens with a fade animation and this screen finishes. On failure, it
     * stays open showing the error view.
     */
    public final void openRedirect(Uri uri) {
        try {
            startActivity(new SafeIntent(this, uri), ActivityOptions.makeCustomAnimation(this, R.anim.hub_web_loading_fade_in, R.anim.hub_web_loading_fade_out).toBundle());
            finish();
        } catch (ActivityNotFoundException e) {
            // Set before the error view is drawn, unlike in onCreate; either order leaves back
            // enabled once the call returns.
            errorShown = true;
            k errorHandler = this.errorHandler;
            ConstraintLayout constraintLayout = getBinding().contentView;
            k.V(errorHandler, constraintLayout, "41", null, null, null, 60);
            com.google.firebase.a.r("Hub: Registration Legacy Redirect Activity called with uri incorrect.");
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        Unit unit = null;
        super.onCreate(bundle);
        // Applied right after super.onCreate, so this screen enters with the forward slide.
        overridePendingTransition(R.anim.hub_slide_in_from_right, R.anim.hub_slide_out_to_left);
        try {
            Uri data = getIntent().getData();
            if (data != null) {
                HubTrackerHolder hubTrackerHolder = tracker;
                String path = data.getPath();
                Melidata2 melidata2 = hubTrackerHolder.melidata;
                TrackType eventType = TrackType.EVENT;
                Objects.requireNonNull(melidata2);
                // The event is sent before the redirect is attempted, so it is recorded even when
                // no activity handles the rewritten link.
                new TrackBuilder(eventType, "/register/registration_legacy_redirect/").withData("path", path).send();
                openRedirect(data.buildUpon().authority("registration-legacy").build());
                unit = Unit.INSTANCE;
            }
            // Reached with unit still null only when the intent had no data.
            if (unit == null) {
                throw com.google.firebase.a.s("Hub: Registration Legacy Redirect Activity called with NULL data.");
            }
        } catch (TrackableException e) {
            // A missing link reports the exception and shows its own error view, distinct from the
            // one openRedirect uses.
            CrashTracker.notifyException(e);
            k errorHandler = this.errorHandler;
            ConstraintLayout constraintLayout = getBinding().contentView;
            k.V(errorHandler, constraintLayout, "40", null, null, null, 60);
            errorShown = true;
        }
    }

}
