package com.quanerex.android.flox.engine.performers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.event_data_models.NotificationEventData;
import com.quanerex.android.flox.engine.flox_models.FloxEvent;

/**
 * A {@link Performer} for unsubscribe from a notification, and the correspondent action of that occurs on the bus
 */
public final class UnsubscribeNotificationPerformer implements Performer {
    @Override
    public final void perform(@NonNull final Flox flox, @NonNull final FloxEvent event, @Nullable final PerformerCallback callback) {
        final NotificationEventData data = (NotificationEventData) event.getData();
        // The event must carry non-null NotificationEventData. The brick id and the name together
        // pick the subscription to remove.
        flox.getNotificationHandler().unsubscribe(data.getBrickId(), data.getName());
        if (callback != null) {
            callback.onComplete();
        }
    }
}
