/*
 * Handles addresses_go_back, which needs no typed data, by forwarding a back press to the flox's
 * activity.
 */
package com.quanerex.android.addresses.core.framework.flox.events.performer;

import androidx.appcompat.app.AppCompatActivity;

import com.quanerex.android.addresses.core.framework.flox.core.FloxKeyArg;
import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.flox_models.FloxEvent;
import com.quanerex.android.flox.engine.performers.Performer;
import com.quanerex.android.flox.engine.performers.PerformerCallback;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@FloxKeyArg(dataType = Object.class, key = "addresses_go_back")
public final class GoBackEventPerformer implements Performer {
    @Override
    public void perform(Flox flox, FloxEvent floxEvent, PerformerCallback performerCallback) {
        LandingUtils.checkParameterNotNull(flox, "flox");
        LandingUtils.checkParameterNotNull(floxEvent, "event");
        AppCompatActivity activity = flox.getActivity();
        // When the flox has no activity, the back press is skipped, but the callback below still
        // completes, so the event is reported finished either way.
        if (activity != null) {
            activity.onBackPressed();
        }
        if (performerCallback != null) {
            performerCallback.onComplete();
        }
    }
}
