package com.quanerex.android.flox.engine.view_builders;

import android.view.View;

import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.flox_models.Action;

/**
 * Performs the events of a brick's action when its button is clicked.
 */
public final class FloxActionClickListener implements View.OnClickListener {

    public final Flox flox;
    public final Action action;

    public FloxActionClickListener(Flox flox, Action action) {
        this.flox = flox;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        flox.performEvents(action.getEvents());
    }
}
