/*
 * Sends tracking events through Melidata2 and picks the track kind from the event's interface. An
 * ActionTrackEvent becomes a view track and a ScreenTrackEvent becomes an event track. Each
 * builder gets the event's path and then every data entry, and it is sent once at the end. Events
 * of any other type are ignored.
 */
package com.quanerex.android.authchallenges.commons.tracking.provider.malidata;

import com.quanerex.android.authchallenges.commons.tracking.provider.TrackingProvider;
import com.quanerex.android.authchallenges.commons.tracking.send.TrackEvent;
import com.quanerex.android.melidata.Melidata2;
import com.quanerex.android.melidata.TrackBuilder;

import java.util.ArrayList;
import java.util.Map;

public final class MeliDataTrackingProvider implements TrackingProvider {
    @Override
    public final String getProviderName() {
        // The provider name is the fully qualified class name, so it stays unique among providers
        // without a separate constant.
        return MeliDataTrackingProvider.class.getName();
    }

    @Override
    public final void track(TrackEvent event) {
        TrackBuilder trackBuilder;
        if (event instanceof ActionTrackEvent) {
            ActionTrackEvent actionTrackEvent = (ActionTrackEvent) event;
            trackBuilder = Melidata2.trackView(actionTrackEvent.getPath());
            Map<String, Object> data = actionTrackEvent.getData();
            ArrayList arrayList = new ArrayList(data.size());
            // Each map entry is attached to the same builder as a withData pair; an empty map
            // sends a track with only the path.
            for (Map.Entry<String, Object> entry : data.entrySet()) {
                arrayList.add(trackBuilder.withData(entry.getKey(), entry.getValue()));
            }
        } else if (event instanceof ScreenTrackEvent) {
            ScreenTrackEvent screenTrackEvent = (ScreenTrackEvent) event;
            trackBuilder = Melidata2.trackEvent(screenTrackEvent.getPath());
            Map<String, Object> data2 = screenTrackEvent.getData();
            ArrayList arrayList2 = new ArrayList(data2.size());
            for (Map.Entry<String, Object> entry : data2.entrySet()) {
                arrayList2.add(trackBuilder.withData(entry.getKey(), entry.getValue()));
            }
        } else {
            // Returning here skips send, so events that match neither interface produce no track
            // at all.
            return;
        }
        // Sending happens only after every data entry is attached, so all pairs go out in one
        // track.
        trackBuilder.send();
    }
}
