/*
 * Handles the deep_link_for_result event by starting DeepLinkForResultActivity from the flox's
 * current context. The flox id and the whole event data are passed as intent extras. The callback
 * is completed right after the start request, not when the activity returns a result. Missing
 * event data raises IllegalArgumentException.
 */
package com.quanerex.android.addresses.core.framework.flox.events.performer;

import android.content.Context;
import android.content.Intent;

import com.quanerex.android.addresses.core.framework.flox.core.FloxKeyArg;
import com.quanerex.android.addresses.core.framework.flox.events.data.DeepLinkForResultEventData;
import com.quanerex.android.addresses.core.presentation.view.DeepLinkForResultActivity;
import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.flox_models.FloxEvent;
import com.quanerex.android.flox.engine.performers.Performer;
import com.quanerex.android.flox.engine.performers.PerformerCallback;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@FloxKeyArg(dataType = DeepLinkForResultEventData.class, key = "deep_link_for_result")
public final class DeepLinkForResultEventPerformer implements Performer {

    @Override
    public void perform(Flox flox, FloxEvent floxEvent, PerformerCallback performerCallback) {
        // Checks both arguments and returns the event's data
        Object data = com.google.maps.android.clustering.c.h(flox, "flox", floxEvent, "event");
        if (data != null) {
            DeepLinkForResultEventData deepLinkForResultEventData = (DeepLinkForResultEventData) data;
            DeepLinkForResultActivity.Companion companion = DeepLinkForResultActivity.Companion;
            Context currentContext = flox.getCurrentContext();
            // Starting the activity needs both the current context and the flox id, so each is
            // checked before the intent is built.
            LandingUtils.checkExpressionNotNull(currentContext, "flox.currentContext");
            String id = flox.getId();
            LandingUtils.checkExpressionNotNull(id, "flox.id");
            Intent intent = new Intent(currentContext, DeepLinkForResultActivity.class);
            // These plain string keys are the only link to the opened activity, which has to read
            // the same names to find the flox and the data.
            intent.putExtra("FLOX_ID_EXTRA", id);
            intent.putExtra("DATA_EXTRA", deepLinkForResultEventData);
            currentContext.startActivity(intent);
            if (performerCallback != null) {
                // Completion is reported synchronously after startActivity, so it does not wait
                // for the opened activity to finish or return anything.
                performerCallback.onComplete();
                return;
            }
            return;
        }
        throw new IllegalArgumentException("The request focus event performers require the data to be not null.");
    }
}
