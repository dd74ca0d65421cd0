/*
 * Event listener whose variant decides where an event goes. Variant 0 treats target as a
 * ComponentLayoutManager, drops quick repeats and posts the rest to its lifecycleBinder. Variant 1
 * forwards to the listing StopListScannerFragment, and any other variant forwards to the pickup
 * one. target is cast according to variant, so a variant paired with the wrong target type fails
 * with ClassCastException on the first event.
 */
package com.tortadex.android.components.ui;

import com.tortadex.android.listing.mvvm.StopListScannerFragment;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class EventTrigger implements EventTriggerListener {
    public final int variant;
    public final Object target;

    public EventTrigger(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override // com.tortadex.android.components.ui.EventTriggerListener
    public final void trigger(EventTrigger2 componentEvent) {
        switch (this.variant) {
            case 0: {
                ComponentLayoutManager componentLayoutManager = (ComponentLayoutManager) this.target;
                LastEventFired lastEventFired = componentLayoutManager.lastEvent;
                // The same event from the same component fired again within a second is ignored.
                boolean shouldFire = true;
                if (lastEventFired != null) {
                    String componentId = componentEvent.componentId;
                    String eventId = componentEvent.eventId;
                    LandingUtils.checkNotNullParameter(componentId, "componentId");
                    LandingUtils.checkNotNullParameter(eventId, "eventId");
                    // Example: the last fire was component A, event tap, at t=1000. A tap from A
                    // at t=1800 gives 800 <= 1000 and is ignored, while one at t=2100 gives 1100
                    // and fires. A gap of exactly 1000 is still ignored. Only the last event is
                    // remembered, so the sequence A, B, A within a second all fires.
                    shouldFire = !(LandingUtils.areEqual(lastEventFired.componentId, componentId) && LandingUtils.areEqual(lastEventFired.eventId, eventId) && System.currentTimeMillis() - lastEventFired.timestamp <= 1000L);
                }
                if (shouldFire) {
                    componentLayoutManager.lifecycleBinder.postValue(componentEvent);
                    String componentId = componentEvent.componentId;
                    String eventId = componentEvent.eventId;
                    long currentTimeMillis = System.currentTimeMillis();
                    // lastEvent is updated only on a fire, so ignored repeats do not extend the
                    // window. Taps at 0, 600 and 1200 fire at 0 and 1200.
                    componentLayoutManager.lastEvent = new LastEventFired(eventId, componentId, currentTimeMillis);
                }
                return;
            }
            case 1:
                ((StopListScannerFragment) this.target).eventPostedByComponent(componentEvent);
                return;
            // Covers every variant other than 0 and 1.
            default:
                ((com.tortadex.android.pickup.mvvm.StopListScannerFragment) this.target).eventPostedByComponent(componentEvent);
                return;
        }
    }
}
