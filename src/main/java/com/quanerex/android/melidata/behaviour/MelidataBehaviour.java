/*
 * Activity behaviour that sends a view track when the screen starts and an exit track on back
 * press. onCreate resolves a pending track mode and gives the uid manager a weak reference to the
 * context. onStart then asks startTrack for a view builder carrying mode, sent_again, module,
 * referrer, URI fragment and deeplink data, customizes it, and sends it unless its mode is
 * DEFERRED. onSaveInstanceState records whether bit 128 of the activity's changing configurations
 * is set, and saves an unsent builder and the configuration. After recreation, shouldTrack is
 * false when that bit was set. onResume separately sends /application/open, at most once per 24
 * hours, tracked in shared preferences.
 */
package com.quanerex.android.melidata.behaviour;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.b0;

import com.bugsnag.android.d;
import com.facebook.imagepipeline.cache.k;
import com.quanerex.android.app_monitoring.core.services.logs.LogSeverityLevel;
import com.quanerex.android.commons.core.behaviour.Behaviour;
import com.quanerex.android.melidata.Melidata2;
import com.quanerex.android.melidata.TrackBuilder;
import com.quanerex.android.melidata.TrackMode;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import kotlin.text.StringsKt;
import unnamed.CameraOptionsHelper;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.util.Date;

import kotlin.text.Charsets;

public final class MelidataBehaviour extends Behaviour {
    /**
     * All bundle keys are prefixed with the class name so they stay apart from other entries in
     * the same saved-state bundle.
     */
    public static final String CONFIGURATION_KEY = (MelidataBehaviour.class.getName() + "#MELIDATA_CONFIGURATION");
    /**
     * Rebuilds through the parcel constructor, which reads nothing beyond what super(parcel)
     * reads.
     */
    public static final Parcelable.Creator<MelidataBehaviour> CREATOR = new Parcelable.Creator<MelidataBehaviour>() {
        @Override
        public MelidataBehaviour createFromParcel(Parcel in) {
            return new MelidataBehaviour(in);
        }

        @Override
        public MelidataBehaviour[] newArray(int size) {
            return new MelidataBehaviour[size];
        }
    };
    public static final String LAST_INTENT_HASH_KEY = (MelidataBehaviour.class.getName() + "#LAST_INTENT_HASH");
    public static final String ROTATED_KEY = (MelidataBehaviour.class.getName() + "#ROTATED");
    public static final String TRACK_BUILDER_KEY = (MelidataBehaviour.class.getName() + "#MELIDATA_TRACK_BUILDER");
    /**
     * When null, the screen counts as trackable, the mode is NORMAL, no customizer runs, and the
     * module falls back to the active screen name.
     */
    public MelidataBehaviourConfiguration configuration;
    /**
     * Hash of the activity's intent, overwritten by every getActivityIntent call and kept across
     * recreation through LAST_INTENT_HASH_KEY.
     */
    public int intentHash;
    /**
     * Mode resolved in onCreate; the first onStart uses it and clears it, and later starts resolve
     * the mode again.
     */
    public TrackMode pendingMode;
    /**
     * Set in onSaveInstanceState and restored from the bundle; while true, shouldTrack returns
     * false.
     */
    public boolean rotated;
    /**
     * Current view track; startTrack replaces it only when it is null or already sent.
     */
    public TrackBuilder trackBuilder;

    public MelidataBehaviour() {}

    /**
     * Serializable because the behaviour stores it in the saved-state bundle and casts it back on
     * restore.
     */
    public interface MelidataBehaviourConfiguration extends Serializable {
        @Nullable
        OnCustomizeTrack getTrackCustomizable();

        @Nullable
        TrackMode getTrackMode();

        @NonNull
        String getTrackingModule(@NonNull Context context);

        boolean isTrackable();
    }

    /**
     * Serializable because it is reached through the configuration, which is saved in the bundle.
     */
    public interface OnCustomizeTrack extends Serializable {
        void customizeTrackBuilder(@NonNull TrackBuilder trackBuilder);
    }

    /**
     * When a customizer is configured, it alone shapes the builder. Otherwise only a missing path
     * is filled, with one built from "/unknown/" and this class's full name, and an existing path
     * is left as is.
     */
    public final void customizeTrack(@NonNull TrackBuilder trackBuilder) {
        OnCustomizeTrack trackCustomizable;
        MelidataBehaviourConfiguration melidataBehaviourConfiguration = this.configuration;
        if (melidataBehaviourConfiguration == null) {
            trackCustomizable = null;
        } else {
            trackCustomizable = melidataBehaviourConfiguration.getTrackCustomizable();
        }
        if (trackCustomizable != null) {
            trackCustomizable.customizeTrackBuilder(trackBuilder);
        } else if (trackBuilder.getPath() == null) {
            StringBuilder sb = CameraOptionsHelper.createStringBuilder("/unknown/");
            sb.append(MelidataBehaviour.class.getName());
            trackBuilder.setPath(sb.toString());
        }
    }

