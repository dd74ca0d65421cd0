/*
 * Removes a tooltip overlay from a Flox screen. The event data supplies the tag id, a fragment is
 * taken from the activity's support FragmentManager, and if that fragment is a FloxFragment, the
 * overlay item with that tag is removed.
 */
package com.quanerex.android.addresses.core.framework.flox.events.performer;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.work.impl.model.f;

import com.quanerex.android.addresses.core.framework.flox.core.FloxKeyArg;
import com.quanerex.android.addresses.core.framework.flox.events.data.RemoveTooltipEventData;
import com.quanerex.android.addresses.core.presentation.view.core.FloxFragment;
import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.flox_models.FloxEvent;
import com.quanerex.android.flox.engine.performers.Performer;
import com.quanerex.android.flox.engine.performers.PerformerCallback;

@FloxKeyArg(
    key = "remove_tooltip",
    dataType = RemoveTooltipEventData.class
)
public final class RemoveTooltipEventPerformer implements Performer {

    @Override
    public void perform(final Flox flox, final FloxEvent floxEvent, final PerformerCallback performerCallback) {
        final RemoveTooltipEventData removeTooltipEventData =
            (RemoveTooltipEventData) com.google.maps.android.clustering.c.h(flox, "flox", floxEvent, "event");
        if (removeTooltipEventData != null) {
            final FragmentManager fragmentManager = flox.getActivity().getSupportFragmentManager();
            final Fragment lastFragment = f.s(fragmentManager, -1);
            // Any other fragment type, or null, is silently skipped and the callback still
            // completes.
            final FloxFragment fragment = lastFragment instanceof FloxFragment ? (FloxFragment) lastFragment : null;
            if (fragment != null) {
                fragment.removeOverlayItemByTag(removeTooltipEventData.getId(), true);
            }
        } else {
            // Null data throws before the callback is reached, so the callback is not completed in
            // that case.
            throw new IllegalArgumentException("The remove tooltip event performers require the data to be not null.");
        }

        if (performerCallback != null) {
            performerCallback.onComplete();
        }
    }
}
