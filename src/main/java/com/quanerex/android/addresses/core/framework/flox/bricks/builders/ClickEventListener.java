/*
 * Click listener that runs a stored list of Flox events when its view is clicked. The integer kind
 * picks one of two dispatch routes. Kinds 0 to 4 hand the events and Flox to the static
 * performEvents in FloxEventsKt. Kinds 5, 6 and every other value call performEvents on the Flox
 * instance itself. The events and Flox are checked for null only at click time, never in the
 * constructors.
 */
package com.quanerex.android.addresses.core.framework.flox.bricks.builders;

import android.view.View;

import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.flox_models.FloxEvent;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.List;

public final class ClickEventListener implements View.OnClickListener {

    /**
     * Selects the dispatch route in onClick. It is not validated, so any value outside 0 to 6
     * takes the default branch, which uses the Flox instance route.
     */
    public final int kind;

    public final List<FloxEvent> events;
    public final Flox flox;

    /**
     * The two constructors differ only in argument order and store the same three fields.
     * TextBrickViewBuilder uses the events-first form with kind 4.
     */
    public ClickEventListener(Flox flox, List<FloxEvent> events, int kind) {
        this.kind = kind;
        this.flox = flox;
        this.events = events;
    }

    public ClickEventListener(List<FloxEvent> events, Flox flox, int kind) {
        this.kind = kind;
        this.events = events;
        this.flox = flox;
    }

    @Override
    public final void onClick(View view) {
        // Within each route the cases behave the same; they differ only in the name strings handed
        // to the null checks.
        switch (kind) {
            case 0: {
                List<FloxEvent> events = this.events;
                Flox flox = this.flox;
                LandingUtils.checkParameterNotNull(events, "$events");
                LandingUtils.checkParameterNotNull(flox, "$flox");
                // The raw List cast passes the events to the helper without a generic type check
                // on their element type.
                com.quanerex.android.addresses.core.framework.flox.bricks.builders.FloxEventsKt.performEvents((List) events, flox);
                break;
            }
            case 1: {
                List<FloxEvent> events = this.events;
                Flox flox = this.flox;
                LandingUtils.checkParameterNotNull(events, "$onClick");
                LandingUtils.checkParameterNotNull(flox, "$flox");
                com.quanerex.android.addresses.core.framework.flox.bricks.builders.FloxEventsKt.performEvents((List) events, flox);
                break;
            }
            case 2: {
                List<FloxEvent> events = this.events;
                Flox flox = this.flox;
                LandingUtils.checkParameterNotNull(events, "$it");
                LandingUtils.checkParameterNotNull(flox, "$flox");
                com.quanerex.android.addresses.core.framework.flox.bricks.builders.FloxEventsKt.performEvents((List) events, flox);
                break;
            }
            case 3: {
                List<FloxEvent> events = this.events;
                Flox flox = this.flox;
                LandingUtils.checkParameterNotNull(events, "$events");
                LandingUtils.checkParameterNotNull(flox, "$flox");
                com.quanerex.android.addresses.core.framework.flox.bricks.builders.FloxEventsKt.performEvents((List) events, flox);
                break;
            }
            case 4: {
                List<FloxEvent> events = this.events;
                Flox flox = this.flox;
                LandingUtils.checkParameterNotNull(events, "$it");
                LandingUtils.checkParameterNotNull(flox, "$flox");
                com.quanerex.android.addresses.core.framework.flox.bricks.builders.FloxEventsKt.performEvents((List) events, flox);
                break;
            }
            case 5: {
                Flox flox = this.flox;
                List<FloxEvent> events = this.events;
                LandingUtils.checkParameterNotNull(flox, "$flox");
                LandingUtils.checkParameterNotNull(events, "$events");
                // Here the Flox instance runs the events directly instead of going through the
                // FloxEventsKt helper.
                flox.performEvents(events);
                break;
            }
            case 6: {
                Flox flox = this.flox;
                List<FloxEvent> events = this.events;
                LandingUtils.checkParameterNotNull(flox, "$flox");
                LandingUtils.checkParameterNotNull(events, "$events");
                flox.performEvents(events);
                break;
            }
            default: {
                Flox flox = this.flox;
                List<FloxEvent> events = this.events;
                LandingUtils.checkParameterNotNull(flox, "$flox");
                LandingUtils.checkParameterNotNull(events, "$it");
                flox.performEvents(events);
                // The return ends onClick just as break does in the other cases, since nothing
                // follows the switch.
                return;
            }
        }
    }
}
