/*
 * Base for fade-style event performers. perform casts the event data to FadeEventData, finds the
 * brick's view by brick id, and passes it to the subclass's animateView along with an end
 * callback. When that callback runs, it sets the view's final visibility from resolveVisibility
 * and then completes the Flox callback, so the chain moves on only after the subclass invokes
 * onAnimationEnd. If no view is found, the callback completes at once and nothing is animated.
 */
package com.quanerex.android.addresses.core.framework.flox.events.performer;

import android.view.View;


import com.quanerex.android.xprod_flox_components.core.framework.flox.common.Visibility;
import com.quanerex.android.addresses.core.framework.flox.events.data.FadeEventData;
import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.flox_models.FloxEvent;
import com.quanerex.android.flox.engine.performers.Performer;
import com.quanerex.android.flox.engine.performers.PerformerCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public abstract class FadeEventPerformer implements Performer {
    /**
     * Only VISIBLE keeps the view shown; any other result makes it INVISIBLE rather than GONE, so
     * it keeps its layout space.
     */
    public abstract Visibility resolveVisibility(@NotNull final FadeEventData data);
    /**
     * If an implementation never invokes onAnimationEnd, the final visibility is never applied and
     * the performer callback never completes.
     */
    public abstract void animateView(@NotNull final View view, @NotNull final FadeEventData data, @NotNull final Function0<Unit> onAnimationEnd);

    @Override
    public final void perform(final Flox flox, final FloxEvent floxEvent, final PerformerCallback performerCallback) {
        final FadeEventData fadeEventData =
            (FadeEventData) com.google.maps.android.clustering.c.h(flox, "flox", floxEvent, "event");
        // Missing data throws, whereas a missing brick view below just completes the callback.
        if (fadeEventData == null) {
            throw new IllegalArgumentException("The fade in/out event performers require the data to be not null.");
        }
        final View brickView = com.quanerex.android.addresses.core.framework.flox.core.AddressesFloxUtils.findBrickView(flox, fadeEventData.getBrickId());
        if (brickView != null) {
            this.animateView(brickView, fadeEventData, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    if (resolveVisibility(fadeEventData) == Visibility.VISIBLE) {
                        brickView.setVisibility(View.VISIBLE);
                    } else {
                        brickView.setVisibility(View.INVISIBLE);
                    }

                    if (performerCallback != null) {
                        performerCallback.onComplete();
                    }
                    return Unit.INSTANCE;
                }
            });
        } else if (performerCallback != null) {
            performerCallback.onComplete();
        }
    }
}
