/*
 * Hosts a challenge page in the shared web view screen, tracks its view, and returns a
 * ChallengeResponse to the caller. The base class reads the url and callback url and installs
 * WebViewComponentDelegate, which calls onCallbackUrl with the full url once navigation reaches
 * the callback prefix. The home item and the back key call it with an empty string instead. An
 * empty response counts as a cancel and a non-empty one as a resolve, each logged with its own
 * Track from the intent extras, and the result code is RESULT_OK in both cases.
 */
package com.quanerex.android.registration.core.view.webview;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.tortadex.driver.R;
import com.quanerex.android.registration.core.auth.AuthTracker;
import com.quanerex.android.registration.core.model.ChallengeResponse;
import com.quanerex.android.registration.core.tracking.model.Track;

/**
 * When the webview reaches the callback url the screen is closed and the "code" query parameter
 * of that url is returned as a {@link ChallengeResponse} in the activity result.
 */
public class ChallengeWebViewActivity extends WebViewBaseActivity {

    public Track viewTrack;
    public Track canceledTrack;
    public Track resolvedTrack;
    public AuthTracker trackingHelper;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // Must run first: it sets the layout, url, webView and spinner that the rest of this
        // method reads.
        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.registration_slide_in_right, R.anim.registration_fade_out);
        final String title = getIntent().getStringExtra("title");
        final Toolbar toolbar = findViewById(R.id.registration_screen_toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().show();

        getSupportActionBar().setTitle(title);

        // Do tracking stuff
        viewTrack = (Track) getIntent().getSerializableExtra("view_track");
        canceledTrack = (Track) getIntent().getSerializableExtra("canceled_track");
        resolvedTrack = (Track) getIntent().getSerializableExtra("resolved_track");

        // Each Track comes from the launching intent and is null when its extra is missing; every
        // track is sent twice, once without and once with the application context.
        trackingHelper = new AuthTracker();
        ensureTrackingHelper();
        trackingHelper.track(viewTrack);
        trackingHelper.trackWithContext(viewTrack, getApplicationContext());

        // Without a web view in the layout or a "url" extra nothing can load, so showError runs
        // with code 500 and an empty retry url.
        if (webView != null && url != null) {
            showSpinner();
            loadUrl(url);
        } else {
            showError(500, "");
        }
    }

    public final void ensureTrackingHelper() {
        if (trackingHelper == null) {
            trackingHelper = new AuthTracker();
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onCallbackUrl("");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onBackPressed() {
        onCallbackUrl("");
    }

    @Override
    public final void onCallbackUrl(final String uri) {
        final Intent intent = new Intent();
        final Bundle bundle = new Bundle();
        final String code = TextUtils.isEmpty(uri) ? "" : Uri.parse(uri).getQueryParameter("code");

        final ChallengeResponse challengeResponse = new ChallengeResponse(TextUtils.isEmpty(code) ? "" : code);

        // Tracking stuff
        if (TextUtils.isEmpty(challengeResponse.getResponse())) {
            ensureTrackingHelper();
            trackingHelper.track(canceledTrack);
            trackingHelper.trackWithContext(canceledTrack, getApplicationContext());
        } else {
            ensureTrackingHelper();
            trackingHelper.track(resolvedTrack);
            trackingHelper.trackWithContext(resolvedTrack, getApplicationContext());
        }

        bundle.putSerializable("challenge_response", challengeResponse);

        intent.putExtras(bundle);
        // RESULT_OK is set for cancels too; the caller tells the two apart only by an empty
        // response string.
        setResult(RESULT_OK, intent);
        finish();
        // Called after finish so the screen leaves with the fade-in and slide-out-right pair
        // instead of the default transition.
        overridePendingTransition(R.anim.registration_fade_in, R.anim.registration_slide_out_right);
    }
}
