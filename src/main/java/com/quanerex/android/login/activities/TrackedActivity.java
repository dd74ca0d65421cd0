/*
 * Builds and sends a view track for each activity that extends this class whenever the activity
 * starts, except when the last configuration change included orientation. onCreate and onStart
 * both call initTrackBuilder, which only replaces a missing or already-sent builder, so one track
 * object covers a create-then-start sequence. The builder and the rotation flag survive recreation
 * through the saved-state bundle. onNewIntent sets a flag that the next rebuilt track uses to tell
 * fresh arrivals from repeat views. Launches whose data URI has a "tool" query parameter also send
 * an inbound traffic event, and every start leaves a crash-tracking breadcrumb with the class
 * name.
 */
package com.quanerex.android.login.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.utils.logging.Log$LogLevel;
import com.quanerex.android.commons.utils.logging.Logger2;
import com.quanerex.android.melidata.Melidata2;
import com.quanerex.android.melidata.TrackBuilder;
import com.quanerex.android.melidata.TrackMode;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.nio.charset.Charset;

import unnamed.CameraOptionsHelper;

public abstract class TrackedActivity extends AppCompatActivity {
    /**
     * Set by onNewIntent and cleared on the next rebuild, so it only affects the first track built
     * after a new intent.
     */
    public boolean hasNewIntent = false;
    /**
     * True when the last saved state was taken during a change that included orientation; while
     * true, onStart sends no view track.
     */
    public boolean isRotated;
    /**
     * The current view track; it is replaced once sent and is kept across recreation as a
     * Serializable in the saved state.
     */
    public TrackBuilder trackBuilder;

    public final void initTrackBuilder() {
        TrackBuilder trackBuilder2 = this.trackBuilder;
        // A new track is only started when there is none yet or the previous one was already sent.
        if (trackBuilder2 == null || trackBuilder2.isSent()) {
            TrackBuilder trackBuilder3 = this.trackBuilder;
            // True only for a re-shown screen: a previous track exists, was already sent, and no
            // new intent arrived since. Example: returning from another activity gives true, and
            // starting after onNewIntent gives false.
            boolean shouldCountStaleRefreshes = trackBuilder3 != null && trackBuilder3.isSent() && !this.hasNewIntent;
            this.hasNewIntent = false;
            this.trackBuilder = Melidata2.trackView(null);
            this.trackBuilder.setTrackMode(TrackMode.NORMAL);
            this.trackBuilder.withData("sent_again", Boolean.valueOf(shouldCountStaleRefreshes));
            // The fragment of the launch URI, if any, is attached to the track; encoding it to
            // UTF-8 and decoding it back yields the same text as a new String.
            if (getIntent() != null) {
                String str = null;
                Uri data = getIntent().getData();
                if (!(data == null || data.getFragment() == null)) {
                    String fragment = data.getFragment();
                    LandingUtils.checkNotNull(fragment);
                    byte[] bytes = fragment.getBytes(kotlin.text.Charsets.UTF_8);
                    LandingUtils.checkNotNullValue(bytes, "this as java.lang.String).getBytes(charset)");
                    Charset forName = Charset.forName("UTF-8");
                    LandingUtils.checkNotNullValue(forName, "forName(\"UTF-8\")");
                    str = new String(bytes, forName);
                }
                if (str != null) {
                    this.trackBuilder.withFragmentData(str);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle != null) {
            // Read here because onRestoreInstanceState runs after onStart, too late to stop the
            // send in onStart.
            this.isRotated = bundle.getBoolean("ROTATED", false);
        }
        this.hasNewIntent = false;
        // On a recreation this fresh builder is replaced by the saved one in
        // onRestoreInstanceState.
        initTrackBuilder();
        if (getIntent() != null && getIntent().getData() != null && !TextUtils.isEmpty(getIntent().getData().getQueryParameter("tool"))) {
            Uri data = getIntent().getData();
            TrackBuilder trackEvent = Melidata2.trackEvent("/traffic/inbound/matt");
            trackEvent.withData("tool", data.getQueryParameter("tool")).withData("word", data.getQueryParameter("word"));
            // Picks the "go" value: the "go" parameter if present, else the whole URI when there
            // is no "id", else the "id" value. Example: "?tool=a&id=7" gives "7".
            if (data.getQueryParameter("go") != null) {
                trackEvent.withData("go", data.getQueryParameter("go"));
            } else if (data.getQueryParameter("id") == null) {
                trackEvent.withData("go", data);
            } else {
                trackEvent.withData("go", data.getQueryParameter("id"));
            }
            trackEvent.send();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Set before the superclass call so that any rebuild of the track sees the new intent.
        this.hasNewIntent = true;
        super.onNewIntent(intent);
    }

    @Override
    public final void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        if (bundle != null) {
            this.isRotated = bundle.getBoolean("ROTATED", false);
            // Replaces the builder made in onCreate with the one saved before recreation, so a
            // deferred or unsent track continues.
            this.trackBuilder = (TrackBuilder) bundle.getSerializable("MELIDATA_TRACK_BUILDER");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // 0x80 is the orientation bit of the changing configurations.
        this.isRotated = (getChangingConfigurations() & 0x80) == 128;
        // Saved so that the recreated activity's onCreate can read it before onStart runs.
        bundle.putBoolean("ROTATED", this.isRotated);
        TrackBuilder trackBuilder2 = this.trackBuilder;
        if (trackBuilder2 != null) {
            bundle.putSerializable("MELIDATA_TRACK_BUILDER", trackBuilder2);
        }
        // The superclass saves its state after this class has added its own keys to the same
        // bundle.
        super.onSaveInstanceState(bundle);
    }

    @Override
    public final void onStart() {
        super.onStart();
        try {
            // After a rotation the view was already tracked, so nothing is built or sent.
            if (!this.isRotated) {
                initTrackBuilder();
                TrackBuilder trackBuilder2 = this.trackBuilder;
                // A track whose path was never set is sent under "/unknown/" followed by the full
                // class name.
                if (trackBuilder2.getPath() == null) {
                    trackBuilder2.setPath("/unknown/" + getClass().getName());
                }
                this.trackBuilder.withApplicationContext("auth-android_login");
                // Tracks switched to DEFERRED mode are left for another part of the code to send.
                if (this.trackBuilder.getTrackMode() != TrackMode.DEFERRED) {
                    this.trackBuilder.send();
                }
            }
        } catch (Throwable th) {
            // Any failure while tracking is caught here, so the breadcrumb below is still
            // recorded.
            String simpleName = Melidata2.class.getSimpleName();
            if (Logger2.isLoggable(Log$LogLevel.ERROR)) {
                Logger2.tagFor(simpleName);
            }
        }
        String canonicalName = getClass().getName();
        if (!TextUtils.isEmpty(null)) {
            canonicalName = CameraOptionsHelper.concatThreeStrings(canonicalName, " ", null);
        }
        // Each start, rotated or not, records the class name as a crash breadcrumb.
        CrashTracker.leaveBreadcrumb(canonicalName);
    }

    /**
     * Delegates to the three-argument form with no options bundle; these overrides are final, so
     * subclasses cannot change how activities are launched.
     */
    @Override
    public final void startActivityForResult(Intent intent, int i) {
        startActivityForResult(intent, i, null);
    }

    @Override
    public final void startActivityForResult(Intent intent, int i, Bundle bundle) {
        super.startActivityForResult(intent, i, bundle);
    }

    @Override
    public final void startActivity(Intent intent, Bundle bundle) {
        super.startActivity(intent, bundle);
    }
}