    @Nullable
    public final Intent getActivityIntent() {
        if (getActivity() != null) {
            Activity activity = getActivity();
            LandingUtils.checkNotNull(activity);
            this.intentHash = activity.getIntent().hashCode();
            Activity activity2 = getActivity();
            LandingUtils.checkNotNull(activity2);
            return activity2.getIntent();
        }
        return null;
    }

    /**
     * Falls back to NORMAL when there is no configuration or it returns no mode.
     */
    public final TrackMode resolveTrackMode() {
        TrackMode trackMode = null;
        if (this.configuration != null) {
            MelidataBehaviourConfiguration melidataBehaviourConfiguration = this.configuration;
            LandingUtils.checkNotNull(melidataBehaviourConfiguration);
            trackMode = melidataBehaviourConfiguration.getTrackMode();
        }
        return trackMode == null ? TrackMode.NORMAL : trackMode;
    }

    /**
     * No configuration counts as trackable; a screen recreated after a save with bit 128 set is
     * not tracked again.
     */
    public final boolean shouldTrack() {
        boolean trackable;
        MelidataBehaviourConfiguration melidataBehaviourConfiguration = this.configuration;
        if (melidataBehaviourConfiguration == null || melidataBehaviourConfiguration.isTrackable()) {
            trackable = true;
        } else {
            trackable = false;
        }
        return trackable && !this.rotated;
    }

