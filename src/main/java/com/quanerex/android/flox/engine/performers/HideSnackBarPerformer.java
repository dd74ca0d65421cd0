/*
 * Dismisses the snackbar that ShowSnackBarPerformer stores on a FloxBaseActivity and clears that
 * field. If the current context is not such an activity, or no snackbar is stored, the same
 * message is passed to c.p instead. Either way the callback completes.
 */
package com.quanerex.android.flox.engine.performers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.FloxBaseActivity;
import com.quanerex.android.flox.engine.flox_models.FloxEvent;

/**
 * A {@link Performer} that performs the action required to hide and erase a Snackbar on the current flox container.
 */
public final class HideSnackBarPerformer implements Performer {
    /**
     * {@inheritDoc}
     */
    @Override
    public final void perform(@NonNull final Flox flox, @NonNull final FloxEvent event, @Nullable final PerformerCallback callback) {
        final Context context = flox.getCurrentContext();
        if (context instanceof FloxBaseActivity) {
            final FloxBaseActivity floxContainer = (FloxBaseActivity) context;
            if (floxContainer.snackbar == null) {
                com.google.maps.android.clustering.c.p("hide_snackbar event could not be performed. Snackbar not fouund");
            } else {
                floxContainer.snackbar.dismiss();
                // Clearing the field makes a second hide take the not-found path instead of
                // dismissing the same snackbar again.
                floxContainer.snackbar = null;
            }
        } else {
            com.google.maps.android.clustering.c.p("hide_snackbar event could not be performed. Snackbar not fouund");
        }

        if (callback != null) {
            callback.onComplete();
        }
    }
}
