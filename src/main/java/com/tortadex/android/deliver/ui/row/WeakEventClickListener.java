/*
 * Forwards a row click to an event listener held through a weak reference, so this click handler
 * does not keep the listener reachable. On click the listener is fetched from the reference. If
 * the reference has been cleared nothing happens; otherwise id, eventId, null and the listener go
 * to c.q.
 */
package com.tortadex.android.deliver.ui.row;

import android.view.View;

import com.google.maps.android.clustering.c;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.tortadex.android.components.ui.EventTriggerListener;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class WeakEventClickListener implements View.OnClickListener {
    // Selects which row kind created this listener.
    public final int type;
    /**
     * Cleared once the listener has been garbage collected. onClick then skips the dispatch
     * instead of failing.
     */
    public final WeakReference<EventTriggerListener> triggerRef;
    public final String id;
    public final String eventId;

    public WeakEventClickListener(WeakReference<EventTriggerListener> triggerRef, String id, String eventId, int type) {
        this.type = type;
        this.triggerRef = triggerRef;
        this.id = id;
        this.eventId = eventId;
    }

    @Override
    public void onClick(View view) {
        // Type 0 and every other value, negatives included, run identical steps, so the type does
        // not change the outcome.
        switch (this.type) {
            case 0: {
                Reference<EventTriggerListener> triggerRef = this.triggerRef;
                String id = this.id;
                String eventId = this.eventId;
                int unused = RadioButtonRowHolder.ZERO_VALUE;
                LandingUtils.checkParameterNotNull(triggerRef, "$triggerRef");
                LandingUtils.checkParameterNotNull(id, "$id");
                LandingUtils.checkParameterNotNull(eventId, "$eventId");
                // get() is read once into a local, so the null check and the call after it use the
                // same object even if the reference is cleared in between.
                EventTriggerListener eventListener = triggerRef.get();
                if (eventListener != null) {
                    c.q(id, eventId, null, eventListener);
                }
                return;
            }
            default: {
                Reference<EventTriggerListener> triggerRef = this.triggerRef;
                String id = this.id;
                String eventId = this.eventId;
                int unused = RadioButtonRowHolder.ZERO_VALUE;
                LandingUtils.checkParameterNotNull(triggerRef, "$triggerRef");
                LandingUtils.checkParameterNotNull(id, "$id");
                LandingUtils.checkParameterNotNull(eventId, "$eventId");
                EventTriggerListener eventListener = triggerRef.get();
                if (eventListener != null) {
                    c.q(id, eventId, null, eventListener);
                }
                return;
            }
        }
    }
}
