/*
 * Dismisses a modal dialog by looking it up in the activity's support fragment manager under a tag
 * equal to the brick id from the event data, then completes the performer callback.
 */
package com.quanerex.android.flox.engine.performers.render;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.event_data_models.render.DismissModalEventData;
import com.quanerex.android.flox.engine.flox_models.FloxEvent;
import com.quanerex.android.flox.engine.performers.Performer;
import com.quanerex.android.flox.engine.performers.PerformerCallback;

public final class DismissModalPerformer implements Performer {

    @Override
    public final void perform(final Flox flox, final FloxEvent event, final PerformerCallback performerCallback) {
        DismissModalEventData data = (DismissModalEventData) event.getData();
        FragmentManager fragmentManager = flox.getActivity().getSupportFragmentManager();
        // A fragment found under this tag must be a DialogFragment, or the cast throws. If no
        // fragment has this tag, nothing is dismissed.
        DialogFragment dialog = (DialogFragment) fragmentManager.findFragmentByTag(data.getBrickId());
        if (dialog != null) {
            dialog.dismiss();
        }
        if (performerCallback != null) {
            performerCallback.onComplete();
        }
    }
}
