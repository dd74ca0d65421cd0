/*
 * Broadcasts a named notification in two ways: through the Flox instance's notification handler,
 * as a map from the name to the notification data, and through DataDispatcher, as a Bundle
 * published under the same name. The callback is completed after both posts.
 */
package com.quanerex.android.flox.engine.performers;

import android.os.Bundle;

import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.event_data_models.PostNotificationEventData;
import com.quanerex.android.flox.engine.flox_models.FloxEvent;
import com.quanerex.android.data_dispatcher.core.DataDispatcher;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public final class PostNotificationPerformer implements Performer {
    @Override
    public void perform(Flox flox, FloxEvent floxEvent, PerformerCallback performerCallback) {
        PostNotificationEventData postNotificationEventData =
            (PostNotificationEventData) floxEvent.getData();

        HashMap<String, Object> dataToSend = new HashMap<>();
        Map<String, Object> notificationData = postNotificationEventData.getNotificationData();
        String name = postNotificationEventData.getName();
        // The data may be null, and the handler then receives the name mapped to null.
        dataToSend.put(name, notificationData);
        flox.getNotificationHandler().post(dataToSend);

        // Stays null when there is no notification data, which leaves the published Bundle empty.
        HashMap args = null;
        if (notificationData != null) {
            args = new HashMap();
            // For {count=3, anchor=someView} this gives {count=3, anchor=null}, because Integer is
            // Serializable and a View is not.
            for (Map.Entry<String, Object> entry : notificationData.entrySet()) {
                Object value = entry.getValue();
                // Only serializable values are forwarded; others are passed as null.
                if (value instanceof Serializable) {
                    args.put(entry.getKey(), (Serializable) value);
                } else {
                    args.put(entry.getKey(), null);
                }
            }
        }
        // The second way: the data dispatcher, whose subscribers (such as web pages) listen on the
        // notification's name.
        Bundle bundle = new Bundle();
        if (args != null) {
            for (Object entry : args.entrySet()) {
                // Each value is already Serializable or null, so putSerializable accepts every
                // entry.
                bundle.putSerializable((String) ((Map.Entry) entry).getKey(), (Serializable) ((Map.Entry) entry).getValue());
            }
        }
        DataDispatcher.INSTANCE.publish(name, bundle);

        if (performerCallback != null) {
            performerCallback.onComplete();
        }
    }
}
