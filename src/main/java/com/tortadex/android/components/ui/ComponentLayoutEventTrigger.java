package com.tortadex.android.components.ui;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * The listener that ComponentLayoutManager hands to its components (the variant-0 role of the
 * merged EventTrigger): it posts each component event to the manager's lifecycleBinder, and drops
 * the same event from the same component fired again within a second.
 */
public final class ComponentLayoutEventTrigger implements EventTriggerListener {
    public final ComponentLayoutManager componentLayoutManager;

    public ComponentLayoutEventTrigger(ComponentLayoutManager componentLayoutManager) {
        this.componentLayoutManager = componentLayoutManager;
    }

    @Override
    public final void trigger(EventTrigger2 componentEvent) {
        LastEventFired lastEventFired = componentLayoutManager.lastEvent;
        String componentId = componentEvent.componentId;
        String eventId = componentEvent.eventId;
        // The window is inclusive: a repeat exactly 1000 ms later is still dropped. Dropped events
        // leave the stored timestamp alone, so taps at 0, 600 and 1200 ms fire at 0 and 1200.
        boolean shouldFire = lastEventFired == null
                || !(LandingUtils.areEqual(lastEventFired.componentId, componentId)
                && LandingUtils.areEqual(lastEventFired.eventId, eventId)
                && System.currentTimeMillis() - lastEventFired.timestamp <= 1000L);
        if (shouldFire) {
            componentLayoutManager.lifecycleBinder.postValue(componentEvent);
            // The record is written only after dispatch, and only for events that actually fired.
            componentLayoutManager.lastEvent = new LastEventFired(eventId, componentId, System.currentTimeMillis());
        }
    }
}