    /**
     * Does nothing while an unsent builder exists, so a DEFERRED view or one restored from saved
     * state is kept and reused by onStart instead of being rebuilt. When there is no activity
     * intent, i stays 0.
     */
    public final void startTrack(@Nullable TrackMode trackMode) {
        String str = null;
        boolean sentAgain = true;
        if (this.trackBuilder == null || this.trackBuilder.isSent()) {
            int i = 0;
            if (getActivityIntent() != null) {
                Intent activityIntent = getActivityIntent();
                if (activityIntent != null) {
                    i = activityIntent.hashCode();
                }
            }
            // sent_again is true only when the previous builder exists, was already sent, and
            // intentHash equals the current intent's hash.
            if (this.intentHash != i || this.trackBuilder == null || !this.trackBuilder.isSent()) {
                sentAgain = false;
            }
            // The path starts null; customizeTrack or the configured customizer fills it later.
            this.trackBuilder = Melidata2.trackView(null);
            if (trackMode == null) {
                trackMode = resolveTrackMode();
            }
            TrackBuilder trackBuilder2 = this.trackBuilder;
            if (trackBuilder2 != null) {
                trackBuilder2.setTrackMode(trackMode);
                trackBuilder2.withPlatformData("sent_again", sentAgain);
                Context context = getContext();
                // The module is "unknown" when there is no context, and otherwise comes from the
                // configuration. If there is no configuration, or it returns null, the module is
                // the name field of k.k.activeScreen().
                String str2 = "unknown";
                if (context != null) {
                    MelidataBehaviourConfiguration melidataBehaviourConfiguration = this.configuration;
                    if (melidataBehaviourConfiguration != null) {
                        str2 = melidataBehaviourConfiguration.getTrackingModule(context);
                    } else {
                        str2 = null;
                    }
                    if (str2 == null) {
                        str2 = k.k.activeScreen().name;
                    }
                }
                trackBuilder2.withApplicationContext(str2);
                String referrer;
                synchronized (this) {
                    Activity activity = getActivity();
                    if (activity != null && getActivityIntent() != null) {
                        Uri referrerUri = activity.getReferrer();
                        referrerLookup:
                        {
                            if (referrerUri != null && referrerUri.getHost() != null) {
                                if (TextUtils.equals(referrerUri.getScheme(), "http")
                                        || TextUtils.equals(referrerUri.getScheme(), "https")) {
                                    String host = referrerUri.getHost();
                                    if (TextUtils.equals(host, "www.google.com")) {
                                        referrer = "google";
                                    } else {
                                        LandingUtils.checkNotNull(host);
                                        // Own web hosts report the full referrer URL, other hosts only their name
                                        if (!StringsKt.startsWith(host, "www.marketplace.example", false)
                                                && !StringsKt.startsWith(host, "www.marketplace-br.example", false)) {
                                            referrer = referrerUri.getHost();
                                        } else {
                                            referrer = referrerUri.toString();
                                        }
                                    }
                                } else {
                                    // With an android-app referrer whose host does not start with
                                    // "marketplace", the package host is reported, and
                                    // googlequicksearchbox is mapped to "google". Every other
                                    // scheme, including marketplace app referrers, leaves the
                                    // referrer null.
                                    if (TextUtils.equals(referrerUri.getScheme(), "android-app")) {
                                        String host = referrerUri.getHost();
                                        LandingUtils.checkNotNull(host);
                                        if (!StringsKt.startsWith(host, "marketplace", false)) {
                                            referrer = referrerUri.getHost();
                                            if (TextUtils.equals(referrer, "com.google.android.googlequicksearchbox")) {
                                                referrer = "google";
                                            }
                                            break referrerLookup;
                                        }
                                    }
                                    if (getActivityIntent() != null) {
                                        Intent intent = getActivityIntent();
                                        LandingUtils.checkNotNull(intent);
                                        if (intent.getData() != null) {
                                            Intent intent2 = getActivityIntent();
                                            LandingUtils.checkNotNull(intent2);
                                            Uri deeplinkData = intent2.getData();
                                            LandingUtils.checkNotNull(deeplinkData);
                                            TextUtils.equals(deeplinkData.getScheme(), "meli");
                                        }
                                    }
                                    referrer = null;
                                }
                            } else {
                                referrer = null;
                            }
                        }
                    } else {
                        referrer = null;
                    }
                }
                // The referrer is always added as platform data, even when it is null.
                trackBuilder2.withPlatformData("referrer", referrer);
            }
            // This block runs only when a new builder was made above; a kept unsent builder gets
            // no new fragment or deeplink data.
            Intent activityIntent2 = getActivityIntent();
            if (activityIntent2 != null) {
                Uri data = activityIntent2.getData();
                // The fragment is encoded to UTF-8 and decoded back before use. For example, a
                // data URI ending in #promo attaches "promo" through withFragmentData, and a URI
                // with no fragment attaches nothing.
                if (data != null && data.getFragment() != null) {
                    String fragment = data.getFragment();
                    LandingUtils.checkNotNull(fragment);
                    byte[] bytes = fragment.getBytes(Charsets.UTF_8);
                    LandingUtils.checkNotNullValue(bytes, "this as java.lang.String).getBytes(charset)");
                    Charset forName = Charset.forName("UTF-8");
                    LandingUtils.checkNotNullValue(forName, "forName(\"UTF-8\")");
                    str = new String(bytes, forName);
                }
                if (!(str == null || this.trackBuilder == null)) {
                    TrackBuilder trackBuilder3 = this.trackBuilder;
                    if (trackBuilder3 != null) {
                        trackBuilder3.withFragmentData(str);
                    }
                }
                TrackBuilder trackBuilder4 = this.trackBuilder;
                if (trackBuilder4 != null) {
                    // The intent data goes to withDeeplinkBehaviour whether or not it has a
                    // fragment, and even when it is null.
                    trackBuilder4.withDeeplinkBehaviour(activityIntent2.getData());
                }
            }
        }
    }

    public final void configuration(@NonNull MelidataBehaviourConfiguration melidataBehaviourConfiguration) {
        LandingUtils.checkParameterNotNull(melidataBehaviourConfiguration, "configuration");
        this.configuration = melidataBehaviourConfiguration;
    }

    @Override
    @Nullable
    public final Object getComponent(@NonNull Class cls) {
        LandingUtils.checkParameterNotNull(cls, "componentClass");
        if (LandingUtils.equalsNullSafe(cls, TrackBuilderComponent.class)) {
            // Exposes the current builder, possibly null, to callers asking for TrackBuilderComponent. Any
            // other class gets null.
            return new TrackBuilderComponent(this.trackBuilder);
        }
        return null;
    }

