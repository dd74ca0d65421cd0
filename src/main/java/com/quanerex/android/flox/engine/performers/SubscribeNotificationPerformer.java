/*
 * Subscribes the current brick to notifications through the flox's notification handler, using the
 * brick id, name and events carried by the event data. With null data nothing is subscribed, and
 * the callback completes either way.
 */
package com.quanerex.android.flox.engine.performers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.event_data_models.SubscribeNotificationEventData;
import com.quanerex.android.flox.engine.flox_models.FloxEvent;

/**
 * A {@link Performer} that performs the action required to subscribe to Flox notifications.
 */
public final class SubscribeNotificationPerformer implements Performer {
    /**
     * {@inheritDoc}
     */
    @Override
    public final void perform(@NonNull final Flox flox, @NonNull final FloxEvent event, @Nullable final PerformerCallback callback) {
        final SubscribeNotificationEventData data = (SubscribeNotificationEventData) event.getData();
        if (data != null) {
            // The subscriber is the brick current at perform time, not the brick named in the
            // data.
            flox.getNotificationHandler().subscribe(flox.getCurrentBrick(), data.getBrickId(), data.getName(), data.getEvents());
        }
        if (callback != null) {
            callback.onComplete();
        }
    }
}
