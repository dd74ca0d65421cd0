/*
 * Handles a back event by calling the current activity's onBackPressed, but only for activity
 * types the code accepts, and then completes the callback. A remote feature flag, looked up for
 * the flox's current context, decides whether the classes in backActivities are accepted.
 * Otherwise only FloxBaseActivity instances are accepted. The callback completes even when there
 * is no activity or it is not accepted.
 */
package com.quanerex.android.flox.engine.performers;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.FloxActivity;
import com.quanerex.android.flox.engine.FloxAndesHeaderActivity;
import com.quanerex.android.flox.engine.FloxBaseActivity;
import com.quanerex.android.flox.engine.flox_models.FloxEvent;
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags;

import java.util.List;

/**
 * A {@link Performer} that performs the action required for back button.
 */
public final class BackPerformer implements Performer {

    /**
     * Classes tested with isInstance against the current activity; a match counts only while the
     * header flag is on.
     */
    public final List backActivities =
            com.facebook.appevents.integrity.a.v(new Class[]{
                    FloxActivity.class,
                    FloxAndesHeaderActivity.class});

    /**
     * Public and not final, so the flag source can be replaced before perform runs.
     */
    public FeatureFlags remoteConfig = FeatureFlags.instance;

    @Override
    public final void perform(@NonNull Flox flox, @NonNull FloxEvent event, @Nullable PerformerCallback callback) {

        boolean isAndesHeaderBackActionActivated = remoteConfig.isFlagEnabledInContext(flox.getCurrentContext(), "add_andes_header_activity_to_back_performer_enabled", true);

        ComponentActivity activity = flox.getActivity();

        if (activity != null) {
            // Example: with the flag off and a FloxActivity in front, the list is skipped, and
            // back is pressed only if that activity is also a FloxBaseActivity.
            boolean isAndesActivity = isAndesHeaderBackActionActivated
                    && backActivities.stream().anyMatch(it -> ((Class) it).isInstance(activity));
            if (isAndesActivity) {
                activity.onBackPressed();
            } else {
                if (activity instanceof FloxBaseActivity) {
                    activity.onBackPressed();
                }
            }
        }

        if (callback != null) {
            callback.onComplete();
        }
    }
}
