package com.tortadex.android.deliver.ui.row;

import android.view.View;

import com.tortadex.android.components.ui.EventTriggerListener;

/**
 * Click listener of a row or component: each click triggers the given event for the component id
 * on the listener. The role that every branch of the merged EventClickListener classes shares; the
 * kind number that callers pass only told those branches apart.
 */
public final class RowEventHandler implements View.OnClickListener {
    public final EventTriggerListener eventListener;
    public final String id;
    public final String eventId;
    public final int kind;

    public RowEventHandler(EventTriggerListener eventListener, String id, String eventId, int kind) {
        this.eventListener = eventListener;
        this.id = id;
        this.eventId = eventId;
        this.kind = kind;
    }

    public RowEventHandler(EventTriggerListener eventListener, String id, String eventId) {
        this(eventListener, id, eventId, 0);
    }

    @Override
    public void onClick(View view) {
        com.google.maps.android.clustering.c.n(eventListener, "$eventListener", id, "$id", eventId, "$eventId", id, eventId, null);
    }
}
