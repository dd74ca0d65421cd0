/*
 * Routes an incoming entry either to login or to registration: onCreate starts exactly one of the
 * two screens, then onResume closes this activity and sends a tracking event.
 */
package com.quanerex.android.registration.core.view.enter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.quanerex.android.authentication.SessionManager2;
import com.quanerex.android.commons.core.intent.SafeIntent;
import com.quanerex.android.melidata.Melidata2;

/**
 * This activity works as a selector of which Enter Activity should be called.
 */
public class EnterSelectorActivity extends Activity {

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A stored fast-track username sends the user to the login deep link, and the incoming
        // intent data is ignored on this branch.
        if (SessionManager2.hasFastTrackUsername()) {
            final Intent intent = new SafeIntent(this, Uri.parse("meli://login"));
            startActivity(intent);
        } else {
            final Uri uri = getIntent().getData();
            String origin = null;
            if (uri != null) {
                origin = uri.getQueryParameter("origin");
            }

            // A missing URI and a missing origin parameter both become an empty string, so the
            // built link always has an origin key, for example "?origin=".
            origin = origin == null ? "" : origin;

            // Encoding keeps special characters from breaking the query: an origin of "a b"
            // becomes "a%20b".
            final Uri normalRegistrationUri = Uri.parse(String.format("meli://registration/?origin=%s", Uri.encode(origin)));
            final Intent intent = new SafeIntent(this, normalRegistrationUri);
            startActivity(intent);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Finishing on the first resume stops this activity from staying behind the screen it just
        // started, so it runs once per launch.
        finish();
        Melidata2.trackEvent(null).setPath("/application/workaround/nohistory").send();
    }
}
