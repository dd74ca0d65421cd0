/*
 * Branches a flox event chain on a condition. The condition in IfEventData is evaluated against
 * the flox, and either the onTrue or the onFalse event list is then run through performEvents.
 */
package com.quanerex.android.addresses.core.framework.flox.events.performer;

import com.quanerex.android.addresses.core.framework.flox.core.FloxKeyArg;
import com.quanerex.android.addresses.core.framework.flox.events.data.IfEventData;
import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.flox_models.FloxEvent;
import com.quanerex.android.flox.engine.performers.Performer;
import com.quanerex.android.flox.engine.performers.PerformerCallback;

import java.util.List;

@FloxKeyArg(dataType = IfEventData.class, key = "if")
public final class IfEventPerformer implements Performer {
    @Override
    public void perform(Flox flox, FloxEvent floxEvent, PerformerCallback performerCallback) {
        // Checks both arguments and returns the event's data
        Object data = com.google.maps.android.clustering.c.h(flox, "flox", floxEvent, "event");
        if (data != null) {
            IfEventData ifEventData = (IfEventData) data;
            Boolean evaluated = ifEventData.getCondition().evaluate(flox);
            // A null result means the condition could not be decided, for example a
            // ShorterThanCondition whose value is in no source. Then neither branch runs, but the
            // callback still completes.
            if (evaluated != null) {
                List list = null;
                if (evaluated.booleanValue()) {
                    list = ifEventData.getOnTrue();
                } else if (!evaluated.booleanValue()) {
                    list = ifEventData.getOnFalse();
                }
                // A branch without events may be null, and it is skipped rather than performed.
                if (list != null) {
                    com.quanerex.android.addresses.core.framework.flox.bricks.builders.FloxEventsKt.performEvents(list, flox);
                }
            }
            if (performerCallback != null) {
                // Completion is reported after performEvents returns, whether or not any branch
                // ran.
                performerCallback.onComplete();
                return;
            }
            return;
        }
        throw new IllegalArgumentException("The if event performer require the data to be not null.");
    }
}
