/*
 * Launches a built-in search screen for a flow event. The performer builds display options, turns
 * them into an intent for FloxSearchActivity through the flow's intent factory, attaches the event
 * and its tracking data, and starts the activity from the flow's current context.
 */
package com.quanerex.android.flox.engine.performers.search;

import android.content.Intent;

import androidx.annotation.Nullable;
import com.quanerex.android.flox.factories.FloxOptions;

import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.FloxSearchActivity;
import com.quanerex.android.flox.engine.flox_models.FloxEvent;
import com.quanerex.android.flox.engine.performers.Performer;
import com.quanerex.android.flox.engine.performers.PerformerCallback;
import com.quanerex.android.flox.factories.IntentFactory;

/**
 * This class is responsible to perform a out-of-the-box implementation of a search experience
 */
public final class SearchPerformer implements Performer {

    @Override
    public final void perform(Flox flox, FloxEvent event, @Nullable PerformerCallback performerCallback) {
        FloxOptions options = new FloxOptions();
        options.mode = "none";
        options.external = false;
        FloxOptions searchOptions = new FloxOptions(options);

        IntentFactory factory = flox.getIntentFactory(flox.getCurrentContext());
        Intent searchIntent = factory.createIntentForClass(FloxSearchActivity.class, searchOptions);
        // The search activity gets the whole event and, separately, its tracking data under these
        // two extra keys.
        searchIntent.putExtra("show_search_event", event);
        searchIntent.putExtra("FLOX_TRACKING", event.getTracking());
        flox.getCurrentContext().startActivity(searchIntent);

        // The callback fires as soon as the activity has been started, not when the search ends; a
        // null callback is allowed.
        if (performerCallback != null) {
            performerCallback.onComplete();
        }
    }
}
