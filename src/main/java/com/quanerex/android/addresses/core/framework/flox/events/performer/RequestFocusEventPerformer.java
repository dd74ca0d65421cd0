/*
 * Moves focus to a brick's view, looked up by the brick id in the event data. Only a view that
 * exists and is VISIBLE is touched. If it already holds the activity's current focus,
 * ViewExtensions.postLayout is called on it; otherwise focus is requested. With
 * removeFocusOnFinished, focus is cleared straight afterwards, and the callback completes whether
 * or not a view was found.
 */
package com.quanerex.android.addresses.core.framework.flox.events.performer;

import android.view.View;


import com.quanerex.android.addresses.core.framework.flox.core.FloxKeyArg;
import com.quanerex.android.addresses.core.framework.flox.events.data.RequestFocusEventData;
import com.quanerex.android.addresses.core.presentation.widgets.extensions.ViewExtensions;
import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.flox_models.FloxEvent;
import com.quanerex.android.flox.engine.performers.Performer;
import com.quanerex.android.flox.engine.performers.PerformerCallback;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@FloxKeyArg(
    key = "request_focus",
    dataType = RequestFocusEventData.class
)
public final class RequestFocusEventPerformer implements Performer {

    @Override
    public void perform(final Flox flox, final FloxEvent floxEvent, final PerformerCallback performerCallback) {
        RequestFocusEventData requestFocusEventData =
            (RequestFocusEventData) com.google.maps.android.clustering.c.h(flox, "flox", floxEvent, "event");

        if (requestFocusEventData != null) {
            final String brickId = requestFocusEventData.getBrickId();

            final View view = com.quanerex.android.addresses.core.framework.flox.core.AddressesFloxUtils.findBrickView(flox, brickId);
            // A view that is INVISIBLE or GONE is left as it is, but the callback still completes.
            if (view != null && view.getVisibility() == View.VISIBLE) {
                if (LandingUtils.equalsNullSafe(flox.getActivity().getCurrentFocus(), view)) {
                    ViewExtensions.postLayout(view);
                } else {
                    view.requestFocus();
                }
                // Clearing runs in the same call, after either branch, so the focus is dropped
                // again right away.
                if (requestFocusEventData.getRemoveFocusOnFinished()) {
                    view.clearFocus();
                }
            }
            if (performerCallback != null) {
                performerCallback.onComplete();
            }
        } else {
            // Null data throws without completing the callback.
            throw new IllegalArgumentException("The request focus event performers require the data to be not null.");
        }
    }
}
