/*
 * Handles a long click by passing the trigger listener, item id and event id, each paired with a
 * parameter-name string, to c.n.
 */
package com.tortadex.android.components.ui.component;

import android.view.View;

import com.tortadex.android.components.ui.EventTriggerListener;

/**
 * Long click listener that reports the item and event ids to the trigger listener.
 */
public final class DispatchingLongClickListener implements View.OnLongClickListener {

    public final EventTriggerListener triggerListener;

    public final String itemId;

    public final String eventId;

    public final int caseId;

    public DispatchingLongClickListener(
        final EventTriggerListener triggerListener,
        final String itemId,
        final String eventId,
        final int caseId) {
        this.caseId = caseId;
        this.triggerListener = triggerListener;
        this.itemId = itemId;
        this.eventId = eventId;
    }

    @Override
    public final boolean onLongClick(final View view) {
        // Both branches make the same call with the same fields, so the result does not depend on
        // caseId.
        switch(caseId) {
        case 0:
            EventTriggerListener triggerListener = this.triggerListener;
            String itemId = this.itemId;
            String eventId = this.eventId;
            com.google.maps.android.clustering.c.n(triggerListener, "$triggerListener", itemId, "$id", eventId,
                "$eventId", itemId, eventId, null);
            break;
        default:
            triggerListener = this.triggerListener;
            itemId = this.itemId;
            eventId = this.eventId;

            com.google.maps.android.clustering.c.n(triggerListener, "$triggerListener", itemId, "$id", eventId,
                "$eventId", itemId, eventId, null);
        }

        // Returning true tells Android that the long click was handled, so no regular click
        // follows from it.
        return true;
    }
}