    @Override
    public final boolean onBackPressed() {
        if (shouldTrack()) {
            if (this.trackBuilder == null || !this.trackBuilder.isSent()) {
                TrackBuilder track = Melidata2.trackEvent(null);
                customizeTrack(track);
                track.sendBack();
            } else {
                TrackBuilder trackBuilder2 = this.trackBuilder;
                LandingUtils.checkNotNull(trackBuilder2);
                customizeTrack(trackBuilder2);
                TrackBuilder trackBuilder3 = this.trackBuilder;
                LandingUtils.checkNotNull(trackBuilder3);
                trackBuilder3.sendAbort();
            }
        }
        return false;
    }

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        this.intentHash = 0;
        this.pendingMode = resolveTrackMode();
        b0 uidManager = Melidata2.instance.uidManager;
        if (uidManager != null) {
            Context context = getContext();
            new WeakReference<>(context);
            uidManager.a_3 = new WeakReference<>(context);
        }
        // On first creation there is no bundle and rotated keeps its default of false.
        if (bundle != null) {
            this.rotated = bundle.getBoolean(ROTATED_KEY, false);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.configuration = null;
        this.trackBuilder = null;
    }

    @Override
    public final void onRestoreInstanceState(@NonNull Bundle bundle) {
        LandingUtils.checkParameterNotNull(bundle, "savedInstanceState");
        this.rotated = bundle.getBoolean(ROTATED_KEY, false);
        try {
            if (bundle.containsKey(TRACK_BUILDER_KEY)) {
                this.trackBuilder = (TrackBuilder) bundle.getSerializable(TRACK_BUILDER_KEY);
            }
        } catch (Exception e) {
            k.j.log(new com.facebook.imagepipeline.core.a(LogSeverityLevel.WARN,
                    "Error retreiving melidata track builder", e));
        }
        this.intentHash = bundle.getInt(LAST_INTENT_HASH_KEY);
        if (bundle.containsKey(CONFIGURATION_KEY)) {
            this.configuration = (MelidataBehaviourConfiguration) bundle.getSerializable(CONFIGURATION_KEY);
        }
    }

    @Override
    public final void onResume() {
        TrackingStorage trackingStorage = new TrackingStorage(getContext());
        long lastOpenMillis = trackingStorage.preferences.getLong("lastAppOpenDate", -1);
        Date date = null;
        if (lastOpenMillis != -1) {
            date = new Date(lastOpenMillis);
        }
        boolean openedRecently = false;
        if (date != null && ((d.c() - date.getTime()) / 1000) / 3600 <= 24) {
            openedRecently = true;
        }
        if (!openedRecently) {
            Melidata2.trackEvent("/application/open").send();
            long time = new Date().getTime();
            // The new open time is written with apply, which returns before the write reaches
            // disk.
            trackingStorage.getEditor().putLong("lastAppOpenDate", time).apply();
        }
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle bundle) {
        LandingUtils.checkParameterNotNull(bundle, "outState");
        boolean rotating = false;
        if (getActivity() != null) {
            Activity activity = getActivity();
            LandingUtils.checkNotNull(activity);
            // rotated is reset on every save: true only when bit 128 of the activity's changing
            // configurations is set, false otherwise or without an activity.
            if ((activity.getChangingConfigurations() & 128) == 128) {
                rotating = true;
            }
        }
        this.rotated = rotating;
        bundle.putBoolean(ROTATED_KEY, this.rotated);
        bundle.putInt(LAST_INTENT_HASH_KEY, this.intentHash);
        if (this.configuration != null) {
            bundle.putSerializable(CONFIGURATION_KEY, this.configuration);
        }
        if (this.trackBuilder != null) {
            TrackBuilder trackBuilder2 = this.trackBuilder;
            LandingUtils.checkNotNull(trackBuilder2);
            if (!trackBuilder2.isSent()) {
                bundle.putSerializable(TRACK_BUILDER_KEY, this.trackBuilder);
            }
        }
    }

    @Override
    public final void onStart() {
        try {
            if (shouldTrack()) {
                TrackMode trackMode = this.pendingMode;
                if (trackMode == null) {
                    trackMode = resolveTrackMode();
                } else {
                    LandingUtils.checkNotNull(trackMode);
                    this.pendingMode = null;
                }
                startTrack(trackMode);
                TrackBuilder trackBuilder2 = this.trackBuilder;
                if (trackBuilder2 != null) {
                    customizeTrack(trackBuilder2);
                    if (trackBuilder2.getTrackMode() != TrackMode.DEFERRED) {
                        trackBuilder2.send();
                    }
                }
            }
        } catch (Throwable th) {
            k.j.log(new com.facebook.imagepipeline.core.a(LogSeverityLevel.WARN, "Error tracking melidata onStart", th));
        }
    }

    /**
     * Restores only what super(parcel) reads; configuration and builder come back through
     * onRestoreInstanceState instead.
     */
    public MelidataBehaviour(@NonNull Parcel parcel) {
        super(parcel);
        LandingUtils.checkParameterNotNull(parcel, "in");
    }
}
